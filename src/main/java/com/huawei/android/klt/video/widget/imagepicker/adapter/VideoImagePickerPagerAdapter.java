/*
 * Builds the full-screen pages of a media viewer pager, one page per MediaItem. instantiateItem
 * inflates a page with a zoomable image view and a video cover. Images go through loadImage, which
 * reads only the file bounds to size the zoom limits before handing the file to the view. GIFs and
 * videos go through loadGif, which loads through Glide and posts the resulting Bitmap to the view.
 * Screen width and real height are read once in the constructor and feed every zoom calculation.
 * Because getItemPosition returns POSITION_NONE, each notifyDataSetChanged from setItems or
 * replaceItem rebuilds every page.
 */
package com.huawei.android.klt.video.widget.imagepicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.android.klt.video.widget.imagepicker.VideoUtils;
import com.huawei.android.klt.video.widget.imagepicker.common.VideoBmpImageRegionDecoder;
import com.huawei.android.klt.video.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.scaleview.KltImageSource;
import com.huawei.android.klt.widget.scaleview.KltScaleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 多媒体查看 adapter
 *
 */
public class VideoImagePickerPagerAdapter extends PagerAdapter {
    public List items;
    public Context context;
    public int screenWidth;
    public int screenHeight;
    public PhotoViewClickListener listener;

    /**
     * The context must be an Activity, because it is cast to reach the window manager.
     */
    public VideoImagePickerPagerAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Height comes from getRealSize, which counts the system bars, while width comes from
        // getMetrics; both feed getTargetSize and the scale type check.
        this.screenHeight = getRealHeight((Activity) context);
        this.screenWidth = metric.widthPixels;
    }

    //获取屏幕真实高度
    public final int getRealHeight(Activity activity) {
        Point locationPoint = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(locationPoint);
        return locationPoint.y;
    }

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public MediaItem getItem(int position) {
        return (MediaItem) items.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object Object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == Object;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells ViewPager that no page keeps its position, so after any data change all pages are
        // destroyed and recreated from the list.
        return POSITION_NONE;
    }

    /**
     * 创建页面视图并添加到 container 中
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MediaItem item;
        Context context = container.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.host_image_picker_pager_item,
                container,
                false);
        KltScaleImageView zoomImageView = view.findViewById(R.id.pv_photo_view);
        ImageView videoCoverView = view.findViewById(R.id.iv_video_cover);
        // A null entry leaves the inflated page without an image or listeners, but the page is
        // still added.
        item = (MediaItem) items.get(position);
        if (item != null) {
            if (item.isVideo()) {
                loadVideo(context, zoomImageView, item);
                videoCoverView.setVisibility(View.VISIBLE);
            } else {
                loadImage(context, zoomImageView, item);
                videoCoverView.setVisibility(View.GONE);
            }
            zoomImageView.setOnClickListener(v -> onPhotoClick(position, v));
            videoCoverView.setOnClickListener(v -> {
                VideoImagePickerPagerAdapter.onCoverClick(v);
            });
        }
        container.addView(view);
        return view;
    }

    // 视频封面点击不做处理，仅拦截点击
    public static void onCoverClick(View v) {
    }

    public final void onPhotoClick(int position, View v) {
        if (listener != null) {
            listener.onPhotoClick(position);
        }
    }

    public final void loadImage(Context context, KltScaleImageView zoomImageView, MediaItem item) {
        if (item.isGif()) {
            loadGif(context, zoomImageView, item);
            return;
        }
        int orientation = context.getResources().getConfiguration().orientation;
        float targetSize = getTargetSize(orientation);
        BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
        // A bounds-only decode: inJustDecodeBounds fills outWidth and outHeight without allocating
        // pixels, so even large images are measured cheaply.
        bitmapOption.inJustDecodeBounds = true;
        VideoUtils.decodeBitmap(item.path, bitmapOption);
        int imageWidth = bitmapOption.outWidth;
        int imageHeight = bitmapOption.outHeight;

        //无法获取图片原始宽高，跳过
        if (imageWidth == 0 || imageHeight == 0) {
            return;
        }

        int minScaleType;
        // This is the height the image takes when scaled to targetSize wide. For a 1000x2000 image
        // on a 1080x2340 portrait screen it is 2000 * 1080 / 1000 = 2160.
        float imageDisplayedHeight = imageHeight * (targetSize / imageWidth);
        // imageHeight / imageWidth is integer division, so a 1000x4999 image gives 4 and takes
        // type 1, while a 1000x5000 image gives 5 and falls to the other branch.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && imageHeight / imageWidth < 5) {
            //横屏手机浏览图片，小于5倍长图时铺满屏幕展示
            minScaleType = 1;
        } else {
            // Type 1 is chosen only when the scaled height matches screenHeight within 0.001,
            // otherwise type 3. The 2160 from the example above differs from 2340 and gives 3.
            minScaleType = Math.abs(imageDisplayedHeight - screenHeight) <= 0.001f
                    ? 1
                    : 3;
        }
        zoomImageView.setMinimumScaleType(minScaleType);
        // The maximum is never below 20. With targetSize 1080 and width 1000, 3 * 1.08 = 3.24, so
        // the maximum is 20 while a double tap zooms to 3.24.
        float maxScale = Math.max(3 * (targetSize / imageWidth), 20);
        if (item.isBmp()) {
            // BMP files get their own region decoder class, which is set before setImage is
            // called.
            zoomImageView.setRegionDecoderClass(VideoBmpImageRegionDecoder.class);
        }
        zoomImageView.setMaxScale(maxScale);
        zoomImageView.setDoubleTapZoomScale(3 * (targetSize / imageWidth));
        zoomImageView.setImage(KltImageSource.fromFile(item.path));
        zoomImageView.setOrientation(-1);
    }

    public final float getTargetSize(int orientation) {
        float targetSize;
        // Portrait takes the shorter stored side and any other orientation takes the longer one;
        // on a 1080x2340 screen that is 1080 in portrait and 2340 in landscape.
        if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            targetSize = Math.min(screenHeight, screenWidth);
        } else {
            targetSize = Math.max(screenHeight, screenWidth);
        }
        return targetSize;
    }

    public final void loadVideo(Context context, KltScaleImageView zoomImageView, MediaItem item) {
        // Videos share the Glide path used for GIFs, and the page shows only a Bitmap that Glide
        // returns for the file.
        loadGif(context, zoomImageView, item);
    }


    public final void loadGif(Context context, final KltScaleImageView zoomImageView, MediaItem item) {
        // No view target is given; submit() starts the load, and only the listener puts the result
        // into the view.
        Glide.with(context).load(Uri.fromFile(new File(item.path))).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                // 加载 Bitmap
                if (resource instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();

                    // Posted so that setImage runs on the thread that handles the view's UI.
                    zoomImageView.post(() -> setImageBitmap(zoomImageView, bitmap));
                    return true;
                }
                return false;
            }
        }).submit();
    }

    private static void setImageBitmap(KltScaleImageView zoomImageView, Bitmap bitmap) {
        zoomImageView.setImage(KltImageSource.fromBitmap(bitmap));
    }

    /**
     * Same rules as the gallery list: replace in place when old is found, append when old is null.
     * Here the notify also rebuilds every page.
     */
    public void replaceItem(final MediaItem old, final MediaItem item) {
        if (items == null) {
            return;
        }
        if (old != null) {
            int index = items.indexOf(old);
            if (index > -1 && index < items.size()) {
                if (item != null) {
                    items.remove(index);
                    items.add(index, item);
                }
            }
        } else if (item != null) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }

    public interface PhotoViewClickListener {
        void onPhotoClick(int position);
    }
}
