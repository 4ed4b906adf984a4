/*
 * Configures the app's Glide instance. It adds an SVG pipeline that decodes InputStream data into
 * SVG and transcodes SVG into PictureDrawable, and it routes GlideUrl fetches through
 * OkHttpUrlLoader. applyOptions only writes a log line and changes no builder setting.
 */
package com.huawei.android.klt.core.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;
import com.huawei.android.klt.core.glide.http.OkHttpUrlLoader;
import com.huawei.android.klt.core.log.HostLogger;

import java.io.InputStream;

@GlideModule
public class KltGlideModule extends AppGlideModule {
    private static final String TAG = "KltGlideModule";

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for other modules, so only this
        // annotated module configures it.
        return false;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        HostLogger.i(TAG, "applyOptions.");
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
        // replace drops the existing GlideUrl-to-InputStream loaders, so network fetches of
        // GlideUrl models go only through OkHttpUrlLoader's factory.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
