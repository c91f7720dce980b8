package com.telravia.eighteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.telravia.eighteen.ui.MainActivity;
import com.telravia.eighteen.ui.main.IndexFragment;
import com.telravia.eighteen.ui.main.PublishFragment;
import com.telravia.eighteen.ui.user.LoginActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public AppRule app = new AppRule();

    private MainActivity startMain() {
        return app.startMain();
    }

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
    public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() {
        MainActivity main = startMain();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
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
        assertTrue(shown(main) instanceof IndexFragment);
    }

    @Test
    public void publishTabOpensForSignedInUser() {
        app.signIn("13800000001");
        MainActivity main = startMain();
        app.click(main, R.id.nav_item_circle);
        assertTrue(shown(main) instanceof PublishFragment);
        assertTrue(main.findViewById(R.id.nav_item_circle).isSelected());
    }
}
