/*
 * FrameLayout that keeps its content children and adds one status view on top for loading, empty
 * or error. setStatus either hides the status view (SUCCESS) or shows it with a progress bar or a
 * retry button. A retry click reports whatever status is current at that moment.
 */
package com.caltezo.widget.loadDataLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.caltezo.R;

/**
 * 包住内容（子 View）的状态布局：10 加载中、11 内容、12 空、13 错误；空和错误可点“重试”
 */
public class LoadDataLayout extends FrameLayout {

    /**
     * Status codes read by setStatus. The layout starts at SUCCESS with the status view hidden.
     */
    protected static final int LOADING = 10;
    protected static final int SUCCESS = 11;
    protected static final int EMPTY = 12;
    protected static final int ERROR = 13;

    public interface OnRetryListener {
        void onRetry(View v, int status);
    }

    private final View statusView;
    private final View progress;
    private final TextView tvStatus;
    private final View btnRetry;
    private int status = SUCCESS;
    private OnRetryListener onRetryListener;

    public LoadDataLayout(Context context) {
        this(context, null);
    }

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false and then added by hand, so the field holds the status
        // view itself rather than this layout.
        statusView = LayoutInflater.from(context).inflate(R.layout.widget_load_status, this, false);
        progress = statusView.findViewById(R.id.pb_status);
        tvStatus = statusView.findViewById(R.id.tv_status);
        btnRetry = statusView.findViewById(R.id.btn_retry);
        btnRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryListener != null) {
                    onRetryListener.onRetry(v, status);
                }
            }
        });
        statusView.setVisibility(GONE);
        addView(statusView);
    }

    @Override
    protected void onFinishInflate() {
        // Children declared in XML are added after the constructor and would sit above the status
        // view, so it is moved forward once inflation finishes.
        super.onFinishInflate();
        // 状态页盖在内容之上
        bringChildToFront(statusView);
    }

    /**
     * Any status other than SUCCESS shows the overlay. LOADING shows the progress bar and hides
     * retry, and EMPTY shows the empty text. Every other value, not only ERROR, gets the failure
     * text with retry shown.
     */
    public void setStatus(int status) {
        this.status = status;
        if (status == SUCCESS) {
            statusView.setVisibility(GONE);
            return;
        }
        statusView.setVisibility(VISIBLE);
        progress.setVisibility(status == LOADING ? VISIBLE : GONE);
        btnRetry.setVisibility(status == LOADING ? GONE : VISIBLE);
        tvStatus.setText(status == LOADING ? "加载中..." : status == EMPTY ? "暂无数据" : "加载失败");
        // Brought forward again on each change, since more children may have been added after
        // inflation.
        bringChildToFront(statusView);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.onRetryListener = listener;
    }
}
