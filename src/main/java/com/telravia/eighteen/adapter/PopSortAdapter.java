/*
 * Shows a list of sort labels and highlights the row at selectedPosition in the primary colour,
 * while other rows get a fixed colour. Row 0 is highlighted until a selection is made.
 */
package com.telravia.eighteen.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telravia.eighteen.R;

import java.util.List;

public class PopSortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
  private int selectedPosition = 0;

  public PopSortAdapter(@Nullable List data) {
    super(R.layout.item_pop_sort,data);

  }

  @Override
  protected void convert(BaseViewHolder helper, String item) {
    bindItem(helper,item);
  }

  protected void bindItem(BaseViewHolder helper, String item) {
    TextView view = helper.getView(R.id.tv_item_pop_sort);
    view.setText(item);
    if (selectedPosition == helper.getAdapterPosition()){
      view.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
    }else {
      view.setTextColor(0xff181818);
    }
  }

  /**
   * Notifies the old row before changing the field and the new row after, so both rebind. For
   * example, moving from 0 to 2 rebinds row 0 without the highlight and row 2 with it.
   */
  public void setSelectedPosition(int position) {
    notifyItemChanged(selectedPosition);
    selectedPosition = position;
    notifyItemChanged(selectedPosition);
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }
}
