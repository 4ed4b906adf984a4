package com.huawei.hae.mcloud.bundle.base.network.okhttp.request;

import com.huawei.hae.mcloud.bundle.base.network.NetworkProgress;
import com.huawei.hae.mcloud.bundle.base.network.callback.NetworkCallback;
import com.huawei.hae.mcloud.bundle.base.network.okhttp.OkHttpHelper;
import com.huawei.hae.mcloud.bundle.log.MLog;

import i.b0;
import i.g0;

import j.c_2;
import j.d_2;
import j.f_2;
import j.k_2;
import j.r;

import java.io.IOException;

/**
 * Request with progress.
 */
public final class ProgressRequestBody extends g0 {
    public final g0 mBody;

    public final NetworkProgress mCallback;

    public final boolean isMainThread;

    public ProgressRequestBody(g0 body, NetworkProgress callback) {
        this.mBody = body;
        this.mCallback = callback;
        // Fixed at construction: true only when the callback is also a NetworkCallback that asks
        // for the main thread.
        isMainThread = (null != callback && callback instanceof NetworkCallback) && ((NetworkCallback)callback).isMainThread();
    }

    @Override
    public long contentLength() {
        try {
            return mBody.contentLength();
        } catch (IOException e) {
            MLog.w("Network", "", e);
            // -1 is returned when the wrapped body cannot report its length, and progress
            // callbacks then receive it as the total.
            return -1;
        }
    }

    @Override
    public b0 contentType() {
        return mBody.contentType();
    }

    @Override
    public void writeTo(d_2 sink) throws IOException {
        final d_2 temp = k_2.c(new ProgressSink(sink));
        mBody.writeTo(temp);

        temp.flush();
    }

    public final class ProgressSink extends f_2 {
        /**
         * ProgressSink.
         * @param sink sink.
         */
        public ProgressSink(r sink) {
            super(sink);
        }

        @Override
        public void write(c_2 source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // bytesWritten is a running total. Each writeTo call creates a new ProgressSink, so it
            // starts again at 0.
            bytesWritten += byteCount;

            source.flush();

            OkHttpHelper.getInstance()
                .sendProgressCallback(isMainThread, bytesWritten,
                    contentLength(), mCallback);
        }

        public long bytesWritten = 0;
    }
}
