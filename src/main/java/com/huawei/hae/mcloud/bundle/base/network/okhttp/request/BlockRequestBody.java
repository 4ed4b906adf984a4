package com.huawei.hae.mcloud.bundle.base.network.okhttp.request;

import com.huawei.hae.mcloud.bundle.base.util.IOUtils;

import i.b0;
import i.g0;

import j.d_2;
import j.e_2;
import j.k_2;
import j.s;

import java.io.File;
import java.io.IOException;

/**
 * Body for one slice of the file: length bytes starting at offset. contentLength reports length,
 * not the size of the file.
 */
public final class BlockRequestBody extends g0 {
    public final b0 mContentType;

    public final File file;

    public BlockRequestBody(File file, long offset, long len, b0 mediaType) {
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
    public b0 contentType() {
        return mContentType;
    }

    @Override
    public void writeTo(d_2 sink) throws IOException {
        s temp = null;
        e_2 source = null;
        try {
            temp = k_2.j(file);
            source = k_2.d(temp);
            source.skip(offset);
            sink.s(source, length);
            sink.flush();
        } finally {
            // Both handles are closed even when the copy fails; either one may still be null at
            // this point.
            IOUtils.closeSilently(temp, source);
        }
    }

    public final long offset;

    public final long length;
}
