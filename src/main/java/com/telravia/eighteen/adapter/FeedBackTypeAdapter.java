/*
 * Shows each feedback type as a row with a title, an explanation and a checkbox whose state
 * mirrors the item's check flag; binding only reads that flag and never changes it.
 */
package com.telravia.eighteen.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.FeedBackTypeEntity;

import java.util.List;

public class FeedBackTypeAdapter extends BaseQuickAdapter<FeedBackTypeEntity.ItemBean, BaseViewHolder> {

    public FeedBackTypeAdapter(@Nullable List data) {
        super(R.layout.item_feed_back, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, FeedBackTypeEntity.ItemBean item) {
        bindItem(helper, item);
    }

    /**
     * Every view, the checkbox included, is written on each bind because row views are recycled
     * and would otherwise keep another item's state.
     */
    protected void bindItem(BaseViewHolder holder, FeedBackTypeEntity.ItemBean item) {
        // Views are looked up by id on each bind, so item_feed_back must contain tv_title,
        // tv_explain and cb_check.
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvExplain = holder.getView(R.id.tv_explain);
        CheckBox checkbox = holder.getView(R.id.cb_check);
        checkbox.setChecked(item.isCheck());
        // An empty or null title or explanation shows no text, not the previous item's.
        if (!TextUtils.isEmpty(item.getTitle()))
            tvTitle.setText(item.getTitle());
        else
            tvTitle.setText("");
        if (!TextUtils.isEmpty(item.getExplain()))
            tvExplain.setText(item.getExplain());
        else
            tvExplain.setText("");
    }
}
