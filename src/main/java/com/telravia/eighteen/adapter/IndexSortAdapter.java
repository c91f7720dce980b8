/*
 * A grid of shortcut items, each showing an icon image and a name, sized so that four items span
 * the screen width.
 */
package com.telravia.eighteen.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.IndexBannerEntity;

import java.util.List;

public class IndexSortAdapter extends BaseQuickAdapter {

    /**
     * Read once in the constructor, so later changes in screen width are not picked up by the
     * rows.
     */
    private int screenWidth;

    public IndexSortAdapter(Context context, @Nullable List<IndexBannerEntity.AppIconBean> data) {
        super(R.layout.item_index_sort, data);
        screenWidth = ScreenUtils.getScreenWidth(context);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (IndexBannerEntity.AppIconBean) item);
    }

    protected void bindItem(BaseViewHolder helper, IndexBannerEntity.AppIconBean item) {
        // Each row is a quarter of the screen, so 1080 / 4 gives 270 pixels; integer division
        // drops any remainder, so a width of 1082 also gives 270.
        helper.itemView.getLayoutParams().width = screenWidth / 4;
        GlideImageView iv = helper.getView(R.id.iv_item_index_sort);
        TextView tv = helper.getView(R.id.tv_item_index_sort);
        tv.setText(item.getName());
        iv.loadImage(item.getIcon());
    }

}
