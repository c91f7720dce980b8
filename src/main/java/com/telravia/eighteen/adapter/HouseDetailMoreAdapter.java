/*
 * Lists the permits from a new-house detail, one row per permit showing its number, its time and
 * the building it is bound to.
 */
package com.telravia.eighteen.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.NewHouseDetailEntity;

import java.util.List;

public class HouseDetailMoreAdapter extends BaseQuickAdapter {

    public HouseDetailMoreAdapter(@Nullable List data) {
        super(R.layout.item_house_detail_more, data);
    }

    /**
     * Items must be PermitBean objects; because the adapter type is raw, any other object fails
     * this cast with a ClassCastException at bind time.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (NewHouseDetailEntity.MoreMsgBean.PermitBean) item);
    }


    protected void bindItem(BaseViewHolder helper, NewHouseDetailEntity.MoreMsgBean.PermitBean item) {
        helper.setText(R.id.tv_item_more_license, item.getPermit_num());
        helper.setText(R.id.tv_item_more_licensetime, item.getPermit_time());
        helper.setText(R.id.tv_item_more_bandingbuilding, item.getBind_building());
    }
}
