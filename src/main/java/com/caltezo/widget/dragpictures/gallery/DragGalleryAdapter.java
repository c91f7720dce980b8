/*
 * Backs a grid of picked pictures that ends in an "add" tile. The pictures list holds image paths
 * or URLs plus one placeholder string for the add tile. Every mutator edits the list and then
 * calls updatePlaceholder, which keeps the tile while there is room and drops it once maxPicCount
 * pictures are listed. Binding turns the placeholder into the add tile, which calls the
 * AddPicListener. Each picture becomes a tile that opens ImageGalleryActivity on tap and removes
 * itself through the action icon.
 */
package com.caltezo.widget.dragpictures.gallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltezo.R;
import com.caltezo.base.BaseApp;
import com.caltezo.ui.previewpictures.ImageGalleryActivity;
import com.caltezo.widget.dragpictures.touch.ItemTouchViewHolder;
import com.caltezo.widget.glideimageview.GlideImageLoader;
import com.caltezo.widget.glideimageview.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 拖拽的适配器
 */
@SuppressWarnings({"FieldCanBeLocal", "ConstantConditions"})
public class DragGalleryAdapter extends RecyclerView.Adapter<DragGalleryAdapter.PicViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int itemPosition, int itemCount);
    }

    private final String placeholderTag = "ADD_PIC_PLACE_HOLDER";

    private Context context;
    private final List<String> pictures = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public int maxPicCount = 9;
    private float itemSize = 69;


    public DragGalleryAdapter(Context context, int maxPicCount) {
        this.context = context;
        // The adapter starts with only the add tile, so an empty adapter still shows one item.
        pictures.add(placeholderTag);
        this.maxPicCount = maxPicCount;
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View itemRootView = layoutInflater.inflate(R.layout.item_drag_gallery, parent, false);
        return new PicViewHolder(itemRootView);
    }

    @Override
    public void onBindViewHolder(PicViewHolder holder, final int position) {
        holder.imageView.getActionView().setVisibility(isPlaceholderAt(pictures, position) ? View.GONE : View.VISIBLE);

        if (isPlaceholderAt(pictures, position)) {
            // After updatePlaceholder, the add tile's index equals the picture count and stays
            // below maxPicCount. The else branch covers a maxPicCount lowered by setMaxPicCount:
            // there the tile is hidden instead.
            if (position < maxPicCount) {
                holder.imageView.getContentView().setImageResource(R.mipmap.ic_add_pic);
                holder.imageView.getContentView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // It passes the slot limit and the add tile's index, which is where addPic
                        // and addAllPics insert new paths.
                        addPicListener.onAddPic(maxPicCount, position);
                    }
                });
                holder.imageView.getContentView().setOnTouchListener(null);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }
        } else {
            String imagePath = pictures.get(position);
            // Paths starting with "http", which covers https, load as URLs; anything else is read
            // as a local file path.
            if (imagePath.length() >= 4 && imagePath.substring(0, 4).equals("http")){
                GlideImageLoader.with(holder.imageView.getContentView()).loadUrl(imagePath, R.color.placeholder_color);
            }else {
                GlideImageLoader.with(holder.imageView.getContentView()).loadLocal(imagePath, R.color.placeholder_color);
            }

            holder.imageView.getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery gets the copy without the placeholder, and the position still
                    // matches because the mutators keep the placeholder after every picture.
                    ImageGalleryActivity.start(context, getPictureList(), position,false);
                }
            });

            holder.imageView.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time. removePicAt calls notifyDataSetChanged,
                    // so after a removal every tile is rebound with fresh positions.
                    removePicAt(position);
                }
            });
        }
    }

    // Returns the live list, placeholder included. Edits made through it skip updatePlaceholder
    // and the notifications.
    public List<String> getPictures() {
        return pictures;
    }

    public List<String> getPicturePaths() {
        List<String> paths = new ArrayList<>();
        paths.addAll(pictures);
        if (paths.contains(placeholderTag)) paths.remove(placeholderTag);
        return paths;
    }

    public ArrayList<String> getPictureList() {
        ArrayList<String> paths = new ArrayList<>();
        paths.addAll(pictures);
        if (paths.contains(placeholderTag)) paths.remove(placeholderTag);
        return paths;
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    // With max 9, removing one of 9 pictures leaves 8, so updatePlaceholder appends the add tile
    // again.
    public void removePicAt(int position) {
        pictures.remove(position);
        updatePlaceholder(pictures);
        notifyDataSetChanged();
    }

    public void addPic(String picturePath) {
        // The path is inserted just before the placeholder; with no placeholder, because the list
        // is full, nothing is added. Adding the 9th picture with max 9 makes the size 10, and
        // updatePlaceholder then drops the tile.
        if (pictures.contains(placeholderTag)) pictures.add(pictures.size() - 1, picturePath);
        updatePlaceholder(pictures);
        notifyDataSetChanged();
    }

    public void addAllPics(List<String> addedPicturePaths) {
        // New paths go before the placeholder. Nothing is added when the placeholder is absent.
        // Only as many as the free slots are added: with max 9, 7 pictures and 3 added give 9
        // pictures and no add tile.
        if (pictures.contains(placeholderTag)) {
            pictures.remove(placeholderTag);
            pictures.addAll(addedPicturePaths.subList(0, Math.min(addedPicturePaths.size(), maxPicCount - pictures.size())));
            pictures.add(placeholderTag);
        }
        updatePlaceholder(pictures);
        notifyDataSetChanged();
    }

    private void updatePlaceholder(List<String> paths) {
        // The size counts the placeholder. Adding the tile therefore needs fewer than max entries,
        // while removing it needs more than max, meaning max pictures plus the tile.
        if (paths.size() < maxPicCount && !paths.contains(
                placeholderTag)) {
            paths.add(placeholderTag);
        } else if (paths.size() > maxPicCount && paths.contains(
                placeholderTag)) {
            paths.remove(placeholderTag);
        }
    }

    public int getPicCount() {
        if (pictures == null || pictures.isEmpty()) return 0;
        return pictures.contains(placeholderTag) ? pictures.size() - 1 : pictures.size();
    }

    private boolean isPlaceholderAt(List<String> data, int position) {
        // Out-of-range positions count as pictures, not as the add tile.
        if (data == null || data.isEmpty() || data.size() <= position) return false;
        return TextUtils.equals(data.get(position), placeholderTag);
    }

    public void setPicAt(int position, String srcFile) {
        pictures.set(position, srcFile);
        notifyItemChanged(position);
    }

    public static class PicViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        public final ActionImageView imageView;

        public PicViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.aiv_pic);

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // This makes a square tile sized for four per row: the screen width minus 22dp and
            // three times 14dp, divided by four. On a 1080px screen at density 3 that is (1080 -
            // 66 - 126) / 4 = 222px.
            layoutParams.width = (DensityUtil.getScreenWidth(BaseApp.getContext())
                    - DensityUtil.dp2px(BaseApp.getContext(), 22)
                    - DensityUtil.dp2px(imageView.getContext(), 14) * 3) / 4;
            layoutParams.height = layoutParams.width;
        }

        /**
         * Empty, so selecting and releasing a drag changes nothing on the tile.
         */
        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }
    }


    public void setMaxPicCount(int maxPicCount) {
        this.maxPicCount = maxPicCount;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface AddPicListener{
        /**
         * 添加图片回调
         * @param maxPic 最大图片数
         * @param position 添加位置
         */
        void onAddPic(int maxPic, int position);
    }

    private AddPicListener addPicListener;

    public void setAddPicListener(AddPicListener addPicListener) {
        this.addPicListener = addPicListener;
    }
}
