package com.huawei.android.klt.widget.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

/**
 * 图片加载完成后加入列表并刷新 CompoundImageView
 */
class CompoundImageView$1 extends CustomTarget<Drawable> {
    public List drawableList;
    public CompoundImageView imageView;

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // Images are appended in the order they finish loading. postInvalidate only redraws; it
        // does not trigger a new measure.
        drawableList.add(resource);
        imageView.setDrawableList(drawableList);
        imageView.requestLayout();
        imageView.postInvalidate();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
