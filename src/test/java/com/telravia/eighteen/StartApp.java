package com.telravia.eighteen;

import android.app.Activity;

import com.telravia.eighteen.ui.MainActivity;
import com.telravia.eighteen.ui.user.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the app from its launcher activity in Robolectric against the
 * replacement server, goes where a first-time user goes and saves a PNG of each screen under target/screens/.
 * Not part of the test run (its name doesn't end in Test): mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void start() throws Exception {
        MainActivity main = app.startMain();
        shot(app.splash, "1-splash");
        shot(main, "2-main-home");
        app.click(main, R.id.nav_item_me);
        shot(main, "3-main-me");
        app.click(main, R.id.nav_item_circle);
        shot(app.follow(main, LoginActivity.class), "4-login");
    }

    private void shot(Activity activity, String name) throws Exception {
        System.out.println("screen " + activity.getClass().getSimpleName() + ": "
                + AppRule.screenshot(activity, name).getAbsolutePath());
    }
}
