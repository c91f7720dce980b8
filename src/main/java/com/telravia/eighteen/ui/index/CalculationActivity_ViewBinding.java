/*
 * Connects CalculationActivity's annotated fields and click handler to views found under a root
 * view, and undoes that in unbind. The constructor looks up each id, casts the view to the field's
 * type and stores it. The calculate button and the term row each get a listener that forwards to
 * onViewClicked, which tells them apart by view id. Both clickable views are kept in fields so
 * that unbind can detach their listeners.
 */
package com.telravia.eighteen.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravia.eighteen.R;
import com.telravia.eighteen.widget.DecimalEditText;

public class CalculationActivity_ViewBinding implements Unbinder {
  private CalculationActivity target;

  private View calculateView;

  private View yearView;

  @UiThread
  public CalculationActivity_ViewBinding(CalculationActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's content view
    // is set, or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalculationActivity_ViewBinding(final CalculationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception that names the field if the id is missing or the view
    // has another type.
    target.mEtAll = Utils.findRequiredViewAsType(source, R.id.et_calculate_all, "field 'mEtAll'", DecimalEditText.class);
    target.mEtDiscount = Utils.findRequiredViewAsType(source, R.id.et_calculate_discount, "field 'mEtDiscount'", DecimalEditText.class);
    target.mEtFirst = Utils.findRequiredViewAsType(source, R.id.et_calculate_first, "field 'mEtFirst'", DecimalEditText.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_calculate_end, "field 'mTvEnd'", TextView.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_calculate_year, "field 'mTvYear'", TextView.class);
    target.mTvSeason = Utils.findRequiredViewAsType(source, R.id.tv_calculate_season, "field 'mTvSeason'", TextView.class);
    target.mTvEvery = Utils.findRequiredViewAsType(source, R.id.tv_calculate_every, "field 'mTvEvery'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_calculate, "field 'mTvCalculate' and method 'onViewClicked'");
    target.mTvCalculate = Utils.castView(view, R.id.tv_calculate, "field 'mTvCalculate'", TextView.class);
    calculateView = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a fast
    // double tap runs one calculation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calculate_year, "method 'onViewClicked'");
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculationActivity target = this.target;
    // A second unbind throws, because the first one clears target before it releases anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAll = null;
    target.mEtDiscount = null;
    target.mEtFirst = null;
    target.mTvEnd = null;
    target.mTvYear = null;
    target.mTvSeason = null;
    target.mTvEvery = null;
    target.mTvCalculate = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity.
    calculateView.setOnClickListener(null);
    calculateView = null;
    yearView.setOnClickListener(null);
    yearView = null;
  }
}
