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
     * GlideRequests.b(Class) creates instances with itself as the request manager; the arguments
     * go to RequestBuilder unchanged.
     */
    public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#j0(float)
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> j0(float sizeMultiplier) {
        // Each override here only narrows the return type: it calls the inherited method and casts
        // the result. The cast holds only while that method returns this builder or another
        // GlideRequest. Any other RequestBuilder would throw ClassCastException here.
        return (GlideRequest<TranscodeType>) super.j0(sizeMultiplier);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#k0(boolean)
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> k0(boolean isDiskCacheable) {
        return (GlideRequest<TranscodeType>) super.k0(isDiskCacheable);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#l0(Theme)
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> l0(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.l0(theme);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#m0(Transformation)
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> m0(@NonNull Transformation<Bitmap> transformation) {
        // Unlike most overrides here, this one has no @CheckResult, so lint does not flag a call
        // whose result is ignored.
        return (GlideRequest<TranscodeType>) super.m0(transformation);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#q0(Transformation...)
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> q0(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.q0(transformations);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#r0(boolean)
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> r0(boolean isTransformationRequired) {
        return (GlideRequest<TranscodeType>) super.r0(isTransformationRequired);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#s0(RequestListener)
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> s0(@Nullable RequestListener<TranscodeType> requestListener) {
        // The fully qualified cast names the same class as the short casts elsewhere and behaves
        // the same way.
        return (com.huawei.android.klt.core.glide.GlideRequest<TranscodeType>) super.s0(requestListener);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#b(BaseRequestOptions)
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> b(@NonNull BaseRequestOptions<?> requestOptions) {
        // Also without @CheckResult. The options go to the superclass as given; nothing here
        // converts them to GlideOptions.
        return (GlideRequest<TranscodeType>) super.b(requestOptions);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#e()
     */
    @Override
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> e() {
        // The suppressions cover the unchecked cast and the ignored-result lint on the super call;
        // behaviour is the inherited one.
        return (GlideRequest<TranscodeType>) super.e();
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#clone()
     */
    @SuppressWarnings("CheckResult")
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        // Declared Cloneable so that a copy made by Object.clone keeps the GlideRequest runtime
        // class, which this cast needs.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#g(Class)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> g(@NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.g(resourceClass);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#h(DiskCacheStrategy)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> h(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.h(diskCacheStrategy);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#i()
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> i() {
        return (com.huawei.android.klt.core.glide.GlideRequest<TranscodeType>) super.i();
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#j()
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> j() {
        return (GlideRequest<TranscodeType>) super.j();
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#k(DownsampleStrategy)
     */
    @SuppressWarnings("CheckResult")
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> k(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.k(strategy);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#l(int)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> l(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.l(resourceId);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#m(Drawable)
     */
    @SuppressWarnings("CheckResult")
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> m(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.m(drawable);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#n(int)
     */
    @SuppressWarnings("CheckResult")
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> n(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.n(resourceId);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#o(Drawable)
     */
    @SuppressWarnings("CheckResult")
    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> o(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.o(drawable);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#G0(RequestListener)
     */
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> G0(@Nullable RequestListener<TranscodeType> requestListener) {
        // The model and listener overrides from here to L0 have no @CheckResult, unlike M0 and N0
        // below, so an ignored result raises no lint warning.
        return (GlideRequest<TranscodeType>) super.G0(requestListener);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#H0(Bitmap)
     */
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> H0(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.H0(bitmap);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#I0(Drawable)
     */
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> I0(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.I0(drawable);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#J0(Uri)
     */
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> J0(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.J0(uri);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#K0(File)
     */
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> K0(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.K0(file);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#L0(Integer)
     */
    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> L0(@Nullable @RawRes @DrawableRes Integer resourceId) {
        // The boxed Integer carries both @RawRes and @DrawableRes, so lint accepts either resource
        // kind, and @Nullable allows null.
        return (GlideRequest<TranscodeType>) super.L0(resourceId);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#M0(Object)
     */
    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> M0(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.M0(model);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#N0(String)
     */
    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    @Override
    public GlideRequest<TranscodeType> N0(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.N0(string);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#T()
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> T() {
        return (GlideRequest<TranscodeType>) super.T();
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#U()
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> U() {
        return (GlideRequest<TranscodeType>) super.U();
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#V()
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> V() {
        return (GlideRequest<TranscodeType>) super.V();
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#W()
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> W() {
        return (GlideRequest<TranscodeType>) super.W();
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#Z(int, int)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> Z(int width, int height) {
        // No range check happens here; zero or negative sizes reach the superclass unchanged.
        return (GlideRequest<TranscodeType>) super.Z(width, height);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#a0(int)
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> a0(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.a0(resourceId);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#b0(Drawable)
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> b0(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.b0(drawable);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#c0(Priority)
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> c0(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.c0(priority);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#h0(Option, Object)
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    @NonNull
    public <Y> GlideRequest<TranscodeType> h0(@NonNull Option<Y> option, @NonNull Y value) {
        // The type parameter Y ties the value's type to the Option's, so a mismatched pair fails
        // at compile time rather than at load time.
        return (GlideRequest<TranscodeType>) super.h0(option, value);
    }

    /**
     * @see com.bumptech.glide.RequestBuilder#i0(Key)
     */
    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> i0(@NonNull Key signature) {
        return (GlideRequest<TranscodeType>) super.i0(signature);
    }
}
