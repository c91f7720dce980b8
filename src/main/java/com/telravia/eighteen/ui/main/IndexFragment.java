/*
 * Builds the home screen. The city label opens CityPickerActivity and the search box opens
 * SearchActivity. A four-column grid lists the ENTRIES names, and a tap at position p calls
 * openModule(p + 1) to start the matching screen. The fragment registers on the event bus in
 * initView, unregisters in onDestroy, and uses event 12 to refresh the city label.
 */
package com.telravia.eighteen.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caltezo.base.BaseFragment;
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtil;
import com.telravia.eighteen.R;
import com.telravia.eighteen.adapter.IndexSortAdapter;
import com.telravia.eighteen.base.App;
import com.telravia.eighteen.c.Callback;
import com.telravia.eighteen.entity.IndexBannerEntity;
import com.telravia.eighteen.ui.SearchActivity;
import com.telravia.eighteen.ui.index.CalculationActivity;
import com.telravia.eighteen.ui.index.CallMeActivity;
import com.telravia.eighteen.ui.index.CheckDealActivity;
import com.telravia.eighteen.ui.index.CityPickerActivity;
import com.telravia.eighteen.ui.index.HouseActivity;
import com.telravia.eighteen.ui.index.NewHouseActivity;
import com.telravia.eighteen.ui.index.map.MapSearchActivity;
import com.telravia.eighteen.ui.index.news.IndexNewsActivity;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * 首页：当前城市、搜索入口和各模块入口
 */
public class IndexFragment extends BaseFragment implements Callback {
    // entry i opens module i + 1 (1 新房 / 2 二手房 / 3 租房 / 4 资讯, as in SplashActivity and SystemMsgActivity)
    private static final String[] ENTRIES = {"新房", "二手房", "租房", "资讯", "查成交", "地图找房", "房贷计算", "联系我们"};
    private TextView mTvCity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initView(View view) {
        EventBus.register(this);
        mTvCity = view.findViewById(R.id.tv_index_city);
        mTvCity.setOnClickListener(v -> openActivity(CityPickerActivity.class));
        view.findViewById(R.id.tv_index_search).setOnClickListener(v -> openActivity(SearchActivity.class));

        ArrayList<IndexBannerEntity.AppIconBean> icons = new ArrayList<>();
        // Adds one icon per entry in array order, so a grid position equals its ENTRIES index; the
        // icon string is left empty.
        for (String name : ENTRIES) {
            icons.add(new IndexBannerEntity.AppIconBean(name, ""));
        }
        RecyclerView rvSort = view.findViewById(R.id.rv_index_sort);
        // Four columns lay the eight entries out as two rows.
        RecyclerViewUtil.initGrid(rvSort, 4);
        IndexSortAdapter sortAdapter = new IndexSortAdapter(context, icons);
        rvSort.setAdapter(sortAdapter);
        // Example: tapping 查成交 at position 4 passes 5, which opens CheckDealActivity. Reordering
        // ENTRIES without changing the switch would send taps to the wrong screens.
        sortAdapter.setOnItemClickListener((adapter, v, position) -> openModule(position + 1));
    }

    private void openModule(int module) {
        // Cases 2 and 3 open the same HouseActivity and differ only in its third argument; a
        // number outside 1 to 8 matches no case and does nothing.
        switch (module) {
            case 1:
                NewHouseActivity.startCollectList(context, false);
                break;
            case 2:
                HouseActivity.start(context, false, false);
                break;
            case 3:
                HouseActivity.start(context, false, true);
                break;
            case 4:
                openActivity(IndexNewsActivity.class);
                break;
            case 5:
                openActivity(CheckDealActivity.class);
                break;
            case 6:
                MapSearchActivity.launch(context, 2);
                break;
            case 7:
                openActivity(CalculationActivity.class);
                break;
            case 8:
                openActivity(CallMeActivity.class);
                break;
        }
    }

    @Subscribe
    public void onEventThread(Event event) {
        // 12: a city was picked in CityPickerActivity (App.areaId and App.cityName are set)
        if (event.getCode() == 12) {
            // The label reads App.cityName directly, so it shows whatever that field holds when
            // the event arrives.
            mTvCity.setText(App.cityName);
        }
    }

    @Override
    public void onCallback() {
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView, so the bus stops delivering to this fragment
        // once it is destroyed.
        EventBus.unregister(this);
        super.onDestroy();
    }
}
