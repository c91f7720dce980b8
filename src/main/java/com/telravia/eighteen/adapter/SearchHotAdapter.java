/*
 * Binds each popular search term into item_search_hot by setting its hot word as the only text.
 * This adapter keeps no selection state and adds no click handling.
 */
package com.telravia.eighteen.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.SearchHotEntity;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<SearchHotEntity.ItemBean, BaseViewHolder> {
  public SearchHotAdapter(@Nullable List data) {
    super(R.layout.item_search_hot,data);

  }

  @Override
  protected void convert(BaseViewHolder helper, SearchHotEntity.ItemBean item) {
    bindItem(helper,item);
  }

  protected void bindItem(BaseViewHolder helper, SearchHotEntity.ItemBean item) {
    helper.setText(R.id.tv_item_hot,item.getHot_word());
  }

}
