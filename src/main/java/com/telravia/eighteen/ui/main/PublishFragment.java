/*
 * Presents the publish screen as six image buttons in two groups of three and opens the matching
 * screen on tap. onResume picks the visible group from activityHelper.hasIdentity(). With an
 * identity, the rent, second-hand and new-purchase buttons show; otherwise the three buttons
 * leading to info-completion screens show. setupTopView sizes a spacer to the status bar height
 * before the base class setup runs.
 */
package com.telravia.eighteen.ui.main;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.statusbar.library.StatusBarHelper;
import com.caltezo.base.BaseFragment;
import com.telravia.eighteen.R;
import com.telravia.eighteen.ui.publish.ImproveInfo2Activity;
import com.telravia.eighteen.ui.publish.ImproveInfoActivity;
import com.telravia.eighteen.ui.publish.PublishBuyActivity;
import com.telravia.eighteen.ui.publish.PublishBuySecondActivity;
import com.telravia.eighteen.ui.publish.PublishRentActivity;

public class PublishFragment extends BaseFragment {
    @BindView(R.id.iv_publish_rent)
    ImageView mIvRent;
    @BindView(R.id.iv_publish_broker)
    ImageView mIvBroker;
    @BindView(R.id.iv_publish_owner)
    ImageView mIvOwner;
    @BindView(R.id.iv_publish_company)
    ImageView mIvCompany;
    @BindView(R.id.iv_publish_buy_new)
    ImageView mIvBuyNew;
    @BindView(R.id.iv_publish_buy_second)
    ImageView mIvBuySecond;
    /**
     * Spacer whose height follows the status bar; its parent must accept
     * LinearLayout.LayoutParams.
     */
    @BindView(R.id.top_v)
    View topV;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish;
    }

    @Override
    protected void initView(View view) {
        setupTopView();
    }

    /**
     * Visibility is recomputed on every resume, so a change to the identity flag takes effect the
     * next time this screen resumes.
     */
    @Override
    public void onResume() {
        // Users with an identity publish listings; the others fill in their info first
        if (activityHelper.hasIdentity()) {
            mIvRent.setVisibility(View.VISIBLE);
            mIvBuySecond.setVisibility(View.VISIBLE);
            mIvBuyNew.setVisibility(View.VISIBLE);

            mIvCompany.setVisibility(View.GONE);
            mIvOwner.setVisibility(View.GONE);
            mIvBroker.setVisibility(View.GONE);
        } else {
            mIvRent.setVisibility(View.GONE);
            mIvBuySecond.setVisibility(View.GONE);
            mIvBuyNew.setVisibility(View.GONE);

            mIvCompany.setVisibility(View.VISIBLE);
            mIvOwner.setVisibility(View.VISIBLE);
            mIvBroker.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    protected void setupTopView() {
        // Below KitKat the spacer keeps its layout height. From KitKat on it gets a MATCH_PARENT
        // width and the status bar height, so a status bar 24 high gives a spacer 24 high. The
        // cast requires the host context to be an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusHeight = StatusBarHelper.getStatusBarHeight((Activity) context);
            //动态对linearlayout布局。
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.height = statusHeight;
            topV.setLayoutParams(linearParams);
        }
        super.setupTopView();
    }

    @OnClick({R.id.iv_publish_buy_new, R.id.iv_publish_buy_second, R.id.iv_publish_rent,
            R.id.iv_publish_company, R.id.iv_publish_broker, R.id.iv_publish_owner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The three listing buttons are visible only with an identity and the other three only
            // without, so only one group can be tapped at a time.
            case R.id.iv_publish_buy_new:
                openActivity(PublishBuyActivity.class);
                break;
            case R.id.iv_publish_buy_second:
                openActivity(PublishBuySecondActivity.class);
                break;
            case R.id.iv_publish_rent:
                openActivity(PublishRentActivity.class);
                break;
            // Broker and owner share ImproveInfoActivity and differ only in its boolean argument:
            // false for the broker, true for the owner. The company button opens a separate
            // screen.
            case R.id.iv_publish_broker:    // 经纪人
                ImproveInfoActivity.start(context, false);
                break;
            case R.id.iv_publish_owner:     // 房东
                ImproveInfoActivity.start(context, true);
                break;
            case R.id.iv_publish_company:   // 经纪人公司
                openActivity(ImproveInfo2Activity.class);
                break;
        }
    }
}
