/*
 * Shows a paged list of sale or rental houses, either the user's collected houses or a searchable,
 * filterable listing, chosen by the boolean extras the two start methods put on the Intent.
 * initData reads those extras, sets up either the title bar or the search bar, builds the filter
 * tab row, the selected-chip row and the house list, and then requests the categories. Only when
 * categories arrive with items does it restore any preselected categories and load the first page.
 * Pull-to-refresh, search, filter confirmation and retry reload from page 1. Load-more advances a
 * shared page counter, which the failure paths roll back. An event subscription keeps the unread
 * badge current until onDestroy unregisters it.
 */
package com.telravia.eighteen.ui.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.statusbar.library.StatusBarHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.region.ActivityNavigator;
import com.caltezo.region.ActivityStack;
import com.caltezo.region.ConfirmListener;
import com.caltezo.region.DialogUtils;
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.caltezo.widget.SpaceItemDecoration;
import com.caltezo.widget.TitleBarLayout;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtil;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.adapter.FilterAdapter;
import com.telravia.eighteen.adapter.HouseSelAdapter;
import com.telravia.eighteen.adapter.IndexAdapter;
import com.telravia.eighteen.base.App;
import com.telravia.eighteen.dialog.FilterPop;
import com.telravia.eighteen.entity.HouseCateEntity;
import com.telravia.eighteen.entity.HouseEntity;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.ui.msg.MsgActivity;
import com.telravia.eighteen.utils.UnreadCountHelper;
import com.telravia.eighteen.widget.PhSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HouseActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        LoadDataLayout.OnRetryListener {
    /**
     * Backing list handed to indexAdapter. A refresh refills it in place and cancelCollect empties
     * it, so the adapter always sees the same list object.
     */
    private ArrayList<HouseEntity.ItemBean> houses = new ArrayList<>();
    private IndexAdapter indexAdapter;

    /**
     * One-based page counter. loadHouses resets it to 1 on refresh and increments it before a
     * load-more request; failed load-more requests decrement it so the next attempt asks for the
     * same page again.
     */
    private int page = 1;

    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.swipe_refresh_layout)
    PhSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout mLoadDataLayout;
    @BindView(R.id.filterPop)
    FilterPop mPop;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.recyclerView_sort)
    RecyclerView mRvSort;
    @BindView(R.id.recyclerView_sel)
    RecyclerView mRvSel;
    @BindView(R.id.ll_house_sel)
    LinearLayout mLlSel;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_dot)
    TextView mTvDot;

    /**
     * Tab row above the list. Its selected position is -1 when no tab's filter panel is open, and
     * the panel callbacks test that value.
     */
    private FilterAdapter sortAdapter;
    private HouseSelAdapter selAdapter;

    /**
     * Tab titles copied from filterTitles in initWindow; sortAdapter holds this list.
     */
    private ArrayList<String> sortNames = new ArrayList<>();
    /**
     * Sub-categories shown as chips in mRvSel. A panel confirm replaces them, and restoreSelection
     * fills them from the params extra.
     */
    private ArrayList<HouseCateEntity.ItemBean.SonBean> selectedSons = new ArrayList<>();
    /**
     * Category tree from the last successful loadCategories. onRetry uses its emptiness to decide
     * whether the categories still have to be fetched.
     */
    private ArrayList<HouseCateEntity.ItemBean> cateItems = new ArrayList<>();

    private static final String EXTRA_PARAMS = "PARAMS";
    /**
     * Sort code from the filter panel. 0 means loadHouses sends no "sort" parameter.
     */
    private int sortType = 0;
    /**
     * Comma-separated "parent_son" id pairs from startWithKeyword, e.g. "3_7,4_12". It is null
     * when the screen is opened through start, which the TextUtils.isEmpty check in
     * restoreSelection tolerates.
     */
    private String params = "";

    private static final String EXTRA_KEYWORD = "KEYWORD";
    public static final String EXTRA_IS_COLLECT = "ISCOLLECT";
    public static final String EXTRA_IS_RENT = "ISRENT";

    /**
     * Both are read with getBooleanExtra and a default of false, so neither is null after
     * initData, and unboxing them in the conditions below cannot throw.
     */
    private Boolean collect, rent;
    private String keyword;
    /**
     * Four tabs in collect mode and five otherwise. Only position 4, the fifth tab, opens the
     * panel with showPanel(true).
     */
    private String[] filterTitles;

    /**
     * Sets no keyword or params, so both read back as null in initData.
     */
    public static void start(Context context, Boolean isCollect, Boolean isRent) {
        Intent intent = new Intent(context, HouseActivity.class);
        intent.putExtra(EXTRA_IS_COLLECT, isCollect);
        intent.putExtra(EXTRA_IS_RENT, isRent);
        ActivityNavigator.startActivity(context, intent);
    }

    /**
     * EXTRA_IS_COLLECT is left unset and reads as false, so this always opens the searchable
     * listing with the keyword and preselected categories.
     */
    public static void startWithKeyword(Context context, Boolean isRent, String keyword, String params) {
        Intent intent = new Intent(context, HouseActivity.class);
        intent.putExtra(EXTRA_IS_RENT, isRent);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        intent.putExtra(EXTRA_PARAMS, params);
        ActivityNavigator.startActivity(context, intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        collect = getIntent().getBooleanExtra(EXTRA_IS_COLLECT, false);
        rent = getIntent().getBooleanExtra(EXTRA_IS_RENT, false);
        keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        params = getIntent().getStringExtra(EXTRA_PARAMS);

        // Collect mode shows the title bar, whose right icon leads to onTitleRightClick and
        // cancelCollect, and hides the search box. The listing hides the title bar and shows the
        // search box and tab row.
        if (collect) {
            filterTitles = new String[]{"", "", "", ""};

            //主要展示的是收藏
            setTitleActionType(TitleBarLayout.ActionType.LEFT_IMG_RIGHT_IMG);
            if (rent) {
                setTitleText("我关注的租房");
            } else {
                setTitleText("我关注的二手房");
            }
            getTitleBar().setRightDrawable(R.mipmap.ic_my_house_clear);
            setTitleBarVisible(true);
            mLlSearch.setVisibility(View.GONE);
        } else {
            filterTitles = new String[]{"", "", "", "", ""};

            setTitleBarVisible(false);
            mLlSearch.setVisibility(View.VISIBLE);
            mRvSort.setVisibility(View.VISIBLE);
        }
        // When no keyword extra was given, this sets null and the box starts empty.
        mEtSearch.setText(keyword);
        // The keyboard's search action stores the typed text as keyword and reloads page 1.
        // Returning true consumes that action; any other action returns false so the default
        // handling still runs.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ActivityStack.hideSoftKeyboard(HouseActivity.this);
                    keyword = mEtSearch.getText().toString();
                    loadHouses(true);
                    return true;
                }
                return false;
            }
        });

        // initView's listener uses sortAdapter and selAdapter, which initWindow creates right
        // after. Categories are requested last so that restoreSelection finds selAdapter ready.
        initView();
        initWindow();
        loadCategories();

        // Registers before asking for a refresh, so the resulting unread-count event reaches
        // onEventThread.
        EventBus.register(this);
        UnreadCountHelper.getInstance().refreshUnreadCount();
    }

    private void initView() {
        mPop.setOnPopClickListener(new FilterPop.FilterListener() {
            @Override
            public void onConfirm(ArrayList<HouseCateEntity.ItemBean.SonBean> sons) {
                if (sortAdapter.getSelectedPosition() != -1) {
                    selectedSons.clear();
                    selectedSons.addAll(sons);
                    selAdapter.notifyDataSetChanged();
                    if (sons.isEmpty()) {
                        mLlSel.setVisibility(View.GONE);
                    } else {
                        mLlSel.setVisibility(View.VISIBLE);
                    }
                }
                sortAdapter.toggleSelection(-1);
                loadHouses(true);
            }

            @Override
            public void onReset() {
                sortAdapter.toggleSelection(-1);
            }

            @Override
            public void onConfirmSort(int sortType, ArrayList<HouseCateEntity.ItemBean.SonBean> sons) {
                HouseActivity.this.sortType = sortType;
                if (sortAdapter.getSelectedPosition() != -1) {
                    selectedSons.clear();
                    selectedSons.addAll(sons);
                    selAdapter.notifyDataSetChanged();
                    if (sons.isEmpty()) {
                        mLlSel.setVisibility(View.GONE);
                    } else {
                        mLlSel.setVisibility(View.VISIBLE);
                    }
                }
                sortAdapter.toggleSelection(-1);
                loadHouses(true);
            }
        });
    }

    private void initWindow() {
        ArrayList<String> strings = new ArrayList<>(Arrays.asList(filterTitles));
        sortNames.clear();
        sortNames.addAll(strings);

        RecyclerViewUtil.initHorizontal(mRvSort);
        sortAdapter = new FilterAdapter(context, sortNames, !collect);
        mRvSort.setAdapter(sortAdapter);

        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (sortAdapter.getSelectedPosition() == position) {
                    mPop.hidePanelWithAction("BACK");
                } else {
                    mPop.resetFilter();
                    mPop.refreshItems(position, rent ? 3 : 2);
                    mPop.showPanel(position == 4);
                }
                sortAdapter.toggleSelection(position);
            }
        });

        // Flexbox wraps the chips onto new lines when they don't fit one row.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        mRvSel.setLayoutManager(manager);
        mRvSel.addItemDecoration(new SpaceItemDecoration(context, LinearLayoutManager.HORIZONTAL, 12));
        selAdapter = new HouseSelAdapter(selectedSons);
        mRvSel.setAdapter(selAdapter);

        RecyclerViewUtil.initVertical(mRv);
        mRv.addItemDecoration(new SpaceItemDecoration(context, LinearLayoutManager.VERTICAL, 2));
        // Shares houses with this adapter, so setNewData(houses) in loadHouses hands back the same
        // list.
        indexAdapter = new IndexAdapter(houses, false, rent);
        mRv.setAdapter(indexAdapter);
        indexAdapter.setEnableLoadMore(true);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        indexAdapter.setOnLoadMoreListener(this, mRv);

        mLoadDataLayout.setOnRetryListener(this);

        indexAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HouseDetailActivity.start(context, rent ? 3 : 2,
                        rent ? indexAdapter.getData().get(position).getRent_id()
                                : indexAdapter.getData().get(position).getSale_id());
            }
        });
    }

    @Override
    public void onRefresh() {
        loadHouses(true);
    }

    private void loadHouses(boolean refresh) {
        // A refresh restarts at page 1 and shows the spinner itself, so callers such as the search
        // action need not. Load-more only advances the counter.
        if (refresh) {
            page = 1;
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            page += 1;
        }
        HttpParams httpParams = new HttpParams();
        String url;
        // The collect request sends only the category type. The listing sends a sort code, if one
        // is set, and the current area.
        if (collect) {
            url = "";
            httpParams.put("type", rent ? 3 : 2);
        } else {
            url = rent ? "" : "";
            if (sortType != 0) {
                httpParams.put("sort", sortType);
            }

            httpParams.put("area_id", App.areaId);
        }
        // defaultCode is also the threshold used below to detect the last page.
        httpParams.put("page_size", defaultCode);
        httpParams.put("page", page);
        if (!TextUtils.isEmpty(keyword)) {
            httpParams.put("keyword", keyword);
        }

        //拼接参数
        final String confirmString = mPop.getConfirmString();
        httpParams.put("param", confirmString);

        HttpRequests.get(context, url, httpParams, new ResponseCallback<ResponseBean<HouseEntity>>() {
            @Override
            public void onDataParsed(ResponseBean<HouseEntity> result) {
                mSwipeRefreshLayout.setRefreshing(false);

                // With a null list, a refresh only sets the same error status used by onError. A
                // load-more undoes its page increment and marks the load as failed.
                List<HouseEntity.ItemBean> item = result.data.getItem();
                if (item == null) {
                    if (refresh) {
                        mLoadDataLayout.setStatus(13);
                    } else {
                        page--;
                        indexAdapter.loadMoreFail();
                    }
                    return;
                }

                // On a refresh with no items, this status is then overridden by status 12.
                mLoadDataLayout.setStatus(11);
                if (refresh) {
                    // Refills the shared list instead of replacing it, so indexAdapter keeps the
                    // same reference.
                    houses.clear();
                    if (item.isEmpty()) {
                        mLoadDataLayout.setStatus(12);
                    }
                    houses.addAll(item);
                    indexAdapter.setNewData(houses);
                } else {
                    // A short page ends paging. With a page size of 10, a reply of 7 items calls
                    // loadMoreEnd, while 10 items calls loadMoreComplete and allows another
                    // request.
                    if (item.size() < defaultCode) {
                        indexAdapter.loadMoreEnd();
                    } else {
                        indexAdapter.loadMoreComplete();
                    }
                    indexAdapter.addData(item);
                }
            }

            @Override
            public void onError(Response<ResponseBean<HouseEntity>> response) {
                super.onError(response);
                // Page 1 can only come from a refresh, because load-more increments from at least
                // 1. Page 1 errors show the error status; later pages roll the counter back and
                // mark the load as failed.
                if (page == 1) {
                    mLoadDataLayout.setStatus(13);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    if (page > 1) {
                        page--;
                    }
                    indexAdapter.loadMoreFail();
                }
            }
        });
    }

    /*--
     * Description: 加载分类
     *--*/
    private void loadCategories() {
        // Requests the category tree for the current type and area. The hashCode of the context is
        // passed as the request tag.
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", rent ? 3 : 2);
        httpParams.put("area_id", App.areaId);
        HttpRequests.getWithTag(context, "",
                context.hashCode(), httpParams,
                new ResponseCallback<ResponseBean<HouseCateEntity>>() {
                    @Override
                    public void onDataParsed(ResponseBean<HouseCateEntity> result) {
                        // Status and spinner are reset even if the item list turns out to be null.
                        // In that case no house page is requested.
                        mLoadDataLayout.setStatus(11);
                        mSwipeRefreshLayout.setRefreshing(false);
                        HouseCateEntity houseCateEntity = result.data;
                        if (houseCateEntity.getItem() != null) {
                            if (mPop != null) {
                                mPop.setData(houseCateEntity);
                            }

                            cateItems.clear();
                            cateItems.addAll(houseCateEntity.getItem());

                            // Gives each sub-category a combined id of parent and child ids, e.g.
                            // parent 3 and child 7 become "3_7". This is the same form
                            // restoreSelection parses. Null parents, null child lists and null
                            // children are skipped.
                            for (HouseCateEntity.ItemBean itemBean : cateItems) {
                                if (itemBean == null || itemBean.getSon() == null) continue;
                                List<HouseCateEntity.ItemBean.SonBean> son = itemBean.getSon();
                                for (HouseCateEntity.ItemBean.SonBean sonBean : son) {
                                    if (sonBean == null) continue;
                                    sonBean.setP_cate_id(itemBean.getCate_id() + "_" + sonBean.getCate_id());
                                }
                            }

                            //从传入的参数中恢复选中了哪些
                            restoreSelection();

                            // The first house page is loaded only here, after the categories and
                            // any restored selection are in place.
                            loadHouses(true);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean<HouseCateEntity>> response) {
                        super.onError(response);
                        mLoadDataLayout.setStatus(13);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    @Override
    public void onLoadMoreRequested() {
        loadHouses(false);
    }

    @Override
    public void onRetry(View v, int status) {
        // Without categories the filter is empty: fetch them again, which then loads the houses.
        if (cateItems.isEmpty()) {
            // loadCategories doesn't start the spinner, so it is turned on here; both of its
            // callbacks turn it off.
            mSwipeRefreshLayout.setRefreshing(true);
            loadCategories();
        } else {
            onRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house;
    }

    @Override
    protected void initStatusBar() {
        statusBar = StatusBarHelper.with(this);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.white);
        statusBar.statusBarDarkFont(true, 1.0F);
        statusBar.init();
    }

    @Override
    public void onTitleRightClick() {
        DialogUtils.showConfirmDialog(context, "", new ConfirmListener() {
            @Override
            public void onConfirm() {
                cancelCollect();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity(context);
                break;
            case R.id.iv_msg:
                openActivity(MsgActivity.class);
                break;
        }
    }

    /*--
     * Description: 取消关注
     *--*/
    private void cancelCollect() {
        // Sends only the category type, 3 for rent or 2 for sale. On success the local list is
        // emptied without a reload and shown with status 12, the same status an empty first page
        // gets.
        HttpParams params = new HttpParams();
        params.put("type", rent ? 3 : 2);

        showLoading();

        HttpRequests.post(context, "", context.hashCode(), params,
                new ResponseCallback<ResponseBean<Void>>() {
                    @Override
                    public void onDataParsed(ResponseBean<Void> result) {
                        dismissLoading();
                        houses.clear();
                        indexAdapter.notifyDataSetChanged();
                        mLoadDataLayout.setStatus(12);
                    }

                    @Override
                    public void onError(Response<ResponseBean<Void>> response) {
                        super.onError(response);
                        dismissLoading();
                    }
                });
    }

    /**
     * Marks preselected sub-categories from params. For "3_7,4_12", the pair "3_7" finds the
     * parent whose id prints as "3", then its child "7", adds that child to selectedSons and sets
     * both checked flags. Pieces that don't split into exactly two parts, and ids with no match,
     * are ignored.
     */
    private void restoreSelection() {
        if (!TextUtils.isEmpty(params)) {
            String[] split = params.split(",");
            for (String s : split) {
                String[] parentSon = s.split("_");
                if (parentSon.length == 2) {
                    for (HouseCateEntity.ItemBean itemBean : cateItems) {
                        if (itemBean == null || itemBean.getSon() == null) continue;
                        if (parentSon[0].equals("" + itemBean.getCate_id())) {
                            List<HouseCateEntity.ItemBean.SonBean> son = itemBean.getSon();
                            for (HouseCateEntity.ItemBean.SonBean sonBean : son) {
                                if (sonBean == null) continue;
                                if (parentSon[1].equals("" + sonBean.getCate_id())) {
                                    this.selectedSons.add(sonBean);
                                    sonBean.setTempCheck(true);
                                    sonBean.setConfirmChecked(true);
                                    break;
                                }
                            }
                            // Stops at the first parent whose id matches, whether or not a child
                            // matched.
                            break;
                        }
                    }
                }
            }
            // Refreshes the chips only when params was non-empty.
            selAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventThread(Event event) {
        if (event.getCode() == 16) {
            int unreadCount = (int) event.getData();
            mTvDot.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
            mTvDot.setTextSize(unreadCount >= 10 ? 7f : 10f);
            mTvDot.setText(unreadCount > 99 ? "..." : String.valueOf(unreadCount));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }
}
