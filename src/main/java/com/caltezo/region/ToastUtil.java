package com.caltezo.region;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caltezo.R;
import com.caltezo.base.BaseApp;

/**
 * 描述：提示工具类
 */

public class ToastUtil {

    /**
     * Throws, so even reflective instantiation fails.
     */
    private ToastUtil() {
        /* cannot be instantiated */
        throw new AssertionError();
    }

    /**
     * One shared Toast is reused by every method, so later calls update this instance instead of
     * creating new ones, until a custom toast has replaced its view.
     */
    private static Toast toast;

    /**
     * 提示消息
     * 消息内容资源id的形式
     *
     * @param stringId
     */
    public static void showToastResId(int stringId) {
        // Only the first call creates the Toast and centres it. Later calls just swap text and
        // duration and keep that gravity.
        if (toast == null) {
            toast = Toast.makeText(BaseApp.getContext(), BaseApp.getContext().getResources().getText(stringId), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(BaseApp.getAppResources().getText(stringId));
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 提示消息
     * 消息内容资源id的形式
     * 消息显示时间长度
     *
     * @param stringId
     * @param duration Toast.LENGTH_LONG or Toast.LENGTH_SHORT
     */
    public static void showToastResIdDuration(int stringId, int duration) {
        if (toast == null) {
            toast = Toast.makeText(BaseApp.getContext(), BaseApp.getAppResources().getText(stringId), duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(BaseApp.getAppResources().getText(stringId));
            toast.setDuration(duration);
        }
        toast.show();
    }

    /**
     * 提示消息
     * 消息内容字符串的形式
     *
     * @param string
     */
    public static void showToast(CharSequence string) {
        if (toast == null) {
            toast = Toast.makeText(BaseApp.getContext(), string, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(string);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 提示消息
     * 消息内容字符串的形式
     * 消息显示时间长度
     *
     * @param string
     * @param duration Toast.LENGTH_LONG or Toast.LENGTH_SHORT
     */
    public static void showToastDuration(CharSequence string, int duration) {
        if (toast == null) {
            toast = Toast.makeText(BaseApp.getContext(), string, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(string);
            toast.setDuration(duration);
        }
        toast.show();
    }

    /**
     * 显示自定义Toast,利用Android控件拼装一个布局
     *
     * @param ctx     Context
     * @param msg     Toast显示的信息
     * @param resImg  Toast衬图 传入一个R.drawable的int值
     */
    public static void showCustomToast(Context ctx, String msg, int resImg) {
        // 加载Toast布局
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.widget_toast, null);
        // 初始化控件和设置文本内容及图片内容
        TextView tv = view.findViewById(R.id.tv_toast);
        ImageView iv = view.findViewById(R.id.iv_toast);
        // A null message leaves the layout's default text.
        if (msg != null)
            tv.setText(msg);
        // Zero or negative ids leave the image's default background.
        if (resImg > 0)
            iv.setBackgroundResource(resImg);
        // The shared Toast is built from the application context; ctx is only used to inflate the
        // layout. The view is replaced on every call.
        if (toast == null) {
            toast = new Toast(BaseApp.getContext());
        }
        // 使用Toast来显示该View对象
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
        // It has no standard message view now, so the next text call builds a new Toast.
        toast = null;
    }

}
