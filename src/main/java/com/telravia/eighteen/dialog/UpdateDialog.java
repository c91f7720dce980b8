/*
 * A version-update prompt: the caller builds it with a VersionEntity, sets a listener and calls
 * showUpdate with a download link and a description. Tapping update with a non-empty link passes
 * the entity to UpdateListener, while cancel simply dismisses. Touching outside never closes the
 * dialog, and when forceUpdate is set, back-cancel is disabled and the cancel button is hidden.
 */
package com.telravia.eighteen.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caltezo.region.ToastUtil;
import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.VersionEntity;

public class UpdateDialog extends BaseDialog<UpdateDialog> implements View.OnClickListener {

    private boolean forceUpdate = false;//是否弹出框不能关闭，必须更新
    private Button cancelButton;//不更新时点击
    private Button updateButton;//更新
    private String downloadUrl = "";//下载地址
    TextView description;//更新描述
    public UpdateListener listener;//更新监听

    VersionEntity version;

    public UpdateDialog(Context context, VersionEntity entity) {
        super(context);
        this.version = entity;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new FadeEnter());
        View root = View.inflate(mContext, R.layout.dialog_update_version, null);
        cancelButton = root.findViewById(R.id.btn_cancel);
        updateButton = root.findViewById(R.id.btn_update);
        description = root.findViewById(R.id.tv_description);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        if (forceUpdate) {//是否能取消
            setCancelable(false);
            cancelButton.setVisibility(View.GONE);
        }
        // Outside taps never close the dialog, whatever forceUpdate is.
        setCanceledOnTouchOutside(false);
        cancelButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }

    public void showUpdate(String url, String info) {
        // show() comes first because description is only assigned in onCreateView; an empty info
        // leaves the layout's default text in place.
        show();
        if (!TextUtils.isEmpty(info)) {
            description.setText(info);
        }
        // The link is only stored here and is checked for emptiness when update is tapped.
        downloadUrl = url;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_update:
                // An empty link shows a toast and returns, leaving the dialog open; a valid tap
                // also leaves it open, since only the listener is called and it receives the
                // version entity rather than the link.
                if (TextUtils.isEmpty(downloadUrl)) {
                    ToastUtil.showToast("版本更新下载链接出错");
                    return;
                }
                if (listener != null) {
                    listener.onUpdateClick(version);
                }
                break;
            default:
                break;
        }
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public interface UpdateListener {
        void onUpdateClick(VersionEntity entity);
    }

}
