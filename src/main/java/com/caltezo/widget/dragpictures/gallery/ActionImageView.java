/*
 * Square image tile with a small action icon, built as a frame holding two image views. The
 * children are created only in onFinishInflate, so an instance made in code has none, which is why
 * each setter checks for null. The content image fills the frame minus top and right margins, and
 * the icon sits in the top-right corner over that margin. DragGalleryAdapter uses the icon as a
 * delete button and the content as the tap target.
 */
package com.caltezo.widget.dragpictures.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.caltezo.R;

public class ActionImageView extends FrameLayout {
    private ImageView contentView;
    private ImageView actionView;

    public ActionImageView(Context context) {
        this(context, null);
    }

    public ActionImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both measured dimensions are set from the same width spec value, so the height follows
        // the width.
        setMeasuredDimension(widthMeasureSpec,widthMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initChildViews();
    }

    private void initChildViews() {
        this.contentView = new ImageView(getContext());
        contentView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        this.actionView = new ImageView(getContext());

        final Drawable drawable = getContext().getResources().getDrawable(R.mipmap.ic_delete_pic);
        actionView.setImageDrawable(drawable);
        final int width = drawable.getIntrinsicWidth();

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The margins are half the icon's width: with a 48px icon the content starts 24px from the
        // top and the right, so the icon's left half overlaps the content's top-right corner.
        params.setMargins(0, width / 2, width/2,0);

        addView(contentView, params);

        LayoutParams actionParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // It is added after the content, so the icon is drawn on top of it.
        actionParams.gravity = Gravity.RIGHT | Gravity.TOP;
        addView(actionView, actionParams);
    }

    public void setOnContentClickListener(View.OnClickListener onClickListener){
        if (null != contentView)
            this.contentView.setOnClickListener(onClickListener);
    }

    public void setOnActionClickListener(View.OnClickListener onClickListener){
        if (null != actionView)
            this.actionView.setOnClickListener(onClickListener);
    }

    public ImageView getContentView() {
        return contentView;
    }

    public ImageView getActionView() {
        return actionView;
    }

    public void setContentImageView(Bitmap bitmap) {
        if (null != this.contentView)
            this.contentView.setImageBitmap(bitmap);
    }

    public void setContentImageView(@DrawableRes int resId) {
        if (null != this.contentView)
            this.contentView.setImageResource(resId);
    }

}
