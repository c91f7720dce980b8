/*
 * Shows the detail screen for one property listing, in one of three kinds chosen by an integer
 * type. Type 1 inflates the new-development panel and loads it through loadNewDetail. Any other
 * type inflates the resale/rental panel and loads it through loadSecondDetail, where 2 means sale
 * and anything else means rent. The network callbacks fill the shared header views, keep the
 * entity in houseData and the broker in newBroker or secondBroker, and set isFocus. The click
 * handler later reads those fields for chat, share, call and SMS, and returns early until a broker
 * has arrived. A scroll listener fades the header and swaps icon artwork at a 40dp threshold, and
 * pull-to-refresh works only at the top.
 */
package com.telravia.eighteen.ui.index;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.statusbar.library.StatusBarHelper;
import com.caltezo.region.ActivityNavigator;
import com.caltezo.region.ToastUtil;
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.ph.im.IMManager;
import com.telravia.eighteen.R;
import com.telravia.eighteen.dialog.ShareDialog;
import com.telravia.eighteen.entity.FocusEntity;
import com.telravia.eighteen.entity.NewHouseDetailEntity;
import com.telravia.eighteen.entity.SecondRentDetailEntity;
import com.telravia.eighteen.entity.ShareBaseClass;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.ui.AppConfig;
import com.telravia.eighteen.ui.index.map.MapActivity;
import com.telravia.eighteen.ui.user.LoginActivity;
import com.telravia.eighteen.utils.CommonUtils;
import com.telravia.eighteen.utils.UserUtils;
import com.telravia.eighteen.widget.BannerImageLoader;
import com.telravia.eighteen.widget.PHScrollView;
import com.telravia.eighteen.widget.ScrollViewListener;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.Subscribe;

public class HouseDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the listing kind; initData reads it with a default of 1, so a caller
     * that omits it gets the new-development panel.
     */
    public static final String EXTRA_TYPE = "type";
    /**
     * Intent extra key for the listing id; initData reads it with a default of -1.
     */
    public static final String EXTRA_ID = "";
    /**
     * These views are bound in initData from whichever panel was inflated. companyView is assigned
     * only on the type 1 path, so it stays null for resale and rental.
     */
    private TextView statusView, companyView;
    /**
     * Last entity delivered by either load callback, kept for building the share dialog; it is
     * null until the first response arrives.
     */
    private ShareBaseClass houseData;
    private TextView categoryView;
    private TextView lookView;
    private TextView timeView;
    /**
     * From here through addressView's siblings, parkNumView, totalRoomView, soldView,
     * totalFloorView and heightView are found only in the new-development panel.
     */
    private TextView parkNumView;
    private TextView totalRoomView;
    private TextView soldView;
    private TextView totalFloorView;
    private TextView heightView;
    private TextView addressView;
    private TextView directionView;
    /**
     * directionView, decorationView, roomNumView and ageView are found only in the resale/rental
     * panel.
     */
    private TextView decorationView;
    private TextView roomNumView;
    private TextView ageView;
    /**
     * Row holding the building age; it is hidden for rentals.
     */
    private LinearLayout ageLayout;

    /**
     * Row holding the room count; it is hidden for sales.
     */
    private LinearLayout roomLayout;
    /**
     * Broker of a new development, set only when a response carries one. The click handler returns
     * early while it is null.
     */
    private NewHouseDetailEntity.BrokerBean newBroker;


    @BindView(R.id.iv_house_detail_back)
    ImageView mIvBack;
    @BindView(R.id.iv_house_detail_collect)
    ImageView mIvCollect;
    @BindView(R.id.iv_house_detail_share)
    ImageView mIvShare;
    @BindView(R.id.iv_house_detail_im)
    ImageView mIvIm;
    @BindView(R.id.scrollView)
    PHScrollView mScrollView;
    @BindView(R.id.view_bg)
    View mViewBg;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_house_detail_title)
    TextView mTvTitle;
    @BindView(R.id.tv_house_detail_total)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_house_detail_comunity)
    StateTextView mTvComunity;
    @BindView(R.id.tv_house_detail_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.tv_house_detail_areamoney)
    TextView mTvAreamoney;
    @BindView(R.id.tv_house_detail_num)
    TextView mTvNum;
    @BindView(R.id.iv_house_detail_server)
    GlideImageView mIvServer;
    @BindView(R.id.tv_house_detail_server_company)
    TextView mTvServerCompany;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_house_detail_more)
    TextView mTvMore;
    @BindView(R.id.tv_house_detail_server_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_house_detail_server_name)
    TextView mTvServerName;
    @BindView(R.id.tv_house_detail_kfs)
    TextView mTvKfs;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;

    /**
     * Broker of a resale or rental listing, with the same lifecycle as newBroker.
     */
    private SecondRentDetailEntity.BrokerBean secondBroker;

    /**
     * titleAlpha and topAlpha hold the alpha computed on the latest scroll event. The last* copies
     * keep the previous values so each animation runs from the old alpha to the new one.
     */
    float titleAlpha;
    float lastTitleAlpha;
    float topAlpha;
    float lastTopAlpha;
    /**
     * 1 = new development, 2 = resale, any other value = rental; this choice selects the layout,
     * the request and the broker field.
     */
    private int houseType = 1;
    /**
     * Stays -1 when no id was supplied; toggleCollect then leaves project_id out of its request.
     */
    private int houseId = -1;//房源ID
    /**
     * 1 means the listing is collected. The scroll listener reads it to keep the filled collect
     * icon in both header states.
     */
    private int isFocus;
    /**
     * Created lazily on the first share and reused afterwards; onDestroy releases it.
     */
    private ShareDialog shareDialog;

    /**
     * Packs the kind and the id as int extras and opens this screen through ActivityNavigator.
     */
    public static void start(Context context, int type, int id) {
        Intent intent = new Intent(context, HouseDetailActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ID, id);
        ActivityNavigator.startActivity(context, intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration happens before any request starts, so loading events 18 and 19 posted
        // during the first load reach onEventMainThread.
        EventBus.register(this);
        if (UserUtils.isLoggedIn()) {
            // The chat connection is opened only for a logged-in user, which is also the only case
            // in which the chat button proceeds.
            IMManager.connect(context);
        }
        // The base title bar is hidden because the layout draws its own header with back, collect
        // and share icons.
        setTitleBarVisible(false);
        houseType = getIntent().getIntExtra(EXTRA_TYPE, 1);// 新房2手房租房标识
        houseId = getIntent().getIntExtra(EXTRA_ID, -1);
        initView();
        // The panel is inflated and its views bound before the load call, because the response
        // callback writes straight into these fields.
        if (houseType == 1) {
            //新房
            mTvMore.setVisibility(View.VISIBLE);
            mTvKfs.setVisibility(View.VISIBLE);
            // With attachToRoot true the inflater returns mFlContainer itself, so the findViewById
            // calls below search the panel just added inside it.
            View view = getLayoutInflater().inflate(R.layout.layout_house_detail_new, mFlContainer, true);

            statusView = view.findViewById(R.id.tv_new_status);
            companyView = view.findViewById(R.id.tv_new_company);
            categoryView = view.findViewById(R.id.tv_new_categary);
            lookView = view.findViewById(R.id.tv_new_look);
            timeView = view.findViewById(R.id.tv_new_time);
            parkNumView = view.findViewById(R.id.tv_new_parknum);
            totalRoomView = view.findViewById(R.id.tv_new_totalroom);
            soldView = view.findViewById(R.id.tv_new_sold);
            totalFloorView = view.findViewById(R.id.tv_new_totalfloor);
            heightView = view.findViewById(R.id.tv_new_height);
            addressView = view.findViewById(R.id.tv_new_address);
            loadNewDetail();
        } else {
            mTvMore.setVisibility(View.GONE);
            mTvKfs.setVisibility(View.GONE);
            View view = getLayoutInflater().inflate(R.layout.layout_house_detail_second, mFlContainer, true);

            statusView = view.findViewById(R.id.tv_second_status);
            categoryView = view.findViewById(R.id.tv_second_categary);
            addressView = view.findViewById(R.id.tv_second_address);
            ageView = view.findViewById(R.id.tv_second_age);
            lookView = view.findViewById(R.id.tv_second_look);
            directionView = view.findViewById(R.id.tv_second_direction);
            decorationView = view.findViewById(R.id.tv_second_decoration);
            timeView = view.findViewById(R.id.tv_second_time);
            ageLayout = view.findViewById(R.id.ll_age);
            roomLayout = view.findViewById(R.id.ll_room);
            roomNumView = view.findViewById(R.id.tv_second_room);
            // A sale hides the room-count row and a rental hides the age row, matching the field
            // that loadSecondDetail fills for each.
            if (houseType == 2) {
                roomLayout.setVisibility(View.GONE);
                loadSecondDetail(true);
            } else {
                ageLayout.setVisibility(View.GONE);
                loadSecondDetail(false);
            }
        }
        // The spinner is cleared at once rather than on response, and the same kind of listing is
        // reloaded. For example, houseType 3 reloads with isSale false.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwipeRefreshLayout.setRefreshing(false);
            if (houseType == 1) {
                loadNewDetail();
            } else {
                loadSecondDetail(houseType == 2);
            }
        });
        mScrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(PHScrollView scrollView, int x, int y, int oldx, int oldy) {

                // The previous values must be saved before they are overwritten so the animators
                // below can start from them.
                lastTitleAlpha = titleAlpha;
                lastTopAlpha = topAlpha;

                // Icon alpha is the distance from the 40dp line divided by 40dp. If 40dp is 120px,
                // y=0 gives 1, y=60 gives 0.5, y=120 gives 0 and y=240 gives 1 again. The icons
                // therefore fade out toward the threshold and back in past it, and the value
                // passes 1 beyond 80dp.
                topAlpha = (float) (Math.abs(y - AppConfig.dp2px(40.0F))) / (float) AppConfig.dp2px(40.0F);
                // Background alpha grows linearly with scroll. If 80dp is 240px, y=120 gives 0.5
                // and y=240 gives 1, and the value keeps growing past that.
                titleAlpha = (float) y / (float) AppConfig.dp2px(80.0F);

                // The background and the three icons animate together over 10ms from the last
                // alpha to the new one. A new set is built on every scroll event.
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(mViewBg, "alpha", lastTitleAlpha, titleAlpha);
                ObjectAnimator alphaAnimBack = ObjectAnimator.ofFloat(mIvBack, "alpha", lastTopAlpha, topAlpha);
                ObjectAnimator alphaAnimCollect = ObjectAnimator.ofFloat(mIvCollect, "alpha", lastTopAlpha, topAlpha);
                ObjectAnimator alphaAnimShare = ObjectAnimator.ofFloat(mIvShare, "alpha", lastTopAlpha, topAlpha);
                AnimatorSet set = new AnimatorSet();

                set.play(alphaAnim).with(alphaAnimBack).with(alphaAnimCollect).with(alphaAnimShare);
                set.setDuration(10);
                set.start();
                // Pull-to-refresh is enabled only when the content sits exactly at the top, so
                // pulling down mid-page scrolls instead of refreshing.
                if (y == 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }

                // Crossing back below 40dp restores the light icon set. The collect icon keeps its
                // filled artwork whenever isFocus is 1.
                if (oldy >= AppConfig.dp2px(40.0F) && y <= AppConfig.dp2px(40.0F)) {
                    mIvBack.setImageResource(R.mipmap.ic_house_detail_back);
                    mIvCollect.setImageResource(isFocus == 1 ? R.mipmap.ic_house_detail_collect : R.mipmap.ic_house_detail_collect_not);
                    mIvShare.setImageResource(R.mipmap.ic_house_detail_share);
                }
                // Crossing above 40dp switches to the "_b" icon set. If oldy and y both equal the
                // threshold, both blocks run and this one wins because it runs second.
                if (oldy <= AppConfig.dp2px(40.0F) && y >= AppConfig.dp2px(40.0F)) {
                    mIvBack.setImageResource(R.mipmap.ic_house_detail_back_b);
                    mIvCollect.setImageResource(isFocus == 1 ? R.mipmap.ic_house_detail_collect : R.mipmap.ic_house_detail_collect_not_b);
                    mIvShare.setImageResource(R.mipmap.ic_house_detail_share_b);
                }
            }
        });
    }

    @Override
    protected void initStatusBar() {
        // Dark status-bar text with fitsSystemWindows keeps the status bar readable over the light
        // header; keyboard adjustment is turned off.
        statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true, 1.0f);
        statusBar.fitsSystemWindows(true).keyboardEnable(false).init();
    }

    /**
     * 二手房 ，租房详情
     */
    private void loadSecondDetail(boolean isSale) {
        HttpParams params = new HttpParams();
        String url;
        // The same id is sent under a different parameter name depending on whether the listing is
        // a sale or a rental.
        if (isSale) {
            url = "";
            params.put("sale_id", houseId);

        } else {
            url = "";
            params.put("rent_id", houseId);
        }
        // The request is tagged with the activity's hash code, like every request in this class.
        HttpRequests.getWithTag(context
                , url
                , context.hashCode()
                , params
                , new ResponseCallback<ResponseBean<SecondRentDetailEntity>>() {
                    @Override
                    public void onDataParsed(ResponseBean<SecondRentDetailEntity> resultBean) {
                        SecondRentDetailEntity data = resultBean.data;
                        // The entity is kept for the share dialog, which reads title,
                        // introduction, image, share URL, id and type from it.
                        houseData = data;
                        // A non-empty thumbnail list starts the banner with the shared image
                        // loader, an empty list is passed to update, and a null list leaves the
                        // banner as it was.
                        if (data.getThumb() != null) {
                            if (data.getThumb().size() > 0) {
                                mBanner.setImages(data.getThumb())
                                        .setImageLoader(BannerImageLoader.getInstance()).start();
                            } else {
                                mBanner.update(data.getThumb());
                            }
                        }
                        mTvTitle.setText(data.getTitle());
                        mTvTotalMoney.setText(data.getTotal_price());
                        // The community label is made visible only when a name is present.
                        if (!TextUtils.isEmpty(data.getVillage_name())) {
                            mTvComunity.setVisibility(View.VISIBLE);
                            mTvComunity.setText(data.getVillage_name());
                        }
                        mTvIntroduce.setText(data.getIntroduce());
                        // Area and unit price are shown on one line, separated by three spaces.
                        mTvAreamoney.setText(data.getHouseearm() + "   " + data.getPrice());
                        mTvNum.setText(data.getNum() + "");
                        statusView.setText(data.getStatus_str());
                        categoryView.setText(data.getCatid());
                        addressView.setText(data.getAddress());
                        // The listener is replaced on every load and captures this response's
                        // data, so the map opens the latest coordinates and address.
                        addressView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                MapActivity.start(context
                                        , data.getLat()
                                        , data.getLng()
                                        , data.getTitle()
                                        , data.getAddress());
                            }
                        });
                        lookView.setText(data.getHits() + "");
                        directionView.setText(data.getToward());
                        decorationView.setText(data.getZhuangxiu());
                        timeView.setText(data.getUpdate_time());

                        // isFocus is stored for the scroll listener, and the collect icon is set
                        // to the light variant that matches the header at the top.
                        isFocus = data.getIs_focus();
                        if (data.getIs_focus() == 1) {
                            mIvCollect.setImageDrawable(getResources().getDrawable(R.mipmap.ic_house_detail_collect));
                        } else {
                            mIvCollect.setImageDrawable(getResources().getDrawable(R.mipmap.ic_house_detail_collect_not));
                        }

                        // The broker is replaced only when the response includes one, so a later
                        // response without a broker keeps the earlier one for the click actions.
                        if (data.getBroker() != null) {
                            secondBroker = data.getBroker();
                            mIvServer.loadImage(data.getBroker().getAvatar());
                            mTvServerName.setText(data.getBroker().getUsername());
                            mTvServerCompany.setText(data.getBroker().getIdentity());
                            mTvPhone.setText(data.getBroker().getMobile());
                        }
                        // Sales fill the age field and rentals fill the room count, matching the
                        // row left visible in initData.
                        if (isSale) {
                            ageView.setText(data.getHouseyear());
                        } else {
                            roomNumView.setText(data.getRoom_num() + "");
                        }
                    }

                }

        );
    }

    /**
     * Loads a new development by house_id and fills both the shared header and the new-development
     * panel, including developer, parking, planned and sold counts, floors and height.
     */
    private void loadNewDetail() {
        //新房详情
        HttpParams params = new HttpParams();
        params.put("house_id", houseId);
        HttpRequests.getWithTag(context
                , ""
                , context.hashCode()
                , params
                , new ResponseCallback<ResponseBean<NewHouseDetailEntity>>() {
                    @Override
                    public void onDataParsed(ResponseBean<NewHouseDetailEntity> resultBean) {
                        NewHouseDetailEntity data = resultBean.data;
                        houseData = data;

                        mTvTitle.setText(data.getTitle());
                        // New developments show a price range where resale shows a single total.
                        mTvTotalMoney.setText(data.getTotal_price_range());

                        if (!TextUtils.isEmpty(data.getVillage_name())) {
                            mTvComunity.setVisibility(View.VISIBLE);
                            mTvComunity.setText(data.getVillage_name());
                        }
                        if (data.getThumb() != null) {
                            if (data.getThumb().size() > 0) {
                                mBanner.setImages(data.getThumb())
                                        .setImageLoader(BannerImageLoader.getInstance()).start();
                            } else {
                                mBanner.update(data.getThumb());
                            }
                        }
                        mTvIntroduce.setText(data.getIntroduce());
                        // Shows the area interval and the price on one line, separated by three
                        // spaces.
                        mTvAreamoney.setText(data.getHouseearm_interval() + "   " + data.getPrice());
                        mTvNum.setText(data.getNum() + "");
                        // The developer field is filled on every load; initData makes it visible
                        // only for type 1.
                        mTvKfs.setText(data.getKfs() + "");
                        statusView.setText(data.getStatus_str());
                        // companyView is bound only in the new-development panel, which is the
                        // only panel this method fills.
                        companyView.setText(data.getProperty_company());
                        categoryView.setText(data.getCatid());
                        lookView.setText(data.getHits() + "");
                        timeView.setText(data.getHand_in_time());
                        parkNumView.setText(data.getCar_num() + "");
                        totalRoomView.setText(data.getPlan_num() + "");
                        soldView.setText(data.getSale_num() + "");
                        totalFloorView.setText(data.getFloor() + "");
                        heightView.setText(data.getHeight() + "");
                        // Uses the premise address both for the label and for the map screen
                        // opened on tap.
                        addressView.setText(data.getPremise_address());
                        addressView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MapActivity.start(context
                                        , data.getLat()
                                        , data.getLng()
                                        , data.getTitle()
                                        , data.getPremise_address());
                            }
                        });
                        // As in loadSecondDetail, a response without a broker leaves the previous
                        // newBroker in place.
                        if (data.getBroker() != null) {
                            newBroker = data.getBroker();
                            mIvServer.loadImage(data.getBroker().getAvatar());
                            mTvServerName.setText(data.getBroker().getUsername());
                            mTvServerCompany.setText(data.getBroker().getIdentity());
                            mTvPhone.setText(data.getBroker().getMobile());
                        }
                        // Same collect-state handling as loadSecondDetail, so the icon matches
                        // regardless of listing kind.
                        isFocus = data.getIs_focus();
                        if (data.getIs_focus() == 1) {
                            mIvCollect.setImageDrawable(getResources().getDrawable(R.mipmap.ic_house_detail_collect));
                        } else {
                            mIvCollect.setImageDrawable(getResources().getDrawable(R.mipmap.ic_house_detail_collect_not));
                        }

                        // The "more" link is armed only after a response and opens
                        // HouseMoreDetailActivity with this load's more_msg and title.
                        mTvMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HouseMoreDetailActivity.start(context
                                        , data.getMore_msg()
                                        , data.getTitle());
                            }
                        });
                    }

                    @Override
                    public void onError(Response<ResponseBean<NewHouseDetailEntity>> response) {
                        super.onError(response);
                    }
                }

        );
    }

    /**
     * Each action that needs a broker returns without doing anything until the matching broker
     * field has been filled by a load.
     */
    @OnClick({R.id.iv_house_detail_back
            , R.id.iv_house_detail_share
            , R.id.iv_house_detail_collect
            , R.id.iv_house_detail_server_phone
            , R.id.iv_house_detail_server_msg
            , R.id.iv_house_detail_im
            , R.id.tv_house_detail_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_house_detail_back:
                finishActivity(context);
                break;
            // Chat needs a logged-in user and a broker. Without a login the user is sent to
            // LoginActivity and this screen closes.
            case R.id.iv_house_detail_im://跳转聊天窗口
                if (UserUtils.isLoggedIn()) {
                    int uid;
                    if (houseType == 1) {
                        if (newBroker == null)
                            return;
                        uid = newBroker.getUid();
                    } else {
                        if (secondBroker == null)
                            return;
                        uid = secondBroker.getUid();
                    }
                    // The broker's numeric uid is passed as a string to open a private chat.
                    IMManager.startPrivateChat(context, uid + "", "");
                } else {
                    openActivity(LoginActivity.class);
                    finishActivity(context);
                }
                break;
            case R.id.iv_house_detail_collect://收藏
                toggleCollect();
                break;
            // Sharing needs a login and a broker, because the dialog carries the broker's uid and
            // mobile along with the listing fields.
            case R.id.iv_house_detail_share:
                if (UserUtils.isLoggedIn()) {
                    int uid;
                    if (houseType == 1) {
                        if (newBroker == null)
                            return;
                        uid = newBroker.getUid();
                    } else {
                        if (secondBroker == null)
                            return;
                        uid = secondBroker.getUid();
                    }
                    String phone = "";
                    if (houseType == 1) {
                        if (newBroker == null)
                            return;
                        phone = newBroker.getMobile();
                    } else {
                        if (secondBroker == null)
                            return;
                        phone = secondBroker.getMobile();
                    }
                    // The dialog is built only once, from houseData and the broker at that moment;
                    // later shares show the same instance even after a refresh.
                    if (shareDialog == null)
                        shareDialog = new ShareDialog(context
                                , houseData.getTitle()
                                , houseData.getIntroduce()
                                , houseData.getImage_url()
                                , houseData.getShare_url()
                                , phone
                                , uid
                                , houseData.getHouseId()
                                , houseData.getHouseType());

                    shareDialog.show();
                } else {
                    openActivity(LoginActivity.class);
                    finishActivity(context);
                }

                break;
            // Calling needs no login, only a loaded broker; the number is handed to
            // CommonUtils.callPhone.
            case R.id.iv_house_detail_server_phone://打电话
                String phoneNum = "";
                if (houseType == 1) {
                    if (newBroker == null)
                        return;
                    phoneNum = newBroker.getMobile();
                } else {
                    if (secondBroker == null)
                        return;
                    phoneNum = secondBroker.getMobile();
                }
                CommonUtils.callPhone(context, phoneNum);
                break;
            // Opens the messaging app addressed to the broker with an empty body; sendSms ignores
            // an empty number.
            case R.id.iv_house_detail_server_msg:
                String smsPhoneNum = "";
                if (houseType == 1) {
                    if (newBroker == null)
                        return;
                    smsPhoneNum = newBroker.getMobile();
                } else {
                    if (secondBroker == null)
                        return;
                    smsPhoneNum = secondBroker.getMobile();
                }
                String content = "";
                sendSms(smsPhoneNum, content);
                break;
            case R.id.tv_house_detail_more: //更多新房信息

                break;
            default:
                break;
        }
    }

    /**
     * Event code 18 shows a non-cancellable loading dialog and 19 dismisses it; any other code is
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(Event event) {
        switch (event.getCode()) {
            case 18:
                showLoadingDialog("", false);

                break;
            case 19:
                dismissLoading();
                break;
        }
    }
    /**
     * Posts the listing type and id and takes the collect state from the server reply instead of
     * flipping it locally. The type is omitted only if a caller passed -1 as the type.
     */
    private void toggleCollect() {
        HttpParams params = new HttpParams();
        if (houseType != -1) {
            params.put("type", houseType);
        }
        if (houseId != -1) {
            params.put("project_id", houseId);
        }
        HttpRequests.post(context
                , ""
                , context.hashCode()
                , params
                , new ResponseCallback<ResponseBean<FocusEntity>>() {
                    @Override
                    public void onDataParsed(ResponseBean<FocusEntity> resultBean) {
                        FocusEntity data = resultBean.data;
                        // The server's message is shown as a toast on every successful reply.
                        ToastUtil.showToast(resultBean.msg);
                        // Updating isFocus keeps later icon swaps in the scroll listener in step
                        // with the new state.
                        isFocus = data.getIs_focus();
                        if (data.getIs_focus() == 1) {
                            mIvCollect.setImageDrawable(getResources().getDrawable(R.mipmap.ic_house_detail_collect));
                        } else {
                            mIvCollect.setImageDrawable(getResources().getDrawable(R.mipmap.ic_house_detail_collect_not));
                        }
                    }

                }
        );
    }

    /**
     * 发送短信
     */
    public void sendSms(String contactPhone, String content) {
        if (!TextUtils.isEmpty(contactPhone)) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contactPhone));
            intent.putExtra("sms_body", content);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        // The base class inflates this layout, which holds the header, banner, broker area and the
        // container that initData fills.
        return R.layout.activity_house_detail;
    }

    private void initView() {
    }


    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in initData. The share dialog is released
        // only if a share was opened.
        super.onDestroy();
        EventBus.unregister(this);
        if (shareDialog != null) {
            shareDialog.releaseShare(context);
        }
    }
}
