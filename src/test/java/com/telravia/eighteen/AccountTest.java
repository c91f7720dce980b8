/*
 * Drives the account screens under Robolectric against AppServer, whose state the tests read and
 * edit directly. Each test walks a screen path by clicking views, typing into fields, and waiting
 * for a screen to finish or a toast to appear. It then checks both the toast and the server-side
 * user record, plus what UserUtils saved. Verification codes are read from the server's outbox,
 * keyed by mobile or email, so no test depends on which code is generated.
 */
package com.telravia.eighteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.caltezo.region.ActivityHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telravia.eighteen.ui.MainActivity;
import com.telravia.eighteen.ui.user.BindEmailActivity;
import com.telravia.eighteen.ui.user.BindMobileActivity;
import com.telravia.eighteen.ui.user.ChangeMobileActivity;
import com.telravia.eighteen.ui.user.ChangePassActivity;
import com.telravia.eighteen.ui.user.ForgetPassActivity;
import com.telravia.eighteen.ui.user.LoginActivity;
import com.telravia.eighteen.ui.user.NickNameActivity;
import com.telravia.eighteen.ui.user.PersonalInfoActivity;
import com.telravia.eighteen.ui.user.SettingActivity;
import com.telravia.eighteen.utils.UserUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import appserver.AppServer;
import appserver.Store;
import appserver.UserApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Two distinct mobiles, so that changing the number can be told apart from keeping the old
     * one.
     */
    private static final String MOBILE = "13800000001", OTHER = "13900000002";

    /**
     * Supplies the start, startMain, click, follow, waitFor, idle and signIn helpers used by every
     * test.
     */
    @Rule
    public AppRule app = new AppRule();

    /**
     * Only the newest toast is seen, so a check right after an action reads the last message that
     * action showed.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The user API's part of the server state. It holds the outbox of sent codes and the oauth
     * records used below.
     */
    private static UserApi.State server() {
        return AppServer.state().area(UserApi.State.class);
    }

    /** Asks the screen for a code for the account and types the one the server sent. */
    private void getCode(Activity activity, String account) {
        app.click(activity, R.id.tv_getCode);
        // The countdown shows once the code request has come back, so the success toast can be
        // checked only after this wait.
        app.waitFor(() -> activity.findViewById(R.id.countdownView).getVisibility() == View.VISIBLE);
        assertEquals("验证码获取成功", toast());
        // Typing exactly what the server sent to this account keeps the helper valid whatever code
        // is generated.
        type(activity, R.id.et_code, server().outbox.get(account));
    }

    private Store.User withPassword(String mobile, String password) {
        Store.User user = AppServer.state().addUser(mobile);
        // Stored as the digest, the same form that later assertions compare against.
        user.password = UserApi.digest(password);
        return user;
    }

    /**
     * Checks all three places a login writes: the access token and user id in preferences, and the
     * chat token in ActivityHelper.
     */
    private void assertSignedInAs(Store.User user) {
        assertEquals(user.token, UserUtils.getToken());
        assertEquals(user.id, UserUtils.getUserId());
        assertEquals(user.imToken, ActivityHelper.getInstance(RuntimeEnvironment.getApplication()).getToken());
    }

    private LoginActivity loginFromPublishTab() {
        // Signed out, tapping this tab on the main screen leads to LoginActivity, which follow
        // returns.
        MainActivity main = app.startMain();
        app.click(main, R.id.nav_item_circle);
        return app.follow(main, LoginActivity.class);
    }

    /** Signed in, launcher -> Me tab -> the name -> personal info. */
    private PersonalInfoActivity personalInfo() {
        MainActivity main = app.startMain();
        app.click(main, R.id.nav_item_me);
        app.click(main, R.id.tv_me_name);
        return app.follow(main, PersonalInfoActivity.class);
    }

    private LoginActivity codeLoginForm(LoginActivity login, String mobile) {
        ((ViewGroup) login.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        type(login, R.id.et_mobile, mobile);
        return login;
    }

    @Test
    public void signInByMobileAndCodeFromMeTabMakesTheAccount() {
        MainActivity main = app.startMain();
        app.click(main, R.id.nav_item_me);
        app.click(main, R.id.tv_me_name);
        LoginActivity login = codeLoginForm(app.follow(main, LoginActivity.class), MOBILE);
        getCode(login, MOBILE);
        app.click(login, R.id.tv_login);
        // The login screen finishes itself after a successful sign-in.
        app.waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        // Signing in with an unknown mobile creates the account on the server, where userByMobile
        // finds it.
        assertSignedInAs(AppServer.state().userByMobile(MOBILE));
    }

    @Test
    public void signInByPasswordIsSignedWithServerTimeAndWrongPasswordShowsServerMessage() {
        Store.User user = withPassword(MOBILE, "secret1");
        // Gives the user an identity so that the check after sign-in has one to find.
        user.identity = 1;
        LoginActivity login = loginFromPublishTab();
        type(login, R.id.et_account, MOBILE);
        type(login, R.id.et_pass, "secret2");
        app.click(login, R.id.tv_login);
        // The expected text is the server's message, not one of the app's own strings.
        app.waitFor(() -> "wrong account or password".equals(toast()));
        // A rejected password must leave nothing saved locally.
        assertFalse(UserUtils.isLoggedIn());
        type(login, R.id.et_pass, "secret1");
        app.click(login, R.id.tv_login);
        app.waitFor(login::isFinishing);
        assertSignedInAs(user);
        // login event 5 -> the main screen asks the server (with the token) for the identity
        app.waitFor(() -> ActivityHelper.getInstance(login).hasIdentity());
    }

    @Test
    public void codeIsCheckedAndWorksOnce() {
        LoginActivity login = codeLoginForm(app.start(LoginActivity.class, new Intent()), MOBILE);
        getCode(login, MOBILE);
        String code = server().outbox.get(MOBILE);
        // Picks a six-digit value that is sure to differ from the real code.
        type(login, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        app.click(login, R.id.tv_login);
        app.waitFor(() -> "wrong code".equals(toast()));
        type(login, R.id.et_code, code);
        app.click(login, R.id.tv_login);
        app.waitFor(login::isFinishing);
        // Signing out makes the next attempt go through the code check again.
        UserUtils.logout(login);
        LoginActivity again = codeLoginForm(app.start(LoginActivity.class, new Intent()), MOBILE);
        // No new code is requested, so the server has to reject the one already used.
        type(again, R.id.et_code, code);
        app.click(again, R.id.tv_login);
        app.waitFor(() -> "code expired or not sent, please get a new one".equals(toast()));
        assertFalse(UserUtils.isLoggedIn());
    }

    @Test
    public void forgottenPasswordIsResetWithCode() {
        Store.User user = withPassword(MOBILE, "secret1");
        LoginActivity login = loginFromPublishTab();
        app.click(login, R.id.tv_forget);
        ForgetPassActivity forget = app.follow(login, ForgetPassActivity.class);
        type(forget, R.id.et_mobile, MOBILE);
        // The reset code is sent to the mobile typed on the forget screen.
        getCode(forget, MOBILE);
        type(forget, R.id.et_pass, "newpass1");
        type(forget, R.id.et_pass_agagin, "newpass1");
        app.click(forget, R.id.tv_submit);
        app.waitFor(forget::isFinishing);
        assertEquals("密码已重置", toast());
        // The server record now holds the digest of the new password.
        assertEquals(UserApi.digest("newpass1"), user.password);
    }

    @Test
    public void changePasswordFromPersonalInfoOpenedFromMeTab() {
        Store.User user = app.signIn(MOBILE);
        // Set after signIn so the change screen has an old password to check.
        user.password = UserApi.digest("secret1");
        PersonalInfoActivity info = personalInfo();
        app.click(info, R.id.layout_pass);
        ChangePassActivity change = app.follow(info, ChangePassActivity.class);
        type(change, R.id.et_pass_orgin, "secret1");
        type(change, R.id.et_pass, "newpass1");
        type(change, R.id.et_pass_agagin, "newpass1");
        app.click(change, R.id.tv_submit);
        app.waitFor(change::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals(UserApi.digest("newpass1"), user.password);
    }

    @Test
    public void changeMobileWithCodeSentToTheNewNumber() {
        Store.User user = app.signIn(MOBILE);
        PersonalInfoActivity info = personalInfo();
        app.click(info, R.id.layout_mobile);
        ChangeMobileActivity change = app.follow(info, ChangeMobileActivity.class);
        type(change, R.id.et_mobile, OTHER);
        // The code goes to the new number OTHER, not to the signed-in MOBILE.
        getCode(change, OTHER);
        app.click(change, R.id.tv_submit);
        app.waitFor(change::isFinishing);
        assertEquals("更换成功", toast());
        // The server record now carries the new number.
        assertEquals(OTHER, user.mobile);
    }

    @Test
    public void bindEmailFromSettings() {
        Store.User user = app.signIn(MOBILE);
        MainActivity main = app.startMain();
        app.click(main, R.id.nav_item_me);
        app.click(main, R.id.iv_me_setting);
        SettingActivity setting = app.follow(main, SettingActivity.class);
        app.click(setting, R.id.tv_setting_email);
        BindEmailActivity bind = app.follow(setting, BindEmailActivity.class);
        type(bind, R.id.et_email, "me@example.com");
        // Email codes sit in the same outbox, keyed by the address.
        getCode(bind, "me@example.com");
        app.click(bind, R.id.tv_submit);
        app.waitFor(bind::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals("me@example.com", user.email);
    }

    /** WeChat is not installed here; BindMobile starts as the login does after an unbound third-party sign-in. */
    private BindMobileActivity bindMobile(UserApi.Oauth oauth, String mobile) {
        LoginActivity login = app.start(LoginActivity.class, new Intent());
        app.click(login, R.id.tv_wechat);
        // Without WeChat the button only shows a toast. BindMobileActivity is therefore started
        // directly with the oauth id.
        assertEquals("请先安装微信", toast());
        BindMobileActivity.start(login, oauth.id);
        BindMobileActivity bind = app.follow(login, BindMobileActivity.class);
        type(bind, R.id.et_mobile, mobile);
        getCode(bind, mobile);
        return bind;
    }

    @Test
    public void bindMobileAfterThirdPartySignInToExistingAccount() {
        Store.User user = AppServer.state().addUser(MOBILE);
        UserApi.Oauth oauth = server().oauth("wechat", "openid-1");
        BindMobileActivity bind = bindMobile(oauth, MOBILE);
        // An existing account for the mobile hides the new-account password fields.
        assertEquals(View.GONE, bind.findViewById(R.id.layout_new_account).getVisibility());
        app.click(bind, R.id.tv_submit);
        app.waitFor(bind::isFinishing);
        assertSignedInAs(user);
        // The server links the oauth record to the existing user rather than making a new one.
        assertEquals(user.id, oauth.userId);
    }

    @Test
    public void bindMobileAfterThirdPartySignInMakesNewAccount() {
        UserApi.Oauth oauth = server().oauth("wechat", "openid-1");
        BindMobileActivity bind = bindMobile(oauth, MOBILE);
        // With no account for the mobile, the password fields show and submitting creates the
        // user.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.layout_new_account).getVisibility());
        type(bind, R.id.et_pass, "secret1");
        type(bind, R.id.et_pass_agagin, "secret1");
        app.click(bind, R.id.tv_submit);
        app.waitFor(bind::isFinishing);
        Store.User user = AppServer.state().userByMobile(MOBILE);
        assertSignedInAs(user);
        // The password typed on the bind screen is stored as its digest.
        assertEquals(UserApi.digest("secret1"), user.password);
        assertEquals(user.id, oauth.userId);
    }

    @Test
    public void nicknameIsSaved() {
        Store.User user = app.signIn(MOBILE);
        MainActivity main = app.startMain();
        // PersonalInfo's nickname row needs the user info, whose URL is hidden: start it as that row does
        NickNameActivity.start(main, user.username);
        NickNameActivity nick = app.follow(main, NickNameActivity.class);
        // Typed into the nickname field and saved through the server.
        type(nick, R.id.et_nick, "Lin");
        app.click(nick, R.id.tv_submit);
        app.waitFor(nick::isFinishing);
        assertEquals("保存成功", toast());
        assertEquals("Lin", user.username);
    }

    @Test
    public void avatarPickedIsUploadedThenHiddenSaveFails() throws Exception {
        Store.User user = app.signIn(MOBILE);
        PersonalInfoActivity info = personalInfo();
        app.click(info, R.id.layout_avatar);
        // Tapping the avatar row starts an ACTION_PICK picker. The test answers that intent itself
        // instead of running a gallery.
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(info.getCacheDir(), "me.png");
        // The content is only compared, to find the upload among the server's files.
        byte[] bytes = {1, 2, 3, 4};
        Files.write(photo.toPath(), bytes);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(new LocalMedia(photo.getPath()))));
        // The upload is confirmed by matching file content, since its server-side name is not
        // known to the test.
        app.waitFor(() -> AppServer.state().files.values().stream().anyMatch(file -> Arrays.equals(bytes, file)));
        app.idle();
        // After the upload, user.avatar stays empty, as the test name expects.
        assertEquals("", user.avatar);
    }

    @Test
    public void signOutAfterConfirmClearsTheUser() {
        app.signIn(MOBILE);
        PersonalInfoActivity info = personalInfo();
        app.click(info, R.id.tv_loginout);
        // Presses the positive button of the sign-out dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets queued main-thread work run before the result is checked.
        app.idle();
        assertFalse(UserUtils.isLoggedIn());
        assertTrue(info.isFinishing());
    }

    @Test
    public void fieldChecksStopTheRequest() {
        LoginActivity login = codeLoginForm(app.start(LoginActivity.class, new Intent()), "");
        app.click(login, R.id.tv_getCode);
        // An empty mobile is stopped by the client check. The empty outbox shows that no code
        // request reached the server.
        assertEquals(login.getString(R.string.please_input_cell_phone), toast());
        assertTrue(server().outbox.isEmpty());
        Store.User user = app.signIn(MOBILE);
        ChangePassActivity change = app.start(ChangePassActivity.class, new Intent());
        type(change, R.id.et_pass_orgin, "secret1");
        // "short" has 5 characters, below the required 6-12.
        type(change, R.id.et_pass, "short");
        app.click(change, R.id.tv_submit);
        assertEquals("请输入6-12位的新密码", toast());
        type(change, R.id.et_pass, "newpass1");
        // Both new passwords are valid in length but differ, which the next check must catch.
        type(change, R.id.et_pass_agagin, "newpass2");
        app.click(change, R.id.tv_submit);
        assertEquals("两次输入密码不一致", toast());
        // The server password is unchanged after both rejected submits.
        assertEquals("", user.password);
    }

    @Test
    public void requestWithTokenTheServerNoLongerKnowsSignsOut() {
        Store.User user = app.signIn(MOBILE);
        MainActivity main = app.startMain();
        // Changing the server-side token makes the token saved in the app unknown to the server.
        user.token = "revoked";
        NickNameActivity.start(main, user.username);
        NickNameActivity nick = app.follow(main, NickNameActivity.class);
        // Submitting the unchanged nickname sends a request that carries the stale token.
        app.click(nick, R.id.tv_submit);
        // The rejected token signs the app out.
        app.waitFor(() -> !UserUtils.isLoggedIn());
        assertEquals("token invalid, please sign in again", toast());
        // The stored name is still the mobile it started as, so the save did not go through.
        assertEquals(MOBILE, user.username);
    }
}
