package com.telravia.eighteen.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.caltezo.region.ImageSelectUtil;
import com.caltezo.widget.dragpictures.gallery.DragGalleryAdapter;
import com.caltezo.widget.dragpictures.gallery.MeasGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of picked pictures with an add tile, a delete icon per picture and a tap that opens the
 * gallery (DragGalleryAdapter). The picker is started with the layout's mark as request code, so
 * several layouts on one screen each take only their own result.
 */
public class GetPicLayout extends FrameLayout {
    private static final int MAX_PICS = 9;

    private final RecyclerView recyclerView;
    private DragGalleryAdapter adapter;
    private int markId = PictureConfig.CHOOSE_REQUEST;

    public GetPicLayout(Context context) {
        this(context, null);
    }

    public GetPicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new MeasGridLayoutManager(context, 4) {
            // Its onMeasure binds every item, which needs the item count that RecyclerView sets
            // before onMeasure only when auto-measure is off.
            @Override
            public boolean isAutoMeasureEnabled() {
                return false;
            }
        });
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setImages(new ArrayList<String>());
    }

    public void setMarkId(int markId) {
        this.markId = markId;
    }

    /** The picked paths and URLs, without the add tile. */
    public List<String> getImage() {
        return adapter.getPictureList();
    }

    public void setImages(List<String> images) {
        adapter = new DragGalleryAdapter(getContext(), MAX_PICS);
        adapter.setAddPicListener((maxPic, position) -> openPicker(maxPic - adapter.getPicCount()));
        adapter.addAllPics(images);
        recyclerView.setAdapter(adapter);
    }

    private void openPicker(int count) {
        Activity activity = (Activity) getContext();
        if (markId == PictureConfig.CHOOSE_REQUEST) {
            ImageSelectUtil.openImagePicker(activity, count);
        } else {
            PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).maxSelectNum(count).forResult(markId);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != markId || resultCode != Activity.RESULT_OK) return;
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            paths.add(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath());
        }
        adapter.addAllPics(paths);
    }
}
