/*
 * Shows a searchable, paged list of deal records with category filters and an unread-message
 * badge. initData registers for events, binds the search action, sets the filter panel listener,
 * builds the lists, and then starts the category request and the first-page request. loadDeals is
 * the single loader: search, filter confirm, swipe and retry call it with true, and the adapter's
 * load-more callback calls it with false. mPage and mItems are the paging state it resets or
 * advances. The tab strip, the FilterPop panel and the selected-category chips coordinate through
 * mFilterAdapter's selected position and mSelectedCates.
 */
package com.telravia.eighteen.ui.index;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.region.event.EventBus;
import com.caltezo.region.ActivityStack;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.widget.SpaceItemDecoration;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtil;
import com.caltezo.region.event.Event;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.adapter.CheckDealAdapter;
import com.telravia.eighteen.adapter.FilterAdapter;
import com.telravia.eighteen.adapter.HouseSelAdapter;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.base.App;
import com.telravia.eighteen.dialog.FilterPop;
import com.telravia.eighteen.entity.CheckDealEntity;
import com.telravia.eighteen.entity.HouseCateEntity;
import com.telravia.eighteen.ui.msg.MsgActivity;
import com.telravia.eighteen.utils.UnreadCountHelper;
import com.telravia.eighteen.widget.PhSwipeRefreshLayout;
import com.statusbar.library.StatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 查询成交记录
 */
public class CheckDealActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        LoadDataLayout.OnRetryListener {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.recyclerView_sort)
    RecyclerView mRvSort;
    @BindView(R.id.ll_house_sel)
    LinearLayout mLlSel;
    @BindView(R.id.recyclerView_sel)
    RecyclerView mRvSel;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.swipe_refresh_layout)
    PhSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.filterPop)
    FilterPop mPop;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout mLoadDataLayout;
    @BindView(R.id.tv_dot)
    TextView mTvDot;
    @BindView(R.id.top_v)
    View topV;
    private CheckDealAdapter mAdapter;
    /**
     * Backing list handed to the deal adapter; a refresh clears it and refills it from page 1.
     */
    private ArrayList<CheckDealEntity.ItemBean> mItems = new ArrayList<>();
    /**
     * One-based page number. It is advanced before a load-more request and moved back when that
     * request fails, so the next attempt asks for the same page.
     */
    private int mPage = 1;
    private HouseSelAdapter mSelAdapter;
    private FilterAdapter mFilterAdapter;
    /**
     * Four tab labels for the filter strip; initWindow copies them into mSortLabels, which the
     * filter adapter displays.
     */
    private String[] mSortNames = new String[]{"", "", "", ""};
    private ArrayList<String> mSortLabels = new ArrayList<>();
    /**
     * Categories confirmed in the filter panel, shown as chips. The chip adapter holds this same
     * list, so it is replaced in place and then notified.
     */
    private ArrayList<HouseCateEntity.ItemBean.SonBean> mSelectedCates = new ArrayList<>();
    /**
     * Parent categories from the server; loadHouseCategories gives their children combined ids.
     */
    private ArrayList<HouseCateEntity.ItemBean> mCateItems = new ArrayList<>();
    /**
     * Null until the first search action, then sent as the keyword parameter on every later
     * refresh and page.
     */
    private String mKeyword;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without this call the badge never receives
        // counts.
        EventBus.register(this);
        setTitleBarVisible(false);
        mLlSearch.setVisibility(View.VISIBLE);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; returning false leaves other
                // actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ActivityStack.hideSoftKeyboard(CheckDealActivity.this);
                    mKeyword = mEtSearch.getText().toString();
                    loadDeals(true);
                    return true;
                }
                return false;
            }
        });

        // initWindow must run before loadDeals, which touches mAdapter. initView only stores a
        // listener that reads mFilterAdapter later, when the panel is confirmed.
        initView();
        initWindow();

        loadHouseCategories();
        loadDeals(true);

        // 刷新消息数量
        UnreadCountHelper.getInstance().refreshUnreadCount();
    }

    private void initView() {
        mPop.setOnPopClickListener(new FilterPop.FilterListener() {
            @Override
            public void onConfirm(ArrayList<HouseCateEntity.ItemBean.SonBean> items) {
                // Chips are replaced only while a tab is selected, and an empty selection hides
                // the chip row. In every case the tab selection is cleared and page 1 is reloaded
                // with the panel's current filter string.
                if (mFilterAdapter.getSelectedPosition() != -1) {
                    mSelectedCates.clear();
                    mSelectedCates.addAll(items);
                    mSelAdapter.notifyDataSetChanged();

                    if (items.isEmpty())
                        mLlSel.setVisibility(View.GONE);
                    else
                        mLlSel.setVisibility(View.VISIBLE);
                }
                mFilterAdapter.toggleSelection(-1);
                loadDeals(true);
            }

            @Override
            public void onReset() {
                // Reset only clears the tab selection; it does not reload the list.
                mFilterAdapter.toggleSelection(-1);
            }

            @Override
            public void onConfirmSort(int sortType, ArrayList<HouseCateEntity.ItemBean.SonBean> items) {
            }
        });
    }

    private void initWindow() {
        ArrayList<String> items = new ArrayList<>(Arrays.asList(mSortNames));
        mSortLabels.clear();
        mSortLabels.addAll(items);

        RecyclerViewUtil.initHorizontal(mRvSort);
        mFilterAdapter = new FilterAdapter(context, mSortLabels, false);
        mRvSort.setAdapter(mFilterAdapter);
        mFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already selected closes the panel. Tapping another tab
                // resets the panel, fills it for that tab and opens it. toggleSelection then
                // records the tap, which the confirm handler checks.
                if (mFilterAdapter.getSelectedPosition() == position) {
                    mPop.hidePanelWithAction("BACK");
                } else {
                    mPop.resetFilter();
                    mPop.refreshItems(position, 4);
                    mPop.showPanel(position == 4);
                }
                mFilterAdapter.toggleSelection(position);
            }
        });

        //已选区域
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        // The chips wrap across lines in a flexbox layout, and their adapter shares
        // mSelectedCates.
        mRvSel.setLayoutManager(layoutManager);
        mRvSel.addItemDecoration(new SpaceItemDecoration(context, LinearLayoutManager.HORIZONTAL, 12));
        mSelAdapter = new HouseSelAdapter(mSelectedCates);
        mRvSel.setAdapter(mSelAdapter);

        RecyclerViewUtil.initVertical(mRv);
        mRv.addItemDecoration(new SpaceItemDecoration(context, LinearLayoutManager.VERTICAL, 2));
        mAdapter = new CheckDealAdapter(mItems);
        mRv.setAdapter(mAdapter);

        // Load more is triggered by scrolling mRv. Pull to refresh, load more and the retry view
        // all end in loadDeals.
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, mRv);
        mLoadDataLayout.setOnRetryListener(this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Opens the detail screen with the tapped record's sale id, passing the mode value
                // 2 as it stands.
                HouseDetailActivity.start(context, 2, mAdapter.getData().get(position).getSale_id());

            }
        });
    }

    @Override
    public void onRefresh() {
        // Clears the spinner first; loadDeals(true) turns it back on for the new request.
        mSwipeRefreshLayout.setRefreshing(false);
        loadDeals(true);
    }

    /**
     * @param refresh 刷新或加载更多
     */
    private void loadDeals(final boolean refresh) {
        // A refresh empties the list and shows the spinner before the request. Load more asks for
        // the next page instead, for example moving from page 3 to page 4.
        if (refresh) {
            mItems.clear();
            mAdapter.notifyDataSetChanged();
            mPage = 1;
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            mPage++;
        }

        HttpParams params = new HttpParams();
        // The query combines the panel's filter string, defaultCode as page size, the page, the
        // keyword and the current area.
        params.put("param", mPop.getConfirmString());
        params.put("page_size", defaultCode);
        params.put("page", mPage);
        params.put("keyword", mKeyword);
        params.put("area_id", App.areaId);
        HttpRequests.get(context, "", params, new ResponseCallback<ResponseBean<CheckDealEntity>>() {
            @Override
            public void onDataParsed(ResponseBean<CheckDealEntity> response) {
                mSwipeRefreshLayout.setRefreshing(false);
                List<CheckDealEntity.ItemBean> items = response.data.getItem();
                // A missing item list on refresh shows status 13, the same status a failed first
                // page shows. On load more, the page goes back and the adapter is told the load
                // failed.
                if (items == null) {
                    if (refresh) mLoadDataLayout.setStatus(13);
                    else {
                        --mPage;
                        mAdapter.loadMoreFail();
                    }
                } else {
                    // Status 11 is set first and is replaced by 12 when a refresh returns no
                    // items.
                    mLoadDataLayout.setStatus(11);

                    if (refresh) {
                        if (items.isEmpty()) {
                            mLoadDataLayout.setStatus(12);
                        }
                        mItems.addAll(items);
                        mAdapter.setNewData(mItems);
                    } else {
                        // A short page ends paging: with a page size of 10, seven items mean there
                        // are no more pages, while ten items let the adapter ask again.
                        if (items.size() < defaultCode) mAdapter.loadMoreEnd();
                        else mAdapter.loadMoreComplete();
                        mAdapter.addData(items);
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<CheckDealEntity>> response) {
                super.onError(response);
                // A refresh always runs with mPage at 1, so this branch covers refresh failures.
                // The mPage > 1 check keeps the rollback from going below 1.
                if (mPage == 1) {
                    mLoadDataLayout.setStatus(13);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    if (mPage > 1) --mPage;
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        loadDeals(false);
    }

    /**
     * 加载失败，点击重新请求
     *
     * @param view
     * @param status
     */
    @Override
    public void onRetry(View view, int status) {
        // Retry repeats a full refresh from page 1.
        onRefresh();
    }

    @Override
    protected void initStatusBar() {
        // Sets a white status bar with dark icons, laid out to fit system windows.
        statusBar = StatusBarHelper.with(this);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.white);
        statusBar.statusBarDarkFont(true, 1.0f);
        statusBar.init();
    }


    /**
     * 获取所有分类，并且绑定到筛选视图上
     */
    private void loadHouseCategories() {
        HttpParams params = new HttpParams();
        params.put("type", 2);
        params.put("area_id",App.areaId);
        HttpRequests.getWithTag(context, "", context.hashCode(), params, new ResponseCallback<ResponseBean<HouseCateEntity>>() {
            @Override
            public void onDataParsed(ResponseBean<HouseCateEntity> response) {
                HouseCateEntity data = response.data;
                // With no item list nothing changes, so the panel keeps whatever data it already
                // had.
                if (data.getItem() != null) {
                    if (mPop != null)
                        mPop.setData(data);

                    mCateItems.clear();
                    mCateItems.addAll(data.getItem());

                    // Gives each child a combined id built from the parent and child cate ids:
                    // parent 5 and child 12 give "5_12". Null parents, null child lists and null
                    // children are skipped.
                    for (HouseCateEntity.ItemBean bean : mCateItems) {
                        if (bean == null || bean.getSon() == null) continue;
                        for (HouseCateEntity.ItemBean.SonBean son : bean.getSon()) {
                            if (son == null) continue;
                            son.setP_cate_id(bean.getCate_id() + "_" + son.getCate_id());
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back closes this screen; the message icon opens the message list.
            case R.id.iv_back:
                finishActivity(context);
                break;
            case R.id.iv_msg:
                openActivity(MsgActivity.class);
                break;
        }
    }

    @Subscribe
    public void onEventThread(Event event) {
        // Code 16 carries the unread count as the event data. A count of 5 shows "5" at size 10,
        // 42 shows "42" at size 7, 150 shows "..." at size 7, and 0 hides the dot.
        if (event.getCode() == 16) {
            //有了新消息
            int count = (int) event.getData();
            mTvDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            mTvDot.setTextSize(count >= 10 ? 7 : 10);
            mTvDot.setText(count > 99 ? "..." : String.valueOf(count));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_deal;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching this activity's views after it is
        // destroyed.
        EventBus.unregister(this);
    }
}
