/*
 * Supplies MP4 extractors by taking them from the shared Mp4Extractor.FACTORY, with no subtitle
 * parser factory of its own; the other overrides defer to the ExtractorsFactory interface defaults
 * and keep no state.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

public final class Mp4DefaultExtractorsFactory implements ExtractorsFactory {
    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Nothing is cached; every call goes back to Mp4Extractor.FACTORY.
        return Mp4Extractor.FACTORY.createExtractors();
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean textTrackTranscodingEnabled) {
        return ExtractorsFactory.super.experimentalSetTextTrackTranscodingEnabled(textTrackTranscodingEnabled);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        // Any parser factory given here goes only to the interface default and does not reach
        // createExtractors(), which always uses the shared factory.
        return ExtractorsFactory.super.setSubtitleParserFactory(factory);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The Uri and header map are handled only by the interface default, not by this class.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }
}
