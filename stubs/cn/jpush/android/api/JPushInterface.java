// Stand-in for JPush (cn.jpush.android, not served): the broadcast names and extras JPush uses; setAlias only records the alias.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static String alias;

    /**
     * Only stores and logs the alias, unlike JPush, which registers it with its push service.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        Log.d("JPushInterface", "alias " + alias + " (sequence " + sequence + ")");
    }
}
