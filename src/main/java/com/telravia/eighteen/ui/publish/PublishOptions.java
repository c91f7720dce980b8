package com.telravia.eighteen.ui.publish;

import android.text.TextUtils;

import com.caltezo.base.BaseActivity;
import com.caltezo.region.ToastUtil;
import com.telravia.eighteen.utils.CommonUtils;
import com.telravia.eighteen.widget.GetPicLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fixed option lists of the second-hand and rent forms. A code sent to the server is the 1-based
 * position in its list (0 = not chosen); room types are sent as room, hall and toilet counts.
 */
final class PublishOptions {
    static final int[][] ROOMS = {{1, 0, 1}, {1, 1, 1}, {2, 1, 1}, {2, 2, 1}, {3, 1, 1}, {3, 2, 2}, {4, 2, 2}};
    static final String[] TOWARDS = {"东", "南", "西", "北", "南北"};
    static final String[] AGES = {"5年以内", "5-10年", "10-20年", "20年以上"};
    static final String[] DECORATIONS = {"毛坯", "简装", "精装"};
    static final String[] FLOOR_TYPES = {"低层", "中层", "高层"};
    static final String[] RENT_TIMES = {"半年", "一年", "两年"};
    static final String[] VILLAGES = {"阳光花园", "幸福家园", "碧水湾", "翠竹苑"};

    private PublishOptions() {
    }

    /** "2室1厅1卫"; "" when no room count is set. */
    static String roomLabel(int room, int hall, int toilet) {
        return room <= 0 ? "" : room + "室" + hall + "厅" + toilet + "卫";
    }

    static List<String> roomLabels() {
        List<String> labels = new ArrayList<>();
        for (int[] r : ROOMS) labels.add(roomLabel(r[0], r[1], r[2]));
        return labels;
    }

    static List<String> list(String[] options) {
        return Arrays.asList(options);
    }

    /** The label of a code, or "" for 0 and unknown codes. */
    static String label(String[] options, int code) {
        return code > 0 && code <= options.length ? options[code - 1] : "";
    }

    interface Submit {
        void submit(String images, String images2);
    }

    /** Uploads group 1, then group 2, then posts the form with both comma-joined URL lists. */
    static void upload(final BaseActivity activity, GetPicLayout first, final GetPicLayout second, final Submit submit) {
        activity.showLoadingDialog("上传中", false);
        CommonUtils.uploadFiles(activity, first.getImage(), new CommonUtils.UploadCallback() {
            @Override
            public void onSuccess(final List<String> urls) {
                CommonUtils.uploadFiles(activity, second.getImage(), new CommonUtils.UploadCallback() {
                    @Override
                    public void onSuccess(List<String> urls2) {
                        activity.dismissLoading();
                        activity.showLoading();
                        submit.submit(TextUtils.join(",", urls), TextUtils.join(",", urls2));
                    }

                    @Override
                    public void onError(String msg) {
                        activity.dismissLoading();
                        ToastUtil.showToast(msg);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                activity.dismissLoading();
                ToastUtil.showToast(msg);
            }
        });
    }
}
