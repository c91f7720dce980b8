/*
 * Shows a paged, pull-to-refresh list of houses and opens a detail screen when one is tapped. A
 * refresh, which comes on start, on a swipe or on a retry from the load layout, resets page to 1
 * and replaces the list. Scrolling to the end asks for the next page and appends it. Both paths
 * run through loadData, whose callback sets the load layout status, stops the spinner, and on
 * failure rolls page back so the same page is requested again.
 */
package com.telravia.eighteen.ui.me;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.widget.SpaceItemDecoration;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.adapter.MultHouseAdapter;
import com.telravia.eighteen.entity.HouseEntity;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.ui.index.HouseDetailActivity;
import com.telravia.eighteen.widget.PhSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LookHistoryActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnRetryListener {
	@BindView(R.id.recyclerView)
	RecyclerView mRv;
	@BindView(R.id.swipe_refresh_layout)
	PhSwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.loadDataLayout)
	LoadDataLayout mLoadDataLayout;

	private MultHouseAdapter adapter;
	/**
	 * Backing list handed to the adapter; a refresh clears and refills it.
	 */
	private ArrayList<HouseEntity.ItemBean> items = new ArrayList<>();
	/**
	 * Number of the last page requested; loadData moves it before sending and moves it back when
	 * that request fails.
	 */
	private int page = 1;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_look_history;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setTitleText("");
		initView();
		loadData(true);
	}

	private void initView() {
		RecyclerViewUtil.initVertical(mRv);
		mRv.addItemDecoration(new SpaceItemDecoration(this.context, 1, 2));
		adapter = new MultHouseAdapter(items, true);
		mRv.setAdapter(adapter);
		adapter.setEnableLoadMore(true);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		adapter.setOnLoadMoreListener(this, mRv);
		mLoadDataLayout.setOnRetryListener(this);
		//设置item点击事件
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The item's type picks both the detail kind and the id sent: 1 uses house_id, 2
				// uses sale_id, and any other value falls through to kind 3 with rent_id.
				int type = LookHistoryActivity.this.adapter.getData().get(position).getType();
				if (type == 1) {
					HouseDetailActivity.start(context, 1, LookHistoryActivity.this.adapter.getData().get(position).getHouse_id());
				} else if (type == 2) {
					HouseDetailActivity.start(context, 2, LookHistoryActivity.this.adapter.getData().get(position).getSale_id());
				} else {
					HouseDetailActivity.start(context, 3, LookHistoryActivity.this.adapter.getData().get(position).getRent_id());
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		loadData(true);
	}

	private void loadData(final boolean isRefresh) {
		if (isRefresh) {
			page = 1;
			mSwipeRefreshLayout.setRefreshing(true);
		}else{
			page++;
		}
		HttpParams params = new HttpParams();
		// page_size is defaultCode, the same figure used below to decide whether the last page has
		// been reached.
		params.put("page_size", defaultCode);
		params.put("page", page);
		HttpRequests.get(context, "", params, new ResponseCallback<ResponseBean<HouseEntity>>() {
			@Override
			public void onDataParsed(ResponseBean<HouseEntity> data) {
				mSwipeRefreshLayout.setRefreshing(false);
				List<HouseEntity.ItemBean> item = data.data.getItem();
				// A null list counts as a failure: on refresh the layout gets status 13, and on
				// load-more page steps back and the adapter shows its failed footer.
				if (item == null) {
					if (isRefresh) {
						mLoadDataLayout.setStatus(13);
					} else {
						page--;
						adapter.loadMoreFail();
					}
					return;
				}
				mLoadDataLayout.setStatus(11);
				for (HouseEntity.ItemBean itemBean : item) {
					// The view type is copied from type before the items reach the adapter, so the
					// two always agree.
					itemBean.setViewType(itemBean.getType());
				}
				if (isRefresh) {
					items.clear();
					// An empty first page sets status 12 right after the 11 above, and the last
					// status written wins.
					if (item.isEmpty()) {
						mLoadDataLayout.setStatus(12);
					}
					items.addAll(item);
					adapter.setNewData(items);
				} else {
					// A page shorter than defaultCode ends paging. With a page size of 10, a
					// load-more returning 7 items calls loadMoreEnd and no later page is asked
					// for, while 10 items call loadMoreComplete.
					if (item.size() < defaultCode) {
						adapter.loadMoreEnd();
					} else {
						adapter.loadMoreComplete();
					}
					adapter.addData(item);
				}
			}

			@Override
			public void onError(Response<ResponseBean<HouseEntity>> response) {
				super.onError(response);
				// Refreshes always request page 1 and load-mores at least page 2, so page tells
				// which kind of request failed; the guard keeps page from dropping below 1.
				if (page == 1) {
					mLoadDataLayout.setStatus(13);
					mSwipeRefreshLayout.setRefreshing(false);
				} else {
					if(page>1) {
						page--;
					}
					adapter.loadMoreFail();
				}
			}
		});
	}

	@Override
	public void onLoadMoreRequested() {
		loadData(false);
	}

	@Override
	public void onRetry(View view, int status) {
		onRefresh();
	}
}
