/*
 * Lays out share targets as equal-width cells, each showing an entry's icon and title. The cell
 * width is the screen width divided by rowItemCount.
 */
package com.telravia.eighteen.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.tools.ScreenUtils;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.ShareDialogEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ShareDialogAdapter extends CommonAdapter<ShareDialogEntity> {
  private float itemWidth;
  public ShareDialogAdapter(Context context, List<ShareDialogEntity> datas,int rowItemCount) {
    super(context, R.layout.item_share_dialog, datas);
    // Computed once here: for example, a 1080-pixel screen with 4 items per row gives 270.
    // rowItemCount must be above zero.
    itemWidth = ScreenUtils.getScreenWidth(mContext)/rowItemCount;
  }

  @Override
  protected void convert(ViewHolder holder, ShareDialogEntity item, int position) {
    bindItem(holder,item,position);
  }

  protected void bindItem(ViewHolder holder, ShareDialogEntity bean, int position) {
    // Set on every bind, dropping any fraction, so every recycled cell gets the same width.
    holder.itemView.getLayoutParams().width = (int) itemWidth;
    ImageView iv = holder.getView(R.id.iv_item_share_dialog);
    TextView tv =holder.getView(R.id.tv_item_share_dialog);
    iv.setImageResource(bean.getDrawableId());
    tv.setText(bean.getTitle());
  }

}
