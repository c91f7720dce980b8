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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.region.ActivityNavigator;
import com.caltezo.region.ActivityStack;
import com.caltezo.region.ConfirmListener;
import com.caltezo.region.DialogUtils;
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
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
import com.telravia.eighteen.adapter.NewHouseAdapter;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.base.App;
import com.telravia.eighteen.dialog.FilterPop;
import com.telravia.eighteen.entity.HouseCateEntity;
import com.telravia.eighteen.entity.HouseEntity;
import com.telravia.eighteen.ui.msg.MsgActivity;
import com.telravia.eighteen.utils.UnreadCountHelper;
import com.telravia.eighteen.widget.PhSwipeRefreshLayout;
import com.statusbar.library.StatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NewHouseActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        LoadDataLayout.OnRetryListener {
    private static final String EMPTY_STRING = "";
    private NewHouseAdapter mHouseAdapter;

    private ArrayList<HouseEntity.ItemBean> mHouses = new ArrayList<>();
    private int mPage = 1;
    private Boolean mIsCollect;
    private String mKeyword;
    private String mParams;

    public static final String EXTRA_IS_COLLECT = "ISCOLLECT";
    private static final String EXTRA_PARAMS = "PARAMS";

    private FilterAdapter mFilterAdapter;
    private HouseSelAdapter mHouseSelAdapter;

    private String[] mSortTitles = {
            EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING
    };
    private ArrayList<String> mSortList = new ArrayList<>();
    private ArrayList<HouseCateEntity.ItemBean.SonBean> mSelectedSons
            = new ArrayList<>();

    private ArrayList<HouseCateEntity.ItemBean> mCates = new ArrayList<>();

    private int mSortType = 0;

    public static void startCollectList(Context context, Boolean isCollect) {
        Intent intent = new Intent(context, NewHouseActivity.class);
        intent.putExtra(EXTRA_IS_COLLECT, isCollect);
        ActivityNavigator.startActivity(context, intent);
    }

    public static void startSearch(Context context, String keyword, String params) {
        Intent intent = new Intent(context, NewHouseActivity.class);
        intent.putExtra("KEYWORD", keyword);
        intent.putExtra(EXTRA_PARAMS, params);
        ActivityNavigator.startActivity(context, intent);
    }

    @BindView(R.id.top_v)
    View topV;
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_house;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mIsCollect = getIntent().getBooleanExtra(EXTRA_IS_COLLECT, false);
        mKeyword = getIntent().getStringExtra("KEYWORD");
        mParams = getIntent().getStringExtra(EXTRA_PARAMS);

        if (mIsCollect) {
            setTitleActionType(TitleBarLayout.ActionType.LEFT_IMG_RIGHT_IMG);
            setTitleText("\u6211\u5173\u6ce8\u7684\u65b0\u623f");
            getTitleBar().setRightDrawable(R.mipmap.ic_my_house_clear);
            setTitleBarVisible(true);
        } else {
            setTitleBarVisible(false);
            mLlSearch.setVisibility(View.VISIBLE);
            mRvSort.setVisibility(View.VISIBLE);
        }
        mEtSearch.setText(mKeyword);

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ActivityStack.hideSoftKeyboard(NewHouseActivity.this);
                    mKeyword = mEtSearch.getText().toString();
                    loadHouses(true);
                    return true;
                }
                return false;
            }
        });

        initView();
        initWindow();
        loadHouseCates();
        EventBus.register(this);
        UnreadCountHelper.getInstance().refreshUnreadCount();
    }

    private void initView() {
        mPop.setOnPopClickListener(new FilterPop.FilterListener() {
            @Override
            public void onConfirm(ArrayList<HouseCateEntity.ItemBean.SonBean> selectedList) {
                if (mFilterAdapter.getSelectedPosition() != -1) {
                    mSelectedSons.clear();
                    mSelectedSons.addAll(selectedList);
                    mHouseSelAdapter.notifyDataSetChanged();
                    if (selectedList.isEmpty()) {
                        mLlSel.setVisibility(View.GONE);
                    } else {
                        mLlSel.setVisibility(View.VISIBLE);
                    }
                }
                mFilterAdapter.toggleSelection(-1);
                loadHouses(true);
            }

            @Override
            public void onReset() {
                mFilterAdapter.toggleSelection(-1);
            }

            @Override
            public void onConfirmSort(int sort,
                                      ArrayList<HouseCateEntity.ItemBean.SonBean> list) {
            }
        });
    }


    private void initWindow() {
        ArrayList<String> sortTitles = new ArrayList<>(Arrays.asList(mSortTitles));
        mSortList.clear();
        mSortList.addAll(sortTitles);
        RecyclerViewUtil.initHorizontal(mRvSort);
        mFilterAdapter = new FilterAdapter(context, mSortList, false);
        mRvSort.setAdapter(mFilterAdapter);
        mFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mFilterAdapter.getSelectedPosition() == position) {
                    mPop.hidePanelWithAction("BACK");
                } else {
                    mPop.resetFilter();

                    mPop.refreshItems(position, 1);
                    mPop.showPanel(4 == position);
                }
                mFilterAdapter.toggleSelection(position);
            }
        });


        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        mRvSel.setLayoutManager(flexboxLayoutManager);
        mRvSel.addItemDecoration(new SpaceItemDecoration(context,
                LinearLayoutManager.HORIZONTAL, 12));
        mHouseSelAdapter = new HouseSelAdapter(mSelectedSons);
        mRvSel.setAdapter(mHouseSelAdapter);

        RecyclerViewUtil.initVertical(mRv);
        mRv.addItemDecoration(new SpaceItemDecoration(context,
                LinearLayoutManager.VERTICAL, 2));
        mHouseAdapter = new NewHouseAdapter(mHouses);
        mRv.setAdapter(mHouseAdapter);
        mHouseAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mHouseAdapter.setOnLoadMoreListener(this, mRv);

        mHouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HouseDetailActivity.start(context, 1,
                        mHouses.get(position).getHouse_id());
            }
        });
        mLoadDataLayout.setOnRetryListener(this);
    }


    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
        loadHouses(true);
        UnreadCountHelper.getInstance().refreshUnreadCount();
    }

    private void loadHouses(boolean refresh) {
        if (refresh) {
            mPage = 1;
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            mPage++;
        }


        HttpParams params = new HttpParams();
        params.put("page_size", defaultCode);
        params.put("page", mPage);
        if (mSortType != 0) {
            params.put("sort", mSortType);
        }
        params.put("keyword", mKeyword);
        params.put("param", mPop.getConfirmString());

        if (mIsCollect) {
            params.put("type", 1);
        } else {
            params.put("area_id", App.areaId);
        }
        HttpRequests.get(context,
                EMPTY_STRING,
                params,
                new ResponseCallback<ResponseBean<HouseEntity>>() {
                    @Override
                    public void onDataParsed(ResponseBean<HouseEntity> response) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        HouseEntity entity = response.data;
                        List<HouseEntity.ItemBean> items = entity.getItem();
                        if (items == null) {
                            if (refresh) {
                                mLoadDataLayout.setStatus(13);
                            } else {
                                mPage--;
                                mHouseAdapter.loadMoreFail();
                            }
                            return;
                        }

                        mLoadDataLayout.setStatus(11);
                        if (refresh) {
                            mHouses.clear();
                            if (items.isEmpty()) {
                                mLoadDataLayout.setStatus(12);
                            }
                            mHouses.addAll(items);
                            mHouseAdapter.setNewData(mHouses);
                        } else {
                            if (items.size() < defaultCode) {
                                mHouseAdapter.loadMoreEnd();
                            } else {
                                mHouseAdapter.loadMoreComplete();
                            }
                            mHouseAdapter.addData(items);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean<HouseEntity>> response) {
                        super.onError(response);
                        if (mPage == 1) {
                            mLoadDataLayout.setStatus(13);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            if (mPage > 1) {
                                mPage--;
                            }
                            mHouseAdapter.loadMoreFail();
                        }
                    }
                });
    }


    private void loadHouseCates() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", 1);
        httpParams.put("area_id", App.areaId);
        HttpRequests.getWithTag(context, EMPTY_STRING, context.hashCode(),
                httpParams,
                new ResponseCallback<ResponseBean<HouseCateEntity>>() {
                    @Override
                    public void onDataParsed(ResponseBean<HouseCateEntity> response) {
                        mLoadDataLayout.setStatus(11);
                        HouseCateEntity data = response.data;

                        if (data.getItem() == null) {
                            return;
                        }
                        if (mPop != null) {
                            mPop.setData(data);
                        }
                        mCates.clear();
                        mCates.addAll(data.getItem());
                        for (HouseCateEntity.ItemBean cate : mCates) {
                            if (cate == null || cate.getSon() == null) continue;
                            for (HouseCateEntity.ItemBean.SonBean sonBean : cate.getSon()) {
                                if (sonBean == null) continue;
                                // category 3 is keyed by the son's name instead of its id
                                if (cate.getCate_id() == 3) {
                                    sonBean.setP_cate_id(cate.getCate_id() + "_" + sonBean.getName());
                                } else {
                                    sonBean.setP_cate_id(cate.getCate_id() + "_" + sonBean.getCate_id());
                                }
                            }
                        }
                        restoreSelectedSons();
                        loadHouses(true);
                    }

                    @Override
                    public void onError(Response<ResponseBean<HouseCateEntity>> response) {
                        super.onError(response);
                        mLoadDataLayout.setStatus(13);
                    }
                });
    }


    @Override
    public void onLoadMoreRequested() {
        loadHouses(false);
    }

    @Override
    public void onRetry(View view, int status) {
        onRefresh();
    }


    @Override
    protected void initStatusBar() {
        statusBar = StatusBarHelper.with(this);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.white);
        statusBar.statusBarDarkFont(true, 1.0f);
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

    private void cancelCollect() {
        HttpParams params = new HttpParams();
        params.put("type", 1);

        showLoading();
        HttpRequests.post(context,
                EMPTY_STRING,
                context.hashCode(),
                params,
                new ResponseCallback<ResponseBean<Void>>() {
                    @Override
                    public void onDataParsed(ResponseBean<Void> response) {
                        dismissLoading();
                        mHouses.clear();
                        mHouseAdapter.notifyDataSetChanged();
                        mLoadDataLayout.setStatus(12);
                    }

                    @Override
                    public void onError(Response<ResponseBean<Void>> response) {
                        super.onError(response);
                        dismissLoading();
                    }
                });
    }


    private void restoreSelectedSons() {
        mSelectedSons.clear();
        if (TextUtils.isEmpty(mParams)) {
            return;
        }
        // entries look like "cateId_sonCateId", separated by commas
        String[] allSelected = mParams.split(",");
        for (String s : allSelected) {
            String[] idArr = s.split("_");
            if (idArr.length != 2) continue;
            for (HouseCateEntity.ItemBean cate : mCates) {
                if (cate == null || cate.getSon() == null || !idArr[0].equals(cate.getCate_id() + "")) continue;
                for (HouseCateEntity.ItemBean.SonBean sonBean : cate.getSon()) {
                    if (sonBean == null || !idArr[1].equals(sonBean.getCate_id() + "")) continue;
                    mSelectedSons.add(sonBean);
                    sonBean.setTempCheck(true);
                    sonBean.setConfirmChecked(true);
                    break;
                }
                break;
            }
        }
        mHouseSelAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEventThread(Event event) {
        if (event.getCode() == 16) {
            int count = (int) event.getData();
            mTvDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            mTvDot.setTextSize(count >= 10 ? 7 : 10);
            mTvDot.setText(count > 99 ? "..." : String.valueOf(count));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }
}
