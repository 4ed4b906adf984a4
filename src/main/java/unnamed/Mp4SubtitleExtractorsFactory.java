/*
 * Builds MP4 extractors around a subtitle parser factory fixed at construction: each
 * createExtractors() call makes a new Mp4Extractor factory from the stored parser factory and
 * takes its extractors. The other overrides defer to the ExtractorsFactory interface defaults.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

public final class Mp4SubtitleExtractorsFactory implements ExtractorsFactory {
    /**
     * Final, set once in the constructor and read on each createExtractors() call.
     */
    public final SubtitleParser.Factory subtitleParserFactory;

    public Mp4SubtitleExtractorsFactory(SubtitleParser.Factory subtitleParserFactory) {
        this.subtitleParserFactory = subtitleParserFactory;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // The Mp4Extractor factory is rebuilt on every call instead of once in the constructor, so
        // that step repeats each time.
        return Mp4Extractor.newFactory(this.subtitleParserFactory).createExtractors();
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean textTrackTranscodingEnabled) {
        return ExtractorsFactory.super.experimentalSetTextTrackTranscodingEnabled(textTrackTranscodingEnabled);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        // This goes to the interface default and cannot replace the final field above, so
        // createExtractors() keeps using the parser factory given at construction.
        return ExtractorsFactory.super.setSubtitleParserFactory(factory);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactory.super.createExtractors(uri, map);
    }
}
