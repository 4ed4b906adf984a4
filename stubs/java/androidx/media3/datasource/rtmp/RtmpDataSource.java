/*
 * Stand-in for media3's RtmpDataSource (androidx.media3:media3-datasource-rtmp), which no registry
 * here serves. The real source streams through the native librtmp library, which is not available
 * either, so this data source reports RTMP URIs as unsupported: open() fails with an IOException,
 * which the player hands to its error callback like any other unreachable stream. Only the members
 * the app uses (the Factory, as a DataSource.Factory) are provided.
 */
package androidx.media3.datasource.rtmp;

import android.net.Uri;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

import java.io.IOException;

@UnstableApi
public final class RtmpDataSource extends BaseDataSource {

    /**
     * Creates RTMP data sources for ProgressiveMediaSource.
     */
    public static final class Factory implements DataSource.Factory {
        @Override
        public DataSource createDataSource() {
            return new RtmpDataSource();
        }
    }

    private Uri uri;

    public RtmpDataSource() {
        super(/* isNetwork= */ true);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        transferInitializing(dataSpec);
        uri = dataSpec.uri;
        throw new IOException("RTMP streaming is not supported in this build: " + dataSpec.uri);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        throw new IOException("RTMP data source is not open");
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() {
        uri = null;
    }
}
