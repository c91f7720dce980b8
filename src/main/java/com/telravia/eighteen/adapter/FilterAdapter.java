/*
 * A bar of text filter labels with at most one selected. toggleSelection moves or clears the
 * selected index and redraws the affected rows, and bindItem then colours the selected label with
 * the theme colour and picks a matching arrow or filter icon. With showFilterIcon set, the last
 * label gets the filter icons and five labels share the screen width; otherwise four share it.
 */
package com.telravia.eighteen.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.telravia.eighteen.R;

import java.util.List;

public class FilterAdapter extends BaseQuickAdapter {
    /**
     * -1 means no label is selected.
     */
    private int selectedPosition = -1;
    private int itemWidth;

    private boolean showFilterIcon;

    public FilterAdapter(Context context, @Nullable List<String> data, boolean showFilterIcon) {
        super(R.layout.item_filter, data);
        this.showFilterIcon = showFilterIcon;
        // The width is computed once here: on a 1080-pixel screen it is 216 with the filter icon
        // and 270 without.
        if (showFilterIcon)
            itemWidth = ScreenUtils.getScreenWidth(context) / 5;
        else
            itemWidth = ScreenUtils.getScreenWidth(context) / 4;

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (String) item);
    }

    protected void bindItem(BaseViewHolder helper, String item) {
        // The row width is forced on every bind so that recycled views keep the even split.
        helper.itemView.getLayoutParams().width = itemWidth;
        TextView tv = helper.getView(R.id.tv_item_filter);
        tv.setText(item);
        if (selectedPosition == helper.getAdapterPosition()) {
            tv.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            if (showFilterIcon && helper.getAdapterPosition() == getItemCount() - 1) {
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.ic_house_filter), null);
            } else {
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.ic_house_sel), null);
            }

        } else {
            tv.setTextColor(0xff666666);
            if (showFilterIcon && helper.getAdapterPosition() == getItemCount() - 1) {
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.ic_house_filter_not), null);
            } else {
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.ic_house_sel_not), null);
            }
        }
    }

    /**
     * Tapping the selected index clears it. Any other index redraws both the old and the new row,
     * so with 2 selected, toggleSelection(3) redraws rows 2 and 3 and leaves 3 selected.
     */
    public void toggleSelection(int pos) {
        if (pos == selectedPosition) {
            selectedPosition = -1;
            notifyItemChanged(pos);
        } else {
            notifyItemChanged(selectedPosition);
            selectedPosition = pos;
            notifyItemChanged(selectedPosition);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
