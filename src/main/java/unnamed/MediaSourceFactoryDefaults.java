/*
 * Default setters for a MediaSource.Factory that take a CMCD configuration factory, a
 * text-transcoding flag or a subtitle parser factory, ignore it, and return the same factory
 * unchanged so calls can still be chained.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.extractor.text.SubtitleParser;

public abstract class MediaSourceFactoryDefaults {
    public static MediaSource.Factory setCmcdConfiguration(MediaSource.Factory factory, CmcdConfiguration.Factory cmcdConfigurationFactory) {
        return factory;
    }

    public static MediaSource.Factory setExperimentalTextTrackTranscodingEnabled(MediaSource.Factory factory, boolean transcodeTextTracks) {
        return factory;
    }

    public static MediaSource.Factory setSubtitleParserFactory(MediaSource.Factory factory, SubtitleParser.Factory subtitleParserFactory) {
        return factory;
    }
}
