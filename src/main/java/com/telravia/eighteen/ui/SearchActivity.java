/*
 * Provides a search screen that shows hot search words and the user's search history for one of
 * three listing categories, and opens a results screen from the keyboard's search action or a
 * tapped word. The shared field searchType starts at 2 and can become 1 or 3. It is sent as the
 * "type" parameter on every request, and it picks the results screen: NewHouseActivity for 1,
 * otherwise HouseActivity with a flag that is true only for 3. Picking a category in the popup
 * reloads both lists. Clearing history empties the local list only after the server answers.
 */
package com.telravia.eighteen.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.statusbar.library.StatusBarHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.region.ConfirmListener;
import com.caltezo.region.DialogUtils;
import com.caltezo.region.ActivityStack;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.adapter.SearchHistoryAdapter;
import com.telravia.eighteen.adapter.SearchHotAdapter;
import com.telravia.eighteen.dialog.SearchPop;
import com.telravia.eighteen.entity.SearchHistoryEntity;
import com.telravia.eighteen.entity.SearchHotEntity;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.ui.index.HouseActivity;
import com.telravia.eighteen.ui.index.NewHouseActivity;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity {
    /**
     * Backing list shared with SearchHotAdapter. loadHotWords replaces its contents in place, so
     * the adapter keeps seeing the same list object.
     */
    private ArrayList<SearchHotEntity.ItemBean> hotItems = new ArrayList<>();
    /**
     * Backing list shared with SearchHistoryAdapter, refilled in place by loadSearchHistory and
     * emptied by clearSearchHistory.
     */
    private ArrayList<SearchHistoryEntity.ItemBean> historyItems = new ArrayList<>();
    private SearchPop searchPop;
    private SearchHotAdapter hotAdapter;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Built once in initRefreshAnimation and restarted on mIvFresh by every loadHotWords call.
     */
    private RotateAnimation refreshAnimation;
    // 默认二手房
    private int searchType = 2;

    /**
     * Spacer view that initStatusBar sizes to the status bar height.
     */
    @BindView(R.id.top_v)
    View topV;
    @BindView(R.id.tv_search_roomtype)
    TextView mTvRoomtype;
    @BindView(R.id.rv_search_hot)
    RecyclerView mRvHot;
    @BindView(R.id.rv_search_history)
    RecyclerView mRvHistory;
    @BindView(R.id.rv_search)
    RecyclerViewWithFooter rvSearch;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout mLoadDataLayout;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_search_fresh)
    ImageView mIvFresh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * One handler for four views, dispatched on view id. The bindings class attaches the
     * listeners.
     */
    @OnClick({R.id.tv_search_roomtype, R.id.iv_search_fresh,
            R.id.iv_search_clear, R.id.iv_search_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_roomtype:
                // Shows the category popup below the room type label, shifted 13 px to the left.
                // Its listener is set up in initSearchPop.
                searchPop
                        .showAnim(null)
                        .dismissAnim(null)
                        .dimEnabled(true)
                        .anchorView(mTvRoomtype)
                        .offset(-13, 0)
                        .dimEnabled(false)
                        .gravity(Gravity.BOTTOM)
                        .show();
                break;
            case R.id.iv_search_fresh:
                // loadHotWords restarts the spin and refetches hot words for the current
                // searchType.
                mIvFresh.setAnimation(refreshAnimation);
                loadHotWords();
                break;
            case R.id.iv_search_clear:
                // Only onConfirm acts. Cancelling leaves the history untouched.
                DialogUtils.showConfirmDialog(context, "清空搜索历史数据?", new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        clearSearchHistory();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.iv_search_back:
                // Dismisses the popup before finishing so it is not left attached to a closing
                // window, then hides the keyboard.
                searchPop.dismiss();
                finishActivity(context);
                ActivityStack.hideSoftKeyboard(this, mEtSearch);
                break;
        }
    }

    @Override
    protected void initStatusBar() {
        // Dark status bar icons over a light background. fitsSystemWindows keeps content from
        // drawing under the bar.
        statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true, 1f);
        statusBar.fitsSystemWindows(true).keyboardEnable(false).init();


        // On API 19 and above, topV's height is set to the status bar height so the content below
        // it starts under the bar.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.height = StatusBarHelper.getStatusBarHeight(this);
            topV.setLayoutParams(lp);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The screen draws its own top bar from the layout, so the base title bar is hidden.
        setTitleBarVisible(false);

        // The order matters. loadHotWords starts refreshAnimation, so initRefreshAnimation must
        // create it first. The load callbacks use the adapters built in initLists.
        initRefreshAnimation();

        // 延迟弹出软键盘
        mEtSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms after initData posts it and opens the soft keyboard on the search
                // field.
                ActivityStack.showSoftKeyboard(SearchActivity.this, mEtSearch);
            }
        }, 500);

        initLists();

        initSearchPop();

        // Both first loads use searchType 2, its initial value.
        loadHotWords();
        loadSearchHistory();

        // Only the keyboard's search action is handled and consumed (true). Other actions return
        // false and keep their default behaviour.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 软键盘搜索
                    ActivityStack.hideSoftKeyboard(SearchActivity.this);
                    // Routing by category: 1 opens NewHouseActivity.startSearch, 2 opens
                    // HouseActivity with false, 3 opens it with true. The typed text is passed
                    // unchanged, even when empty, and the last argument is empty.
                    if (searchType == 1) {
                        // 新房
                        NewHouseActivity.startSearch(context, mEtSearch.getText().toString(), "");
                    } else {
                        HouseActivity.startWithKeyword(context, searchType == 3, mEtSearch.getText().toString(), "");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initRefreshAnimation() {
        // One full turn about the view's centre, linear speed, 1000 ms per turn. setRepeatCount(3)
        // gives four turns, about 4 s in all, and fillAfter keeps the final frame.
        refreshAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setInterpolator(new LinearInterpolator());
        refreshAnimation.setDuration(1000);
        refreshAnimation.setRepeatCount(3);
        refreshAnimation.setFillAfter(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any running spin when the screen is no longer visible.
        mIvFresh.clearAnimation();
    }

    /**
     * FlexboxLayoutManager wraps the words onto new lines as needed instead of using a fixed
     * column count.
     */
    private void initLists() {
        // ~ Init热门访问
        mRvHot.setLayoutManager(new FlexboxLayoutManager(context));
        hotAdapter = new SearchHotAdapter(hotItems);
        mRvHot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same routing as the keyboard search, using the hot word at the tapped position
                // of the adapter's current data.
                if (searchType == 1) {
                    // 新房
                    NewHouseActivity.startSearch(context, hotAdapter.getData().get(position).getHot_word(), "");
                } else {
                    HouseActivity.startWithKeyword(context, searchType == 3, hotAdapter.getData().get(position).getHot_word(), "");
                }
            }
        });


        // ~ Init搜索历史

        mRvHistory.setLayoutManager(new FlexboxLayoutManager(context));
        historyAdapter = new SearchHistoryAdapter(historyItems);
        mRvHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // History entries also carry a category, which is passed as the last argument. The
                // keyword "全地区" is sent as an empty keyword. For example, an entry with keyword
                // "全地区" and category c starts a search with "" and c.
                if (searchType == 1) {
                    // 新房
                    NewHouseActivity.startSearch(
                            context,
                            ("全地区".equals(historyAdapter.getData().get(position).getKeyword()))
                                    ? "" : historyAdapter.getData().get(position).getKeyword(),
                            historyAdapter.getData().get(position).getCategory());
                } else {
                    HouseActivity.startWithKeyword(
                            context,
                            searchType == 3,
                            ("全地区".equals(historyAdapter.getData().get(position).getKeyword()))
                                    ? "" : historyAdapter.getData().get(position).getKeyword(),
                            historyAdapter.getData().get(position).getCategory());
                }
            }
        });
    }

    /**
     * The popup is built once and reused. Its listener updates the label and searchType, then
     * reloads both lists.
     */
    private void initSearchPop() {
        searchPop = new SearchPop(context);
        searchPop.setListener(new SearchPop.SearchListener() {
            @Override
            public void onSearchSelected(String roomtype) {
                // Reads the label's current text before setText overwrites it, so the popup
                // receives both the new and the previous label.
                searchPop.replaceText(roomtype, mTvRoomtype.getText().toString());
                mTvRoomtype.setText(roomtype);

                // 切换取数据

                if ("二手房".equals(roomtype))
                    searchType = 2;
                else if ("新房".equals(roomtype))
                    searchType = 1;
                else
                    searchType = 3;

                // Both lists are refetched with the new searchType, so hot words and history
                // always match the shown category.
                loadHotWords();
                loadSearchHistory();

            }
        });
    }

    /**
     * 加载热门搜索数据
     */
    private void loadHotWords() {
        // The spin is started before the request, so it runs while the request is in flight.
        mIvFresh.startAnimation(refreshAnimation);
        refreshAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The current searchType is sent as "type", so the server returns hot words for the shown
        // category.
        HttpParams params = new HttpParams();
        params.put("type", searchType);
        // GET request tagged with the activity's hash code, the same tag the other two requests
        // use.
        HttpRequests.getWithTag(context, "https://www.homesearch.example/api/search/hotWord", context.hashCode(), params,
                new ResponseCallback<ResponseBean<SearchHotEntity>>() {
                    @Override
                    public void onDataParsed(ResponseBean<SearchHotEntity> hotEntityResponseBean) {
                        SearchHotEntity data = hotEntityResponseBean.data;
                        // A null item list leaves the current words on screen. Any non-null list,
                        // even an empty one, replaces them and refreshes the adapter.
                        if (!(data.getItem() == null)) {
                            hotItems.clear();
                            hotItems.addAll(data.getItem());
                            hotAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean<SearchHotEntity>> response) {
                        // No extra handling. The error goes to the base callback only.
                        super.onError(response);
                    }
                });
    }

    /**
     * 加载搜索历史数据
     */
    private void loadSearchHistory() {
        // Same pattern as loadHotWords, without the spin. With no onError override, failures go to
        // the base callback.
        HttpParams params = new HttpParams();
        params.put("type", searchType);
        HttpRequests.getWithTag(
                context,
                "https://www.homesearch.example/api/search/getSearchHistory",
                context.hashCode(),
                params,
                new ResponseCallback<ResponseBean<SearchHistoryEntity>>() {
                    @Override
                    public void onDataParsed(ResponseBean<SearchHistoryEntity> data) {
                        SearchHistoryEntity bean = data.data;
                        // A null list keeps the old history. An empty list clears what is shown.
                        if (!(bean.getItem() == null)) {
                            historyItems.clear();
                            historyItems.addAll(bean.getItem());
                            historyAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 清空搜索历史
     */
    private void clearSearchHistory() {
        // Deletes history for the current searchType only. History for the other categories is not
        // sent in this request.
        HttpParams params = new HttpParams();
        params.put("type", searchType);
        HttpRequests.post(context, "https://www.homesearch.example/api/search/delSearchHistory", context.hashCode(), params,
                new ResponseCallback<ResponseBean<Void>>() {
                    @Override
                    public void onDataParsed(ResponseBean<Void> bean) {
                        // Runs only on a parsed response, so a failed delete leaves the history
                        // shown.
                        historyItems.clear();
                        historyAdapter.notifyDataSetChanged();
                    }
                });
    }
}
