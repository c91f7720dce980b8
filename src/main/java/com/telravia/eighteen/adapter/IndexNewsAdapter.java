/*
 * News rows with a title, a source line and a picture grid; tapping a picture opens the gallery
 * activity on the full image array at the tapped index.
 */
package com.telravia.eighteen.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltezo.ui.previewpictures.ImageGalleryActivity;
import com.caltezo.widget.imageview.PicturesLayout;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.IndexNewsEntity;

import java.util.List;

public class IndexNewsAdapter extends BaseQuickAdapter {

    public IndexNewsAdapter(@Nullable List data) {
        super(R.layout.item_index_news, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (IndexNewsEntity.ItemBean) item);
    }


    protected void bindItem(BaseViewHolder helper, IndexNewsEntity.ItemBean item) {
        helper.setText(R.id.tv_item_index_news_title, item.getTitle());
        PicturesLayout picturesLayout = helper.getView(R.id.picturesLayout);
        // A null or empty thumb list hides the grid; otherwise the grid is shown and filled. The
        // same test is repeated below so that setImage never receives an empty list.
        picturesLayout.setVisibility(item.getThumb() != null && item.getThumb().size() > 0 ? View.VISIBLE : View.GONE);
        if (item.getThumb() != null && item.getThumb().size() > 0) {
            picturesLayout.setImage(item.getThumb());
            // The gallery starts from whatever images array and index PicturesLayout hands to this
            // callback; the adapter adds no mapping of its own.
            picturesLayout.setOnImageItemClickListener(new PicturesLayout.OnImageItemClickListener() {
                @Override
                public void onImageItemClick(Context context, String[] images, int index) {
                    ImageGalleryActivity.start(context, images, index);
                }
            });
        }
        helper.setText(R.id.tv_item_index_news_source, item.getCopyform());
    }

}
