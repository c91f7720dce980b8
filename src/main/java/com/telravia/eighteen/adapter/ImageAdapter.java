/*
 * Shows a list of image strings, one item_image row each, loading each string into a
 * GlideImageView.
 */
package com.telravia.eighteen.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.telravia.eighteen.R;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter {

    public ImageAdapter(@Nullable List data) {
        super(R.layout.item_image, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (String) item);
    }


    /**
     * Each bind calls loadImage again, so a recycled row switches to the current item's image;
     * items must be Strings or the cast in convert fails.
     */
    protected void bindItem(BaseViewHolder helper, String item) {
        GlideImageView image = helper.getView(R.id.iv_image);
        image.loadImage(item);
    }
}
