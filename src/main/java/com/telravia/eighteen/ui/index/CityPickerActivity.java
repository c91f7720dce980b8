/*
 * Shows a list of cities and lets the user pick one. Picking stores the city's id and name in
 * static App fields, posts an event and finishes the screen. initData connects the letter side bar
 * to list scrolling and then requests the list over HTTP. That response is flattened into
 * `cities`, with copies of hot cities placed first, and the side bar letters are built from it.
 * The load layout's retry reads a bundled JSON asset instead. Both paths refill the shared
 * `cities` list and call showCities, which builds the RecyclerView setup only on its first call.
 */
package com.telravia.eighteen.ui.index;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.caltezo.region.JsonUtils;
import com.caltezo.region.AssetUtils;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.caltezo.widget.SpaceItemDecoration;
import com.caltezo.widget.glideimageview.util.DensityUtil;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.adapter.CityListAdapter;
import com.telravia.eighteen.base.App;
import com.telravia.eighteen.entity.CityEntity;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.widget.SideBar;
import com.telravia.eighteen.widget.decoration.StickyHeaderDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing OnRetryListener lets the load layout's retry action fall back to the bundled asset
 * list.
 */
public class CityPickerActivity extends BaseActivity implements LoadDataLayout.OnRetryListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.tv_lable)
    TextView mTvLable;
    @BindView(R.id.side_bar)
    SideBar mSideBar;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout mLoadDataLayout;

    CityListAdapter adapter;
    /**
     * Both load paths fill this list, and showCities gives it to the adapter on its first call;
     * later calls go through replaceItems.
     */
    public List<CityEntity.ItemBean> cities = new ArrayList<>();
    /**
     * Gets one entry per added item, hot copies included, and is then given to the side bar.
     */
    private ArrayList<String> initials = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_picker;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("");
        mSideBar.setTextView(mTvLable);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String s) {

                // Skips empty letters so that charAt(0) cannot throw.
                if (s != null && !s.isEmpty()) {
                    // Returns -1 when no item starts with that letter, and then the list does not
                    // scroll.
                    int position = adapter.findPositionByLetter(s.charAt(0));
                    if (position != -1) {
                        mRv.getLayoutManager().scrollToPosition(position);
                    }
                }
            }
        });
        mLoadDataLayout.setOnRetryListener(this);
        fetchCities();
    }

    /**
     * Reads and parses city.json on an IO thread. It emits only when the text is non-empty and
     * parsing returns a list, and it always completes.
     */
    private void loadBundledCities() {
        // reads the bundled city list from assets as a fallback
        Observable.create(new ObservableOnSubscribe<List<CityEntity.ItemBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CityEntity.ItemBean>> e) throws Exception {
                String json = AssetUtils.getInstance()
                        .readAssetText(CityPickerActivity.this, "city.json");
                if (!TextUtils.isEmpty(json)) {
                    ArrayList<CityEntity.ItemBean> list = JsonUtils.parseList(json, CityEntity.ItemBean.class);
                    if (list != null) {
                        e.onNext(list);
                    }
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<List<CityEntity.ItemBean>>() {
            @Override
            protected void onStart() {
                super.onStart();
                // Runs when subscribed, before any item is emitted.
                mLoadDataLayout.setStatus(10);
            }

            @Override
            public void onNext(List<CityEntity.ItemBean> value) {
                handleCities(value);
            }

            private void handleCities(List<CityEntity.ItemBean> value) {
                // An empty or null result leaves the current `cities` untouched and does not
                // refresh the list.
                if (value != null && value.size() > 0) {
                    cities.clear();
                    cities.addAll(value);
                    showCities();

                }
            }

            @Override
            public void onError(Throwable throwable) {
                mLoadDataLayout.setStatus(13);
            }

            @Override
            public void onComplete() {
                // onComplete runs even when nothing was emitted, so an empty or unparsable asset
                // ends with the same status as a successful load.
                mLoadDataLayout.setStatus(11);
            }
        });
    }

    private void showCities() {
        // Only the first call creates the adapter, layout manager and decorations. Repeating that
        // setup would stack a second set of decorations on the list.
        if (adapter == null) {
            adapter = new CityListAdapter(this, cities);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRv.setLayoutManager(layoutManager);
            mRv.setAdapter(adapter);
            final StickyHeaderDecoration decor = new StickyHeaderDecoration(adapter);
            mRv.addItemDecoration(decor);
            mRv.addItemDecoration(new SpaceItemDecoration(this, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(this, 1.0F)));
            // Only a full onChanged notification clears the sticky header cache; finer-grained
            // change notifications do not.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    decor.invalidateHeaders();
                }
            });

            adapter.setClickListener(new CityListAdapter.CityClickListener() {
                @Override
                public void onCityClick(CityEntity.ItemBean itemBean) {
                    if (itemBean != null) {
                        Event<Integer> event = new Event<Integer>(12);
                        // The static fields are set before the event is posted, so subscribers
                        // that read App already see the new city.
                        App.areaId = itemBean.getCityid();
                        App.cityName = itemBean.getCity();
                        EventBus.post(event);
                        finishActivity(context);
                    }
                }
            });


        } else {
            adapter.replaceItems(cities);
        }

    }

    @Override
    public void onRetry(View view, int status) {
        loadBundledCities();
    }

    private void fetchCities() {
        HttpParams params = new HttpParams();
        // The request is tagged with the context's hash code, which ties it to this screen.
        HttpRequests.getWithTag(context, "", context.hashCode(), params, new ResponseCallback<ResponseBean<CityEntity>>() {
            @Override
            public void onDataParsed(ResponseBean<CityEntity> response) {
                CityEntity data = response.data;
                // The list is cleared before it is rebuilt, so the hot-city block and the full
                // list are not appended to old data.
                cities.clear();
                if (data.getItem() != null) {
                    mLoadDataLayout.setStatus(11);
                    // hot cities are listed first under an empty index letter
                    for (List<CityEntity.ItemBean> list : data.getItem()
                            ) {
                        if (list != null) {
                            for (CityEntity.ItemBean item : list
                                    ) {
                                if (item != null && item.getIs_hot() == 1) {
                                    // A hot city is copied instead of reused because it is added
                                    // again in the second pass. For example, a hot city with
                                    // initials "B" appears once at the top with the changed
                                    // initials and again among the B cities with its original
                                    // value.
                                    CityEntity.ItemBean hotCity = new CityEntity.ItemBean();
                                    hotCity.setCity(item.getCity());
                                    hotCity.setCityid(item.getCityid());
                                    hotCity.setInitials("");
                                    hotCity.setLat(item.getLat());
                                    hotCity.setLng(item.getLng());
                                    hotCity.setIs_hot(1);
                                    cities.add(hotCity);
                                    initials.add(hotCity.getInitials());

                                }
                            }
                        }
                    }

                    // The second pass adds every non-null item, hot ones included, in the order
                    // the response gives them.
                    for (List<CityEntity.ItemBean> list : data.getItem()
                            ) {
                        if (list != null) {
                            for (CityEntity.ItemBean item : list
                                    ) {
                                if (item != null) {
                                    cities.add(item);
                                    initials.add(item.getInitials());

                                }
                            }
                        }
                    }
                    mSideBar.setLetters(initials);
                } else {
                    mLoadDataLayout.setStatus(13);
                }
                // Called in the failure branch too, where `cities` was just cleared, so the list
                // is shown empty.
                showCities();

            }

            @Override
            public void onError(Response<ResponseBean<CityEntity>> response) {
                super.onError(response);
                mLoadDataLayout.setStatus(13);
            }
        });

    }


}
