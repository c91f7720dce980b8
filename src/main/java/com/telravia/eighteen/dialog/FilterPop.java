/*
 * A drop-down panel that slides a filter list or a sort list in from above over a dimmed
 * background and reports the user's choice through FilterListener. Callers supply data with
 * setData, pick which group of categories to list with refreshItems, and open the panel with
 * showPanel. Every close goes through hidePanel, whose action string decides whether
 * FilterPopAdapter clears, confirms or restores its selection. The show and hide animators move
 * the same MaxHeightView, and neither starts while the other is running; isShowing records which
 * state the panel is in. getConfirmList and getConfirmString read the confirmed choices across all
 * categories plus the chosen sort.
 */
package com.telravia.eighteen.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.widget.MaxHeightView;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtil;
import com.telravia.eighteen.R;
import com.telravia.eighteen.adapter.FilterPopAdapter;
import com.telravia.eighteen.adapter.PopSortAdapter;
import com.telravia.eighteen.entity.HouseCateEntity;

import java.util.ArrayList;

public class FilterPop extends FrameLayout {
    /**
     * Fixed duration for showing and for normal hides; the initial hide passes its own much
     * shorter value.
     */
    public static final int DURATION_MS = 500;  //动画时长
    private RecyclerView recyclerView;
    private MaxHeightView maxHeightView;
    /**
     * Both animators move maxHeightView between translationY of minus its max height and 0, and
     * that distance is read only once, in initView.
     */
    private ObjectAnimator hideAnimator;
    private ObjectAnimator showAnimator;
    private View contentView;
    private View backgroundView;
    private FilterListener listener;  //pop显示隐藏以及配置确认的监听
    private Context context;
    private FilterPopAdapter filterAdapter;
    private HouseCateEntity cateEntity;  //数据实体
    private RecyclerView sortRecyclerView;
    private PopSortAdapter sortAdapter;
    private LinearLayout popLayout;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Handed to FilterPopAdapter at construction; refreshItems refills this same list object
     * instead of assigning a new one.
     */
    private ArrayList<HouseCateEntity.ItemBean> items = new ArrayList<>();  //展示数据源
    /**
     * Starts true so that the hide posted from initView gets past hidePanel's guard and actually
     * slides the panel out.
     */
    private boolean isShowing = true;

    /**
     * Order matters: a row's position is both the value the sort click handler maps to a code and
     * the index getConfirmList reads the label from.
     */
    private ArrayList<String> sortNames = new ArrayList<>();

    public FilterPop(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FilterPop(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Builds the view tree once per instance; the context must be an Activity because its layout
     * inflater is used.
     */
    private void initView() {
        sortNames.clear();
        sortNames.add("默认排序");
        sortNames.add("最新上传");
        sortNames.add("价格从高到低");
        sortNames.add("价格从低到高");
        sortNames.add("面积从小到大");
        sortNames.add("面积从大到小");
        //初始化contentView
        contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.pop_filter, null);
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(contentView, layoutParams);
        popLayout = contentView.findViewById(R.id.ll_pop);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        RecyclerViewUtil.initVertical(recyclerView);
        filterAdapter = new FilterPopAdapter(context, items);
        recyclerView.setAdapter(filterAdapter);
        sortRecyclerView = contentView.findViewById(R.id.recyclerView_sort);
        RecyclerViewUtil.initVertical(sortRecyclerView);
        sortAdapter = new PopSortAdapter(sortNames);
        sortRecyclerView.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is stored first so that the getConfirmList call below already
                // includes the chosen sort label.
                sortAdapter.setSelectedPosition(position);
                int sort = 0;
                if (listener != null) {
                    // Position-to-code mapping: 0 sends 0, 1 sends 5, and 2 to 5 send the position
                    // minus one, so picking 价格从低到高 at position 3 sends 2.
                    switch (position) {
                        case 1://最新
                            sort = 5;
                            break;
                        case 2://价格从高到低
                        case 3://价格从低到高
                        case 4://面积从小到大
                        case 5://面积从大到小
                            sort = position - 1;
                            break;
                    }
                    listener.onConfirmSort(sort, getConfirmList());
                }
                // This action matches no case in hidePanel, so the filter selection is left as it
                // is and the panel only slides away; it closes even when no listener is set.
                hidePanelWithAction("");
            }
        });
        //高度自适应的布局
        maxHeightView = contentView.findViewById(R.id.maxheightview);
        //背景
        backgroundView = contentView.findViewById(R.id.view_backgroup);
        //底下的确定清空按钮
        contentView.findViewById(R.id.tv_pop_all).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides with CLEAR before calling onConfirm so the adapter's reset has run when
                // the confirmed list is read; if hidePanel returns early because the panel is
                // closed or still opening, no reset happens but onConfirm still fires.
                hidePanelWithAction("CLEAR");
                if (listener != null) {
                    listener.onConfirm(getConfirmList());
                }
            }
        });
        contentView.findViewById(R.id.tv_pop_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as clear: confirmSelection runs in the adapter before getConfirmList
                // reads the confirmed flags.
                hidePanelWithAction("CONFIRM");
                if (listener != null) {
                    listener.onConfirm(getConfirmList());
                }
            }
        });
        //初次预先隐藏
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after the view is laid out. The panel starts slid out almost
                // instantly, with the filter selection cleared and isShowing false.
                hidePanel(10, "CLEAR");
            }
        });
        backgroundView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the dimmed background restores the previous selection through BACK and
                // tells the listener with onReset rather than onConfirm.
                hidePanelWithAction("BACK");
                if (listener != null) {
                    listener.onReset();
                }
            }
        });
        //动画
        hideAnimator = ObjectAnimator.ofFloat(maxHeightView, "translationY",
                0, -maxHeightView.getMaxHeight());
        // The show duration is fixed here, while the hide duration is set on each hidePanel call
        // because the initial hide uses 10 ms and later hides use DURATION_MS.
        showAnimator = ObjectAnimator.ofFloat(maxHeightView, "translationY",
                -maxHeightView.getMaxHeight(), 0);
        showAnimator.setDuration(DURATION_MS);
    }

    /**
     * Walks every category in cateEntity, not only the ones currently listed, and collects sons
     * whose confirmed flag is set, skipping null items and null son lists. With no data it returns
     * an empty list and adds no sort entry.
     */
    public ArrayList<HouseCateEntity.ItemBean.SonBean> getConfirmList() {
        ArrayList<HouseCateEntity.ItemBean.SonBean> list = new ArrayList<>();
        if (cateEntity != null && cateEntity.getItem() != null) {
            for (HouseCateEntity.ItemBean itemBean : cateEntity.getItem()) {  //遍历所有类型
                if (itemBean == null || itemBean.getSon() == null) {
                    continue;
                }
                for (HouseCateEntity.ItemBean.SonBean sonBean : itemBean.getSon()) {  //遍历sonbean中的数据
                    if (sonBean != null && sonBean.isConfirmChecked()) {
                        list.add(sonBean);
                    }
                }
            }
            // A non-default sort is appended as a synthetic SonBean whose name is the sort label
            // and whose category id is empty; for example, selected position 2 adds a bean named
            // 价格从高到低.
            if (sortAdapter.getSelectedPosition() != 0) {
                HouseCateEntity.ItemBean.SonBean bean = new HouseCateEntity.ItemBean.SonBean();
                bean.setName(sortAdapter.getData().get(sortAdapter.getSelectedPosition()));
                bean.setP_cate_id("");
                list.add(bean);
            }
            return list;
        } else {
            return list;
        }
    }

    /**
     * Joins the category ids from getConfirmList with commas and skips empty ids, so the synthetic
     * sort entry never appears: confirmed sons with ids 4 and 9 plus a chosen sort give "4,9", and
     * nothing confirmed gives an empty string.
     */
    public String getConfirmString() {
        StringBuilder builder = new StringBuilder();
        ArrayList<HouseCateEntity.ItemBean.SonBean> list = getConfirmList();
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getP_cate_id())) {  //若id存在
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(list.get(i).getP_cate_id());
            }
        }
        return builder.toString();
    }

    /**
     * 下拉列表显示
     */
    public void showPanel(boolean isSort) {
        // Opening is refused while the panel is still sliding out; isShowing is not checked, so
        // calling this on an open panel restarts the slide from fully hidden.
        if (hideAnimator.isRunning()) {
            return;
        }
        showAnimator.start();
        // isSort decides which of the two lists is visible; both live inside the same sliding
        // container.
        if (isSort) {
            sortRecyclerView.setVisibility(VISIBLE);
            popLayout.setVisibility(GONE);
        } else {
            sortRecyclerView.setVisibility(GONE);
            popLayout.setVisibility(VISIBLE);
        }
        backgroundView.setVisibility(VISIBLE);
        isShowing = true;
    }

    public void hidePanelWithAction(String action) {
        // Uses the standard duration and forwards the action string unchanged.
        hidePanel(DURATION_MS, action);
    }

    /**
     * 下拉列表隐藏
     */
    public void hidePanel(int durationMs, String action) {
        // Closing is skipped when the panel is already closed or while the open animation runs,
        // and in that case the action is not applied to the adapter either.
        if (!isShowing || showAnimator.isRunning()) {
            return;
        }
        // Only CLEAR, CONFIRM and BACK change the adapter; any other action, such as the one sent
        // after a sort pick, just hides the panel.
        switch (action) {
            case "CLEAR":
                filterAdapter.resetSelection();
                break;
            case "CONFIRM":
                filterAdapter.confirmSelection();
                break;
            case "BACK":
                filterAdapter.restoreSelection();
                break;
        }
        hideAnimator.setDuration(durationMs);
        hideAnimator.start();
        // The background disappears at once while the slide runs, and isShowing flips immediately,
        // so a following showPanel is held back only by hideAnimator.isRunning.
        backgroundView.setVisibility(GONE);
        isShowing = false;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Only stores the entity; the visible list does not change until refreshItems is called.
     */
    public void setData(HouseCateEntity cateEntity) {
        this.cateEntity = cateEntity;
    }

    /**
     * Replaces the contents of items in place and notifies the adapter; if no data has been set,
     * the list keeps its old contents but the adapter is still notified.
     */
    public void refreshItems(int position, int category) {
        if (cateEntity != null) {
            ArrayList<HouseCateEntity.ItemBean> list = filterItems(position, category);
            if (list != null) {
                items.clear();
                items.addAll(list);
            }
        }
        if (filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps a category group (1 to 4) and a tab position (0 to 3) to the categories to show. In
     * groups 1 to 3, positions 0 to 2 each pick one cate id and position 3 lists everything except
     * those three; for example, category 2, position 3 gives all items except cate ids 5, 6 and 7.
     * Group 4 maps its four positions to single ids 5, 6, 8 and 10. Any other pair leaves the list
     * empty, so refreshItems clears the panel.
     */
    private ArrayList<HouseCateEntity.ItemBean> filterItems(int position, int category) {
        ArrayList<HouseCateEntity.ItemBean> list = new ArrayList<>();
        switch (category) {
            case 1:
                switch (position) {
                    case 0:
                        list = itemsOfCate(1);
                        break;
                    case 1:
                        list = itemsOfCate(2);
                        break;
                    case 2:
                        list = itemsOfCate(3);
                        break;
                    case 3:
                        list = itemsExcludingCates(1, 2, 3);
                        break;
                }
                break;
            case 2:
                switch (position) {
                    case 0:
                        list = itemsOfCate(5);
                        break;
                    case 1:
                        list = itemsOfCate(6);
                        break;
                    case 2:
                        list = itemsOfCate(7);
                        break;
                    case 3:
                        list = itemsExcludingCates(5, 6, 7);
                        break;
                }
                break;
            case 3:
                switch (position) {
                    case 0:
                        list = itemsOfCate(14);
                        break;
                    case 1:
                        list = itemsOfCate(15);
                        break;
                    case 2:
                        list = itemsOfCate(16);
                        break;
                    case 3:
                        list = itemsExcludingCates(15, 16, 14);
                        break;
                }
                break;
            case 4:
                switch (position) {
                    case 0:
                        list = itemsOfCate(5);
                        break;
                    case 1:
                        list = itemsOfCate(6);
                        break;
                    case 2:
                        list = itemsOfCate(8);
                        break;
                    case 3:
                        list = itemsOfCate(10);
                        break;
                }
                break;
        }
        return list;
    }

    public void setOnPopClickListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Restores the adapter selection the way BACK does, but without animating or changing
     * isShowing.
     */
    public void resetFilter() {
        filterAdapter.restoreSelection();
    }

    /**
     * Returns at most one item, the first non-null entry whose cate_id matches; getItem() is
     * iterated directly, so it must not be null here.
     */
    private ArrayList<HouseCateEntity.ItemBean> itemsOfCate(int cate_id) {
        ArrayList<HouseCateEntity.ItemBean> list = new ArrayList<>();
        for (HouseCateEntity.ItemBean itemBean : cateEntity.getItem()) {
            if (itemBean != null) {
                if (itemBean.getCate_id() == cate_id) {
                    list.add(itemBean);
                    break;
                }
            }
        }
        return list;
    }

    /**
     * Starts from a copy of all items, nulls included, and removes each entry whose cate_id is in
     * the given set; remove(Object) drops one matching occurrence per call.
     */
    private ArrayList<HouseCateEntity.ItemBean> itemsExcludingCates(int... cate_id) {
        ArrayList<HouseCateEntity.ItemBean> list = new ArrayList<>();
        list.addAll(cateEntity.getItem());
        for (HouseCateEntity.ItemBean itemBean : cateEntity.getItem()) {
            if (itemBean != null) {
                for (int i : cate_id) {
                    if (itemBean.getCate_id() == i) {
                        list.remove(itemBean);
                    }
                }
            }
        }
        return list;
    }

    /**
     * onReset fires on a background tap, onConfirmSort when a sort row is picked, and onConfirm on
     * the clear or confirm buttons.
     */
    public interface FilterListener {
        void onReset();

        void onConfirmSort(int sort, ArrayList<HouseCateEntity.ItemBean.SonBean> list);

        void onConfirm(ArrayList<HouseCateEntity.ItemBean.SonBean> list);


    }
}
