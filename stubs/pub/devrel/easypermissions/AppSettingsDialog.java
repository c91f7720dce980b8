// Stand-in for EasyPermissions 1.x AppSettingsDialog (pub.devrel, not served): explains the denial and opens the app's system settings.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Shows its dialog directly and opens the app's settings with startActivity, so the caller's
 * onActivityResult never hears back, unlike EasyPermissions, which opens the settings for a
 * result.
 */
public class AppSettingsDialog {
    private final Activity activity;
    private final String title, rationale;

    private AppSettingsDialog(Activity activity, String title, String rationale) {
        this.activity = activity;
        this.title = title;
        this.rationale = rationale;
    }

    public void show() {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(rationale)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    public static class Builder {
        private final Activity activity;
        private String title = "需要权限", rationale = "应用所需的权限已被拒绝，请在设置中开启。";

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity, title, rationale);
        }
    }
}
