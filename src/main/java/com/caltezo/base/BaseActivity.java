/*
 * Base for screens that share a title bar. onCreate configures the window, inflates the subclass
 * layout into a common container under the title bar, binds views, calls initData and then styles
 * the status bar. Window setup has to come first, because requestWindowFeature only works before
 * any content view is set. Title bar buttons are routed to overridable hooks, and one loading
 * dialog per activity is created lazily and reused. onDestroy undoes this setup: it dismisses the
 * dialog, unregisters from AppHelper, cancels OkGo requests tagged with this activity's hashCode
 * and unbinds views.
 */
package com.caltezo.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.statusbar.library.StatusBarHelper;
import com.caltezo.R;
import com.caltezo.region.ActivityHelper;
import com.caltezo.region.ActivityNavigator;
import com.caltezo.region.ActivityStack;
import com.caltezo.region.AppHelper;
import com.caltezo.region.ToastUtil;
import com.caltezo.widget.LoadingDialog;
import com.caltezo.widget.TitleBarLayout;
import com.lzy.okgo.OkGo;

abstract public class BaseActivity extends AppCompatActivity {

	/**
	 * Runs after ButterKnife binding, so subclasses can use bound views here; the status bar is
	 * styled only after it returns.
	 */
	public abstract void initData(Bundle savedInstanceState);

	FrameLayout contentLayout;
	TitleBarLayout titleBar;
	protected Context context;
	protected ActivityHelper activityHelper;
	protected StatusBarHelper statusBar;
	Unbinder unbinder;
	private LoadingDialog loadingDialog;
	private View baseline;
	protected int defaultCode = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		activityHelper = ActivityHelper.getInstance(this);

		// initBeforeView runs between window setup and content inflation, so an override there
		// sees no views yet.
		initWindow();
		initBeforeView();
		initView();

		// Binding happens after initView so that views from the subclass layout already exist in
		// the hierarchy.
		unbinder = ButterKnife.bind(this);
		initData(savedInstanceState);
		initStatusBar();
	}

	/**
	 * Defaults to a white status bar with a dark font; subclasses can override it to change or
	 * skip this styling.
	 */
	protected void initStatusBar() {
		statusBar = StatusBarHelper.with(this);
		statusBar.fitsSystemWindows(true);
		statusBar.fitsSystemWindows(true);
		statusBar.statusBarColor(R.color.white);
		statusBar.statusBarDarkFont(true, 1f);
		statusBar.init();
	}

	public void initBeforeView() {
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		//设置页面容器布局
		super.setContentView(R.layout.activity_abstract_title);
		contentLayout = findViewById(R.id.layout_content);
		// The container is emptied so that it holds only the subclass layout inflated next.
		contentLayout.removeAllViews();
		//标题栏
		titleBar = findViewById(R.id.titlebar);
		baseline = findViewById(R.id.baseline);

		//填充业务容器
		View.inflate(this, getLayoutId(), contentLayout);
		// Raised again after the subclass views are added, since they enter the container after
		// setContentView has already completed.
		onContentChanged();

		//标题栏返回按钮事件
		titleBar.setOnLeftClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				onTitleLeftClick();
			}
		});
		//标题栏关闭按钮事件
		titleBar.setOnCloseClickListener(new View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				onTitleCloseClick();
			}
		});
		//标题栏右边按钮事件
		titleBar.setOnRightClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				onTitleRightClick();
			}
		});


		getTitleBar().setLeftSideTxtColor(R.color.titlebar_txt_color);
		getTitleBar().setTitleTxtColor(R.color.titlebar_txt_color);
		getTitleBar().setRightSideTxtColor(R.color.titlebar_txt_color);

	}

	protected abstract int getLayoutId();

	//toast提示
	protected void showToast(String msg) {
		ToastUtil.showToast(msg);
	}

	protected void showToastRes(int resId) {
		ToastUtil.showToastResId(resId);
	}

	//自定义 msg 内容的 success toast提示
	protected void showToastWithIcon(String msg, int resId) {
		ToastUtil.showCustomToast(this, msg, resId);
	}

	//通用 success toast提示
	protected void showSuccessToast() {
		ToastUtil.showCustomToast(this, "", R.mipmap.ic_toast_success);
	}

	private void initWindow() {
		// Relies on BaseApp.onCreate having set appHelper; the matching removal happens in
		// onDestroy.
		BaseApp.appHelper.addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	//返回按钮
	public void onTitleLeftClick() {
		// Default back action: ActivityStack handles the back step, then ActivityNavigator
		// finishes the activity; override this to intercept it.
		ActivityStack.handleBack(this);
		ActivityNavigator.finish(this);
	}

	//标题栏关闭按钮
	public void onTitleCloseClick() {
	}

	//标题栏右边按钮
	public void onTitleRightClick() {
	}

	//打开新的页面
	public void openActivity(Class<?> cls) {
		ActivityNavigator.startActivity(this, cls);
	}

	public void openIntent(Intent intent) {
		ActivityNavigator.startActivity(this, intent);
	}

	/**
	 * The argument is cast to Activity, so passing any other kind of Context throws
	 * ClassCastException.
	 */
	public void finishActivity(Context context) {
		ActivityNavigator.finish((Activity) context);
	}

	public void setTitleActionType(TitleBarLayout.ActionType actionType) {
		if (titleBar != null) {
			titleBar.setActionType(actionType);
		}
	}

	public void setTitleBarVisible(boolean visible) {
		if (titleBar != null) {
			titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
		}

		if (baseline != null) {
			baseline.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 设置标题栏标题
	 */
	public void setTitleText(String title) {
		if (titleBar != null && title != null) {
			titleBar.setTitleTxt(title);
		}
	}

	public TitleBarLayout getTitleBar() {
		return titleBar;
	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy lets the dialog close while the activity window still
		// exists.
		dismissLoading();
		loadingDialog = null;
		AppHelper.getInstance().removeActivity(this);
		if (null != statusBar) {
			statusBar.destroy();
		}

		//取消当前页的网络请求
		OkGo.getInstance().cancelTag(this.hashCode());
		super.onDestroy();

		if (null != unbinder) {
			unbinder.unbind();
		}
	}

	/**
	 * 替换 page
	 */
	public void replaceFragment(int containerId, Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(containerId, fragment);
		// Adding to the back stack lets the back key undo the replacement instead of leaving the
		// activity.
		transaction.addToBackStack(null);
		transaction.commit();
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

	/**
	 * The dialog is created once, so cancelable only takes effect on the first call, while the
	 * message is reset on every call. For example, showLoadingWithMessage("a") followed by
	 * showLoadingDialog("b", false) reuses one dialog that shows b and stays cancelable. Nothing
	 * is shown once the activity is finishing.
	 */
	public void showLoadingDialog(String message, boolean cancelable) {
		if (isFinishing()) {
			return;
		}
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this, message, cancelable);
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
