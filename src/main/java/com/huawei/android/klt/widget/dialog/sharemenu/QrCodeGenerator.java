package com.huawei.android.klt.widget.dialog.sharemenu;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeGenerator {

    /**
     * Cropping the white space around the pure QRCode image
     *
     * @param matrix Binary matrix data
     * @return Binary matrix data of the enclosing rectangle of the QRCode
     */
    public static BitMatrix cropToContent(BitMatrix matrix) {
        // Rectangle of set modules as left, top, width, height; an all-blank matrix yields none
        // and the copy below fails.
        int[] rec = matrix.getEnclosingRectangle();
        int leftPadding = rec[0];
        int topPadding = rec[1];
        int width = rec[2] + 1;
        int height = rec[3] + 1;
        BitMatrix newMatrix = new BitMatrix(width, height);
        newMatrix.clear();
        // Copies each set module shifted by the left and top padding, so the result starts at the
        // first set module.
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if (matrix.get(leftPadding + i, topPadding + j)) {
                    newMatrix.set(i, j);
                }
            }
        }
        return newMatrix;
    }

    /**
     * Generating two-dimensional codes
     *
     * @param content string content
     * @param width   The size of the icon
     * @param height  The size of the icon
     * @param crop    Whether to crop the white space around the QRCode
     * @return return bitmap
     */
    public static Bitmap createQrBitmap(String content, int width, int height, boolean crop) {
        BitMatrix bitMatrix;
        try {
            // 配置参数
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // UTF-8 allows non-ASCII content; level L uses the lowest error correction; margin 1
            // keeps a one-module quiet zone.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            hints.put(EncodeHintType.MARGIN, 1);
            // Content that cannot be encoded, such as empty text, throws and ends in the null
            // return below.
            bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            if (crop) {
                bitMatrix = cropToContent(bitMatrix);
            }
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Row-major with stride w, matching setPixels: with w = 100, pixel (3, 2)
                        // is index 203. Set modules are opaque black, others opaque white.
                        pixels[y * w + x] = 0xff000000;
                    } else {
                        pixels[y * w + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (Exception e) {
            // Callers get null instead of an exception on any failure.
            return null;
        }
    }
}
