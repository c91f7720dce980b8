/*
 * Shows a searchable, paginated news list in which loadNews is the one request path. Startup,
 * every change to the search text, pull-to-refresh and the retry button call it with isRefresh
 * true; the adapter's load-more callback calls it with false. The page counter and the items list
 * are shared between these calls: a refresh resets page to 1 and refills items, while load-more
 * advances page and appends. A failed or empty response either sets an error status on
 * LoadDataLayout or moves page back, so the next load-more asks for the same page again.
 */
package com.telravia.eighteen.ui.index.news;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.widget.SpaceItemDecoration;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.adapter.IndexNewsAdapter;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.entity.IndexNewsEntity;
import com.telravia.eighteen.widget.PhSwipeRefreshLayout;
import com.statusbar.library.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class IndexNewsActivity extends BaseActivity
                implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LoadDataLayout.OnRetryListener {
    @BindView(R.id.loadDataLayout)
    LoadDataLayout mLoadDataLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.swipe_refresh_layout)
    PhSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.top_v)
    View topV;

    private IndexNewsAdapter newsAdapter;
    /**
     * Backing list given to the adapter here and again through setNewData. A refresh clears and
     * refills this same object rather than replacing it, so the item click handler can index it
     * with adapter positions.
     */
    private ArrayList<IndexNewsEntity.ItemBean> items = new ArrayList<>();
    /**
     * Number of the page last requested. It changes before the request is sent and drops by one
     * when a load-more fails, so after a failure it again names the last page that loaded.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index_news;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBarVisible(false);
        // initView runs before the first load so the adapter and its listeners exist by the time
        // the response arrives.
        initView();
        loadNews(true);
        // Every edit of the search box starts a refresh from page 1 with the new text as the key
        // parameter, so one request starts for each change.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                loadNews(true);
            }
        });
    }

    private void initView() {
        RecyclerViewUtil.initVertical(mRv);
        mRv.addItemDecoration(new SpaceItemDecoration(context, LinearLayoutManager.VERTICAL, 2));
        newsAdapter = new IndexNewsAdapter(items);
        mRv.setAdapter(newsAdapter);
        // Load-more is enabled from the start and is only ended by loadMoreEnd when a page comes
        // back shorter than defaultCode.
        newsAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        newsAdapter.setOnLoadMoreListener(this, mRv);
        mLoadDataLayout.setOnRetryListener(this);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This relies on items being the adapter's data list, so an adapter position
                // indexes it directly.
                IndexNewsDetActivity.start(context, items.get(position).getInfo_id());
            }
        });
    }


    @Override
    public void onRefresh() {
        // loadNews(true) turns the indicator straight back on, so the indicator stays on for the
        // duration of the request.
        mSwipeRefreshLayout.setRefreshing(false);
        loadNews(true);
    }

    private void loadNews(final boolean isRefresh){
        if (isRefresh){
            // An older search or page still on its way would land on the new list: drop it.
            OkGo.getInstance().cancelTag(context.hashCode());
            page = 1;
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            page++;
        }
        HttpParams params = new HttpParams();
        // key is the current search text, which is empty when the box is blank. page_size is
        // defaultCode, the same value used below to decide whether another page exists.
        params.put("key", mEtSearch.getText().toString());
        params.put("page_size", defaultCode);
        params.put("page", page);

        HttpRequests.get(context, "https://www.sample-host.example/api/information/index", params, new ResponseCallback<ResponseBean<IndexNewsEntity>>() {
            @Override
            public void onDataParsed(ResponseBean<IndexNewsEntity> response) {
                mSwipeRefreshLayout.setRefreshing(false);
                List<IndexNewsEntity.ItemBean> infoList = response.data.getItem();
                // A missing item list counts as a failure: a refresh shows status 13, and a
                // load-more undoes its page advance so the next scroll asks for that page again.
                if (infoList == null){

                    if (isRefresh){
                        mLoadDataLayout.setStatus(13);
                    } else {
                        page--;
                        newsAdapter.loadMoreFail();
                    }
                    return;
                }
                // Status 11 is set first and is overwritten with 12 when a refresh returns an
                // empty list.
                mLoadDataLayout.setStatus(11);
                if (isRefresh){
                    items.clear();
                    if (infoList.isEmpty()){
                        mLoadDataLayout.setStatus(12);
                    }
                    items.addAll(infoList);
                    newsAdapter.setNewData(items);
                } else {
                    // For instance, if defaultCode is 10, a page returning 7 items is short, so
                    // loadMoreEnd stops further requests. A full 10 keeps load-more open, and an
                    // empty next page (0 < 10) then ends it.
                    if (infoList.size() < defaultCode) {

                        newsAdapter.loadMoreEnd();


                    } else {
                        newsAdapter.loadMoreComplete();
                    }
                    // Appended only after the load-more state has been set for this page.
                    newsAdapter.addData(infoList);
                }
            }
            @Override
            public void onError(Response<ResponseBean<IndexNewsEntity>> response) {
                super.onError(response);
                // A refresh failure shows the error state; a load-more failure rolls the page back,
                // and the inner guard keeps it from going below 1.
                if (isRefresh) {
                    mLoadDataLayout.setStatus(13);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    if (page > 1) {
                        page--;
                    }
                    newsAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        loadNews(false);
    }

    @Override
    public void onRetry(View v, int status) {
        onRefresh();
    }

    @Override
    protected void initStatusBar() {
        statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true, 1F);
        statusBar.fitsSystemWindows(true)
                .keyboardEnable(false)
                .init();
        // On KitKat and newer, topV takes the status bar's height so the custom header starts
        // below the status bar; older versions leave topV at its layout size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams topGuideParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            topGuideParams.height = StatusBarHelper.getStatusBarHeight(this);
            topV.setLayoutParams(topGuideParams);
        }
    }

    @OnClick(R.id.iv_index_news_back)
    public void onViewClicked() {
        finishActivity(context);
    }
}
