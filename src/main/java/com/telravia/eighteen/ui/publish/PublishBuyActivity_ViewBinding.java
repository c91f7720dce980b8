/*
 * Connects PublishBuyActivity to its layout. The constructor looks up each bound view by id and
 * assigns it to the matching field. It then attaches click listeners to the type row, the publish
 * button and the time row, and each of them forwards to onViewClicked. unbind reverses all of this
 * by nulling the fields and removing the listeners, and it can succeed only once per binding.
 */
package com.telravia.eighteen.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravia.eighteen.R;
import com.telravia.eighteen.widget.GetPicLayout;

public class PublishBuyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a second call.
   */
  private PublishBuyActivity target;

  /**
   * Each clicked view is kept so that unbind can remove its listener.
   */
  private View viewBuyType;

  private View viewPublish;

  private View viewBuyTime;

  @UiThread
  public PublishBuyActivity_ViewBinding(PublishBuyActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishBuyActivity_ViewBinding(final PublishBuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so a mismatched layout fails at bind time.
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_buy_people, "field 'mTvPeople'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_buy_type, "field 'mTvType'", TextView.class);
    target.mEtBuildcompany = Utils.findRequiredViewAsType(source, R.id.et_buy_buildcompany, "field 'mEtBuildcompany'", EditText.class);
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_buy_company, "field 'mEtCompany'", EditText.class);
    target.mEtParkspace = Utils.findRequiredViewAsType(source, R.id.et_buy_parkspace, "field 'mEtParkspace'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_buy_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_buy_phone, "field 'mEtPhone'", EditText.class);
    target.mEtBuyElse = Utils.findRequiredViewAsType(source, R.id.et_buy_else, "field 'mEtBuyElse'", EditText.class);
    target.mGetPicLayout = Utils.findRequiredViewAsType(source, R.id.getPicLayout, "field 'mGetPicLayout'", GetPicLayout.class);
    target.mEtMinarea = Utils.findRequiredViewAsType(source, R.id.et_buy_minarea, "field 'mEtMinarea'", EditText.class);
    target.mEtMaxarea = Utils.findRequiredViewAsType(source, R.id.et_buy_maxarea, "field 'mEtMaxarea'", EditText.class);
    target.mEtTotalfloor = Utils.findRequiredViewAsType(source, R.id.et_buy_totalfloor, "field 'mEtTotalfloor'", EditText.class);
    target.mEtRoom = Utils.findRequiredViewAsType(source, R.id.et_buy_room, "field 'mEtRoom'", EditText.class);
    target.mEtHeight = Utils.findRequiredViewAsType(source, R.id.et_buy_height, "field 'mEtHeight'", EditText.class);
    target.mEtMinprice = Utils.findRequiredViewAsType(source, R.id.et_buy_minprice, "field 'mEtMinprice'", EditText.class);
    target.mEtMaxprice = Utils.findRequiredViewAsType(source, R.id.et_buy_maxprice, "field 'mEtMaxprice'", EditText.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'mTvTime'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_buy_title, "field 'mEtTitle'", EditText.class);
    target.mGetPicLayout2 = Utils.findRequiredViewAsType(source, R.id.getPicLayout_2, "field 'mGetPicLayout2'", GetPicLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_buy_type, "method 'onViewClicked'");
    viewBuyType = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, which keeps one quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_publish, "method 'onViewClicked'");
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_time, "method 'onViewClicked'");
    viewBuyTime = view;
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
    PublishBuyActivity target = this.target;
    // A second call fails here instead of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once unbinding is done.
    target.mTvPeople = null;
    target.mTvType = null;
    target.mEtBuildcompany = null;
    target.mEtCompany = null;
    target.mEtParkspace = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtBuyElse = null;
    target.mGetPicLayout = null;
    target.mEtMinarea = null;
    target.mEtMaxarea = null;
    target.mEtTotalfloor = null;
    target.mEtRoom = null;
    target.mEtHeight = null;
    target.mEtMinprice = null;
    target.mEtMaxprice = null;
    target.mTvTime = null;
    target.mEtTitle = null;
    target.mGetPicLayout2 = null;

    // Removing each listener breaks the reference that leads from the view back to target through
    // the anonymous listener.
    viewBuyType.setOnClickListener(null);
    viewBuyType = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewBuyTime.setOnClickListener(null);
    viewBuyTime = null;
  }
}
