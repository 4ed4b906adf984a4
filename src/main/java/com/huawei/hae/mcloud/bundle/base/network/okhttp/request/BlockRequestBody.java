/*
 * Streams one slice of a file as an OkHttp request body: the bytes from offset up to offset plus
 * length, sent with the given media type, with length reported as the content length.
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

public final class BlockRequestBody extends RequestBody {
    public final MediaType mContentType;

    public final File file;

    public BlockRequestBody(File file, long offset, long len, MediaType mediaType) {
        this.file = file;
        this.offset = offset;
        this.length = len;
        this.mContentType = mediaType;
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
            // Skipping first makes the body start at offset; for example offset 1048576 and length
            // 524288 sends bytes 1048576 through 1572863 of the file.
            source.skip(offset);
            sink.write(source, length);
            sink.flush();
        } finally {
            IOUtils.closeSilently(temp, source);
        }
    }

    public final long offset;

    public final long length;
}
