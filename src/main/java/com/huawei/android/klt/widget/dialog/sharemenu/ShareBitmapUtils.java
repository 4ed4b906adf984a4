/*
 * Builds bitmaps for sharing: a black-and-white QR code drawn from a ZXing bit matrix, and a
 * snapshot of a ViewGroup sized to its children's total height. Both methods return null when they
 * cannot produce an image.
 */
package com.huawei.android.klt.widget.dialog.sharemenu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.huawei.android.klt.core.log.LogTool;

import java.util.HashMap;
import java.util.Map;

public class ShareBitmapUtils {

    public static Bitmap createQrCodeBitmap(int width, int height, String url) {
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, Object> hints = new HashMap<>();
        //容错级别，这里选择L级别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Zero margin puts the code's modules against the bitmap edges.
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix = null;
        try {
            matrix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (Exception e) {
            LogTool.error("shareView", e.getMessage());
        }
        int[] pixels;
        // Encoding failures are logged above and reported to the caller as null.
        if (matrix == null) {
            return null;
        }
        pixels = new int[width * height];
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                //这里如果bitMttrix如果为真则改变该点的颜色，后面为需要更改的颜色
                if (matrix.get(x, y)) {
                    // Pixels are stored row by row: with width 4, the point (x=1, y=2) lands at
                    // index 2*4+1=9.
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }
        // RGB_565 has no alpha, which is enough for opaque black and white.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);
    }

    public static Bitmap captureViewGroup(ViewGroup viewGroup) {
        int h = 0;
        Bitmap bitmap = null;
        if (viewGroup == null) {
            return null;
        }
        // Child heights are added up; the bitmap from the final qualifying step has the full width
        // and the total height. Example: children of 100 and 50 px give a width×150 bitmap.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            h += viewGroup.getChildAt(i).getHeight();
            if (viewGroup.getWidth() > 0 && h > 0) {
                bitmap = Bitmap.createBitmap(viewGroup.getWidth(), h, Bitmap.Config.RGB_565);
            }
        }
        // Nothing measurable to draw
        if (bitmap == null) {
            // A zero width or children whose heights are all zero leave nothing to draw.
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        // The whole group draws onto the canvas, and anything beyond the summed child height is
        // clipped.
        viewGroup.draw(canvas);
        return bitmap;
    }
}
