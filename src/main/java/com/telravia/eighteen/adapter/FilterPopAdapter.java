/*
 * A popup filter list in which each category row shows its name above a flexbox grid of its child
 * options, and tapping an option flips its temporary check. Each option carries two flags for a
 * two-phase edit: confirmSelection commits the temporary checks, restoreSelection discards edits
 * by copying the confirmed checks back, and resetSelection clears both. The option objects are
 * shared with getData(), so taps in a nested list are seen by these methods.
 */
package com.telravia.eighteen.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.HouseCateEntity;

import java.util.ArrayList;
import java.util.List;

public class FilterPopAdapter extends BaseQuickAdapter {
    public static final String CLEAR = "CLEAR";
    public static final String CONFIRM = "CONFIRM";
    public static final String BACK = "BACK";
    private Context context;


    public FilterPopAdapter(Context context, @Nullable List<HouseCateEntity.ItemBean> data) {
        super(R.layout.item_filer_pop, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (HouseCateEntity.ItemBean) item);
    }

    /**
     * A fresh list, StringAdapter and layout manager are built on every bind; addAll copies
     * references, so the options in data are the same objects held under item.getSon().
     */
    protected void bindItem(BaseViewHolder helper, HouseCateEntity.ItemBean item) {
        List<HouseCateEntity.ItemBean.SonBean> data = new ArrayList<>();
        RecyclerView recyclerView = helper.getView(R.id.rv_item_filter_pop);
        helper.setText(R.id.tv_item_filter_pop, item.getName());
        recyclerView.setLayoutManager(new FlexboxLayoutManager(context));
        StringAdapter adapter = new StringAdapter(data);
        recyclerView.setAdapter(adapter);
        data.clear();
        if (item.getSon() != null)
            data.addAll(item.getSon());
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Only the temporary flag changes here; nothing is committed until
                // confirmSelection runs.
                data.get(position).setTempCheck(!data.get(position).isTempCheck());
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Copies tempCheck into confirmChecked for every non-null option without redrawing, because
     * the visible state already equals the temporary one.
     */
    public void confirmSelection() {
        List<HouseCateEntity.ItemBean> data = getData();
        for (HouseCateEntity.ItemBean itemBean : data) {
            if (itemBean.getSon() != null)
                for (HouseCateEntity.ItemBean.SonBean sonBean : itemBean.getSon()) {
                    if (sonBean != null)
                        sonBean.setConfirmChecked(sonBean.isTempCheck());
                }
        }
    }

    /**
     * Undoes uncommitted taps, so an option confirmed true and then tapped to false returns to
     * true, and then redraws every row.
     */
    public void restoreSelection() {
        List<HouseCateEntity.ItemBean> data = getData();
        for (HouseCateEntity.ItemBean itemBean : data) {
            if (itemBean.getSon() != null)
                for (HouseCateEntity.ItemBean.SonBean sonBean : itemBean.getSon()) {
                    if (sonBean != null)
                        sonBean.setTempCheck(sonBean.isConfirmChecked());
                }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears both flags, so a later restoreSelection cannot bring the old choices back.
     */
    public void resetSelection() {
        List<HouseCateEntity.ItemBean> data = getData();
        for (HouseCateEntity.ItemBean itemBean : data) {
            if (itemBean.getSon() != null)
                for (HouseCateEntity.ItemBean.SonBean sonBean : itemBean.getSon()) {
                    if (sonBean != null) {
                        sonBean.setTempCheck(false);
                        sonBean.setConfirmChecked(false);
                    }
                }
        }
        notifyDataSetChanged();
    }


}
