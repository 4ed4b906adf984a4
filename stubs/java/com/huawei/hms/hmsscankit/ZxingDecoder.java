// Stand-in for the HMS Scan Kit (com.huawei.hms:scan), which no registry serves here.
// The decoding itself is done by zxing (com.google.zxing:core), which is on the class path.
package com.huawei.hms.hmsscankit;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.EnumMap;
import java.util.Map;

/**
 * Runs zxing over a luminance source and turns its results into HmsScan objects.
 */
final class ZxingDecoder {
    private ZxingDecoder() {
    }

    /**
     * @param source the picture or camera frame
     * @param multi report every code found, not only the first
     * @param tryHarder spend more time (album pictures); camera frames keep it off to stay fast
     * @return the codes found; an empty array when there is none
     */
    static HmsScan[] decode(LuminanceSource source, boolean multi, boolean tryHarder) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        if (tryHarder) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        HmsScan[] scans = decodeBinary(reader, new BinaryBitmap(new HybridBinarizer(source)), multi, hints);
        if (scans.length == 0 && source.isRotateSupported() && tryHarder) {
            // A code photographed sideways: one more pass on the turned picture.
            scans = decodeBinary(reader, new BinaryBitmap(new HybridBinarizer(source.rotateCounterClockwise())),
                multi, hints);
        }
        if (scans.length == 0) {
            // Light code on a dark background.
            scans = decodeBinary(reader, new BinaryBitmap(new HybridBinarizer(source.invert())), multi, hints);
        }
        return scans;
    }

    private static HmsScan[] decodeBinary(MultiFormatReader reader, BinaryBitmap bitmap, boolean multi,
        Map<DecodeHintType, Object> hints) {
        try {
            if (multi) {
                Result[] results = new GenericMultipleBarcodeReader(reader).decodeMultiple(bitmap, hints);
                HmsScan[] scans = new HmsScan[results.length];
                for (int i = 0; i < results.length; i++) {
                    scans[i] = toScan(results[i]);
                }
                return scans;
            }
            return new HmsScan[] {toScan(reader.decodeWithState(bitmap))};
        } catch (NotFoundException e) {
            return new HmsScan[0];
        } finally {
            reader.reset();
        }
    }

    private static HmsScan toScan(Result result) {
        return new HmsScan(result.getText(), String.valueOf(result.getBarcodeFormat()));
    }
}
