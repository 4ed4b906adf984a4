/*
 * Turns a LoaderOptions description into a Glide request. load picks a request manager from the
 * context or fragment and builds the request from the first source present. It then applies cache,
 * scale, size, listener and holder options in that order, and sends the request into the ImageView
 * or, with no view, submits it. The listener bridges Glide callbacks to the options'
 * BitmapListener, whose return values decide whether Glide still updates the target.
 */
package com.huawei.android.klt.core.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.StringUtils;

import java.util.Locale;

public class GlideImageLoaderAdapter implements ImageLoaderAdapter {
    @Override
    public void load(LoaderOptions options) {
        RequestManager requestManager;
        // Context wins over fragment when both are set. Having neither is a caller error and
        // throws rather than loading nothing.
        if (null != options.getContext()) {
            requestManager = GlideApp.withContext(options.getContext());
        } else if (null != options.getFragment()) {
            requestManager = GlideApp.withFragment(options.getFragment());
        } else {
            throw new IllegalArgumentException("must with activity or fragment!");
        }

        RequestBuilder requestBuilder = buildRequest(options, requestManager);
        // A null builder means no source was given; the error is already logged, so the load ends
        // quietly.
        if (null == requestBuilder) {
            return;
        }

        applyCacheOptions(options, requestBuilder);
        applyScaleType(options, requestBuilder);

        // Both dimensions must be positive or Integer.MIN_VALUE, which Glide treats as the
        // original size, so 200 by 0 skips the override entirely. Animation is turned off when
        // either dimension is the original size.
        if (isValidSize(options.getOverrideWidth()) && isValidSize(options.getOverrideHeight())) {
            requestBuilder.override(options.getOverrideWidth(), options.getOverrideHeight());
            if (Integer.MIN_VALUE == options.getOverrideWidth() || Integer.MIN_VALUE == options.getOverrideHeight()) {
                requestBuilder.dontAnimate();
            }
        }
        addBitmapListener(requestBuilder, options);
        applyOptions(requestBuilder, options);
        intoTarget(options, requestBuilder);
    }

    /**
     * Sources are tried in the order path, uri, file, resource id, bitmap, and only the first one
     * present is loaded. A path ending in .gif is decoded as an animated GIF.
     */
    public final RequestBuilder buildRequest(LoaderOptions options, RequestManager requestManager) {
        RequestBuilder requestBuilder;
        if (null != options.getPath()) {
            if (isGifUrl(options.getPath())) {
                requestBuilder = requestManager.asGif().load(options.getPath());
            } else {
                requestBuilder = requestManager.load(options.getPath());
            }
        } else if (null != options.getUri()) {
            requestBuilder = requestManager.load(options.getUri());
        } else if (null != options.getFile()) {
            requestBuilder = requestManager.load(options.getFile());
        } else if (options.getResourceId() > 0) {
            requestBuilder = requestManager.load(options.getResourceId());
        } else if (null != options.getBitmap()) {
            requestBuilder = requestManager.load(options.getBitmap());
        } else {
            LogTool.error(this.getClass().getName(), "must specify url/uri/file/bitmap!");
            return null;
        }
        return requestBuilder;
    }

    public final boolean isGifUrl(String url) {
        return StringUtils.beNotEmpty(url) && url.endsWith(".gif");
    }

    public final boolean isValidSize(int size) {
        // Accepts Integer.MIN_VALUE as well as positive sizes; zero and all other negatives are
        // rejected.
        return size > 0 || size == Integer.MIN_VALUE;
    }

    /**
     * Sets the error image shown when loading fails, first from the id and then from the drawable.
     * Ids of 0 or below and Integer.MAX_VALUE are skipped.
     */
    public final void applyPlaceholder(RequestBuilder requestBuilder, LoaderOptions options) {
        if (options.getErrorId() > 0 && Integer.MAX_VALUE != options.getErrorId()) {
            requestBuilder.error(options.getErrorId());
        }
        if (null != options.getErrorDrawable()) {
            requestBuilder.error(options.getErrorDrawable());
        }
    }

    public final void applyOptions(RequestBuilder requestBuilder, LoaderOptions options) {
        applyErrorHolder(requestBuilder, options);
        applyPlaceholder(requestBuilder, options);
        // Fallback images cover a null model, with the same id limits as the other holders.
        if (options.getFallbackId() > 0 && Integer.MAX_VALUE != options.getFallbackId()) {
            requestBuilder.fallback(options.getFallbackId());
        }
        if (null != options.getFallbackDrawable()) {
            requestBuilder.fallback(options.getFallbackDrawable());
        }
        // Transformations are applied only when at least one is given, so an empty array leaves
        // Glide's defaults in place.
        if (null != options.getTransformations() && options.getTransformations().length > 0) {
            requestBuilder.transform(options.getTransformations());
        }
    }

    /**
     * Sets the placeholder image shown while loading, again id first and drawable second, skipping
     * ids of 0 or below and Integer.MAX_VALUE.
     */
    public final void applyErrorHolder(RequestBuilder requestBuilder, LoaderOptions options) {
        if (options.getPlaceholderId() > 0 && Integer.MAX_VALUE != options.getPlaceholderId()) {
            requestBuilder.placeholder(options.getPlaceholderId());
        }
        if (null != options.getPlaceholderDrawable()) {
            requestBuilder.placeholder(options.getPlaceholderDrawable());
        }
    }

    public final void addBitmapListener(RequestBuilder requestBuilder, LoaderOptions options) {
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(
                    Drawable resource, Object model, Target target, DataSource dataSource,
                    boolean isFirstResource
            ) {
                // isUsed becomes the return value: true tells Glide the bitmap was consumed and
                // that it should not set the resource on the target itself.
                boolean isUsed = false;
                Bitmap bmp = null;

                if (resource instanceof BitmapDrawable) {
                    bmp = ((BitmapDrawable) resource).getBitmap();
                } else if (resource instanceof GifDrawable) {
                    // For GIFs, only the first frame is handed to the listener.
                    bmp = ((GifDrawable) resource).getFirstFrame();
                } else {
                    HostLogger.logErrorTagged("GlideImageLoaderAdapter", "No Support Drawable Type");
                }

                if (null != bmp) {
                    if (null != options.getListener()) {
                        // A listener that throws is logged and counts as not having used the
                        // bitmap.
                        try {
                            isUsed = options.getListener().onBitmapReady(bmp, options);
                        } catch (Exception e) {
                            HostLogger.logErrorTagged("GlideImageLoaderAdapter", "onReady error: " + e.getMessage());
                        }
                    }

                    // 资源没有被消费, 且图片图片资源过大提示
                    if (!isUsed && bmp.getHeight() > 4 * 1024) {
                        // Heights above 4096 pixels are logged when the listener did not consume
                        // the bitmap; a 1080x5000 bitmap, for example, logs "bmp size =
                        // (1080x5000)".
                        HostLogger.logErrorTagged("GlideImageLoaderAdapter",
                                String.format(Locale.getDefault(), "bmp size = (%dx%d)", bmp.getWidth(), bmp.getHeight()));
                    }
                }

                // onLoadFinished(true, null) fires after any ready resource, even one whose type
                // yielded no bitmap, and its return value is ignored here.
                if (null != options.getListener()) {
                    options.getListener().onLoadFinished(true, null);
                }
                return isUsed;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                // Here the listener's answer is passed back, so returning true stops Glide from
                // showing the error image on the target.
                if (null != options.getListener()) {
                    return options.getListener().onLoadFinished(false, e);
                }
                return false;
            }
        });
    }

    public final void applyScaleType(LoaderOptions options, RequestBuilder requestBuilder) {
        // The view is cast to ImageView. When its scale type is CENTER_CROP, the options are
        // switched to centerCrop so that the next check also applies the crop in Glide.
        if (null != options.getView() && ((ImageView) options.getView()).getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            options.centerCrop();
        }

        if (options.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            requestBuilder.centerCrop();
        }
    }

    public final void applyCacheOptions(LoaderOptions options, RequestBuilder requestBuilder) {
        // Circle-cropped loads skip the disk cache, and grayscale loads skip the memory cache.
        if (options.isCircleCrop()) {
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (options.isGrayscale()) {
            requestBuilder.skipMemoryCache(true);
        }
    }

    public final void intoTarget(LoaderOptions options, RequestBuilder requestBuilder) {
        if (null != options.getView()) {
            // GIF paths are loaded again from the path on the GIF builder. With animation enabled,
            // a custom target sets the drawable and calls start so the GIF plays.
            if (isGifUrl(options.getPath())) {
                // 需要设置下占位图
                ((ImageView) options.getView()).setImageResource(options.getPlaceholderId());
                if (options.isAnimationDisabled()) {
                    requestBuilder.load(options.getPath()).into((ImageView) options.getView());
                } else {
                    requestBuilder.load(options.getPath()).into(new SimpleTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(GifDrawable resource, Transition transition) {
                            ((ImageView) options.getView()).setImageDrawable(resource);
                            resource.start();
                        }
                    });
                }
            } else {
                requestBuilder.into((ImageView) options.getView());
            }
        } else {
            // Loads without a view still end the chain, but through submit() instead of an
            // ImageView target.
            requestBuilder.submit();
        }
    }

}
