/*
 * Shows the child options of a house category as plain rows that hold only each option's name; the
 * options' check flags are not rendered here.
 */
package com.telravia.eighteen.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.HouseCateEntity;

import java.util.List;

public class HouseSelAdapter extends BaseQuickAdapter {

    public HouseSelAdapter(@Nullable List data) {
        super(R.layout.item_house_sel, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw list must hold SonBean objects, or this cast throws a ClassCastException.
        bindItem(helper, (HouseCateEntity.ItemBean.SonBean) item);
    }

    protected void bindItem(BaseViewHolder helper, HouseCateEntity.ItemBean.SonBean item) {
        helper.setText(R.id.tv_item_house_sel, item.getName());
    }
}
