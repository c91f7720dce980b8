/*
 * Shows an in-page ToastLayout banner, 60dp tall, in an Activity's content area or a given
 * ViewGroup, and reuses one already attached, found through the view with id rl_toast. create
 * stores the newest controller in a static field. show attaches or finds the layout and starts it
 * for the given duration. dismiss reports whether that controller's layout is showing and then
 * drops the reference; nothing here hides or removes the view.
 */
package com.caltezo.region;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.caltezo.R;
import com.caltezo.widget.ToastLayout;
import com.caltezo.widget.glideimageview.util.DensityUtil;

/**
 * 提供ToastLayout的创建和销毁
 * 用法: ToastController.create(...).show(); ToastController.dismiss();
 *
 * @see ToastLayout
 */
public class ToastController {

    private RelativeLayout toastRoot;
    /**
     * Set only by show, so before show it is null and dismiss returns false.
     */
    private ToastLayout toastLayout;

    /**
     * Each constructor sets exactly one of activity and viewGroup; show checks activity first.
     */
    private Activity activity;
    private ViewGroup viewGroup;
    private String content;
    private long duration;

    public ToastController(Activity activity, String content, long duration) {
        this.activity = activity;
        this.content = content;
        this.duration = duration;
    }

    public ToastController(ViewGroup viewGroup, String content, long duration) {
        this.viewGroup = viewGroup;
        this.content = content;
        this.duration = duration;
    }

    /**
     * Holds only the latest create result, so a second create replaces it and dismiss then ignores
     * the earlier controller. The static reference also keeps the Activity or ViewGroup reachable
     * until dismiss or the next create.
     */
    private static ToastController instance;

    /**
     * 自动添加一个ToastLayout到activity中顶部
     *
     * @param activity 所属页面
     * @param content  文字内容
     * @param duration 出现时长
     */
    public static ToastController create(Activity activity, String content, long duration) {
        instance = new ToastController(activity, content, duration);
        return instance;
    }

    /**
     * 在指定ViewGroup上创建ToastLayout
     *
     * @param root     目标布局
     * @param content  文字内容
     * @param duration 出现时长
     */
    public static ToastController create(ViewGroup root, String content, long duration) {
        instance = new ToastController(root, content, duration);
        return instance;
    }

    /**
     * 显示Toast
     */
    public void show() {
        if (activity != null) {
            toastRoot = activity.findViewById(R.id.rl_toast);
            if (toastRoot == null) {
                //没有ToastLayout就新建一个
                toastLayout = new ToastLayout(activity);
                // A new layout gets MATCH_PARENT width and 60dp height, and addContentView places
                // it over the existing content.
                activity.addContentView(toastLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(activity, 60)));
            } else {
                //已经添加了ToastLayout再次出现的情况
                toastLayout = (ToastLayout) toastRoot.getParent();
            }
            toastLayout.setContent(content);
            toastLayout.show(duration);
        } else if (viewGroup != null) {
            // Same lookup as the Activity branch, limited to viewGroup's subtree.
            toastRoot = viewGroup.findViewById(R.id.rl_toast);
            if (toastRoot == null) {
                //没有ToastLayout就新建一个
                toastLayout = new ToastLayout(viewGroup.getContext());
                viewGroup.addView(toastLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(viewGroup.getContext(), 60)));
            } else {
                //已经添加了ToastLayout再次出现的情况
                toastLayout = (ToastLayout) toastRoot.getParent();
            }
            toastLayout.setContent(content);
            toastLayout.show(duration);
        }
    }

    /**
     * ToastLayout是否正在显示
     *
     * @return true:是   false:否
     */
    private boolean isToastShowing() {
        if (toastLayout == null) {
            return false;
        }
        return toastLayout.isShowing();
    }

    /**
     * 返回最近创建的ToastController的ToastLayout是否正在显示，并清除该实例
     *
     * @return true:正在显示 false:没有创建或未在显示
     */
    public static boolean dismiss() {
        // A second dismiss returns false, because the first one cleared the instance.
        if (null == instance) {
            return false;
        }
        boolean result = instance.isToastShowing();
        instance = null;
        return result;
    }
}
