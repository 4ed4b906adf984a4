/*
 * Captures a view's drawing cache, crops a square centered on a mask view, shrinks it to fit the
 * screen width and writes it as a JPEG. captureAndSave chains captureMaskedBitmap into saveBitmap,
 * and computeTargetSize and scaleBitmap serve the shrink step.
 */
package com.huawei.android.klt.widget.imagecrop;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.imagecrop.view.MaskImageView;

import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenShot {
    /**
     * 按照比例缩放
     *
     * @return 缩放值数组
     */
    public static int[] computeTargetSize(int imgWidth, int imgHeight) {
        // 保存图片的宽和高
        int displayWidth = SystemUtil.getAppContext().getResources().getDisplayMetrics().widthPixels;

        int saveWidth = 0;
        int saveHeight = 0;
        // The longer side is scaled to the screen width: on a 1080-pixel-wide screen a 400x200
        // image gives 1080x540, a 200x400 image gives 540x1080 and a square gives 1080x1080.
        float imgAspectRatio = imgWidth * 1.0f / imgHeight;
        if (imgAspectRatio > 1.0f) {
            saveWidth = displayWidth;
            saveHeight = (int) (displayWidth * 1.0f * imgHeight / imgWidth);
        } else if (imgAspectRatio < 1.0f) {
            saveWidth = (int) (displayWidth * 1.0f * imgWidth / imgHeight);
            saveHeight = displayWidth;
        } else {
            saveWidth = displayWidth;
            saveHeight = displayWidth;
        }
        int[] array = new int[2];
        array[0] = saveWidth;
        array[1] = saveHeight;
        return array;
    }

    /**
     * 保存图片
     */
    public static void saveBitmap(Bitmap b, String destPath) {
        if (b == null) {
            return;
        }
        FileOutputStream fileOutputStream = null;
        try {
            // A path that cannot be opened throws FileNotFoundException, an IOException, which is
            // logged like a failure at JPEG quality 90; the stream is closed in finally either
            // way.
            fileOutputStream = new FileOutputStream(destPath);

            b.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
            LogTool.logException(e);
        } finally {
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    LogTool.logException(e);
                }
            }
        }
    }

    /**
     * 截图方法
     */
    public static void captureAndSave(View layout, MaskImageView cameraImageView, String destPath) {
        saveBitmap(captureMaskedBitmap(layout, cameraImageView), destPath);
    }

    /**
     * 截图方法
     *
     * @return 截屏后的图像
     */
    public static Bitmap captureMaskedBitmap(View layout, MaskImageView cameraImageView) {
        // The cache must be enabled and built before getDrawingCache returns the rendered layout;
        // it is destroyed in finally once cropping and scaling are done.
        layout.setDrawingCacheEnabled(true);
        layout.buildDrawingCache();
        Bitmap face = layout.getDrawingCache();

        // 剪切区域中心
        float centerX = cameraImageView.getWidth() * 0.5f;
        float centerY = cameraImageView.getHeight() * 0.5f;

        // 剪切尺寸
        float drawableRadius = cameraImageView.getDrawableRadius();

        // 开始
        int dx = Math.round(centerX - drawableRadius);
        // The crop is a square with side 2 × radius, centered on the mask view's center: a
        // 1000x800 mask view with radius 300 gives a crop starting at (200, 100) that is 600x600.
        int dy = Math.round(centerY - drawableRadius);
        int width = Math.round(2 * drawableRadius);
        int height = Math.round(2 * drawableRadius);
        try {
            // 剪切图像，失败时返回null
            try {
                face = Bitmap.createBitmap(face, dx, dy, width, height);
            } catch (Exception e) {
                LogTool.logException(e);
                // A crop that falls outside the cache bounds throws here, and returning null makes
                // saveBitmap write nothing.
                return null;
            }

            int[] targetSize = computeTargetSize(width, height);

            int destWidth = targetSize[0];
            int destHeight = targetSize[1];

            // Scaling only ever shrinks: for a square crop the target is screen width by screen
            // width, so a 600-pixel crop on a 1080-pixel screen is kept as it is.
            if (destWidth < width || destHeight < height) {
                face = scaleBitmap(face, destWidth, destHeight, true);
            }

        } catch (Exception e) {
            // 缩放失败时保留剪切后的图像
            LogTool.logException(e);
        } finally {
            layout.destroyDrawingCache();
        }
        return face;
    }

    /**
     * 缩放并释放原始图像
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight, boolean recycle) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        int r = 0;
        Matrix matrix;
        // Each scale factor is target over source on its own axis, so the result has the requested
        // size up to rounding; with recycle true the source must not be used afterwards.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBM = Bitmap.createBitmap(origin, r, r, width, height, matrix, true);
        if (recycle && !origin.isRecycled()) {
            origin.recycle();
        }
        return newBM;
    }
}
