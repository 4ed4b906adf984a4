/*
 * Narrows every chained option, listener and model setter of Glide's RequestBuilder so that it
 * returns GlideRequest, which lets callers keep chaining without casts. Each override calls the
 * superclass method and casts the result, and the class keeps no state of its own. Instances come
 * from GlideRequests.as(Class), which the asBitmap, asDrawable, asGif, downloadOnly and load
 * methods there build on. Options and a model are set first, and the request starts once the
 * builder is given a target through the inherited into.
 */
package com.huawei.android.klt.core.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * Request builder whose chained calls keep returning a {@link GlideRequest}.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * GlideRequests.as(Class) creates instances with itself as the request manager; the arguments
     * go to RequestBuilder unchanged.
     */
    public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        // transcodeClass fixes the resource type that the finished load yields, for example
        // Bitmap.class when the builder comes from asBitmap.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#sizeMultiplier(float)
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Every override here has this shape: the superclass does the work and the cast only
        // narrows the return type. The cast holds because the superclass returns either this
        // builder or a copy made through clone(), and that copy's runtime class stays
        // GlideRequest. The multiplier must lie between 0 and 1; 0.5 on a 400 by 300 target asks
        // for a 200 by 150 image.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#skipMemoryCache(boolean)
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> skipMemoryCache(boolean isDiskCacheable) {
        // The flag is forwarded unchanged, and true makes the request bypass the memory cache.
        // Disk caching still follows diskCacheStrategy.
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(isDiskCacheable);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#theme(Theme)
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        // The theme is used when the placeholder, error and fallback resource ids are turned into
        // drawables.
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#transform(Transformation)
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Unlike the varargs form, this override carries no @CheckResult, so its return value may
        // be ignored without a lint warning.
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#transform(Transformation...)
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // The transformations run one after another in the order given, so a crop followed by a
        // rounding acts on the already cropped bitmap.
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#useAnimationPool(boolean)
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> useAnimationPool(boolean isTransformationRequired) {
        // The flag is forwarded unchanged and chooses whether animated resources use Glide's
        // animation executor pool.
        return (GlideRequest<TranscodeType>) super.useAnimationPool(isTransformationRequired);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#addListener(RequestListener)
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        // Unlike listener(RequestListener), this adds to the listeners already set instead of
        // replacing them.
        return (com.huawei.android.klt.core.glide.GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#apply(BaseRequestOptions)
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Values that requestOptions explicitly sets overwrite the ones already on this builder,
        // and values it leaves unset keep their current state.
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#centerCrop()
     */
    @Override
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        // centerCrop is required, so the request throws if no transformation is registered for the
        // decoded resource type. optionalCenterCrop below skips the crop in that case instead.
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#clone()
     */
    @SuppressWarnings("CheckResult")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        // The copy can be changed without affecting this builder, and the cast holds because the
        // inherited clone keeps the runtime class GlideRequest.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#decode(Class)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // Limits loading to decoders that produce resourceClass.
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#diskCacheStrategy(DiskCacheStrategy)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // The strategy decides whether source data, transformed results, both or neither are
        // written to the disk cache.
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#dontAnimate()
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> dontAnimate() {
        // Asks decoders for static results, so an animated GIF loads as a still image.
        return (com.huawei.android.klt.core.glide.GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#dontTransform()
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> dontTransform() {
        // Removes every transformation set so far, including ones that came in through earlier
        // apply calls.
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#downsample(DownsampleStrategy)
     */
    @SuppressWarnings("CheckResult")
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        // The strategy decides how far the source is scaled down while it is decoded toward the
        // target size.
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#error(int)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        // The error image appears when the load fails, and also after a null model if no fallback
        // is set.
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#error(Drawable)
     */
    @SuppressWarnings("CheckResult")
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        // Works like error(int) but takes a ready Drawable instead of a resource id.
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#fallback(int)
     */
    @SuppressWarnings("CheckResult")
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        // The fallback appears only when the model passed to load is null.
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#fallback(Drawable)
     */
    @SuppressWarnings("CheckResult")
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#listener(RequestListener)
     */
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        // The model and listener overrides from here to load(Integer) have no @CheckResult, unlike
        // load(Object) and load(String) below, so an ignored result raises no lint warning.
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(Bitmap)
     */
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        // Bitmap and Drawable models are already in memory, so Glide uses them as they are and
        // does not write them to the disk cache.
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(Drawable)
     */
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(Uri)
     */
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(File)
     */
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(Integer)
     */
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(Object)
     */
    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // The model loader is chosen by the runtime class of model, so a String passed here
        // behaves like load(String).
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#load(String)
     */
    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        // Depending on its form, a String model is read as a URL, a file path or a content URI.
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#optionalCenterCrop()
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // Optional variants skip the transformation when none exists for the decoded type, where
        // the required form would throw.
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#optionalCenterInside()
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#optionalCircleCrop()
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#optionalFitCenter()
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#override(int, int)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Width and height are in pixels and replace the size taken from the target, while
        // Target.SIZE_ORIGINAL keeps the source size. For example, override(100, 100) decodes
        // toward 100 by 100 pixels even into a larger ImageView.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#placeholder(int)
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // The placeholder shows while the load runs, and it also shows after a null model when
        // neither a fallback nor an error image is set.
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#placeholder(Drawable)
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#priority(Priority)
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        // The priority orders this load against others that are waiting to run.
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#set(Option, Object)
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    @NonNull
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // The value is stored under option for the decoders and encoders that read it, and it
        // becomes part of the cache key.
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#signature(Key)
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        // The signature is mixed into the cache key, so changing it, for example from one version
        // number to the next, makes earlier cached results miss.
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }
}
