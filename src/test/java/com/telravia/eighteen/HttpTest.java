/*
 * Tests the update dialog and UpdateService download, the start-time identity and token checks,
 * and how HttpRequests reports failures to a ResponseCallback, against AppServer's state. The
 * download test keeps a strict order. Storage is denied, so the first tap only asks for
 * permission. Granting it and feeding onRequestPermissionsResult starts the service. The test then
 * runs the service and waits for the installer intent on the application. The static
 * App.isDownloading flag is set by hand in one test and restored in a finally block, so it does
 * not leak into later tests.
 */
package com.telravia.eighteen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.region.ActivityHelper;
import com.caltezo.region.StorageUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.base.App;
import com.telravia.eighteen.dialog.UpdateDialog;
import com.telravia.eighteen.entity.VersionEntity;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.service.UpdateService;
import com.telravia.eighteen.ui.MainActivity;
import com.telravia.eighteen.utils.UserUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.Store;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Returns the update dialog the start showed, and asserts it is an UpdateDialog that is
     * showing.
     */
    private static Dialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        return dialog;
    }

    @Test
    public void newerVersionDialogDownloadsTheServedPackageWhenStorageIsGrantedThenInstallsIt() throws Exception {
        MainActivity main = app.startMain();
        Application application = RuntimeEnvironment.getApplication();
        // Denying storage makes the first tap request permission instead of starting the download.
        shadowOf(application).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(application.getPackageManager()).setCanRequestPackageInstalls(true); // allowed in settings
        updateDialog().findViewById(R.id.btn_update).performClick();
        assertNull(shadowOf(main).getNextStartedService());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(application).grantPermissions(asked.requestedPermissions);
        // new int[1] holds one 0, which is PERMISSION_GRANTED, matching the single requested
        // permission.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[1]);
        // Clears starts made so far, so the later peek sees only the installer.
        shadowOf(application).clearNextStartedActivities();
        assertEquals(main.getString(R.string.app_name) + "准备开始下载...", ShadowToast.getTextOfLatestToast());
        Intent service = shadowOf(main).getNextStartedService();
        // Creates the service from the started intent; startCommand runs the download.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        File apk = new File(StorageUtil.getDir(main, "updataapk", true), "eighteen-1.1.0.apk");
        byte[] served = AppServer.state().files.get("eighteen-1.1.0.apk");
        app.waitFor(() -> shadowOf(application).peekNextStartedActivity() != null); // the installer, when done
        // The flag is cleared after the download finishes, and a notification was posted.
        assertFalse(App.isDownloading);
        assertFalse(shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // NEW_TASK is needed because the installer is started from the application context, not
        // from an activity.
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void secondTapWhileDownloadingAndEmptyUrlStartNothing() {
        MainActivity main = app.startMain();
        // Simulates a download already running; the finally block restores the static flag even if
        // the tap throws.
        App.isDownloading = true;
        try {
            updateDialog().findViewById(R.id.btn_update).performClick();
        } finally {
            App.isDownloading = false;
        }
        assertEquals(main.getString(R.string.app_name) + "正在下载中...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedService());

        UpdateDialog dialog = new UpdateDialog(main, new VersionEntity());
        // An empty URL makes the tap toast "版本更新下载链接出错" (update download link error) and leaves
        // the dialog open.
        dialog.showUpdate("", "");
        dialog.findViewById(R.id.btn_update).performClick();
        assertEquals("版本更新下载链接出错", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void signedInStartSetsIdentityFlag() {
        Store.User user = app.signIn("13800000002");
        user.identity = 2;
        user.identityStr = "经纪人";
        app.startMain();
        // The identity check finishes asynchronously, so the test polls for it.
        app.waitFor(() -> ActivityHelper.getInstance(RuntimeEnvironment.getApplication()).hasIdentity());
    }

    @Test
    public void invalidTokenSignsTheUserOut() {
        // The server-side token no longer matches the saved one; the start is expected to end with
        // the user signed out.
        app.signIn("13800000003").token = "expired";
        app.startMain();
        app.waitFor(() -> !UserUtils.isLoggedIn());
    }

    @Test
    public void serverRefusalAndEmptyUrlReachOnError() {
        app.signIn("13800000004");
        List<Response<ResponseBean<Void>>> errors = new ArrayList<>();
        ResponseCallback<ResponseBean<Void>> callback = new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onDataParsed(ResponseBean<Void> data) {
                // Any success fails the test, so each call must reach onError.
                throw new AssertionError("no data expected");
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                // Keeps the base class's error handling before recording the response.
                super.onError(response);
                errors.add(response);
            }
        };
        HttpParams params = new HttpParams();
        // No reply has this id, so the server answers with status 0 and "no such reply" in msg.
        params.put("feedback_id", 99);
        Context context = RuntimeEnvironment.getApplication();
        HttpRequests.post(context, "https://www.house-portal.example/api/feedback/delReply", 1, params, callback);
        app.waitFor(() -> errors.size() == 1);
        assertEquals(0, errors.get(0).body().status);
        assertEquals("no such reply", errors.get(0).body().msg);

        // An empty URL yields a response with code -1.
        HttpRequests.get(context, "", new HttpParams(), callback);
        app.waitFor(() -> errors.size() == 2);
        assertEquals(-1, errors.get(1).code());
        // Neither failure signs the user out.
        assertTrue(UserUtils.isLoggedIn());
    }
}
