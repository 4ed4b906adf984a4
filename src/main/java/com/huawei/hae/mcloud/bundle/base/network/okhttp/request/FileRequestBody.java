/*
 * Streams a whole file as an OkHttp request body with the given media type; the file size is read
 * once when the body is built and serves both as the reported content length and as the byte count
 * copied in writeTo.
 */
package com.huawei.hae.mcloud.bundle.base.network.okhttp.request;

import com.huawei.hae.mcloud.bundle.base.util.IOUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import java.io.File;
import java.io.IOException;

public final class FileRequestBody extends RequestBody {

    public final File file;

    public FileRequestBody(File file, MediaType mediaType) {
        this.file = file;
        this.mContentType = mediaType;
        this.length = file.length();
    }

    @Override
    public long contentLength() throws IOException {
        return length;
    }

    @Override
    public MediaType contentType() {
        return mContentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source temp = null;
        BufferedSource source = null;
        try {
            temp = Okio.source(file);
            source = Okio.buffer(temp);
            // Copies exactly the size captured at construction, so the bytes sent match the
            // declared content length.
            sink.write(source, length);
            sink.flush();
        } finally {
            IOUtils.closeSilently(temp, source);
        }
    }

    /**
     * Content Type.
     */
    public final MediaType mContentType;

    public final long length;

}
