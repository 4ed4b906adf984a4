/*
 * Pages through media items in a ViewPager, each page a zoomable KltScaleImageView. For videos,
 * Glide loads an image from the item's file into the page, and tapping the video cover starts the
 * single shared IjkVideoView. instantiateItem picks setupVideoImage or setupStaticImage. For still
 * images, the latter reads the image bounds and derives zoom limits from screen sizes captured in
 * the constructor, and it sends GIFs down the Glide path. getItemPosition returns POSITION_NONE,
 * so every change from setItems or replaceItem rebuilds all pages.
 */
package com.huawei.android.klt.widget.imagepicker.adapter;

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

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.imagepicker.Utils;
import com.huawei.android.klt.widget.imagepicker.common.BmpImageRegionDecoder;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.widget.player.IjkVideoView;
import com.huawei.android.klt.widget.scaleview.KltImageSource;
import com.huawei.android.klt.widget.scaleview.KltScaleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 底图选择适配器
 */
public class ImagePickerPagerAdapter extends PagerAdapter {
    /**
     * Held by reference: setItems and replaceItem change the caller's list.
     */
    public List items;
    public Context context;
    /**
     * screenWidth comes from getMetrics, which gives the app's display area. screenHeight comes
     * from getRealSize, which is the full physical height.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * One player shared by all pages. Each page's video cover makes it visible and starts it.
     */
    public IjkVideoView videoView;
    public PhotoViewClickListener photoClickListener;

    /**
     * 初始化
     *
     * @param context context
     * @param videoView videoView
     * @param items items
     */
    public ImagePickerPagerAdapter(Context context, IjkVideoView videoView, ArrayList items) {
        this.context = context;
        this.items = items;
        this.videoView = videoView;
        DisplayMetrics dm = new DisplayMetrics();
        // 获取宽度
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = getRealScreenHeight(activity);
    }

    /**
     * 替换数据
     *
     * @param items 数据
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view that instantiateItem returned.
        container.removeView((View) object);
    }

    public MediaItem getItem(int position) {
        // No bounds check, so a position out of range throws.
        return (MediaItem) items.get(position);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Tells the ViewPager to destroy and recreate every live page on each data change, so
        // replaced items appear at the cost of reloading those pages.
        return POSITION_NONE;
    }

    public final void onPageClick(int position, View view) {
        if (photoClickListener != null) {
            photoClickListener.onPhotoClick(position);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, int position) {
        // Uses the container's context rather than the context field.
        Context context = container.getContext();
        View itemView = LayoutInflater.from(context)
            .inflate(R.layout.host_image_picker_pager_item, container, false);
        if (itemView != null) {
            final KltScaleImageView photoView = itemView.findViewById(R.id.pv_photo_view);
            final ImageView videoCover = itemView.findViewById(R.id.iv_video_cover);
            final MediaItem item = (MediaItem) items.get(position);
            // With a null item the page is still added, but it has no content and no listeners.
            if (item != null) {
                if (item.isVideo()) {
                    setupVideoImage(context, photoView, item);
                } else {
                    setupStaticImage(context, photoView, item);
                    videoCover.setVisibility(View.GONE);
                }
                // Taps on the photo and taps on the page both report the position to the same
                // listener.
                photoView.setOnClickListener(v -> notifyPhotoClick(position, v));
                // 页面点击事件
                itemView.setOnClickListener(v -> onPageClick(position, v));
                videoCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acts only while the player is hidden. It sets a new source only when the
                        // path differs, and otherwise starts the already loaded one.
                        if (videoView.getVisibility() != View.VISIBLE) {
                            videoView.setVisibility(View.VISIBLE);
                            if (!videoView.isSamePath(item.path)) {
                                videoView.setVideoURI(item.path);
                            }
                            videoView.start();
                        }
                    }
                });
            }
            // Tagged with its position so the page view can be matched to its item later.
            itemView.setTag(position);
            container.addView(itemView);
        }
        return itemView;
    }

    public final void loadImageIntoView(Context context, final KltScaleImageView photoView,
        final MediaItem item) {
        // submit() gives no view target, so the image reaches photoView only through this
        // listener. Only a BitmapDrawable result is set. For other results, and on failure, the
        // listener returns false and sets nothing.
        Glide.with(context)
            .load(Uri.fromFile(new File(item.path)))
            .listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (resource instanceof BitmapDrawable) {
                    final Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                    // post queues setImage onto the view's UI thread. Returning true tells Glide
                    // the resource has been handled.
                    photoView.post(() -> photoView.setImage(KltImageSource.fromBitmap(bitmap)));
                    return true;
                }
                return false;
            }
        }).submit();
    }

    public final void setupStaticImage(Context context, KltScaleImageView photoView, MediaItem item) {
        // GIFs skip the bounds decode and the scale setup and load through Glide instead.
        if (item.isGif()) {
            loadImageIntoView(context, photoView, item);
            return;
        }

        final Configuration configuration = context.getResources().getConfiguration();
        final int orientation = configuration.orientation;
        // Portrait uses the shorter screen side and landscape the longer one, so a 1080x2340
        // screen gives 1080 in portrait and 2340 in landscape.
        final float baseSize = computeBaseSize(orientation);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the dimensions are decoded. A zero width or height leaves the page empty.
        options.inJustDecodeBounds = true;
        Utils.decodeImageFile(item.path, options);
        if (options.outWidth == 0 || options.outHeight == 0) {
            return;
        }

        // 计算缩放比例
        float scale = baseSize / (float) options.outWidth;

        // 设置最小缩放类型
        if (Configuration.ORIENTATION_LANDSCAPE == orientation &&
            options.outHeight / options.outWidth < 5) {
            photoView.setMinimumScaleType(1);
        } else {
            if (Math.abs(scale * options.outHeight - screenHeight) <= 0.001f) {
                photoView.setMinimumScaleType(1);
            } else {
                photoView.setMinimumScaleType(3);
            }
        }
        // Double-tap zoom is three times the fit scale, and max zoom is at least 20. A fit of 2.0
        // gives 6.0 and 20, while a fit of 8.0 gives 24 for both.
        scale *= 3;
        float maxScale = Math.max(scale, 20.0F);
        // 解析bmp格式图片
        if (item.isBmp()) {
            // BMP files get a custom region decoder class, set ahead of setImage below.
            photoView.setRegionDecoderClass(BmpImageRegionDecoder.class);
        }
        photoView.setMaxScale(maxScale);
        photoView.setDoubleTapZoomScale(scale);
        try {
            // A failure is logged and the page stays blank.
            photoView.setImage(KltImageSource.fromFile(item.path));
        } catch (Exception exception) {
            LogTool.logException(exception);
        }
        photoView.setOrientation(-1);
    }

    /**
     * Video pages use the same Glide path as GIFs.
     */
    public final void setupVideoImage(Context context, KltScaleImageView photoView, MediaItem item) {
        loadImageIntoView(context, photoView, item);
    }

    /**
     * Chooses the side of the screen that an image width is fitted to.
     */
    private float computeBaseSize(int orientation) {
        if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            return Math.min(screenHeight, screenWidth);
        } else {
            return Math.max(screenHeight, screenWidth);
        }
    }

    /**
     * The full display height from getRealSize.
     */
    private int getRealScreenHeight(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    /**
     * 替换图片
     *
     * @param oldImage 原图
     * @param newImage 新图
     */
    public void replaceItem(MediaItem oldImage, MediaItem newImage) {
        // Same rules as the gallery list: replace at the matching index, append when oldImage is
        // null, and always notify. With POSITION_NONE, the notify rebuilds all pages.
        if (items == null) {
            return;
        }

        if (oldImage != null) {
            // 原图指定位置替换
            int index = items.indexOf(oldImage);
            if (index > -1 && index < items.size() && newImage != null) {
                items.remove(index);
                items.add(index, newImage);
            }
        } else if (newImage != null) {
            items.add(newImage);
        }
        notifyDataSetChanged();
    }

    /**
     * 图片点击监听器
     *
     * @param photoClickListener 点击监听器
     */
    public void setPhotoClickListener(PhotoViewClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    /**
     * Forwards only the position to the listener, like onPageClick.
     */
    private void notifyPhotoClick(int position, View view) {
        if (photoClickListener != null) {
            photoClickListener.onPhotoClick(position);
        }
    }

    /**
     * PhotoViewListener
     */
    public interface PhotoViewClickListener {
        void onPhotoClick(int position);
    }
}
