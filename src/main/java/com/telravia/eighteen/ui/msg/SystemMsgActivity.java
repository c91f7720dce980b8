/*
 * Shows a paged list of system notices with pull-to-refresh, load-more and a retry view, and opens
 * the matching screen when a notice is tapped. Each onResume reloads page one through
 * loadData(true), and swipe and retry also end in that call. The adapter's load-more callback
 * calls loadData(false) to fetch the next page. Both paths share the page counter, which is rolled
 * back when a next-page request fails, so the following load-more asks for the same page again.
 * Tapping an unread notice also posts a read mark, and that row's flag changes once the server
 * confirms it.
 */
package com.telravia.eighteen.ui.msg;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.caltezo.widget.SpaceItemDecoration;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtil;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.adapter.SystemMsgAdapter;
import com.telravia.eighteen.entity.SystemMsgEntity;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.ui.index.HouseActivity;
import com.telravia.eighteen.ui.index.HouseDetailActivity;
import com.telravia.eighteen.ui.index.NewHouseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SystemMsgActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnRetryListener {
    @BindView(R.id.recyclerView)
    RecyclerViewWithFooter mRv;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.loadDataView)
    LoadDataLayout mLoadDataLayout;
    /**
     * Backing list handed to the adapter at construction; a refresh clears and refills this same
     * list rather than replacing it.
     */
    private ArrayList<SystemMsgEntity.ItemBean> items = new ArrayList<>();
    private SystemMsgAdapter adapter;
    /**
     * Page last requested: reset to 1 by a refresh, incremented before each load-more request and
     * decremented again if that request fails.
     */
    private int page = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("");
        initView();
        // Registered here and unregistered in onDestroy, so events reach onEventThread for the
        // whole life of the activity.
        EventBus.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first resume after initData, so the list is fetched without a separate
        // initial call.
        loadData(true);
    }

    private void initView() {
        RecyclerViewUtil.initVertical(mRv);
        mRv.addItemDecoration(new SpaceItemDecoration(context, 1, 2));
        adapter = new SystemMsgAdapter(items);
        mRv.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Passing mRv lets the adapter call onLoadMoreRequested as the list scrolls to its end.
        adapter.setOnLoadMoreListener(this, mRv);
        mLoadDataLayout.setOnRetryListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openItem(SystemMsgActivity.this.adapter.getData().get(position));
                // The screen opens first in every case; only a notice with is_read 0 is then
                // posted as read, with type 1.
                if (SystemMsgActivity.this.adapter.getData().get(position).getIs_read() == 0) {
                    markNoticeRead(position, SystemMsgActivity.this.adapter.getData().get(position).getNotice_id(), 1);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The spinner is switched off here and loadData(true) turns it back on, so every refresh
        // goes through the same state handling.
        mSwipeRefreshLayout.setRefreshing(false);
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        if (refresh) {
            page = 1;
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            page++;
        }
        HttpParams params = new HttpParams();
        // defaultCode is both the requested page size and the count below which a returned page
        // ends load-more.
        params.put("page_size", defaultCode);
        params.put("page", page);
        HttpRequests.get(context, "", params, new ResponseCallback<ResponseBean<SystemMsgEntity>>() {
            @Override
            public void onDataParsed(ResponseBean<SystemMsgEntity> response) {
                mSwipeRefreshLayout.setRefreshing(false);
                List<SystemMsgEntity.ItemBean> item = response.data.getItem();
                // A null list is treated as a failure: a refresh sets status 13, while a load-more
                // rolls page back, for example from 3 to 2, and marks the footer as failed.
                if (item == null) {
                    if (refresh) {
                        mLoadDataLayout.setStatus(13);
                    } else {
                        page--;
                        adapter.loadMoreFail();
                    }
                    return;
                }
                mLoadDataLayout.setStatus(11);
                if (refresh) {
                    items.clear();
                    // An empty first page sets status 12 over the 11 just set, and the adapter
                    // still receives the empty list.
                    if (item.isEmpty()) {
                        mLoadDataLayout.setStatus(12);
                    }
                    items.addAll(item);
                    adapter.setNewData(items);
                } else {
                    // With defaultCode 10, a page of 7 items ends load-more so no further requests
                    // fire, while a full page of 10 keeps it enabled.
                    if (item.size() < defaultCode)
                        adapter.loadMoreEnd();
                    else adapter.loadMoreComplete();
                    adapter.addData(item);
                }
            }

            @Override
            public void onError(Response<ResponseBean<SystemMsgEntity>> response) {
                super.onError(response);
                // page is 1 only for a refresh, since load-more increments it first, so this
                // branch mirrors the refresh case in onDataParsed.
                if (page == 1) {
                    mLoadDataLayout.setStatus(13);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    // Keeps page at 1 or more when rolling back.
                    if (page > 1) {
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
        // A retry from the status layout is a full refresh from page one.
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_msg;
    }

    @Subscribe
    public void onEventThread(Event event) {
        // Each posted Event carries its own handling; the activity only invokes it.
        event.handle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    /**
     * Modules 1, 2 and 3 open the detail screen with the module number and a positive item_id;
     * otherwise each opens its own list screen, for example module 3 with item_id 0 opens
     * HouseActivity with (false, true). Any other module does nothing.
     */
    private void openItem(SystemMsgEntity.ItemBean item) {
        switch (item.getModule()) {
            case 1:
                if (item.getItem_id() > 0) {
                    HouseDetailActivity.start(context, 1, item.getItem_id());
                } else {
                    NewHouseActivity.startCollectList(context, false);
                }
                break;
            case 2:
                if (item.getItem_id() > 0) {
                    HouseDetailActivity.start(context, 2, item.getItem_id());
                } else {
                    HouseActivity.start(context, false, false);
                }
                break;
            case 3:
                if (item.getItem_id() > 0) {
                    HouseDetailActivity.start(context, 3, item.getItem_id());
                } else {
                    HouseActivity.start(context, false, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * position is captured at tap time; on success only that row's is_read becomes 1 and only that
     * row is redrawn. Errors reach only the base callback, so the row stays unread and a later tap
     * posts again.
     */
    private void markNoticeRead(final int position, int noticeId, int type) {
        HttpParams params = new HttpParams();
        params.put("notice_id", noticeId);
        params.put("type", type);
        HttpRequests.post(context, "https://www.housing-app.example/api/notice/noticeRead", context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onDataParsed(ResponseBean<Void> response) {
                adapter.getData().get(position).setIs_read(1);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
            }
        });
    }
}
