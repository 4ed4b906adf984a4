/*
 * Wraps another request body so upload progress can be reported: length and media type are passed
 * through, and writeTo routes the inner body's bytes through a counting sink. After each chunk
 * reaches the real sink, the running count and total length go to OkHttpHelper with a main-thread
 * flag decided once at construction.
 */
package com.huawei.hae.mcloud.bundle.base.network.okhttp.request;

import com.huawei.hae.mcloud.bundle.base.network.NetworkProgress;
import com.huawei.hae.mcloud.bundle.base.network.callback.NetworkCallback;
import com.huawei.hae.mcloud.bundle.base.network.okhttp.OkHttpHelper;
import com.huawei.hae.mcloud.bundle.log.MLog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

/**
 * Request with progress.
 */
public final class ProgressRequestBody extends RequestBody {
    public final RequestBody mBody;

    public final NetworkProgress mCallback;

    public final boolean isMainThread;

    public ProgressRequestBody(RequestBody body, NetworkProgress callback) {
        this.mBody = body;
        this.mCallback = callback;
        isMainThread = (null != callback && callback instanceof NetworkCallback) && ((NetworkCallback)callback).isMainThread();
    }

    @Override
    public long contentLength() {
        try {
            return mBody.contentLength();
        } catch (IOException e) {
            MLog.w("Network", "", e);
            // An unreadable inner length becomes -1, which progress reports then receive as the
            // total.
            return -1;
        }
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final BufferedSink temp = Okio.buffer(new ProgressSink(sink));
        mBody.writeTo(temp);

        // The flush is required: the buffered wrapper holds the last bytes until flushed, and they
        // would otherwise neither reach the real sink nor be counted.
        temp.flush();
    }

    public final class ProgressSink extends ForwardingSink {
        /**
         * ProgressSink.
         * @param sink sink.
         */
        public ProgressSink(Sink sink) {
            super(sink);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;

            source.flush();

            OkHttpHelper.getInstance()
                .sendProgressCallback(isMainThread, bytesWritten,
                    contentLength(), mCallback);
        }

        /**
         * Counted per ProgressSink, and writeTo makes a new one each call, so a repeated write
         * starts again from zero.
         */
        public long bytesWritten = 0;
    }
}
