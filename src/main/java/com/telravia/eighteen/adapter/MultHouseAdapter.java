/*
 * Shows one list that mixes three kinds of listing and picks the layout and fields from each
 * item's type. Second-hand and rental items share item_index and differ only in their price fields
 * and badge image, while new-house items use item_newhouse with the kfs text, a total price range,
 * supply and sold counts, and an area interval. A single showStatus flag, fixed at construction,
 * toggles the status badge for every kind.
 */
package com.telravia.eighteen.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.HouseEntity;

import java.util.List;

public class MultHouseAdapter extends BaseMultiItemQuickAdapter<HouseEntity.ItemBean, BaseViewHolder> {

    private boolean showStatus;

    public MultHouseAdapter(List<HouseEntity.ItemBean> data, boolean showStatus) {
        // BaseMultiItemQuickAdapter reads each item's getItemType() to choose among the layouts
        // registered below, so every item must report one of these three constants.
        super(data);
        // 2: second-hand house, 1: new house, 3: rental
        addItemType(HouseEntity.SECOND, R.layout.item_index);
        addItemType(HouseEntity.NEW, R.layout.item_newhouse);
        addItemType(HouseEntity.RENT, R.layout.item_index);
        this.showStatus = showStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseEntity.ItemBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, HouseEntity.ItemBean item) {
        // The branch is chosen by the view type stored on the holder, which is the type the row
        // was inflated for, so the view ids used in each branch exist in that layout.
        switch (holder.getItemViewType()) {
            case HouseEntity.SECOND:
                holder.setText(R.id.tv_item_index_name, item.getTitle());
                GlideImageView iv = holder.getView(R.id.iv_item_index);
                iv.loadImage(item.getThumb());
                ImageView iv_status = holder.getView(R.id.iv_item_index_status);
                holder.setText(R.id.tv_item_index_third, item.getHouseearm() + "  " + item.getRoom());
                TextView tvAddress = holder.getView(R.id.tv_item_index_address);
                // An empty or null community name hides the address line; the rental branch
                // repeats this check.
                if (TextUtils.isEmpty(item.getVillage_name())) {
                    tvAddress.setVisibility(View.GONE);
                } else {
                    tvAddress.setVisibility(View.VISIBLE);
                    tvAddress.setText(item.getVillage_name());
                }
                // In this library setVisible switches between VISIBLE and INVISIBLE, so a hidden
                // badge still takes up its space, unlike IndexAdapter, which uses GONE.
                holder.setVisible(R.id.iv_item_index_status, showStatus);

                holder.setText(R.id.tv_item_index_second, item.getCatid());
                holder.setText(R.id.tv_item_index_money, item.getTotal_price());
                holder.setText(R.id.tv_item_index_big, item.getPrice());
                // The badge image depends on the type: ic_second here and ic_rent in the rental
                // branch, while the new-house badge keeps whatever image its layout defines.
                iv_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_second));
                break;
            case HouseEntity.NEW:
                holder.setText(R.id.tv_item_newhousue_name, item.getTitle());
                GlideImageView ivN = holder.getView(R.id.iv_item_newhousue);
                holder.setText(R.id.tv_item_newhousue_address, item.getKfs());
                holder.setText(R.id.tv_item_newhousue_money, item.getTotal_price_range());
                // Supply and sold counts share one line behind fixed labels, so plan_num 120 and
                // sale_num 45 appear as each label followed by 120 and 45.
                holder.setText(R.id.tv_item_newhousue_second, "提供:  " + item.getPlan_num() + " 已售:  " + item.getSale_num());
                holder.setText(R.id.tv_item_newhousue_third, item.getHouseearm_interval());
                ivN.loadImage(item.getThumb());
                holder.setVisible(R.id.iv_item_newhouse_status, showStatus);
                break;
            // Rental rows reuse every second-hand view id but swap the price fields: the big label
            // gets the lease term and the money label the price, where second-hand rows show the
            // total price and the price.
            case HouseEntity.RENT:
                holder.setVisible(R.id.iv_item_index_status, showStatus);
                GlideImageView ivR = holder.getView(R.id.iv_item_index);
                ivR.loadImage(item.getThumb());
                TextView tvRentAddress = holder.getView(R.id.tv_item_index_address);
                if (TextUtils.isEmpty(item.getVillage_name())) {
                    tvRentAddress.setVisibility(View.GONE);
                } else {
                    tvRentAddress.setVisibility(View.VISIBLE);
                    tvRentAddress.setText(item.getVillage_name());
                }
                holder.setText(R.id.tv_item_index_second, item.getCatid());
                holder.setText(R.id.tv_item_index_name, item.getTitle());
                holder.setText(R.id.tv_item_index_third, item.getHouseearm() + "  " + item.getRoom());
                ImageView iv_statusR = holder.getView(R.id.iv_item_index_status);
                holder.setText(R.id.tv_item_index_big, item.getLease_term());
                holder.setText(R.id.tv_item_index_money, item.getPrice());
                iv_statusR.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_rent));
                break;
        }
    }

}
