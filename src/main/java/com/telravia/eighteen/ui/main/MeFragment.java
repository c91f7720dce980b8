/*
 * Shows the signed-in user's profile page (avatar, name, identity label, three follow counts and
 * an unread badge) and routes taps on them to other screens. Data arrives two ways. loadMeInfo
 * fetches the profile on every resume while logged in and after events 5, 8, 9 and 10.
 * onEventThread applies pushed changes such as a cleared profile, a new avatar URL or an unread
 * count. initView registers with the event bus and onDestroy unregisters, so the two must stay
 * paired. loadMeInfo also sets activityHelper's identity flag, and PublishFragment's onResume
 * chooses its buttons from activityHelper.hasIdentity().
 */
package com.telravia.eighteen.ui.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.base.BaseFragment;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callback.DataCallback;
import com.caltezo.region.ToastUtil;
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.MeInfoEntity;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.ui.index.HouseActivity;
import com.telravia.eighteen.ui.index.NewHouseActivity;
import com.telravia.eighteen.ui.me.LookHistoryActivity;
import com.telravia.eighteen.ui.me.MyPublishActivity;
import com.telravia.eighteen.ui.me.info.ShowInfo1Activity;
import com.telravia.eighteen.ui.me.info.ShowInfoActivity;
import com.telravia.eighteen.ui.msg.MsgActivity;
import com.telravia.eighteen.ui.user.LoginActivity;
import com.telravia.eighteen.ui.user.PersonalInfoActivity;
import com.telravia.eighteen.ui.user.SettingActivity;
import com.telravia.eighteen.utils.UnreadCountHelper;
import com.telravia.eighteen.utils.UserUtils;

import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends BaseFragment {
    @BindView(R.id.iv_me_head)
    GlideImageView mIvAvatar;
    @BindView(R.id.tv_me_name)
    TextView mTvNickName;
    @BindView(R.id.tv_me_identity)
    TextView mTvIdentity;
    @BindView(R.id.tv_me_second)
    TextView mTvSecond;
    @BindView(R.id.tv_me_new)
    TextView mTvNew;
    @BindView(R.id.tv_me_rent)
    TextView mTvRent;
    /**
     * Unread badge; event 16 sets its visibility, text size and text together.
     */
    @BindView(R.id.tv_dot)
    TextView mTvDot;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * initView reads the bound views, so binding must happen before it. For a logged-in user the
     * loading indicator shown here stays until the callback of the loadMeInfo call started in
     * onResume dismisses it. Otherwise the identity label is hidden before any data arrives.
     */
    @Override
    protected void initView(View view) {
        EventBus.register(this);
        if (UserUtils.isLoggedIn()) {
            showLoading();
            mTvIdentity.setVisibility(View.VISIBLE);
        } else {
            mIvAvatar.loadImage("");
            mTvIdentity.setVisibility(View.GONE);
        }
    }

    /**
     * Refetches the profile and the unread count on every resume, so changes made in screens
     * opened from here show on return. A logged-out user triggers no request. The fetch starts
     * before super.onResume, but its results arrive later through the callback.
     */
    @Override
    public void onResume() {
        if (UserUtils.isLoggedIn()) {
            loadMeInfo();
            UnreadCountHelper.getInstance().refreshUnreadCount();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Dispatches by event code, and codes not listed are ignored. Cases 15 and 16 cast getData(),
     * so their senders must supply a String and an Integer respectively, or the cast throws.
     */
    @Subscribe
    public void onEventThread(Event event) {
        switch (event.getCode()) {
            // Code 6 blanks the identity label, avatar, name and all three counts, but leaves the
            // unread badge as it was.
            case 6:
                // Clear the shown user info
                mTvIdentity.setVisibility(View.GONE);
                mIvAvatar.loadImage("");
                mTvNickName.setText("");
                mTvSecond.setText("");
                mTvNew.setText("");
                mTvRent.setText("");
                break;

            // All four codes trigger a full refetch with the loading indicator shown; the callback
            // dismisses it on both success and error.
            case 5:
            case 8:
            case 9:
            case 10:
                showLoading();
                loadMeInfo();
                break;

            case 15:
                String url = (String) event.getData();
                mIvAvatar.loadImage(url);
                break;
            case 16:
                int count = (int) event.getData();
                // Example: count 0 hides the badge; 5 shows "5" at size 10; 42 shows "42" at size
                // 7; 150 shows the badge at size 7 with its text cleared, since counts above 99
                // get no number.
                if (count > 0) {
                    mTvDot.setVisibility(View.VISIBLE);
                } else {
                    mTvDot.setVisibility(View.GONE);
                }
                mTvDot.setTextSize(count >= 10 ? 7 : 10);
                mTvDot.setText(count > 99 ? "" : String.valueOf(count));
                break;
        }
    }

    /**
     * Fetches the profile with empty params, tagged by the host context's hash code. Both
     * callbacks dismiss the loading indicator, and only the success path updates views. The
     * success path reads bean.data without a null check.
     */
    private void loadMeInfo() {
        HttpParams params = new HttpParams();
        HttpRequests.getWithTag(context, "", context.hashCode(), params,
                new DataCallback<ResponseBean<MeInfoEntity>>() {
                    @Override
                    public void onDataParsed(ResponseBean<MeInfoEntity> bean) {
                        dismissLoading();
                        // Appending "" turns each count into text, so a count of 3 shows as "3".
                        mTvSecond.setText(bean.data.getSale_focus() + "");
                        mTvNew.setText(bean.data.getNew_focus() + "");
                        mTvRent.setText(bean.data.getRent_focus() + "");

                        if (TextUtils.isEmpty(bean.data.getAvatar())) {
                            bean.data.setAvatar("");
                        }
                        // A blank username leaves the previously shown name in place instead of
                        // clearing it.
                        if (!TextUtils.isEmpty(bean.data.getUsername()))
                            mTvNickName.setText(bean.data.getUsername());
                        mIvAvatar.loadImage(bean.data.getAvatar());
                        // Identity 0 is stored as having no identity; any other value, including a
                        // negative one, counts as having one.
                        if (bean.data.getIdentity() == 0) {
                            activityHelper.setHasIdentity(false);
                        } else {
                            activityHelper.setHasIdentity(true);
                        }
                        // The label is made visible again here because code 6 and the logged-out
                        // path in initView hide it.
                        mTvIdentity.setVisibility(View.VISIBLE);
                        mTvIdentity.setText(bean.data.getIdentity_str());

                    }

                    @Override
                    public void onError(Response<ResponseBean<MeInfoEntity>> response) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Avatar, name and edit open the personal-info screen, or the login screen directly when
     * logged out. Settings opens with no login check. Every other target opens only when
     * checkLoginOrRedirect returns true.
     */
    @OnClick({R.id.iv_me_head, R.id.tv_me_publish, R.id.iv_me_setting, R.id.tv_me_look, R.id.tv_me_msg,
            R.id.tv_me_name, R.id.tv_me_identity, R.id.tv_me_edit, R.id.tv_me_second, R.id.tv_me_new, R.id.tv_me_rent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_me_head:
            case R.id.tv_me_name:
            case R.id.tv_me_edit: {
                if (UserUtils.isLoggedIn())
                    openActivity(PersonalInfoActivity.class);
                else
                    openActivity(LoginActivity.class);
                break;
            }
            case R.id.tv_me_publish: {
                if (UserUtils.checkLoginOrRedirect(context)) {
                    openActivity(MyPublishActivity.class);
                }
                break;
            }
            case R.id.tv_me_look: {
                if (UserUtils.checkLoginOrRedirect(context)) {
                    openActivity(LookHistoryActivity.class);
                }
                break;
            }
            case R.id.iv_me_setting:
                openActivity(SettingActivity.class);
                break;
            case R.id.tv_me_msg: {
                if (UserUtils.checkLoginOrRedirect(context)) {
                    openActivity(MsgActivity.class);
                }
                break;
            }
            case R.id.tv_me_identity:

                if (UserUtils.checkLoginOrRedirect(context)) {
                    String tag = mTvIdentity.getText().toString();
                    int hashCode = tag.hashCode();
                    // The identity label is matched by its hash first, then by its text
                    if (hashCode == 898154 && tag.equals("")) {
                        ToastUtil.showToast("");
                    } else if (hashCode == 667660 && tag.equals("")) {
                        openActivity(ShowInfo1Activity.class);
                    } else if (hashCode == 639841 && tag.equals("")) {
                        ShowInfoActivity.start(context, true);
                    } else if (hashCode == 32222303 && tag.equals("")) {
                        ShowInfoActivity.start(context, false);
                    }
                }

                break;
            // The second-hand and rent lists share HouseActivity.start and differ only in its
            // third argument.
            case R.id.tv_me_second:
                if (UserUtils.checkLoginOrRedirect(context)) {
                    HouseActivity.start(context, true, false);
                }
                break;
            case R.id.tv_me_new:
                if (UserUtils.checkLoginOrRedirect(context)) {
                    NewHouseActivity.startCollectList(context, true);
                }
                break;
            case R.id.tv_me_rent:
                if (UserUtils.checkLoginOrRedirect(context)) {
                    HouseActivity.start(context, true, true);
                }
                break;
        }
    }
}
