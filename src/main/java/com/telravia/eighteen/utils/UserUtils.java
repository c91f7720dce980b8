package com.telravia.eighteen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.caltezo.region.ActivityHelper;
import com.caltezo.region.ActivityNavigator;
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.ph.im.IMManager;
import com.telravia.eighteen.base.App;
import com.telravia.eighteen.ui.user.LoginActivity;

/**
 * The signed-in user: access token and user id in SharedPreferences, the chat token in ActivityHelper.
 */
public class UserUtils {
    private static final String PREFS = "user";
    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_USER_ID = "user_id";

    private static SharedPreferences prefs() {
        return App.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public static String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public static int getUserId() {
        return prefs().getInt(KEY_USER_ID, 0);
    }

    public static void saveLoginInfo(String accessToken, int userId, String imToken) {
        prefs().edit().putString(KEY_TOKEN, accessToken).putInt(KEY_USER_ID, userId).apply();
        ActivityHelper.getInstance(App.getAppContext()).setToken(imToken);
    }

    /**
     * Forgets the user, ends the chat session and posts event 6 so the screens clear what they show.
     */
    public static void logout(Activity activity) {
        prefs().edit().remove(KEY_TOKEN).remove(KEY_USER_ID).apply();
        ActivityHelper.getInstance(activity).setToken("");
        IMManager.disconnect(false);
        EventBus.post(new Event(6));
    }

    /**
     * True when signed in; otherwise opens LoginActivity and returns false.
     */
    public static boolean checkLoginOrRedirect(Context context) {
        if (isLoggedIn()) {
            return true;
        }
        ActivityNavigator.startActivity(context, LoginActivity.class);
        return false;
    }
}
