package com.huawei.android.klt.core.glide.http;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.huawei.android.klt.core.http.OkHttpClientFactory;

import java.io.InputStream;

import okhttp3.Call;

/**
 * A ModelLoader for {@link GlideUrl}s that loads data using OkHttp.
 */
public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    public final Call.Factory callFactory;

    /**
     * The default factory for {@link OkHttpUrlLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Shared by every default Factory. It is volatile and set only in the synchronized getter,
         * so the client is built once and every thread sees it.
         */
        public static volatile Call.Factory sharedCallFactory;

        public final Call.Factory callFactory;

        public Factory() {
            this(getCallFactory());
        }

        /**
         * Constructor for a new Factory that runs requests using given call factory.
         *
         * @param client this is typically an instance of {@code OkHttpClient}.
         */
        public Factory(Call.Factory client) {
            this.callFactory = client;
        }

        /**
         * Builds the Glide client on the first call and returns that same instance on every later
         * call.
         */
        public static synchronized Call.Factory getCallFactory() {
            if (sharedCallFactory == null) {
                sharedCallFactory = OkHttpClientFactory.getGlideClient();
            }
            return sharedCallFactory;
        }

        @Override
        public void teardown() {
            // Do nothing, this instance doesn't own the client.
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(
                MultiModelLoaderFactory multiFactory) {
            // Every loader built here shares this factory's call factory.
            return new OkHttpUrlLoader(callFactory);
        }
    }

    /**
     * Constructor for a ModelLoader that retrieves data using the given {@link Call.Factory}.
     *
     * @param callFactory this is typically an instance of {@code OkHttpClient}.
     */
    public OkHttpUrlLoader(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public LoadData<InputStream> buildLoadData(
            GlideUrl model, int width, int height, Options options) {
        // The GlideUrl is the cache key. Each load gets its own fetcher over the shared call
        // factory.
        return new LoadData<>(model, new OkHttpStreamFetcher(callFactory, model));
    }

    @Override
    public boolean handles(GlideUrl model) {
        return true;
    }
}
