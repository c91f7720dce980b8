/*
 * Binds system messages into item_system_msg rows, showing the send time and content, plus an
 * unread dot unless the message is marked read.
 */
package com.telravia.eighteen.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.SystemMsgEntity;

import java.util.List;

public class SystemMsgAdapter extends BaseQuickAdapter<SystemMsgEntity.ItemBean, BaseViewHolder> {
  public SystemMsgAdapter(@Nullable List data) {
    super(R.layout.item_system_msg, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, SystemMsgEntity.ItemBean item) {
    bindItem(helper, item);
  }

  protected void bindItem(BaseViewHolder helper, SystemMsgEntity.ItemBean item) {
    ImageView ivPot = helper.getView(R.id.iv_pot);
    helper.setText(R.id.tv_system_msg_time, item.getSend_time());
    helper.setText(R.id.tv_system_msg_msg, item.getContent());
    // Only an is_read of 1 hides the dot, and any other value shows it. Both cases set visibility,
    // so a recycled row is always reset.
    if (item.getIs_read() == 1) {
      ivPot.setVisibility(View.GONE);
    } else {
      ivPot.setVisibility(View.VISIBLE);
    }
  }

}
