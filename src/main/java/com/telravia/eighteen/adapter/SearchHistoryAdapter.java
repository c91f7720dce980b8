/*
 * Binds each search history entry into item_search_history, showing its keyword and its category
 * text. This adapter adds no click handling.
 */
package com.telravia.eighteen.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.SearchHistoryEntity;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryEntity.ItemBean, BaseViewHolder> {
  public SearchHistoryAdapter(@Nullable List data) {
    super(R.layout.item_search_history,data);

  }

  @Override
  protected void convert(BaseViewHolder helper, SearchHistoryEntity.ItemBean item) {
    bindItem(helper,item);
  }

  /**
   * Both text views are set on every bind, so a recycled row never shows the previous entry's
   * text.
   */
  protected void bindItem(BaseViewHolder helper, SearchHistoryEntity.ItemBean item) {
    helper.setText(R.id.tv_item_history,item.getKeyword());
    helper.setText(R.id.tv_item_history_child,item.getCategory_str());
  }

}
