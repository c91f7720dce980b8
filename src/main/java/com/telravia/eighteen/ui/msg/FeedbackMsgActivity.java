/*
 * Lists feedback replies with pull-to-refresh, load-more paging and retry. loadData fetches one
 * page into the adapter, either replacing the list or appending to it, and sets the LoadDataLayout
 * status. onRefresh, onRetry and event 13 reload from page 1, while onLoadMoreRequested asks for
 * the next page. Delete and read taps post to the server and change the local list only after
 * success. Every request is tagged with the context hash.
 */
package com.telravia.eighteen.ui.msg;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caltezo.base.BaseActivity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.adapter.FeedbackMsgAdapter;
import com.telravia.eighteen.entity.FeedbackMsgEntity;
import com.telravia.eighteen.http.HttpRequests;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈回复: the replies to the user's feedback; a tap marks a reply read, 删除 deletes it.
 * Push notice_type 2 opens it, or reloads it (Event 13) when it is on top.
 */
public class FeedbackMsgActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnRetryListener, FeedbackMsgAdapter.FeedbackActionListener {

    private static final String API = "https://www.house-portal.example/api/feedback/";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LoadDataLayout mLoadDataLayout;
    private FeedbackMsgAdapter adapter;
    /**
     * The last page requested: 1 after a refresh, raised before each load-more, and lowered again
     * if that load fails.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        // the same list page as the system messages
        return R.layout.activity_system_msg;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("反馈回复");
        RecyclerView rv = findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mLoadDataLayout = findViewById(R.id.loadDataView);
        RecyclerViewUtil.initVertical(rv);
        adapter = new FeedbackMsgAdapter(new ArrayList<FeedbackMsgEntity.ItemBean>());
        adapter.setListener(this);
        rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, rv);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLoadDataLayout.setOnRetryListener(this);
        EventBus.register(this);
        loadData(true);
    }

    @Override
    protected void onDestroy() {
        EventBus.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventThread(Event event) {
        if (event.getCode() == 13) {
            loadData(true);
        }
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    @Override
    public void onRetry(View v, int status) {
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        // Example: after pages 1 to 3, a load-more asks for page 4; a refresh always restarts at
        // 1.
        page = refresh ? 1 : page + 1;
        // Only a refresh shows the spinner; a load-more passes false and so hides it.
        mSwipeRefreshLayout.setRefreshing(refresh);
        HttpParams params = new HttpParams();
        params.put("page", page);
        // defaultCode is both the page size sent here and the threshold for the last page below.
        params.put("page_size", defaultCode);
        HttpRequests.getWithTag(context, API + "replyList", context.hashCode(), params, new ResponseCallback<ResponseBean<FeedbackMsgEntity>>() {
            @Override
            public void onDataParsed(ResponseBean<FeedbackMsgEntity> bean) {
                mSwipeRefreshLayout.setRefreshing(false);
                List<FeedbackMsgEntity.ItemBean> item = bean.data.getItem();
                // A null list is treated as empty, so the status and size checks below never see
                // null.
                if (item == null) {
                    item = new ArrayList<>();
                }
                if (refresh) {
                    adapter.setNewData(item);
                    // Sets status 12 when the first page is empty and 11 otherwise; a load-more
                    // leaves the status as it is.
                    mLoadDataLayout.setStatus(item.isEmpty() ? 12 : 11);
                } else {
                    adapter.addData(item);
                }
                // A short page ends paging. If defaultCode were 10, a page of 7 items would call
                // loadMoreEnd, while a full page of 10 would allow another load-more.
                if (item.size() < defaultCode) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Response<ResponseBean<FeedbackMsgEntity>> response) {
                super.onError(response);
                mSwipeRefreshLayout.setRefreshing(false);
                if (refresh) {
                    // A failed refresh shows status 13 and leaves the adapter data untouched.
                    mLoadDataLayout.setStatus(13);
                } else {
                    // Undoes the increment so the next load-more asks for the same page again: a
                    // failed page 4 leaves page at 3.
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onDeleteClick(int position, final int feedBackId) {
        HttpParams params = new HttpParams();
        params.put("feedback_id", feedBackId);
        HttpRequests.post(context, API + "delReply", context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onDataParsed(ResponseBean<Void> bean) {
                List<FeedbackMsgEntity.ItemBean> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    // Matches by feedback id rather than by the position argument, so the right
                    // row is removed even if the list changed while the request was in flight;
                    // only the first match is removed.
                    if (data.get(i).getFeedback_id() == feedBackId) {
                        data.remove(i);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                // Removing the last row switches the layout to status 12, the same status as an
                // empty first page.
                if (data.isEmpty()) {
                    mLoadDataLayout.setStatus(12);
                }
            }
        });
    }

    @Override
    public void onItemClick(final FeedbackMsgEntity.ItemBean itemBean, int position) {
        // Already-read replies send no request.
        if (itemBean.getIs_read() == 1) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("feedback_id", itemBean.getFeedback_id());
        HttpRequests.post(context, API + "readReply", context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onDataParsed(ResponseBean<Void> bean) {
                // The flag changes only after the server accepts the request; the bean is updated
                // in place, so notifyDataSetChanged can redraw it.
                itemBean.setIs_read(1);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
