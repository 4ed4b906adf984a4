/*
 * Feeds a ViewPager with one full-size image page per ImageItem, loading each file through Glide
 * into a fresh ImageView. instantiateItem creates a page, adds it to the container and returns the
 * page as its own key. isViewFromObject matches that key by identity and destroyItem removes the
 * page again. Taps on any page go to the one optional click listener.
 */
package com.huawei.android.klt.widget.takephoto.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览：每页一张适应屏幕的图片，点击图片回调（用于显示/隐藏标题栏）。
 */
public class ImagePageAdapter extends PagerAdapter {
    private final Activity activity;
    private List<ImageItem> images;
    private PhotoViewClickListener listener;

    /**
     * 点击图片
     */
    public interface PhotoViewClickListener {
        void onPhotoClick(View view);
    }

    public ImagePageAdapter(Activity activity, List<ImageItem> images) {
        this.activity = activity;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.images = images == null ? new ArrayList<>() : images;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(activity).load(new File(images.get(position).path)).into(imageView);
        // The listener is read at tap time, so one set after pages exist still receives clicks.
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPhotoClick(v);
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
