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

public final class FileRequestBody extends g0 {

    public final File file;

    public FileRequestBody(File file, b0 mediaType) {
        this.file = file;
        this.mContentType = mediaType;
        // Size is read once, here. writeTo and contentLength both use this value even if the file
        // changes size later.
        this.length = file.length();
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
            sink.s(source, length);
            sink.flush();
        } finally {
            // Both handles are closed even when the copy fails.
            IOUtils.closeSilently(temp, source);
        }
    }

    /**
     * Content Type.
     */
    public final b0 mContentType;

    public final long length;

}
