/*
 * Full-screen image viewer. The static start methods put the image list and a start position into
 * the Intent. initData rebuilds the list and feeds a ViewPager whose adapter makes one
 * GlideImageView per page. A page-change listener keeps the title at "current/total".
 */
package com.caltezo.ui.previewpictures;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caltezo.R;
import com.caltezo.base.BaseActivity;
import com.caltezo.region.ActivityNavigator;
import com.caltezo.widget.glideimageview.GlideImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片浏览：左右翻页，标题显示 当前/总数
 */
public class ImageGalleryActivity extends BaseActivity {

    private static final String KEY_IMAGES = "images";
    private static final String KEY_POSITION = "position";

    private List<String> images;

    // editable: every caller passes false; the gallery only shows the pictures
    public static void start(Context context, List<String> images, int position, boolean editable) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        // Copying into an ArrayList is needed because the Intent extra only takes
        // ArrayList<String>; a null list throws here.
        intent.putStringArrayListExtra(KEY_IMAGES, new ArrayList<>(images));
        intent.putExtra(KEY_POSITION, position);
        ActivityNavigator.startActivity(context, intent);
    }

    public static void start(Context context, String[] images, int position) {
        // Arrays.asList is a view of the array, and start copies it again.
        start(context, Arrays.asList(images), position, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_gallery;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only set when the activity was opened through start; without that extra the list is null
        // and the adapter would fail.
        images = getIntent().getStringArrayListExtra(KEY_IMAGES);
        ViewPager pager = findViewById(R.id.vp_gallery);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so the key is compared
                // to the view directly.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                GlideImageView imageView = new GlideImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The view must be added to the container before it is returned, or the pager
                // shows an empty page.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.loadImage(images.get(position));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing destroyed pages keeps only the pages near the current one in memory.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        // false jumps without scrolling through the pages in between.
        pager.setCurrentItem(position, false);
        // When position is 0 the current item does not change, so no selection event fires; this
        // direct call sets the title in every case.
        showPosition(position);
    }

    private void showPosition(int position) {
        // Shown one-based: position 2 of 5 images reads "3/5".
        setTitleText((position + 1) + "/" + images.size());
    }
}
