/*
 * Shows category choices as text chips whose look follows each item's isTempCheck flag. Checked
 * items get the theme-colour background, and unchecked items get fixed background and text
 * colours.
 */
package com.telravia.eighteen.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.HouseCateEntity;

import java.util.List;

public class StringAdapter extends BaseQuickAdapter<HouseCateEntity.ItemBean.SonBean, BaseViewHolder> {
  public StringAdapter(@Nullable List data) {
    super(R.layout.item_string,data);

  }

  @Override
  protected void convert(BaseViewHolder helper, HouseCateEntity.ItemBean.SonBean item) {
    bindItem(helper,item);
  }

  protected void bindItem(BaseViewHolder helper, HouseCateEntity.ItemBean.SonBean item) {
    TextView tv = helper.getView(R.id.tv);
    helper.setText(R.id.tv,item.getName());
    // Both branches set the background and the text colour, so a recycled chip never keeps the
    // previous item's checked look.
    if (item.isTempCheck()){
      tv.setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
      tv.setTextColor(0xffffffff);
    }else {
      tv.setBackgroundColor(0xfff9f9f9);
      tv.setTextColor(0xff181818);
    }
  }

}
