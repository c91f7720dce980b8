/*
 * Hosts three MyPublishFragment pages, built with flags 1, 2 and 3, under a tab bar. It keeps the
 * selected tab and the visible page in step in both directions. It also owns a failure dialog that
 * its fragments reach through showFailure.
 */
package com.telravia.eighteen.ui.me;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.caltezo.entity.TabEntity;
import com.caltezo.base.BaseActivity;
import com.caltezo.base.TabPagerAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.telravia.eighteen.R;
import com.telravia.eighteen.dialog.FailureDialog;

import java.util.ArrayList;

public class MyPublishActivity extends BaseActivity {
	@BindView(R.id.tabLayout)
	CommonTabLayout mCommonTabLayout;
	@BindView(R.id.viewpager)
	ViewPager mViewPager;
	private FailureDialog failureDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_publish;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setTitleText("");
		initView();
		failureDialog = new FailureDialog(context);
	}

	private void initView() {
		// The title count sets the number of tabs. It must match the three fragments added below,
		// in the same order, because a tab index is used directly as a page index.
		String[] titles = new String[]{"", "", ""};
		ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
		for (String title : titles) {
			tabEntities.add(new TabEntity(title, 0, 0));
		}
		mCommonTabLayout.setTabData(tabEntities);
		TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), titles);
		pagerAdapter.addFragment(MyPublishFragment.newInstance(1));
		pagerAdapter.addFragment(MyPublishFragment.newInstance(2));
		pagerAdapter.addFragment(MyPublishFragment.newInstance(3));
		mViewPager.setAdapter(pagerAdapter);
		mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				mViewPager.setCurrentItem(position);
			}

			@Override
			public void onTabReselect(int position) {

			}
		});
		// Swiping between pages updates the tab bar, the mirror of the tab listener above that
		// moves the pager.
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mCommonTabLayout.setCurrentTab(position);
			}
		});
	}
	
	/**
	 * Fragments reach this by casting their context, so they work only inside this activity, and
	 * initData must have run first so that failureDialog is set.
	 */
	public void showFailure(String message){
		failureDialog.showFailure(message);
	}
}
