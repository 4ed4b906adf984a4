/*
 * Entry point for image loads: its load methods wrap a source in a new LoaderOptions, and dispatch
 * hands those options to the ImageLoaderAdapter set through setAdapter. The adapter sits in a
 * static field shared by all callers, and while it is null, dispatch drops requests silently.
 */
package com.huawei.android.klt.core.glide;

import android.graphics.Bitmap;
import android.net.Uri;

import com.huawei.android.klt.core.utility.StringUtils;

/**
 * Image loader manager
 *
 */
public class ImageLoader {
    public static ImageLoaderAdapter adapter;
    public static ImageLoader instance;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public LoaderOptions loadResource(int resourceId) {
        return new LoaderOptions(resourceId);
    }

    public LoaderOptions loadBitmap(Bitmap bitmap) {
        return new LoaderOptions(bitmap);
    }

    public LoaderOptions loadUri(Uri uri) {
        return new LoaderOptions(uri);
    }

    public LoaderOptions loadPath(String legacyUrl) {
        // Only string paths go through StringUtils.mapLegacyUrl, while resource, bitmap and Uri
        // sources are stored as given.
        String remoteUrl = StringUtils.mapLegacyUrl(legacyUrl);
        return new LoaderOptions(remoteUrl);
    }

    public void dispatch(LoaderOptions options) {
        // Reading the static field once keeps the null check and the call on the same adapter,
        // even if setAdapter runs in between.
        ImageLoaderAdapter current = ImageLoader.adapter;
        if (current == null) {
            return;
        }
        current.load(options);
    }

    public void setAdapter(ImageLoaderAdapter adapter) {
        ImageLoader.adapter = adapter;
    }

}
