/*
 * Binds LookHistoryActivity's list, swipe layout and load layout by id into its fields, and nulls
 * them again in unbind. A lookup fails with an exception naming the field if its id is missing.
 */
package com.telravia.eighteen.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.telravia.eighteen.R;
import com.telravia.eighteen.widget.PhSwipeRefreshLayout;

public class LookHistoryActivity_ViewBinding implements Unbinder {
	private LookHistoryActivity target;

	@UiThread
	public LookHistoryActivity_ViewBinding(LookHistoryActivity target) {
		// Searches the window's decor view, so the activity's content layout must already be set
		// before this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LookHistoryActivity_ViewBinding(LookHistoryActivity target, View source) {
		this.target = target;

		target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", PhSwipeRefreshLayout.class);
		target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'mLoadDataLayout'", LoadDataLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LookHistoryActivity target = this.target;
		// A second unbind throws, since the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRv = null;
		target.mSwipeRefreshLayout = null;
		target.mLoadDataLayout = null;
	}
}
