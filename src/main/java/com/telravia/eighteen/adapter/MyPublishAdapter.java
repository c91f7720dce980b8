/*
 * Binds the user's published listings into item_mypublish rows. publishType is fixed at
 * construction and picks the layout block and field mapping: 1 and 2 fill the shared index block,
 * and any other value fills the new-house block. A status of 1 makes the status label tappable,
 * handing the item's note to NoteClickListener, and shows a resubmit view that opens the publish
 * screen for that type with the item's id.
 */
package com.telravia.eighteen.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.MyPublishEntity;
import com.telravia.eighteen.ui.publish.PublishBuyActivity;
import com.telravia.eighteen.ui.publish.PublishBuySecondActivity;
import com.telravia.eighteen.ui.publish.PublishRentActivity;

import java.util.List;

public class MyPublishAdapter extends BaseQuickAdapter<MyPublishEntity.ItemBean, BaseViewHolder> {
  /**
   * The constructor overwrites this default. The values 1, 2 or anything else decide the branch
   * both in bindItem and in the resubmit click.
   */
  private int publishType=1;
  public MyPublishAdapter(@Nullable List<MyPublishEntity.ItemBean> data, int type) {
    super(R.layout.item_mypublish, data);
    publishType = type;
  }

  @Override
  protected void convert(BaseViewHolder helper, final MyPublishEntity.ItemBean item) {
    bindItem(helper, item);
  }

  protected void bindItem(BaseViewHolder helper, final MyPublishEntity.ItemBean item) {
    helper.setText(R.id.tv_item_mypublish_time, item.getCreate_time());
    //所有都有
    helper.setText(R.id.tv_item_index_name, item.getTitle());
    GlideImageView iv = helper.getView(R.id.iv_item_index);
    iv.loadImage(item.getThumb());
    TextView addressView = helper.getView(R.id.tv_item_index_address);
    // Both visibilities are set because rows are recycled; a row hidden for an empty name would
    // otherwise stay hidden for the next item.
    if (TextUtils.isEmpty(item.getVillage_name())) {
      addressView.setVisibility(View.GONE);
    } else {
      addressView.setVisibility(View.VISIBLE);
      addressView.setText(item.getVillage_name());
    }

    // Assigned in every branch, since each layout block has its own resubmit view.
    TextView resubmitView;
    if (publishType==1){
      //租房
      helper.setVisible(R.id.include_item_index, true);
      resubmitView = helper.getView(R.id.tv_item_index_resubmit);
      helper.setText(R.id.tv_item_index_second, item.getCatid());
      // Joins the two fields with two spaces, so for example "89" and "3" give "89  3".
      helper.setText(R.id.tv_item_index_third, item.getHouseearm() + "  " + item.getRoom());
      helper.setText(R.id.tv_item_index_money, item.getPrice());
      helper.setText(R.id.tv_item_index_big, item.getRent_time());
    } else if (publishType==2){
    //二手房
      helper.setVisible(R.id.include_item_index, true);
      resubmitView = helper.getView(R.id.tv_item_index_resubmit);
      helper.setText(R.id.tv_item_index_second, item.getCatid());
      helper.setText(R.id.tv_item_index_third, item.getHouseearm() + "  " + item.getRoom());
      // Type 2 uses the money fields differently: the money view shows total price and the big
      // view shows price. Type 1 shows price and rent time instead.
      helper.setText(R.id.tv_item_index_money, item.getTotal_price());
      helper.setText(R.id.tv_item_index_big, item.getPrice());
    } else {
    //新房
      helper.setVisible(R.id.include_item_newhouse, true);
      resubmitView = helper.getView(R.id.tv_item_newhouse_resubmit);
      helper.setText(R.id.tv_item_newhousue_name, item.getTitle());
      GlideImageView ivNewHouse = helper.getView(R.id.iv_item_newhousue);
      helper.setText(R.id.tv_item_newhousue_address, item.getKfs());
      helper.setText(R.id.tv_item_newhousue_money, item.getTotal_price());
      helper.setText(R.id.tv_item_newhousue_second, "提供:  " + item.getPlan_num());
      helper.setText(R.id.tv_item_newhousue_third, item.getHouseearm());
      ivNewHouse.loadImage(item.getThumb());
    }
    if (item.getStatus() == 1) {
      //失败
      helper.setText(R.id.tv_item_mypublish_status, item.getStatus_str() + ",失败原因");
      helper.setOnClickListener(R.id.tv_item_mypublish_status, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (noteClickListener != null) {
            noteClickListener.onNoteClick(item.getNote());
          }
        }
      });
      resubmitView.setVisibility(View.VISIBLE);
      // The click reads publishType and the item captured at bind time. It passes the matching id
      // as a String, made by concatenating with "".
      resubmitView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (publishType==1){
            PublishRentActivity.start(mContext,item.getRent_id()+"");
          } else if (publishType==2){
            PublishBuySecondActivity.start(mContext,item.getSale_id()+"");
          } else {
            PublishBuyActivity.start(mContext,item.getHouse_id()+"");
          }
        }
      });

    } else {
      helper.setText(R.id.tv_item_mypublish_status, item.getStatus_str());
      resubmitView.setVisibility(View.GONE);
      // A no-op listener replaces any listener set while this recycled row showed a failed item,
      // so tapping a normal status does nothing. The resubmit view is hidden for the same reason.
      helper.setOnClickListener(R.id.tv_item_mypublish_status, new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
      });
    }
  }

  private NoteClickListener noteClickListener;

  public void setNoteClickListener(NoteClickListener noteClickListener) {
    this.noteClickListener = noteClickListener;
  }

  public interface NoteClickListener {
    void onNoteClick(String note);
  }
}
