/*
 * One page of the user's published listings; newInstance passes the kind of listing in the FLAG
 * argument. The kind goes out as the type parameter of every request and is also handed to the
 * adapter. Refreshes and load-mores share loadData, which replaces the list on page 1, appends on
 * later pages, and rolls page back on failure. The fragment also refreshes itself when an event
 * with code 11 arrives, from registration in initView until unregistration in onDestroy.
 */
package com.telravia.eighteen.ui.me;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.region.ToastUtil;
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.caltezo.base.BaseFragment;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.widget.SpaceItemDecoration;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.adapter.MyPublishAdapter;
import com.telravia.eighteen.entity.MyPublishEntity;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.ui.index.HouseDetailActivity;
import com.telravia.eighteen.widget.PhSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyPublishFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnRetryListener {
	private static final String ARG_FLAG = "FLAG";
	@BindView(R.id.recyclerView)
	RecyclerView mRv;
	@BindView(R.id.swipe_refresh_layout)
	PhSwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.loadDataLayout)
	LoadDataLayout mLoadDataLayout;

	/**
	 * Stays 0 when no arguments were set, and 0 then falls to the last branch of the click
	 * mapping.
	 */
	private int type = 0;
	private ArrayList<MyPublishEntity.ItemBean> items = new ArrayList<>();
	private MyPublishAdapter adapter;
	private int page = 1;

	/**
	 * The type travels in the arguments bundle rather than a constructor, so it survives the
	 * system recreating the fragment.
	 */
	public static MyPublishFragment newInstance(int type) {
		Bundle args = new Bundle();
		MyPublishFragment fragment = new MyPublishFragment();
		args.putInt(ARG_FLAG, type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_mypublish;
	}

	@Override
	protected void initView(View view) {
		// Registered before the first load, so from here on an event with code 11 can trigger a
		// refresh; onDestroy undoes this.
		EventBus.register(this);
		Bundle arguments = getArguments();
		if (arguments != null) {
			type = arguments.getInt(ARG_FLAG);
		}
		initViews();
		loadData(true);
	}

	private void initViews() {
		RecyclerViewUtil.initVertical(mRv);
		mRv.addItemDecoration(new SpaceItemDecoration(this.context, 1, 2));
		adapter = new MyPublishAdapter(items, type);
		mRv.setAdapter(adapter);
		adapter.setEnableLoadMore(true);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		adapter.setOnLoadMoreListener(this, mRv);
		mLoadDataLayout.setOnRetryListener(this);
		// Note clicks are shown in the host's failure dialog; the cast means this fragment must
		// live inside MyPublishActivity.
		adapter.setNoteClickListener(new MyPublishAdapter.NoteClickListener() {
			@Override
			public void onNoteClick(String note) {
				((MyPublishActivity) context).showFailure(note);
			}
		});
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// An item with status 1 only gets a toast and never opens a detail screen.
				if (MyPublishFragment.this.adapter.getData().get(position).getStatus() == 1) {
					ToastUtil.showToast("请重新提交后，再查看");
				} else {

					// The fragment's type, not the item's, picks the detail: 1 opens kind 3 by
					// rent_id, 2 opens kind 2 by sale_id, and anything else opens kind 1 by
					// house_id. This is the reverse of the numbering in LookHistoryActivity.
					if (type == 1) {
						HouseDetailActivity.start(context, 3, MyPublishFragment.this.adapter.getData().get(position).getRent_id());
					} else if (type == 2) {
						HouseDetailActivity.start(context, 2, MyPublishFragment.this.adapter.getData().get(position).getSale_id());
					} else {
						HouseDetailActivity.start(context, 1, MyPublishFragment.this.adapter.getData().get(position).getHouse_id());
					}
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		mSwipeRefreshLayout.setRefreshing(false);
		loadData(true);
	}

	private void loadData(final boolean isRefresh) {
		if (isRefresh) {
			page = 1;
			mSwipeRefreshLayout.setRefreshing(true);
		} else {
			page++;
		}
		HttpParams params = new HttpParams();
		// The page kind goes out with every request, page 1 and later pages alike.
		params.put("type", type);
		params.put("page_size", defaultCode);
		params.put("page", page);
		HttpRequests.get(context, "", params, new ResponseCallback<ResponseBean<MyPublishEntity>>() {
			@Override
			public void onDataParsed(ResponseBean<MyPublishEntity> data) {
				mSwipeRefreshLayout.setRefreshing(false);
				List<MyPublishEntity.ItemBean> item = data.data.getItem();
				// A null list counts as a failure; on load-more, page steps back so the next
				// scroll asks for the same page again.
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
				if (isRefresh) {
					items.clear();
					// Status 12 overrides the 11 set just above when the first page is empty.
					if (item.isEmpty()) {
						mLoadDataLayout.setStatus(12);
					}
					items.addAll(item);
					adapter.setNewData(items);
				} else {
					// Fewer than defaultCode items ends paging, so with a page size of 10, a page
					// of 4 calls loadMoreEnd.
					if (item.size() < defaultCode) {
						adapter.loadMoreEnd();
					} else {
						adapter.loadMoreComplete();
					}
					adapter.addData(item);
				}
			}

			@Override
			public void onError(Response<ResponseBean<MyPublishEntity>> response) {
				super.onError(response);
				// page is 1 only after a refresh, since load-more starts at 2; the guard keeps a
				// failed load-more from pushing page below 1.
				if (page == 1) {
					mLoadDataLayout.setStatus(13);
					mSwipeRefreshLayout.setRefreshing(false);
				} else {
					if (page > 1) {
						page--;
					}
					adapter.loadMoreFail();
				}
			}
		});
	}

	/**
	 * Any event with code 11 reloads from page 1 and replaces the current list.
	 */
	@Subscribe
	public void onEventMainThread(Event event) {
		if (event.getCode() == 11) {
			onRefresh();
		}
	}

	@Override
	public void onLoadMoreRequested() {
		loadData(false);
	}

	@Override
	public void onRetry(View view, int status) {
		onRefresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initView, so the destroyed fragment stops receiving
		// events.
		EventBus.unregister(this);
	}
}
