/*
 * Subclasses Glide's RequestOptions so that each overridden setter returns GlideOptions instead of
 * the base type, letting chained calls keep this class. Each method only delegates to super and
 * casts the result. The cast holds because Glide returns either this object or a clone of it, and
 * cloning keeps the runtime class.
 */
package com.huawei.android.klt.core.glide;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions
        extends RequestOptions
        implements Cloneable {

    @Override
    public GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public GlideOptions error(int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    public GlideOptions error(Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @Override
    public GlideOptions fallback(int errorId) {
        return (GlideOptions) super.fallback(errorId);
    }

    @Override
    public GlideOptions fallback(Drawable errorDrawable) {
        return (GlideOptions) super.fallback(errorDrawable);
    }

    /**
     * The optional variants apply the transformation only to resource types that support it,
     * instead of failing on the others.
     */
    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    /**
     * Width and height are in pixels, and Integer.MIN_VALUE requests the original size, as the
     * adapter uses it.
     */
    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public GlideOptions placeholder(int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    public GlideOptions placeholder(Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    /**
     * Stores a decoder or encoder option value under the given Option key.
     */
    @Override
    public GlideOptions set(Option option, Object value) {
        return (GlideOptions) super.set(option, value);
    }

    /**
     * The signature becomes part of the cache key, so changing it forces a fresh load.
     */
    @Override
    public GlideOptions signature(Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    @Override
    public GlideOptions sizeMultiplier(float sizeMultiplier) {
        // Glide rejects multipliers outside 0 to 1 with IllegalArgumentException.
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideOptions theme(Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @Override
    public GlideOptions transform(Transformation transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    public GlideOptions useAnimationPool(boolean isTransformationAllowed) {
        return (GlideOptions) super.useAnimationPool(isTransformationAllowed);
    }

    @Override
    public GlideOptions apply(BaseRequestOptions o) {
        // Merges the given options into these, with values set in o taking precedence.
        return (GlideOptions) super.apply(o);
    }

    @Override
    public GlideOptions autoClone() {
        // After this call, each further setter works on a clone and leaves this instance
        // unchanged.
        return (GlideOptions) super.autoClone();
    }


    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions decode(Class klass) {
        return (GlideOptions) super.decode(klass);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

}
