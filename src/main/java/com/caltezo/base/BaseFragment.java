/*
 * Fragment base that inflates the subclass layout once and keeps it in view. When the fragment's
 * view is created again, the same View is returned without rebinding or rerunning initView.
 * Toasts, navigation and a lazily created, reused loading dialog mirror BaseActivity, but they use
 * the Context stored in onAttach. The status bar helper exists only if a subclass calls
 * initStatusBar; it is reapplied when a hidden fragment is shown again and released in onDestroy.
 */
package com.caltezo.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.statusbar.library.StatusBarHelper;
import com.caltezo.R;
import com.caltezo.region.ActivityHelper;
import com.caltezo.region.ActivityNavigator;
import com.caltezo.region.ToastUtil;
import com.caltezo.widget.LoadingDialog;

/**
 * BaseFragment 基类
 */

public abstract class BaseFragment extends Fragment {
	protected Context context;
	public View view;
	protected ActivityHelper activityHelper;
	protected StatusBarHelper statusBar;
	Unbinder unbinder;
	private LoadingDialog loadingDialog;
	protected int defaultCode = 10;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Stored on attach; inflation, toasts and navigation use it, so they need the fragment to
		// have been attached.
		this.context = context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity is available here because onAttach precedes onCreate in the fragment
		// lifecycle.
		activityHelper = ActivityHelper.getInstance(getActivity());

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (view == null) {
			int layoutId = getLayoutId();
			// A layout id of 0 is rejected with a RuntimeException.
			if (layoutId == 0) {
				throw new RuntimeException("");
			} else {
				// attachToRoot is false because the fragment manager adds the returned view to the
				// container itself.
				view = LayoutInflater.from(context).inflate(layoutId, container, false);
				//保存 View ，下次 View 重用
				unbinder = ButterKnife.bind(this, view);
				//初始化控件
				initView(view);
			}
		}
		return view;
	}

	/**
	 * 初始化控件
	 */
	protected abstract void initView(View view);

	/**
	 * 布局ID
	 */
	public abstract int getLayoutId();

	protected void setupTopView() {
	}

	/**
	 * Not called from this class; a subclass must call it to get the dark status bar font with
	 * fitsSystemWindows(true) and keyboardEnable(false).
	 */
	protected void initStatusBar() {
		statusBar = StatusBarHelper.with(this);
		statusBar.statusBarDarkFont(true, 0.2f);
		statusBar.fitsSystemWindows(true)
				.keyboardEnable(false)
				.init();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissLoading();
		if (null != statusBar) {
			statusBar.destroy();
		}
		if (null != unbinder) {
			unbinder.unbind();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reapplies the status bar styling when the fragment is shown again after being hidden,
		// since hiding does not recreate the fragment.
		if (!hidden) {
			if (statusBar != null) {
				statusBar.init();
			}
		}
	}

	//toast提示
	public void showToast(String msg) {
		// Null or empty messages are skipped.
		if (!TextUtils.isEmpty(msg)) {
			ToastUtil.showToast(msg);
		}
	}

	//自定义 msg 内容的 success toast提示
	protected void showToastWithIcon(String msg, int resId) {
		ToastUtil.showCustomToast(context, msg, resId);
	}

	//通用 success toast提示
	protected void showSuccessToast() {
		ToastUtil.showCustomToast(context, "", R.mipmap.ic_toast_success);
	}

	public void openActivity(Class<?> cls) {
		ActivityNavigator.startActivity(context, cls);
	}

	public void openActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(context, cls);
		intent.putExtras(bundle);
		ActivityNavigator.startActivity(context, intent);
	}

	public void showLoading() {
		showLoadingDialog("", true);
	}

	public void showDefaultLoading() {
		showLoadingDialog("", true);
	}

	public void showLoadingWithMessage(String message) {
		showLoadingDialog(message, true);
	}

	public void showLoadingDialog(String message, boolean cancelable) {
		if (loadingDialog == null) {
			// The dialog is built on getActivity, so the first call needs the fragment attached;
			// unlike BaseActivity, there is no finishing check here.
			loadingDialog = LoadingDialog.create(getActivity(), message, cancelable);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		loadingDialog.setMessage(message);
	}

	public void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}
