/*
 * Binds each closed-deal record to one item_checkdeal row: its title, a slash-joined summary of
 * four property fields, the signing time behind a fixed label, the deal price and the price.
 */
package com.telravia.eighteen.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.CheckDealEntity;

import java.util.List;

public class CheckDealAdapter extends BaseQuickAdapter<CheckDealEntity.ItemBean, BaseViewHolder> {
    public CheckDealAdapter(@Nullable List data) {
        super(R.layout.item_checkdeal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckDealEntity.ItemBean item) {
        bindItem(helper, item);
    }


    protected void bindItem(BaseViewHolder helper, CheckDealEntity.ItemBean item) {
        helper.setText(R.id.tv_item_checkdeal_name, item.getTitle());
        // The four fields are joined in a fixed order with "/", so area 89, toward "South", floor
        // type "Mid" and floor1 18 show as "89/South/Mid/18"; a null field prints as "null".
        helper.setText(R.id.tv_item_checkdeal_info, item.getHouseearm() + "/" + item.getToward() + "/" + item.getFloor_type() + "/" + item.getFloor1());
        helper.setText(R.id.tv_item_checkdeal_time, "签约时间：" + item.getContract_time());
        helper.setText(R.id.tv_item_checkdeal_money, item.getDeal_price());
        helper.setText(R.id.tv_item_checkdeal_big, item.getPrice());
    }

}
