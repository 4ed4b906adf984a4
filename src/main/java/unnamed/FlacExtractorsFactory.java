/*
 * ExtractorsFactory that supplies only the FLAC extractor: the no-argument createExtractors asks
 * FlacExtractor.FACTORY for its extractors, while the URI-and-headers overload and both
 * configuration setters fall through to the interface defaults.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

public final class FlacExtractorsFactory implements ExtractorsFactory {
    public FlacExtractorsFactory() {
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        return ExtractorsFactory.super.experimentalSetTextTrackTranscodingEnabled(enabled);
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return ExtractorsFactory.super.setSubtitleParserFactory(factory);
    }

    /**
     * The interface default ignores the URI and the response headers and calls the no-argument
     * createExtractors, so both overloads give the same FLAC extractor.
     */
    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactory.super.createExtractors(uri, map);
    }

    @Override
    public final Extractor[] createExtractors() {
        return FlacExtractor.FACTORY.createExtractors();
    }
}
