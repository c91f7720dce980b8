/*
 * Wires the views of the house detail screen into fields of HouseDetailActivity and sends taps on
 * seven of them to the activity's onViewClicked. The constructor looks up each required view by id
 * under a source view, casts it to the field's type, and stores it on the target. For each
 * clickable view it also keeps its own reference, so that unbind can later detach the listener.
 * Build it on the UI thread after the layout is inflated, and call unbind exactly once when the
 * views are torn down.
 */
package com.telravia.eighteen.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.state_view.StateTextView;
import com.telravia.eighteen.R;
import com.telravia.eighteen.widget.PHScrollView;
import com.youth.banner.Banner;

public class HouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, which doubles as the "still bound" flag: unbind sets it to null and
   * refuses to run again.
   */
  private HouseDetailActivity target;

  /**
   * This and the six View fields below exist only so unbind can remove the click listeners; the
   * activity holds no reference to the listeners.
   */
  private View backView;

  private View collectView;

  private View imView;

  private View shareView;

  private View moreView;

  private View serverMsgView;

  private View serverPhoneView;

  @UiThread
  public HouseDetailActivity_ViewBinding(HouseDetailActivity target) {
    // Defaults the search root to the window's decor view, so an id anywhere in the activity's
    // content is found; the layout must already be set, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseDetailActivity_ViewBinding(final HouseDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message: a missing id throws at once instead of
    // leaving a null field to crash later.
    view = Utils.findRequiredView(source, R.id.iv_house_detail_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView throws if the view under this id is not an ImageView, so a layout type change shows
    // up at bind time.
    target.mIvBack = Utils.castView(view, R.id.iv_house_detail_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // finished its frame, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares this one handler and passes itself as v, so onViewClicked
        // must tell the views apart by v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_house_detail_collect, "field 'mIvCollect' and method 'onViewClicked'");
    target.mIvCollect = Utils.castView(view, R.id.iv_house_detail_collect, "field 'mIvCollect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_house_detail_im, "field 'mIvIm' and method 'onViewClicked'");
    target.mIvIm = Utils.castView(view, R.id.iv_house_detail_im, "field 'mIvIm'", ImageView.class);
    imView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_house_detail_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_house_detail_share, "field 'mIvShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The plain fields below are only looked up and typed; they get no listener and so need no
    // saved View for unbind.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_house_detail_title, "field 'mTvTitle'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_house_detail_total, "field 'mTvTotalMoney'", TextView.class);
    target.mTvComunity = Utils.findRequiredViewAsType(source, R.id.tv_house_detail_comunity, "field 'mTvComunity'", StateTextView.class);
    target.mTvAreamoney = Utils.findRequiredViewAsType(source, R.id.tv_house_detail_areamoney, "field 'mTvAreamoney'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_house_detail_num, "field 'mTvNum'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_house_detail_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mIvServer = Utils.findRequiredViewAsType(source, R.id.iv_house_detail_server, "field 'mIvServer'", GlideImageView.class);
    target.mTvServerName = Utils.findRequiredViewAsType(source, R.id.tv_house_detail_server_name, "field 'mTvServerName'", TextView.class);
    target.mTvServerCompany = Utils.findRequiredViewAsType(source, R.id.tv_house_detail_server_company, "field 'mTvServerCompany'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_house_detail_server_phone, "field 'mTvPhone'", TextView.class);
    target.mTvKfs = Utils.findRequiredViewAsType(source, R.id.tv_house_detail_kfs, "field 'mTvKfs'", TextView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", PHScrollView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_house_detail_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_house_detail_more, "field 'mTvMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No type is given here, so mViewBg is taken as a plain View and no cast can fail.
    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // Both server message and phone views carry a click handler but no field, so they are
    // reachable only through their saved View reference.
    view = Utils.findRequiredView(source, R.id.iv_house_detail_server_msg, "method 'onViewClicked'");
    serverMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_house_detail_server_phone, "method 'onViewClicked'");
    serverPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseDetailActivity target = this.target;
    // A second unbind, or unbind on a binding whose target is already gone, fails loudly here
    // rather than touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later call fail fast, even if something below throws.
    this.target = null;

    target.mIvBack = null;
    target.mIvCollect = null;
    target.mIvIm = null;
    target.mIvShare = null;
    target.mTvTitle = null;
    target.mTvTotalMoney = null;
    target.mTvComunity = null;
    target.mTvAreamoney = null;
    target.mTvNum = null;
    target.mTvIntroduce = null;
    target.mIvServer = null;
    target.mTvServerName = null;
    target.mTvServerCompany = null;
    target.mTvPhone = null;
    target.mTvKfs = null;
    target.mFlContainer = null;
    target.mScrollView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvMore = null;
    target.mViewBg = null;
    target.mBanner = null;

    // Removing the listener drops the chain from view to anonymous listener to activity, so a view
    // that outlives the screen does not keep it alive.
    backView.setOnClickListener(null);
    backView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    imView.setOnClickListener(null);
    imView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    serverMsgView.setOnClickListener(null);
    serverMsgView = null;
    serverPhoneView.setOnClickListener(null);
    serverPhoneView = null;
  }
}
