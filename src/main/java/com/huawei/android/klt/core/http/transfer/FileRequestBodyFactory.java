/*
 * Builds OkHttp request bodies that report upload progress. Each body's writeTo wraps the outgoing
 * sink in a ForwardingSink that adds every chunk's byte count to a running total. It passes that
 * total, with the body's content length, to a ProgressCallback. createWithProgress streams a file,
 * wrapWithProgress decorates any existing body, and createMultipart puts a progress-reporting file
 * body into a one-part form. The callback runs on whichever thread calls writeTo.
 */
package com.huawei.android.klt.core.http.transfer;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.Environment;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;
import okio.Source;

public class FileRequestBodyFactory {

    /**
     * A null file yields null, and a null callback yields a plain file body with no progress
     * wrapper.
     */
    public static RequestBody createWithProgress(MediaType type, File file, final ProgressCallback callback) {
        if (file == null) {
            return null;
        }
        if (callback == null) {
            return RequestBody.create(type, file);
        }
        return new RequestBody() {
            public BufferedSink bufferedSink;

            private Sink wrapSink(BufferedSink bufferedSink) {
                return new ForwardingSink(bufferedSink) {
                    // The count lives in this sink, so each writeTo call starts again from zero.
                    public long bytesWritten = 0L;
                    public long totalLength = 0L;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        // The total is read from contentLength(), the file length, on the first
                        // write. It is read again on later writes while it stays 0.
                        if (0L == totalLength) {
                            totalLength = contentLength();
                        }
                        bytesWritten += byteCount;
                        // Example: a 20000-byte file written in chunks of 8192 and 11808 bytes
                        // gives (8192, 20000) then (20000, 20000).
                        callback.onProgress(bytesWritten, totalLength);
                    }
                };
            }

            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink bsink) throws IOException {
                // A fresh progress-reporting sink is built on each call, around the sink passed in.
                bufferedSink = Okio.buffer(wrapSink(bsink));
                try (Source source = Okio.source(file)) {
                    bufferedSink.writeAll(source);
                }
                // The Okio.buffer wrapper holds bytes until flushed, so without this the end of
                // the file would not reach the outer sink. The wrapper is not closed, which leaves
                // the caller's sink open.
                bufferedSink.flush();
            }
        };
    }

    public static RequestBody wrapWithProgress(RequestBody body, final ProgressCallback callback) {
        return new RequestBody() {
            // Kept on the body, not the sink, so the count carries across every writeTo call on
            // this body.
            public long bytesWritten = 0L;

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The parameter is replaced by a buffered, counting sink around the caller's sink,
                // and the wrapped body writes into that.
                sink = Okio.buffer(wrapSink(sink));
                body.writeTo(sink);
                sink.flush();
            }

            public final Sink wrapSink(BufferedSink bufferedSink) {
                return new ForwardingSink(bufferedSink) {
                    public long totalLength = 0L;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        if (0L == totalLength) {
                            totalLength = contentLength();
                        }
                        bytesWritten += byteCount;
                        if (!Environment.isReleaseBuild()) {
                            LogTool.log("FileRequestBodyFactory", "createByProxy 上传进度 总:" + totalLength + " 当前:" + bytesWritten);
                        }
                        // never report more than the total length
                        bytesWritten = Math.min(bytesWritten, totalLength);
                        callback.onProgress(bytesWritten, totalLength);
                    }
                };
            }
        };
    }

    public static RequestBody createMultipart(File file, final ProgressCallback callback) {
        if (null == file) {
            return null;
        }
        // The single form part is named file and carries the file's own name as its filename.
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        createWithProgress(MediaType.parse("application/from-data"), file, callback)).build();
    }
}
