package com.huawei.android.klt.core.glide;

/**
 * Image loader adapter interface
 *
 */
public interface ImageLoaderAdapter {

    /**
     * Receives every request dispatched while this adapter is installed in ImageLoader.
     */
    void load(LoaderOptions options);
}
