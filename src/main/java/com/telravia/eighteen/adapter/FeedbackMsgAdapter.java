/*
 * Renders feedback messages with a time, text, read state and type icon, and forwards delete taps
 * and row taps to a FeedbackActionListener that the host sets with setListener. Each bind
 * reattaches both click handlers, so a recycled row always reports the item it currently shows.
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
import com.telravia.eighteen.entity.FeedbackMsgEntity;

import java.util.List;

public class FeedbackMsgAdapter extends BaseQuickAdapter {

    public FeedbackMsgAdapter(@Nullable List data) {
        super(R.layout.item_feedback_msg, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (FeedbackMsgEntity.ItemBean) item);
    }

    protected void bindItem(BaseViewHolder holder, FeedbackMsgEntity.ItemBean item) {
        ImageView ivPot = holder.getView(R.id.iv_pot);
        GlideImageView ivPic = holder.getView(R.id.iv_pic);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvTitle = holder.getView(R.id.tv_title);
        if (!TextUtils.isEmpty(item.getProcess_time()))
            tvTime.setText(item.getProcess_time());
        else
            tvTime.setText("");
        // The item's content fills the title view and its remark fills the body view; an empty or
        // null value clears the view instead.
        if (!TextUtils.isEmpty(item.getContent()))
            tvTitle.setText(item.getContent());
        else
            tvTitle.setText("");
        if (!TextUtils.isEmpty(item.getRemark()))
            tvContent.setText(item.getRemark());
        else
            tvContent.setText("");
        // Only is_read == 1 hides the unread dot; 0 or any other value shows it.
        if (item.getIs_read() == 1)
            ivPot.setVisibility(View.GONE);
        else
            ivPot.setVisibility(View.VISIBLE);
        ivPic.loadImage(item.getType_icon());
        // The position is read with getAdapterPosition when the tap happens, not captured at bind,
        // so it follows later inserts and removals; it can be RecyclerView.NO_POSITION (-1) while
        // a layout update is pending.
        holder.getView(R.id.layout_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onDeleteClick(holder.getAdapterPosition(), item.getFeedback_id());
            }
        });
        holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick(item, holder.getAdapterPosition());
            }
        });

    }

    /**
     * Null until setListener is called; with no listener, both the delete tap and the row tap are
     * ignored.
     */
    FeedbackActionListener listener;

    public void setListener(FeedbackActionListener listener) {
        this.listener = listener;
    }

    public interface FeedbackActionListener {
        void onDeleteClick(int position, int feedBackId);

        void onItemClick(FeedbackMsgEntity.ItemBean itemBean, int position);
    }
}
