/*
 * Image helpers built around a temporary directory named timage under the app's external files
 * directory: bitmaps and drawables are written there as JPEG temp files, and clearTempImages
 * removes the whole directory through FileUtils.deleteDirectory. The loading methods funnel into
 * loadImageWithBlur, which uses ImageLoader to put the image into one view and, once its bitmap is
 * ready, a blurred copy of the same path into a second view, falling back to a blurred placeholder
 * when loading fails. Mime-type and GIF checks look at the file suffix only.
 */
package com.huawei.android.klt.core.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.huawei.android.klt.core.glide.BitmapListener;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.glide.transformation.BlurTransformation;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class ImageUtils {
    /**
     * Notified when the main image load finishes, whether or not it succeeded.
     */
    public interface IImageCallback {
        void onComplete();
    }

    /**
     * getTempImageDir returns "" when the directory cannot be resolved, in which case nothing is
     * deleted; otherwise the elapsed milliseconds of the deletion are logged.
     */
    public static void clearTempImages() {
        if (TextUtils.isEmpty(getTempImageDir())) {
            return;
        }
        long start = System.currentTimeMillis();
        FileUtils.deleteDirectory(getTempImageDir());
        LogTool.logInfoTagged("ImageUtils", "clearTempFiles " + (System.currentTimeMillis() - start));
    }

    public static String getImageMimeType(String imagePath) {
        // Lower-casing with Locale.ROOT makes ".JPG" map to "image/jpeg"; empty input and every
        // suffix other than jpg, jpeg and gif give "image/png".
        String mimeType = "image/png";
        if (!TextUtils.isEmpty(imagePath)) {
            imagePath = imagePath.toLowerCase(Locale.ROOT);
            if (imagePath.endsWith(".jpg") || imagePath.endsWith(".jpeg")) {
                mimeType = "image/jpeg";
            } else if (imagePath.endsWith(".gif")) {
                mimeType = "image/gif";
            } else {
                mimeType = "image/png";
            }
        }
        return mimeType;
    }

    /**
     * 获取网络图片的Temp目录
     *
     * @return temp目录
     */
    public static String getTempImageDir() {
        // Returns the canonical timage path with a trailing separator; any exception is logged and
        // leaves "".
        File tempDir = SystemUtil.getAppContext().getExternalFilesDir("timage");
        String tPath = "";
        try {
            tPath = tempDir.getCanonicalPath() + File.separator;
        } catch (Exception e) {
            LogTool.logWarningTagged("ImageUtils", e.getMessage());
        }
        return tPath;
    }

    public static boolean isGif(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            // Case-sensitive, unlike getImageMimeType, so "a.GIF" is not treated as a GIF.
            return url.endsWith(".gif");
        }
    }

    /**
     * 进行模糊加载图片处理
     *
     * @param sharp imageview
     * @param blur  blurview
     * @param url   url
     */
    public static void loadImage(ImageView sharp, ImageView blur, String url,
        int placeholder) {
        // Same as loadImageWithCallback with no completion callback.
        loadImageWithCallback(sharp, blur, url, placeholder, null);
    }

    public static void loadImageWithBlur(final ImageView imageView, final ImageView blurView, final String path,
        int placeDefaultId, final int radius, final int sampling, final IImageCallback cb) {
        // Nothing is loaded when the view is null or its activity is already destroyed.
        if (imageView == null || SystemUtil.isActivityDestroyed(imageView.getContext())) {
            return;
        }
        // imageView loaded
        ImageLoader.getInstance()
            .loadPath(path)
            .withPlaceholder(placeDefaultId)
            .withContext(imageView.getContext())
            .withListener(new BitmapListener() {
                @Override
                public boolean onBitmapReady(Bitmap resource, LoaderOptions imageConfig) {
                    // The blur load starts only after the sharp bitmap is ready, and the activity
                    // state is checked again because the activity may be gone by the time this
                    // callback runs.
                    if (!SystemUtil.isActivityDestroyed(imageView.getContext()) && blurView != null) {
                        // blurView loaded
                        ImageLoader.getInstance()
                            .loadPath(path)
                            .withContext(imageView.getContext())
                            .withTransformations(new BlurTransformation[]{new BlurTransformation(radius, sampling)})
                            .into(blurView);
                    }
                    return false;
                }

                @Override
                public boolean onLoadFinished(boolean success, Exception e) {
                    // On failure the placeholder resource, not the path, is blurred into blurView;
                    // cb fires after every finished load, successful or not.
                    if (!success && !SystemUtil.isActivityDestroyed(imageView.getContext()) && blurView != null) {
                        ImageLoader.getInstance()
                            .loadResource(placeDefaultId)
                            .withContext(imageView.getContext())
                            .withTransformations(new BlurTransformation[]{new BlurTransformation(radius, sampling)})
                            .into(blurView);
                    }
                    if (cb != null) {
                        cb.onComplete();
                    }
                    return false;
                }
            })
            .into(imageView);
    }

    public static void loadImageWithCallback(final ImageView iv, final ImageView blur, final String url,
        int placStat, final IImageCallback cb) {
        // Fixed blur parameters: radius 20 and sampling 8 go to BlurTransformation.
        loadImageWithBlur(iv, blur, url, placStat, 20, 8, cb);
    }

    /**
     * 将bitmap以JPEG格式保存到timage临时目录的文件中
     *
     * @param context 上下文
     * @param bitmap 文件转化的bitmap
     * @return String
     */
    public static String saveBitmapToTemp(Context context, Bitmap bitmap) {
        // Passes an empty suffix, so the temp file name has no extension although its content is
        // JPEG.
        return saveBitmapToTempFile(context, bitmap, "");
    }

    /**
     * Writes drawable rId as a quality-100 JPEG into a new "timageprefix_" temp file ending in
     * ".jpg" and returns its canonical path. The path is set as soon as the file exists, so a
     * later failure, such as a drawable that is not a BitmapDrawable, still returns that path; a
     * failure before creation returns "".
     */
    public static String saveDrawableToTemp(Context context, int rId) {
        String filePath = "";
        FileOutputStream fos = null;
        try {
            File tempFile =
                File.createTempFile("timageprefix_", ".jpg", context.getExternalFilesDir("timage"));
            filePath = tempFile.getCanonicalPath();
            fos = new FileOutputStream(tempFile);
            BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(rId);
            Bitmap bitmap = drawable.getBitmap();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            LogTool.logErrorTagged("saveTempFile---", e.getMessage());
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogTool.logErrorTagged("saveTempFile--final-", e.getMessage());
                }
            }
        }
        return filePath;
    }


    /**
     * Same as saveBitmapToTemp except that the temp file gets a ".jpg" suffix.
     */
    public static String saveBitmapAsJpeg(Context context, Bitmap bitmap) {
        return saveBitmapToTempFile(context, bitmap, ".jpg");
    }

    /**
     * separatron is only the file-name suffix given to createTempFile; the content is always JPEG
     * at quality 100. Returns the canonical path, or "" when the file could not be created, with
     * errors logged.
     */
    public static String saveBitmapToTempFile(Context context, Bitmap bitmap, String separatron) {
        String filePath = "";
        FileOutputStream fos = null;
        try {
            File tempFile = File.createTempFile("timageprefix_", separatron, context.getExternalFilesDir("timage"));
            filePath = tempFile.getCanonicalPath();
            fos = new FileOutputStream(tempFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            LogTool.logErrorTagged("saveTempFile---", e.getMessage());
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogTool.logErrorTagged("saveTempFile--final-", e.getMessage());
                }
            }
        }
        return filePath;
    }
}
