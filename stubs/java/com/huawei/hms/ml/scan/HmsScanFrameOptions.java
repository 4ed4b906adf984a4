// Stand-in for the HMS Scan Kit (com.huawei.hms:scan), which no registry serves here.
// Written from the app's callers only: the options that CaptureActivity sets for a picture decode.
package com.huawei.hms.ml.scan;

/**
 * Options of a still-picture decode, built with {@link Creator}.
 */
public class HmsScanFrameOptions {
    /**
     * Report every code in the picture instead of the first one.
     */
    public final boolean multiMode;

    /**
     * Parse the text into structured data; this stand-in always keeps the raw text.
     */
    public final boolean parseResult;

    /**
     * The picture comes from the album: decode slower but harder.
     */
    public final boolean photoMode;

    HmsScanFrameOptions(Creator creator) {
        this.multiMode = creator.multiMode;
        this.parseResult = creator.parseResult;
        this.photoMode = creator.photoMode;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public boolean isParseResult() {
        return parseResult;
    }

    public boolean isPhotoMode() {
        return photoMode;
    }

    public static class Creator {
        boolean multiMode;
        boolean parseResult = true;
        boolean photoMode;

        public Creator setMultiMode(boolean multiMode) {
            this.multiMode = multiMode;
            return this;
        }

        public Creator setParseResult(boolean parseResult) {
            this.parseResult = parseResult;
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanFrameOptions create() {
            return new HmsScanFrameOptions(this);
        }
    }
}
