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

/**
 * Each override only narrows the return type to GlideOptions, so chained calls keep the subclass
 * type. Option methods added to the superclass still return the superclass type unless they are
 * overridden here too.
 */
public final class GlideOptions
        extends RequestOptions
        implements Cloneable {

    @Override
    public GlideOptions j() {
        return (GlideOptions) super.j();
    }

    @Override
    public GlideOptions k(DownsampleStrategy strategy) {
        return (GlideOptions) super.k(strategy);
    }

    @Override
    public GlideOptions l(int resourceId) {
        return (GlideOptions) super.l(resourceId);
    }

    @Override
    public GlideOptions m(Drawable drawable) {
        return (GlideOptions) super.m(drawable);
    }

    @Override
    public GlideOptions n(int errorId) {
        return (GlideOptions) super.n(errorId);
    }

    @Override
    public GlideOptions o(Drawable errorDrawable) {
        return (GlideOptions) super.o(errorDrawable);
    }

    @Override
    public GlideOptions T() {
        return (GlideOptions) super.T();
    }

    @Override
    public GlideOptions U() {
        return (GlideOptions) super.U();
    }

    @Override
    public GlideOptions V() {
        return (GlideOptions) super.V();
    }

    @Override
    public GlideOptions W() {
        return (GlideOptions) super.W();
    }

    @Override
    public GlideOptions Z(int width, int height) {
        return (GlideOptions) super.Z(width, height);
    }

    @Override
    public GlideOptions a0(int resourceId) {
        return (GlideOptions) super.a0(resourceId);
    }

    @Override
    public GlideOptions b0(Drawable drawable) {
        return (GlideOptions) super.b0(drawable);
    }

    @Override
    public GlideOptions c0(Priority priority) {
        return (GlideOptions) super.c0(priority);
    }

    @Override
    public GlideOptions h0(Option option, Object value) {
        return (GlideOptions) super.h0(option, value);
    }

    @Override
    public GlideOptions i0(Key signature) {
        return (GlideOptions) super.i0(signature);
    }

    @Override
    public GlideOptions j0(float sizeMultiplier) {
        return (GlideOptions) super.j0(sizeMultiplier);
    }

    @Override
    public GlideOptions k0(boolean skipMemoryCache) {
        return (GlideOptions) super.k0(skipMemoryCache);
    }

    @Override
    public GlideOptions l0(Resources.Theme theme) {
        return (GlideOptions) super.l0(theme);
    }

    @Override
    public GlideOptions m0(Transformation transformation) {
        return (GlideOptions) super.m0(transformation);
    }

    @Override
    public GlideOptions r0(boolean isTransformationAllowed) {
        return (GlideOptions) super.r0(isTransformationAllowed);
    }

    @Override
    public GlideOptions b(BaseRequestOptions o) {
        return (GlideOptions) super.b(o);
    }

    @Override
    public GlideOptions d() {
        return (GlideOptions) super.d();
    }


    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions g(Class klass) {
        return (GlideOptions) super.g(klass);
    }

    @Override
    public GlideOptions h(DiskCacheStrategy strategy) {
        return (GlideOptions) super.h(strategy);
    }

}
