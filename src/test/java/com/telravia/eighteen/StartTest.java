package com.telravia.eighteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.telravia.eighteen.ui.MainActivity;
import com.telravia.eighteen.ui.main.IndexFragment;
import com.telravia.eighteen.ui.sys.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void launcherSkipReachesMainWithHomeTab() {
        SplashActivity splash = app.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        app.click(splash, R.id.jump_tv);
        MainActivity main = app.follow(splash, MainActivity.class);
        Fragment shown = ((AppCompatActivity) main).getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(shown instanceof IndexFragment);
        assertEquals(true, main.findViewById(R.id.nav_item_index).isSelected());
    }
}
