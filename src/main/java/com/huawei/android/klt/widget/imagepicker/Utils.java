/*
 * Static helpers for the image picker: status bar styling, screen size, album file paths, readable
 * file sizes, turning picker results into content URIs, and bitmap compression and decoding. The
 * status bar path runs applyStatusBarPadding, then setTransparentStatusBar, then
 * applyStatusBarTranslucent, which adds or reuses a black overlay view created by
 * createStatusBarView. The only shared state is albumPath, filled lazily by getAlbumDir and reused
 * by createImageFilePath. compressImageFile chooses its encoder through getCompressFormat from the
 * source extension.
 */
package com.huawei.android.klt.widget.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.core.utility.IOUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;

public class Utils {
    /**
     * Cache of the album directory; empty means getAlbumDir has not computed it yet, and because
     * it is public and static, any assignment redirects all later image paths.
     */
    public static String albumPath = "";

    /**
     * Darkens the color toward black by alphaPercent out of 255 and returns it fully opaque; for
     * 0x808080 with 51 the factor is 0.8, each channel becomes 128*0.8+0.5 truncated to 102,
     * giving 0xFF666666, and 255 gives opaque black.
     */
    public static int mixColorAlpha(int color, int alphaPercent) {
        // Zero returns the input untouched, keeping its own alpha byte instead of forcing 0xFF.
        if (alphaPercent == 0) {
            return color;
        }

        float factor = 1 - (float) alphaPercent / 255;
        int red = (int) (((color >> 16) & 0xFF) * factor + 0.5);
        int green = (int) (((color >> 8) & 0xFF) * factor + 0.5);
        int blue = (int) ((color & 0xFF) * factor + 0.5);

        color = 0xFF000000 | (red << 16) | (green << 8) | blue;

        return color;
    }

    /**
     * 返回status_bar_height尺寸，单位为px
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // The height comes from the platform's resources; if the identifier lookup yields 0,
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * 创建状态栏上的view, 高度等于状态栏的高度
     *
     * @param activity, 目标activity
     * @param alpha,    透明度
     * @return view, view的id为host_status_bar_translucent_view
     */
    public static View createStatusBarView(Activity activity, int alpha) {
        // 绘制一个和状态栏一样高的矩形
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        // The fixed id lets applyStatusBarTranslucent find this view again and reuse it instead of
        // adding a second overlay.
        statusBarView.setId(R.id.host_status_bar_translucent_view);//view的id
        return statusBarView;
    }

    /**
     * 应用虚拟软键盘的状态栏颜色
     *
     * @param activity,要修改状态栏颜色的activity
     * @param alpha，范围0-255； 0透明; 255不透明
     * @note 虚拟状态栏的高度可以动态获得, 状态栏的透明色相当于状态栏颜色加上透明度的矩形叠加到状态栏上的颜色
     */
    public static void applyStatusBarTranslucent(Activity activity, int alpha) {
        // This is the activity's content container, so a new overlay is appended as its last
        // child.
        ViewGroup decorView = activity.findViewById(android.R.id.content);
        View translucentView = decorView.findViewById(R.id.host_status_bar_translucent_view);

        if (null == translucentView) { //还没创建过该view
            translucentView = createStatusBarView(activity, alpha);
            decorView.addView(translucentView);
        } else { // view已经创建好了
            // A view hidden earlier with GONE is shown again, so a repeated call restores the
            // overlay as well as updating its color.
            if (View.GONE == translucentView.getVisibility()) {
                translucentView.setVisibility(View.VISIBLE);
            }
            translucentView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity, 目标activity
     * @param color,    状态栏颜色
     */
    public static void setStatusBarColor2(final Activity activity, int color) {
        // Passing alpha 0 makes mixColorAlpha return the color unchanged.
        setStatusBarColorWithAlpha(activity, color, 0);
    }

    public static void setStatusBarColorWithAlpha(final Activity activity, int color, int alpha) {
        if (activity != null) {
            // The window must draw system bar backgrounds and must not be translucent for
            // setStatusBarColor to take effect.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(mixColorAlpha(color, alpha));
        }
    }

    /**
     * 支持沉浸式状态栏
     * origin 传进来的origin.getTag(-123),当origin为true则跳过,false才执行设置
     *
     * @param activity
     * @param translucentAlpha, 透明度， 0- 255,0：完全透明，255：完全不透明
     */
    public static void applyStatusBarPadding(Activity activity, int translucentAlpha, View origin) {
        if (activity != null) {
            // Order matters: the window is first laid out behind a transparent status bar, then
            // the dark overlay is placed where the bar is drawn.
            setTransparentStatusBar(activity);
            applyStatusBarTranslucent(activity, translucentAlpha);
            if (origin != null) {
                // Tag key -123 marks a view whose top margin was already raised, so a second call
                // does not add the status bar height twice.
                Object tag = origin.getTag(-123);
                if (tag == null || !(boolean) tag) {
                    // The view's layout params must be MarginLayoutParams, or this cast throws
                    // ClassCastException.
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) origin.getLayoutParams();
                    marginLayoutParams.setMargins(marginLayoutParams.leftMargin,
                            marginLayoutParams.topMargin + getStatusBarHeight(activity),
                            marginLayoutParams.rightMargin,
                            marginLayoutParams.bottomMargin);
                    origin.setTag(-123, true);
                }
            }
        }
    }

    /**
     * 设置沉浸式状态栏透明度
     *
     * @param activity
     * @param origin
     */
    public static void applyStatusBarPaddingDefault(Activity activity, View origin) {
        // Alpha 0 makes the overlay fully transparent, so only the layout change and the margin
        // shift remain visible.
        applyStatusBarPadding(activity, 0, origin);
    }

    /**
     * 设置透明的沉浸式状态栏
     *
     * @param activity
     */
    public static void setTransparentStatusBar(Activity activity) {
        // These flags let content draw under the status bar with a stable layout, which is why
        // applyStatusBarPadding pushes the given view down.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Metrics from the default display describe the app's usable area, which can exclude
        // system decorations such as the navigation bar.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 创建图片路径
     */
    public static String createImageFilePath() {
        // The name is "klt" plus the current time in milliseconds with a .jpg extension; going
        // through getAlbumDir also creates the folder on first use.
        return getAlbumDir() + File.separator + "klt" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 获取相册路径
     */
    public static String getAlbumDir() {
        // Only a call that finds the cache empty builds the path and creates the folder; later
        // calls return the cached string without checking that the folder still exists.
        if (TextUtils.isEmpty(albumPath)) {
            albumPath = FileUtils.getFilesDir2() + File.separator + "Albums";
            File destFile = new File(albumPath);
            if (!destFile.exists()) {
                destFile.mkdirs();
            }
        }
        return albumPath;
    }

    /**
     * 格式化文件大小
     */
    public static String formatFileSize(long length) {
        long result = length;
        String suffix = "B";
        // The sign is dropped, so -2048 formats the same as 2048, giving "2KB".
        if (result < 0) {
            result = -result;
        }
        // Each step divides by 1024 with truncation, e.g. 1536 gives "1KB", and 5,000,000 becomes
        // 4882 then 4, giving "4MB".
        if (result >= 1024) {
            suffix = "KB";
            result = result / 1024;
        }
        if (result >= 1024) {
            suffix = "MB";
            result = result / 1024;
        }
        if (result >= 1024) {
            suffix = "GB";
            result = result / 1024;
        }
        if (result >= 1024) {
            suffix = "TB";
            result = result / 1024;
        }
        if (result >= 1024) {
            suffix = "PB";
            result = result / 1024;
        }
        // Values under 1024 keep the raw byte count, e.g. 500 gives "500B".
        return (int) result + suffix;
    }

    /**
     * 处理onActivityResult
     */
    public static void deliverSelectedResult(ValueCallback<Uri[]> filePathCallback, int requestCode, Intent data) {
        if (filePathCallback == null) {
            return;
        }

        // A missing result or any request code other than 65112 still answers the callback, with
        // null.
        if (data == null || requestCode != 65112) {
            filePathCallback.onReceiveValue(null);
            return;
        }

        ArrayList<MediaItem> mediaItems = data.getParcelableArrayListExtra("selectedResult");
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < mediaItems.size(); i++) {
            // Null or pathless items are skipped, so they leave no slot in the result array.
            if (mediaItems.get(i) == null || TextUtils.isEmpty(mediaItems.get(i).path)) {
                continue;
            }

            // Videos and images use different MediaStore collections, so the item type picks the
            // base URI, and the item id is appended as its last path segment.
            Uri baseUri = mediaItems.get(i).isVideo() ?
                    Uri.parse("content://media/external/video/media") :
                    Uri.parse("content://media/external/images/media");
            Uri uri = Uri.withAppendedPath(baseUri, mediaItems.get(i).id);
            uris.add(uri);
        }
        // If every item was skipped, an empty array is delivered, not null.
        filePathCallback.onReceiveValue(uris.toArray(new Uri[0]));
    }

    // region对png和其他格式图片采用不同的压缩方式
    public static Bitmap.CompressFormat getCompressFormat(String suffix) {
        Bitmap.CompressFormat format;
        // The suffix must be non-null; Locale.ROOT keeps lowercasing stable under locales such as
        // Turkish, where default-locale rules change the letter I.
        suffix = suffix.toLowerCase(Locale.ROOT); // 防止输入大写的PNG或者其他格式
        // Only "png" maps to PNG; any other extension, including an empty one, is re-encoded as
        // JPEG.
        if (TextUtils.equals("png", suffix)) {
            format = Bitmap.CompressFormat.PNG;
        } else {
            format = Bitmap.CompressFormat.JPEG;
        }
        return format;
    }

    /**
     * 通过buffer的方式进行压缩图片，吧位图的像素点和颜色通道信息进行处理来进行压缩
     * 并且采用format来进行区别
     *
     * @param fromPath 待压缩文件路径
     * @param toPath   压缩目的地
     * @param quality  图片质量，0-100，注意PNG格式为无损的，质量参数无效
     * @return 成功则返回压缩后路径，压缩失败返回null
     */
    public static String compressImageFile(String fromPath, String toPath, final int quality) {
        // Quality 100 or above, or 0 or below, skips all work and returns the source path as is,
        // without checking that the file exists.
        if (quality >= 100 || quality <= 0) {
            return fromPath;
        }

        if (TextUtils.isEmpty(fromPath) || TextUtils.isEmpty(toPath)) {
            return null;
        }

        File fromFile = new File(fromPath);
        File toFile = new File(toPath);

        // An existing target is returned without comparing it to the source, so an earlier file at
        // toPath is reused as the result.
        if (toFile.exists()) {
            return toPath; // 已经存在压缩后的文件;
        }

        // toPath must include a parent directory; that folder is created before the source is
        // validated, so a bad source can still leave an empty folder.
        File folder = toFile.getParentFile();
        if (!folder.exists()) {
            folder.mkdirs();
        }

        if (!fromFile.isFile() || !fromFile.exists()) {
            LogTool.error("Utils", "[method:compressImageFile] " + fromPath + " is a folder or it's not exists");
            return null;
        }

        String suffix = FilenameUtils.getExtension(fromPath);
        Bitmap.CompressFormat format = getCompressFormat(suffix);

        Bitmap bitmap = null;
        FileOutputStream fos = null;
        boolean failed = false;
        try {
            // decodeFile returns null for input it cannot decode; the early return below still
            // runs the finally block, before any output file was opened.
            bitmap = BitmapFactory.decodeFile(fromPath);
            if (bitmap != null) {
                fos = new FileOutputStream(toFile);
                // JPEG格式文件可以压缩，PNG为无损格式，压缩没用
                bitmap.compress(format, quality, fos); // 把位图的压缩信息写入到字节输出流中
                fos.flush();
            } else {
                return null;
            }
        } catch (FileNotFoundException e) {
            LogTool.error("Utils", "[method:compressImageFile] FileNotFoundException");
            failed = true;
        } catch (IOException e) {
            LogTool.error("Utils", "[method:compressImageFile] IOException");
            failed = true;
        } catch (OutOfMemoryError e) {
            LogTool.error("Utils", "[method:compressImageFile] OutOfMemoryError");
            failed = true;
        } finally {
            // Closing the stream and recycling the bitmap run on every path, including the early
            // return, so the bitmap's memory is released as soon as the file is written.
            IOUtils.closeQuietly(fos);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }

        // After a caught exception, any partial target file is removed and null is returned.
        if (failed) {
            toFile.delete();
            return null;
        }
        // On the normal path, success is judged only by whether the target file now exists.
        if (toFile.exists()) {
            return toPath;
        }

        return null;
    }

    /**
     * 把本地硬盘的位图文件加载到内存中
     */
    public static Bitmap decodeImageFile(String file, BitmapFactory.Options options) {
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        Bitmap bitmap = null;
        try {
            fis = new FileInputStream(file);
            bis = new BufferedInputStream(fis);
            // Options may carry settings such as inSampleSize or inJustDecodeBounds; with the
            // latter, the result is null while options receives the image size.
            bitmap = BitmapFactory.decodeStream(bis, null, options);
        } catch (FileNotFoundException e) {
            LogTool.printException(e);
            // A missing file and running out of memory both yield null, the same result
            // decodeStream gives for data it cannot decode.
            return null;
        } catch (OutOfMemoryError e) {
            LogTool.printException(e);
            return null;
        } finally {
            IOUtils.closeQuietly(bis);
            IOUtils.closeQuietly(fis);
        }
        return bitmap;
    }

    // endregion
}
