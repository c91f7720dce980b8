/*
 * Binds MyPublishActivity's tab bar and view pager by id into its fields, and nulls them in
 * unbind, which may run only once.
 */
package com.telravia.eighteen.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.telravia.eighteen.R;

public class MyPublishActivity_ViewBinding implements Unbinder {
	private MyPublishActivity target;

	@UiThread
	public MyPublishActivity_ViewBinding(MyPublishActivity target) {
		// The lookup goes through the window's decor view, so the activity's layout must be set
		// before binding.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyPublishActivity_ViewBinding(MyPublishActivity target, View source) {
		this.target = target;

		target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Reads target before clearing it, so the fields can still be nulled after the guard.
		MyPublishActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCommonTabLayout = null;
		target.mViewPager = null;
	}
}
