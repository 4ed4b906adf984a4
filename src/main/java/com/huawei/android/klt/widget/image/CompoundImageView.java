/*
 * Draws a list of drawables stacked with a fixed offset between items, and falls back to normal
 * ImageView drawing when the list is null or empty. The offsets, a background drawable and a
 * transform type are read from XML attributes in initAttributes. onMeasure enlarges the measured
 * size so that the last offset item fits, and onDraw shifts the canvas by the padding and then by
 * (distanceX, distanceY) after each item. DrawableTarget is a Glide target that appends each
 * loaded drawable to a list, passes the list to the view, and requests a new layout and a redraw.
 */
package com.huawei.android.klt.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.android.klt.widget.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * ImageView 扩展，使它同时支持多张图像叠加显示。
 */
public class CompoundImageView extends AppCompatImageView {

    @Retention(RetentionPolicy.SOURCE)
    public @interface TransformType {
    }

    /**
     * This is a raw list whose elements are cast to Drawable when measured and drawn; null or
     * empty means the view draws as a plain ImageView.
     */
    public List drawableList = null;

    /**
     * The offset in pixels is applied cumulatively, so item i is drawn i times distanceX from the
     * left padding edge.
     */
    public float distanceX;

    public float distanceY;

    /**
     * When set, this is drawn beneath every item in the list.
     */
    public Drawable backgroundDrawable;

    public int transformType;

    public Transformation<Bitmap> transformation;

    public int drawableWidth;

    public int drawableHeight;

    public CompoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0, 0);
    }

    public final void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The TypedArray is recycled at the end of this method, after all the values are read.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.CompoundImageView, defStyleAttr, defStyleRes);
        distanceX = attributes.getDimensionPixelSize(R.styleable.CompoundImageView_distanceX, 0);
        distanceY = attributes.getDimensionPixelSize(R.styleable.CompoundImageView_distanceY, 0);
        drawableWidth = attributes.getDimensionPixelSize(R.styleable.CompoundImageView_drawable_width, 0);
        drawableHeight = attributes.getDimensionPixelSize(R.styleable.CompoundImageView_drawable_height, 0);
        backgroundDrawable = attributes.getDrawable(R.styleable.CompoundImageView_drawableBackground);
        // The default of -1 marks an absent attribute, which leaves transformType at 0.
        int t = attributes.getInt(R.styleable.CompoundImageView_transformType, -1);
        if (t >= 0) {
            setTransformType(t);
        }
        attributes.recycle();
    }

    public final boolean hasDrawables() {
        return drawableList != null && drawableList.size() > 0;
    }

    public float getDistanceX() {
        return distanceX;
    }

    public float getDistanceY() {
        return distanceY;
    }

    public List<Drawable> getDrawableList() {
        return drawableList;
    }

    @TransformType
    public int getTransformType() {
        return transformType;
    }

    public Transformation<Bitmap> getTransformation() {
        return transformation;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (hasDrawables()) {
            //执行等价的restoreCount操作, 恢复到先前保存的状态
            int saveCount = canvas.getSaveCount();
            canvas.save();
            // 按内边距平移画布，便于在内容区域绘制图像
            canvas.translate(getPaddingLeft(), getPaddingTop());
            for (int i = 0; i < drawableList.size(); i++) {
                Drawable drawable = (Drawable) drawableList.get(i);
                // Each drawable is sized to its intrinsic dimensions at the current, already
                // translated origin.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                if (backgroundDrawable != null) {
                    // The background bounds are set only while empty, so in practice from the
                    // first item; later items of other sizes reuse that first size.
                    if (backgroundDrawable.getBounds().isEmpty()) {
                        backgroundDrawable.setBounds(drawable.getBounds());
                    }
                    backgroundDrawable.draw(canvas);
                }
                drawable.draw(canvas);
                // Translations accumulate, so after item i the origin sits at padding plus (i+1)
                // times the offset.
                canvas.translate(distanceX, distanceY);
            }
            canvas.restoreToCount(saveCount);
        } else {
            super.onDraw(canvas);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (hasDrawables()) {
            // The loop starts from the super measurement and only grows it; the measure spec is
            // not applied again to the result.
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            for (int i = 0; i < drawableList.size(); i++) {
                // Example: with distanceX 10 and three drawables 40 px wide, the last needs
                // ceil(10*2)+40 = 60 px plus padding.
                w = Math.max(w, getPaddingLeft() + getPaddingRight() + (int) Math.ceil(distanceX * i) + ((Drawable) drawableList.get(i)).getIntrinsicWidth());
                // Height follows the same rule with distanceY; with distanceY 0 it becomes the
                // tallest drawable plus vertical padding.
                h = Math.max(h, getPaddingTop() + getPaddingBottom() + (int) Math.ceil(distanceY * i) + ((Drawable) drawableList.get(i)).getIntrinsicHeight());
            }
            setMeasuredDimension(w, h);
        }
    }

    public void setDistanceX(float distanceX) {
        this.distanceX = distanceX;
    }

    public void setDistanceY(float distanceY) {
        this.distanceY = distanceY;
    }

    /**
     * The list is stored as given, and this setter neither relayouts nor redraws; callers trigger
     * both, as DrawableTarget does.
     */
    public void setDrawableList(List<Drawable> drawableList) {
        this.drawableList = drawableList;
    }

    public void setTransformType(@TransformType int transformType) {
        this.transformType = transformType;
    }

    public void setTransformation(Transformation<Bitmap> transformation) {
        this.transformation = transformation;
    }

    /**
     * 图片加载完成后加入列表并刷新 CompoundImageView
     */
    private static class DrawableTarget extends CustomTarget<Drawable> {
        public List drawableList;
        public CompoundImageView imageView;

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            // Resources are appended in the order their loads complete, into the list shared with
            // the view.
            drawableList.add(resource);
            imageView.setDrawableList(drawableList);
            imageView.requestLayout();
            // postInvalidate, unlike invalidate, may be called from a non-UI thread.
            imageView.postInvalidate();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }
    }
}
