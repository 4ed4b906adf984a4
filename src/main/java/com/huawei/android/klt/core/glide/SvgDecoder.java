/*
 * Glide decoder that parses any InputStream into an SVG and sizes its document to the requested
 * target. KltGlideModule registers it alongside SvgDrawableTranscoder.
 */
package com.huawei.android.klt.core.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
    @Override
    public boolean handles(InputStream source, Options options) {
        // Accepts every stream unchecked; non-SVG data fails later in decode below with IOException.
        return true;
    }

    @Override
    public Resource<SVG> decode(InputStream source, int width, int height, Options options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            // Target.SIZE_ORIGINAL keeps the size declared in the document, while any other value
            // overrides it; for example, a width of 200 sets the document width to 200.
            if (width != Target.SIZE_ORIGINAL) {
                svg.setDocumentWidth(width);
            }
            if (height != Target.SIZE_ORIGINAL) {
                svg.setDocumentHeight(height);
            }
            return new SimpleResource<>(svg);
        } catch (Exception ex) {
            // Every failure, including a runtime exception from the parser, is turned into
            // IOException, which Glide treats as a failed decode.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
