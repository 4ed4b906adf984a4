/*
 * Glide data fetcher that loads an image over OkHttp. loadData builds a request from the GlideUrl
 * and its headers, stores the Glide callback and enqueues the call. OkHttp then calls onResponse
 * or onFailure on its own thread, and these hand either a length-checked body stream or an error
 * to that callback. Glide later calls cleanup to close the stream and the body, and it may call
 * cancel from another thread to stop the call.
 */
package com.huawei.android.klt.core.glide.http;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches an {@link InputStream} for a {@link GlideUrl} with OkHttp. The call is made
 * asynchronously; the result is handed to the Glide callback from OkHttp's thread.
 */
public class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {
    public final Call.Factory client;

    public final GlideUrl url;

    /**
     * Kept so that cleanup can close the stream that onResponse handed to Glide.
     */
    public InputStream stream;

    public ResponseBody responseBody;

    public DataCallback<? super InputStream> callback;

    // Volatile because cancel() may come from another thread than loadData().
    public volatile Call call;

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(url.toStringUrl());
        // The GlideUrl's headers (for example a cookie or token) go on every image request.
        for (Map.Entry<String, String> headerEntry : url.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // Stored before the call is enqueued, so a response that arrives on OkHttp's thread always
        // finds the callback set.
        this.callback = callback;

        call = client.newCall(request);
        call.enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        responseBody = response.body();
        if (response.isSuccessful() && responseBody != null) {
            long contentLength = responseBody.contentLength();
            // ContentLengthInputStream carries the declared length, so a body that ends early is
            // reported as an error instead of a truncated image.
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            // For a non-2xx status or a missing body, the HTTP message and code go to Glide as an
            // HttpException.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
        // Drops the callback reference once the load has finished.
        callback = null;
    }

    @Override
    public void cancel() {
        // Copied into a local, so the null check and the cancel use the same call even if loadData
        // assigns it at the same time; before loadData runs, nothing happens.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        // REMOTE tells Glide that the bytes came from the network.
        return DataSource.REMOTE;
    }
}
