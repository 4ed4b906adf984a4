/*
 * Loads certificate images and other pictures into views through the shared ImageLoader, skipping
 * the work when the hosting Activity is gone. Certificate loading first makes sure the record has
 * image dimensions, fetching them from OBS when absent and storing them on the record. It then
 * requests a width-resized grayscale image, fits the bitmap into a landscape or portrait target
 * box, and hands the bitmap and its fitted size to the listener. The general loaders differ only
 * in override size, crop, fallback image, and whether an optional callback is told when loading
 * ends.
 */
package com.huawei.android.klt.home.index.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.huawei.android.klt.core.glide.BitmapListener;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.ImageUtils;
import com.huawei.android.klt.core.utility.obs.ImageInfo;
import com.huawei.android.klt.core.utility.obs.KltObsImageInfoCallback;
import com.huawei.android.klt.core.utility.obs.KltObsUtils;
import com.huawei.android.klt.home.data.bean.HomePageLearnCircleBean;
import com.huawei.android.klt.home.index.listenering.CertificateBitmapListener;
import com.huawei.android.klt.widget.integral.util.PictureUtil;

public class ImageLoaderHelper {
    /**
     * Forwards every argument unchanged to loadCertificateBitmap; it is the step run after the
     * image info is known.
     */
    public static void loadCertificateImage(Context context, HomePageLearnCircleBean.DataBean.RecordBean recordBean, int landscapeWidth, int landscapeHeight, int portraitWidth, int portraitHeight, CertificateBitmapListener certificateBitmapListener) {
        loadCertificateBitmap(context, recordBean, landscapeWidth, landscapeHeight, portraitWidth, portraitHeight, certificateBitmapListener);
    }

    /**
     * Loads a certificate, first getting its width and height when the record lacks them. A null
     * listener returns at once and nothing is loaded. Without cached info, the OBS lookup runs and
     * its callback stores the info on the record, so later calls for the same record skip the
     * lookup.
     */
    public static void loadCertificateWithObs(final Context context, final HomePageLearnCircleBean.DataBean.RecordBean recordBean, final int landscapeWidth, final int landscapeHeight, final int portraitWidth, final int portraitHeight, final CertificateBitmapListener certificateBitmapListener) {
        if (certificateBitmapListener == null) {
            return;
        }
        if (recordBean.certificatesImageInfo != null) {
            loadCertificateBitmap(context, recordBean, landscapeWidth, landscapeHeight, portraitWidth, portraitHeight, certificateBitmapListener);
        } else {
            KltObsUtils.getInstance().fetchImageInfo(recordBean.certificateUrl, new KltObsImageInfoCallback() {
                @Override
                public void onImageInfo(ImageInfo imageInfo) {
                    HomePageLearnCircleBean.DataBean.RecordBean bean = recordBean;
                    bean.certificatesImageInfo = imageInfo;
                    ImageLoaderHelper.loadCertificateImage(context, bean, landscapeWidth, landscapeHeight, portraitWidth, portraitHeight, certificateBitmapListener);
                }
            });
        }
    }

    // Only a live Activity counts as a valid context
    public static boolean isContextInvalid(Context context) {
        // Application or service contexts count as invalid here, so the loaders do nothing for
        // views that hold such a context.
        if (!(context instanceof Activity)) {
            return true;
        }
        Activity activity = (Activity) context;
        return activity.isDestroyed() || activity.isFinishing();
    }

    /**
     * Loads the record's certificate and reports in two steps: onBitmapReady with the scaled
     * bitmap and its fitted size, then onCertificateChecked with whether the load succeeded.
     */
    public static void loadCertificateBitmap(final Context context, HomePageLearnCircleBean.DataBean.RecordBean recordBean, final int landscapeWidth, final int landscapeHeight, final int portraitWidth, final int portraitHeight, final CertificateBitmapListener certificateBitmapListener) {
        String url = recordBean.certificateUrl;
        ImageInfo imageInfo = recordBean.certificatesImageInfo;
        if (imageInfo != null) {
            // Known image info picks the requested width: an image at least as wide as it is tall
            // uses landscapeWidth, and a taller one uses portraitWidth.
            url = KltObsUtils.getInstance().buildResizeUrl(url, imageInfo.width >= imageInfo.height ? landscapeWidth : portraitWidth);
        }
        ImageLoader.getInstance().loadPath(url).withContext(context).withGrayscale(true).withListener(new BitmapListener() {
            @Override
            public boolean onBitmapReady(Bitmap bitmap, LoaderOptions loaderOptions) {
                try {
                    int height;
                    int width;
                    // Here the loaded bitmap's own orientation picks the target box, and a square
                    // bitmap counts as portrait.
                    if (bitmap.getWidth() > bitmap.getHeight()) {
                        height = landscapeHeight;
                        width = landscapeWidth;
                    } else {
                        height = portraitHeight;
                        width = portraitWidth;
                    }
                    float targetHeight = height;
                    float targetWidth = width;
                    Bitmap scaleBitmap = PictureUtil.ratio(bitmap, targetHeight, targetWidth);
                    float ratio = (float) scaleBitmap.getWidth() / scaleBitmap.getHeight();
                    // Shrink one side so the target size keeps the bitmap's aspect ratio
                    int compare = Float.compare(ratio, targetWidth / targetHeight);
                    // Example with a target 300 wide by 200 tall (ratio 1.5): a scaled bitmap with
                    // ratio 2.0 gives height 300 / 2 = 150, while ratio 1.2 gives width 200 * 1.2
                    // = 240. The other side keeps its target value.
                    if (compare != 0) {
                        if (compare > 0) {
                            height = (int) (targetWidth / ratio);
                        } else {
                            width = (int) (targetHeight * ratio);
                        }
                    }
                    // The listener is not called once the Activity is destroyed, so it never
                    // touches views of a finished screen.
                    if (SystemUtil.isActivityDestroyed(context)) {
                        return false;
                    }
                    certificateBitmapListener.onBitmapReady(scaleBitmap, width, height);
                } catch (Exception e) {
                    LogTool.logException("ImageLoaderHelper", e);
                }
                return false;
            }

            @Override
            public boolean onLoadFinished(boolean success, Exception exc) {
                // Called on every finish, success or failure, so listeners learn the outcome even
                // when no bitmap arrived.
                certificateBitmapListener.onCertificateChecked(success);
                return false;
            }
        }).load();
    }

    /**
     * Loads a drawable resource, using the same placeholder for the loading, error and fallback
     * states.
     */
    public static void loadPlaceholderImage(View view, int resId, int placeholderResId) {
        if (isContextInvalid(view.getContext())) {
            return;
        }
        ImageLoader.getInstance().loadResource(resId).withContext(view.getContext()).withPlaceholder(placeholderResId).withError(placeholderResId).withFallback(placeholderResId).into(view);
    }

    public static void loadImage(View view, String url, int placeholderResId) {
        loadImageWithCallback(view, url, placeholderResId, null);
    }

    /**
     * Loads a URL into the view. When a callback is given, it is told when loading finishes,
     * whether or not the load succeeded, and it receives no bitmap. A null callback attaches no
     * listener.
     */
    public static void loadImageWithCallback(View view, String url, int placeholderResId, final ImageUtils.IImageCallback imageCallback) {
        BitmapListener bitmapListener;
        if (isContextInvalid(view.getContext())) {
            return;
        }
        if (imageCallback != null) {
            bitmapListener = new BitmapListener() {
                @Override
                public boolean onBitmapReady(Bitmap bitmap, LoaderOptions loaderOptions) {
                    return false;
                }

                @Override
                public boolean onLoadFinished(boolean success, Exception exc) {
                    imageCallback.onComplete();
                    return false;
                }
            };
        } else {
            bitmapListener = null;
        }
        ImageLoader.getInstance().loadPath(url).withContext(view.getContext()).withPlaceholder(placeholderResId).withError(placeholderResId).withFallback(placeholderResId).withListener(bitmapListener).into(view);
    }

    /**
     * Loads at a fixed override size; a null URL is passed to the loader as an empty path.
     */
    public static void loadImageResized(ImageView imageView, String url, int placeholderResId, int width, int height) {
        String path;
        if (isContextInvalid(imageView.getContext())) {
            return;
        }
        ImageLoader instance = ImageLoader.getInstance();
        if (url == null) {
            path = "";
        } else {
            path = url;
        }
        instance.loadPath(path).withContext(imageView.getContext()).withOverrideSize(width, height).withPlaceholder(placeholderResId).withError(placeholderResId).withFallback(placeholderResId).into(imageView);
    }

    /**
     * Same as loadImageResized, except that a separate fallback resource is given to the loader
     * while placeholder and error share placeholderResId.
     */
    public static void loadImageWithSize(ImageView imageView, String url, int placeholderResId, int fallbackResId, int width, int height) {
        String path;
        if (isContextInvalid(imageView.getContext())) {
            return;
        }
        ImageLoader instance = ImageLoader.getInstance();
        if (url == null) {
            path = "";
        } else {
            path = url;
        }
        instance.loadPath(path).withContext(imageView.getContext()).withOverrideSize(width, height).withPlaceholder(placeholderResId).withError(placeholderResId).withFallback(fallbackResId).into(imageView);
    }

    /**
     * Like loadImageWithCallback, but loads at the given size with center cropping.
     */
    public static void loadImageWithSizeAndCallback(View view, String url, int placeholderResId, int width, int height, final ImageUtils.IImageCallback imageCallback) {
        BitmapListener bitmapListener;
        if (isContextInvalid(view.getContext())) {
            return;
        }
        if (imageCallback != null) {
            bitmapListener = new BitmapListener() {
                @Override
                public boolean onBitmapReady(Bitmap bitmap, LoaderOptions loaderOptions) {
                    return false;
                }

                @Override
                public boolean onLoadFinished(boolean success, Exception exc) {
                    imageCallback.onComplete();
                    return false;
                }
            };
        } else {
            bitmapListener = null;
        }
        ImageLoader.getInstance().loadPath(url).withContext(view.getContext()).withOverrideSize(width, height).centerCrop().withPlaceholder(placeholderResId).withError(placeholderResId).withFallback(placeholderResId).withListener(bitmapListener).into(view);
    }
}
