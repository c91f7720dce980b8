/*
 * Robolectric tests that drive the app's start path through AppRule: MainActivity opening on its
 * home tab, the splash moving to MainActivity by its countdown or by the skip button, the exit on
 * a second back press, and the publish tab, which sends a signed-out user to LoginActivity but
 * opens PublishFragment for a signed-in one. JUnit builds a new test instance for each test, so
 * each test gets a new AppRule. Tab changes are checked by the fragment that fills
 * R.id.main_container.
 */
package com.telravia.eighteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.telravia.eighteen.ui.MainActivity;
import com.telravia.eighteen.ui.main.IndexFragment;
import com.telravia.eighteen.ui.main.PublishFragment;
import com.telravia.eighteen.ui.sys.SplashActivity;
import com.telravia.eighteen.ui.user.LoginActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public AppRule app = new AppRule();

    private MainActivity startMain() {
        return app.startMain();
    }

    /**
     * Returns whichever fragment fills R.id.main_container at this moment, so a tab change is
     * checked by the fragment's class.
     */
    private static Fragment shown(MainActivity main) {
        return ((AppCompatActivity) main).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void launcherSkipReachesMainWithHomeTab() {
        MainActivity main = startMain();
        assertTrue(shown(main) instanceof IndexFragment);
        assertTrue(main.findViewById(R.id.nav_item_index).isSelected());
    }

    @Test
    public void splashCountsDownToMainWhenTheWelcomeImageFails() {
        SplashActivity splash = app.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // Moves the paused main looper's clock on by six seconds and runs every delayed message
        // due in that time, so a countdown posted by the splash can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returningUserWhoSkipsTheSplashReachesMainOnce() {
        // commit writes synchronously, so cached_flag "1" is already in user_config when the
        // splash activity is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_config", 0).edit()
                .putString("cached_flag", "1").commit();
        SplashActivity splash = app.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        app.click(splash, R.id.jump_tv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Robolectric's getNextStartedActivity removes the intent it returns, so null here means
        // MainActivity was started once: the skip click and the countdown did not both launch it.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() {
        MainActivity main = startMain();
        main.onBackPressed();
        // The first press only shows the "press once more to exit" toast.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 2100 ms is past the two-second window, so the next press counts as a first press again.
        // Only the third press, which comes straight after it, finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void publishTabSendsSignedOutUserToLogin() {
        MainActivity main = startMain();
        app.click(main, R.id.nav_item_circle);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The click starts LoginActivity while IndexFragment stays shown, so the tab does not
        // switch.
        assertTrue(shown(main) instanceof IndexFragment);
    }

    @Test
    public void publishTabOpensForSignedInUser() {
        // Signs in before MainActivity starts, so the publish tab opens on the first click.
        app.signIn("13800000001");
        MainActivity main = startMain();
        app.click(main, R.id.nav_item_circle);
        assertTrue(shown(main) instanceof PublishFragment);
        assertTrue(main.findViewById(R.id.nav_item_circle).isSelected());
    }
}
