/*
 * House listing rows showing a thumbnail, title, category, area and room, an optional community
 * name and two price labels. Two flags fixed at construction drive the rows: showStatusIcon shows
 * or hides a corner badge, and rentMode decides both the badge image and which price fields fill
 * the two price labels.
 */
package com.telravia.eighteen.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.HouseEntity;

import java.util.List;

public class IndexAdapter extends BaseQuickAdapter<HouseEntity.ItemBean, BaseViewHolder> {

    private boolean showStatusIcon;
    private boolean rentMode;

    public IndexAdapter(@Nullable List<HouseEntity.ItemBean> data, boolean showStatusIcon, boolean rentMode) {
        super(R.layout.item_index, data);
        this.showStatusIcon = showStatusIcon;
        this.rentMode = rentMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseEntity.ItemBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, HouseEntity.ItemBean item) {
        GlideImageView iv = helper.getView(R.id.iv_item_index);
        iv.loadImage(item.getThumb());
        ImageView iv_status = helper.getView(R.id.iv_item_index_status);
        helper.setText(R.id.tv_item_index_name, item.getTitle());
        helper.setText(R.id.tv_item_index_second, item.getCatid());
        // Area and room are joined by two spaces, so "89" and "3" display as "89  3".
        helper.setText(R.id.tv_item_index_third, item.getHouseearm() + "  " + item.getRoom());
        TextView tvAddress = helper.getView(R.id.tv_item_index_address);
        // An empty or null community name hides the address line rather than leaving a blank gap;
        // a later bind that has a name makes the line visible again.
        if (TextUtils.isEmpty(item.getVillage_name())) {
            tvAddress.setVisibility(View.GONE);
        } else {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(item.getVillage_name());
        }
        if (showStatusIcon)
            iv_status.setVisibility(View.VISIBLE);
        else
            iv_status.setVisibility(View.GONE);


        // In rent mode the big label shows the lease term and the money label shows the price;
        // otherwise money shows the total price and big shows the price. The badge image is set
        // even when the badge is hidden.
        if (rentMode) {
            helper.setText(R.id.tv_item_index_big, item.getLease_term());
            helper.setText(R.id.tv_item_index_money, item.getPrice());
            iv_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_rent));
        } else {
            helper.setText(R.id.tv_item_index_money, item.getTotal_price());
            helper.setText(R.id.tv_item_index_big, item.getPrice());
            iv_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_second));
        }

    }
}
