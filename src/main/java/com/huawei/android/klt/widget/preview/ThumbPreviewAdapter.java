/*
 * Supplies one zoomable preview page per image URL to a pager. instantiateItem inflates a page and
 * hands it to bindItemView. GIFs go to the image loader, and every other image is downloaded to a
 * file through Glide. When the download is ready, loadImageIntoView reads the file's dimensions to
 * set zoom limits and shows the image, then applyWatermark adds a watermark if enabled. Screen
 * size is captured once in the constructor and feeds the zoom limits. Tapping an image finishes
 * the host activity, and POSITION_NONE makes any data-set change rebuild every page.
 */
package com.huawei.android.klt.widget.preview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.ImageUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.imagepicker.Utils;
import com.huawei.android.klt.widget.loading.KltLoadingView;
import com.huawei.android.klt.widget.scaleview.KltImageSource;
import com.huawei.android.klt.widget.scaleview.KltScaleImageView;
import com.huawei.android.klt.widget.tool.Tools;
import com.huawei.android.klt.widget.watermark.Watermark;

import java.io.File;
import java.io.IOException;

public class ThumbPreviewAdapter extends PagerAdapter implements View.OnClickListener {
    public Context context;

    public String[] imageUrls;

    /**
     * Set once by initScreenSize at construction. The width comes from the display metrics, while
     * the height comes from the real display size including system decorations.
     */
    public int screenWidth;

    public int screenHeight;

    /**
     * Whether a watermark is required.
     */
    public boolean showMark;

    /**
     * It is valid only if the watermark is added. If this parameter is not empty, the watermark is added by module.
     */
    public String showMarkModule;

    /**
     * {@code true} 加载Gif图片时采用静帧 {@code false} 加载Gif图片时采用动态图。
     */
    public boolean isGifStatic = true;

    /**
     * The constructor of ThumbPreviewAdapter used for ThumbPreviewActivity.
     *
     * @param context The context.
     * @param imageUrls Image resource.
     * @param showMark Whether to add a watermark.
     * @param showMarkModule It takes effect only when the watermark is added. If it is not empty, the watermark is
     * added by module.
     * @param isGifStatic {@code true} 加载Gif图片时采用静帧 {@code false} 加载Gif图片时采用动态图。
     */
    public ThumbPreviewAdapter(Context context, String[] imageUrls, boolean showMark, String showMarkModule,
        boolean isGifStatic) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.showMark = showMark;
        this.showMarkModule = showMarkModule;
        this.isGifStatic = isGifStatic;
        initScreenSize();
    }

    public final void initScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        // The context must be an Activity; any other context fails this cast while the adapter is
        // being built.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = getScreenRealHeight(activity);
    }

    private int getScreenRealHeight(Activity activity) {
        Point point = new Point();
        // Real display size, including system decorations.
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view itself, as returned by instantiateItem, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    public final boolean isValidPosition(int position) {
        // True only for indexes 0 through length-1.
        return (position > -1 && position < imageUrls.length);
    }

    /**
     * Binds the image at the given URL to the item view.
     *
     * @param viewUrl The image URL.
     * @param item View instance.
     * @param position The item position.
     */
    public void bindItemView(String viewUrl, View item, int position) {
        final RelativeLayout loadingFailedContainer = item.findViewById(R.id.rl_loading_failed_container);
        final RelativeLayout loadingLayout = item.findViewById(R.id.rl_loading);
        final KltScaleImageView imageView = item.findViewById(R.id.iv_picture);
        final ImageView watermarkView = item.findViewById(R.id.tv_water_mark);
        ImageView gifView = item.findViewById(R.id.iv_gif);

        // These scale settings are applied on every bind, before the position check. Even an
        // out-of-range page ends up configured and closes the preview on tap.
        imageView.setOnClickListener(this);
        imageView.setMinimumScaleType(3);
        imageView.setMinScale(1);
        imageView.setMaxScale(2);
        if (position < 0 || position >= imageUrls.length) {
            return;
        }
        // GIFs skip the download path and are drawn by the loader into the separate GIF view, with
        // animation disabled when isGifStatic is true. The watermark is then applied at once,
        // sized from the scale view's current measured size.
        if (ImageUtils.isGif(viewUrl)) {
            loadingLayout.setVisibility(View.GONE);
            gifView.setVisibility(View.VISIBLE);
            if (isGifStatic) {
                ImageLoader.getInstance().loadPath(viewUrl)
                    .withContext(context).withAnimationDisabled().into(gifView);
            } else {
                ImageLoader.getInstance().loadPath(viewUrl)
                    .withContext(context).into(gifView);
            }
            applyWatermark(watermarkView, imageView);
            return;
        }
        // Downloads the image as a file instead of a bitmap. loadImageIntoView can then read its
        // bounds and give the scale view a file URI.
        gifView.setVisibility(View.GONE);
        Glide.with(context)
            .downloadOnly()
            .load(StringUtils.mapLegacyUrl(viewUrl))
            .listener(
                new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target,
                        boolean isFirstResource) {
                        loadingLayout.setVisibility(View.GONE);
                        loadingFailedContainer.setVisibility(View.VISIBLE);
                        // Returning true marks the failure as handled here, so only the failure
                        // container is shown.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(final File resource, Object model, Target<File> target,
                        DataSource dataSource, boolean isFirstResource) {
                        // Load the file and apply the watermark once the view is laid out.
                        imageView.post(
                            () -> {
                                loadImageIntoView(loadingLayout, loadingFailedContainer, imageView, resource);
                                // Runs after loadImageIntoView, so a size-based watermark uses the
                                // measured size of the view that now holds the image.
                                applyWatermark(watermarkView, imageView);
                            });
                        return true;
                    }
                })
            .submit();
    }

    public void applyWatermark(ImageView tvWaterMark, KltScaleImageView imageView) {
        // Does nothing when showMark is false. With no module, the watermark is sized from the
        // image view's measured width and height, which stay zero until that view has been laid
        // out.
        if (showMark) {
            if (TextUtils.isEmpty(showMarkModule)) {
                Tools.loadWatermarkAsync(context, tvWaterMark, imageView.getMeasuredWidth(),
                    imageView.getMeasuredHeight());
            } else {
                // Watermark by module.
                Watermark.loadWatermarkView(context, tvWaterMark, showMarkModule);
            }
        }
    }

    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.length : 0;
    }

    private float getMaxScaleFactor(int screenOrientation) {
        // Portrait uses the shorter screen side and landscape the longer one. For example, a 1080
        // by 2340 screen gives 1080 in portrait and 2340 in landscape.
        return Configuration.ORIENTATION_PORTRAIT == screenOrientation ? Math.min(screenHeight, screenWidth)
            : Math.max(screenHeight, screenWidth);
    }

    public final void loadImageIntoView(RelativeLayout loadingLayout, RelativeLayout loadingFailedContainer,
        KltScaleImageView imageView, File file) {
        // Both overlays are hidden first, so if the bounds cannot be read below, the page shows
        // neither the loading state nor the failure state.
        loadingLayout.setVisibility(View.GONE);
        loadingFailedContainer.setVisibility(View.GONE);
        float scaleFactor = getMaxScaleFactor(context.getResources().getConfiguration().orientation);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the bounds, which fills outWidth and outHeight without loading pixels. A
        // zero dimension stops the method before any image is set.
        options.inJustDecodeBounds = true;
        try {
            Utils.decodeImageFile(file.getCanonicalPath(), options);
        } catch (IOException e) {
            LogTool.logWithTag(this.getClass().getSimpleName(), e.getMessage());
            return;
        }
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        if (imageWidth == 0 || imageHeight == 0) {
            return;
        }
        imageView.setMinimumScaleType(1);
        // The double-tap zoom is the scale factor divided by the image width, times 3. For
        // example, 1080 / 540 * 3 = 6, so double-tap zooms to 6 while the maximum is max(6, 20) =
        // 20. A 4320-wide image gives 0.75, with the maximum still 20.
        float maxScale = scaleFactor / imageWidth * 3;
        imageView.setMaxScale(Math.max(maxScale, 20));
        imageView.setDoubleTapZoomScale(maxScale);
        try {
            imageView.setImage(KltImageSource.fromUri(Uri.fromFile(file)));
        } catch (Exception e) {
            LogTool.logException(e);
        }
        imageView.setOrientation(-1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = null;
        // For an out-of-range position, null is returned and nothing is added to the container.
        if (isValidPosition(position)) {
            itemView = LayoutInflater.from(context).inflate(R.layout.host_thumb_preview_item, container, false);
            KltLoadingView loading = itemView.findViewById(R.id.lv_loading);
            loading.setLoadingStyle(11);
            bindItemView(imageUrls[position], itemView, position);
        }
        if (itemView != null) {
            container.addView(itemView);
        }
        return itemView;
    }

    @Override
    public void onClick(View view) {
        // Any tap on a preview image closes the preview when the context is an activity.
        if (this.context instanceof Activity) {
            ((Activity) this.context).finish();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every item as changed makes notifyDataSetChanged destroy and re-create all
        // pages instead of keeping the existing ones.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
