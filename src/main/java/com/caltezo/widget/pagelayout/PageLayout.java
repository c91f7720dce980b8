/*
 * Wraps an existing view of an Activity in a LoadDataLayout and adds showLoading, showContent,
 * showEmpty and showError as shorthands for setStatus. The Builder creates the layout up front and
 * collects the target and the retry callback. create() then swaps the target out of its parent and
 * puts the layout in the same slot.
 */
package com.caltezo.widget.pagelayout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;

/**
 * 把一个 View 包进状态布局：加载中、内容、空、错误（可重试）
 */
public class PageLayout extends LoadDataLayout {

    public interface OnRetryClickListener {
        void onRetry();
    }

    /**
     * Private, so instances can only come from Builder.
     */
    private PageLayout(Activity activity) {
        super(activity);
    }

    public void showLoading() {
        setStatus(LOADING);
    }

    public void showContent() {
        setStatus(SUCCESS);
    }

    public void showEmpty() {
        setStatus(EMPTY);
    }

    public void showError() {
        setStatus(ERROR);
    }

    public static class Builder {
        private final PageLayout pageLayout;
        private View target;

        public Builder(Activity activity) {
            pageLayout = new PageLayout(activity);
        }

        /**
         * The argument is cast to View here, so it must be a View, and it must have a ViewGroup
         * parent by the time create() runs.
         */
        public Builder initPage(Object target) {
            this.target = (View) target;
            return this;
        }

        public Builder setOnRetryListener(final OnRetryClickListener listener) {
            // Adapts the callback to the base listener, dropping the clicked view and the status.
            // listener must not be null, because it is called without a check.
            pageLayout.setOnRetryListener(new OnRetryListener() {
                @Override
                public void onRetry(View v, int status) {
                    listener.onRetry();
                }
            });
            return this;
        }

        // 用 PageLayout 在原位置替换 target，target 成为其内容
        public PageLayout create() {
            // initPage must have been called first. The index and layout params are read before
            // the removal so the layout takes the target's exact place. The target goes in at
            // child index 0, beneath the status view, and fills the layout.
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            pageLayout.addView(target, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            parent.addView(pageLayout, index, params);
            return pageLayout;
        }
    }
}
