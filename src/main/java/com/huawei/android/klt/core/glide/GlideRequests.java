package com.huawei.android.klt.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Request manager that hands out {@link GlideRequest} builders and wraps plain
 * {@link com.bumptech.glide.request.RequestOptions} in {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {
    /**
     * Arguments go straight to RequestManager; this class adds no state of its own.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * @see com.bumptech.glide.RequestManager#D(RequestOptions)
     */
    @Override
    public void D(@NonNull RequestOptions toSet) {
        // The superclass always receives a GlideOptions. An instance that already is one is passed
        // through as is. Any other RequestOptions goes through a new GlideOptions's b, and that
        // result is passed instead.
        if (toSet instanceof GlideOptions) {
            super.D(toSet);
        } else {
            super.D(new GlideOptions().b(toSet));
        }
    }

    /**
     * @see com.bumptech.glide.RequestManager#b(Class)
     */
    @Override
    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    public <ResourceType> GlideRequest<ResourceType> b(@NonNull Class<ResourceType> resourceClass) {
        // Every typed builder this override returns is a new GlideRequest bound to this manager.
        // The casts below succeed only while the inherited methods create their builders through
        // b(Class).
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    /**
     * @see com.bumptech.glide.RequestManager#c()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> c() {
        // The cast only narrows the type; a builder not made by b(Class) would throw
        // ClassCastException.
        return (GlideRequest<Bitmap>) super.c();
    }

    /**
     * @see com.bumptech.glide.RequestManager#k()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> k() {
        return (GlideRequest<Drawable>) super.k();
    }

    /**
     * @see com.bumptech.glide.RequestManager#l()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> l() {
        return (GlideRequest<Drawable>) super.l();
    }

    /**
     * @see com.bumptech.glide.RequestManager#p()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> p() {
        return (GlideRequest<File>) super.p();
    }

    /**
     * @see com.bumptech.glide.RequestManager#t(Bitmap)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> t(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.t(bitmap);
    }

    /**
     * @see com.bumptech.glide.RequestManager#u(Drawable)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> u(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.u(drawable);
    }

    /**
     * @see com.bumptech.glide.RequestManager#v(Uri)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> v(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.v(uri);
    }

    /**
     * @see com.bumptech.glide.RequestManager#w(File)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> w(@Nullable File file) {
        return (GlideRequest<Drawable>) super.w(file);
    }

    /**
     * @see com.bumptech.glide.RequestManager#x(Integer)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> x(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.x(resourceId);
    }

    /**
     * @see com.bumptech.glide.RequestManager#y(String)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> y(@Nullable String string) {
        return (GlideRequest<Drawable>) super.y(string);
    }
}
