/*
 * Holds everything about one image request in public fields: the source, the target view, the
 * placeholder, error and fallback images, the size, the scale type and several flags. The
 * constructors and the chainable with* methods fill these fields and return the same object.
 * load() and into(View) pass the object to ImageLoader.getInstance().dispatch, so nothing happens
 * until an ImageLoaderAdapter is set, and the adapter reads the values back through the getters.
 * Each constructor sets one source field and leaves the others at their defaults.
 */
package com.huawei.android.klt.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.Transformation;

import java.io.File;

/**
 * Image loader params
 */
public class LoaderOptions {
    public Context context;
    public Uri uri;
    public String path;
    public int resourceId;
    public Bitmap bitmap;
    public File cacheFile;
    public View view;
    public Fragment fragment;
    /**
     * Stays 0 until withPlaceholder is called, and placeholderDrawable below can be set only by
     * writing the field directly.
     */
    public int placeholderId;
    public Drawable placeholderDrawable;
    /**
     * Stays 0 until withError is called, and errorDrawable has no setter here.
     */
    public int errorId;
    public Drawable errorDrawable;
    public int overrideWidth;
    public int overrideHeight;
    /**
     * Stays 0 until withFallback is called, and fallbackDrawable has no setter here.
     */
    public int fallbackId;
    public Drawable fallbackDrawable;
    public boolean circleCrop;
    public boolean grayscale;
    /**
     * Starts as FIT_CENTER, and centerCrop() is the only method in this class that changes it.
     */
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    public boolean animationDisabled;
    public boolean forceLoad;
    public BitmapListener listener;
    /**
     * withTransformations stores the caller's array by reference, so later changes to that array
     * show up here.
     */
    public Transformation[] transformations;

    public LoaderOptions(String url) {
        path = url;
    }

    public LoaderOptions(int resId) {
        resourceId = resId;
    }

    public LoaderOptions(Uri uri) {
        this.uri = uri;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }

    public boolean isGrayscale() {
        return grayscale;
    }

    public LoaderOptions withListener(BitmapListener listener) {
        this.listener = listener;
        return this;
    }

    public LoaderOptions withPlaceholder(int placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }

    public LoaderOptions(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void load() {
        ImageLoader.getInstance().dispatch(this);
    }

    public LoaderOptions withOverrideSize(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    public LoaderOptions withCircleCrop(boolean circleCrop) {
        this.circleCrop = circleCrop;
        return this;
    }

    public LoaderOptions withGrayscale(boolean grayscale) {
        this.grayscale = grayscale;
        return this;
    }

    public LoaderOptions withTransformations(Transformation[] transformations) {
        this.transformations = transformations;
        return this;
    }

    public LoaderOptions withContext(Context context) {
        this.context = context;
        return this;
    }

    public LoaderOptions centerCrop() {
        this.scaleType = ImageView.ScaleType.CENTER_CROP;
        return this;
    }

    public LoaderOptions withFallback(int fallbackId) {
        this.fallbackId = fallbackId;
        return this;
    }

    public LoaderOptions withError(int errorId) {
        this.errorId = errorId;
        return this;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public BitmapListener getListener() {
        return listener;
    }

    public Context getContext() {
        return context;
    }

    public int getResourceId() {
        return resourceId;
    }

    public Drawable getFallbackDrawable() {
        return fallbackDrawable;
    }

    public int getFallbackId() {
        return fallbackId;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public int getErrorId() {
        return errorId;
    }

    public File getFile() {
        return cacheFile;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }

    public View getView() {
        return view;
    }

    public int getOverrideWidth() {
        return overrideWidth;
    }

    public Transformation[] getTransformations() {
        return transformations;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    /**
     * Disabling animation also sets forceLoad, whereas withForceLoad leaves animationDisabled
     * untouched.
     */
    public LoaderOptions withAnimationDisabled() {
        this.animationDisabled = true;
        this.forceLoad = true;
        return this;
    }

    public LoaderOptions withForceLoad() {
        this.forceLoad = true;
        return this;
    }

    /**
     * The view is recorded before dispatch so the adapter sees the target, whereas load()
     * dispatches with view unchanged, which is null unless set directly.
     */
    public void into(View view) {
        this.view = view;
        ImageLoader.getInstance().dispatch(this);
    }

    public boolean isAnimationDisabled() {
        return animationDisabled;
    }

}
