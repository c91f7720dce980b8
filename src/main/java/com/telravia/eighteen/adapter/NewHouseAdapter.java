/*
 * Binds one new-house listing per row into item_newhouse: title, the kfs text, a total price
 * range, a counts line and an area interval, then loads the thumbnail through GlideImageView.
 */
package com.telravia.eighteen.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.HouseEntity;

import java.util.List;

public class NewHouseAdapter extends BaseQuickAdapter<HouseEntity.ItemBean, BaseViewHolder> {
  public NewHouseAdapter(@Nullable List data) {
    super(R.layout.item_newhouse,data);

  }

  @Override
  protected void convert(BaseViewHolder helper, HouseEntity.ItemBean item) {
    bindItem(helper,item);
  }

  protected void bindItem(BaseViewHolder helper, HouseEntity.ItemBean item) {
    helper.setText(R.id.tv_item_newhousue_name,item.getTitle());
    GlideImageView iv = helper.getView(R.id.iv_item_newhousue);
    helper.setText(R.id.tv_item_newhousue_address,item.getKfs());
    helper.setText(R.id.tv_item_newhousue_money,item.getTotal_price_range());
    // Builds one line in which plan_num and sale_num each follow their own fixed label. For
    // example, 10 and 4 give the first label with 10, then the second label with 4.
    helper.setText(R.id.tv_item_newhousue_second,"提供:  "+item.getPlan_num()+" 已售:  "+item.getSale_num());
    helper.setText(R.id.tv_item_newhousue_third,item.getHouseearm_interval());
    iv.loadImage(item.getThumb());
  }

}
