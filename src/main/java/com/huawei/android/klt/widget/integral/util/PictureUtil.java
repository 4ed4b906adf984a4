/*
 * Shrinks bitmaps by re-encoding them as JPEG and decoding the bytes back. compressBitmap lowers
 * JPEG quality in steps until the encoded size is about 100 KB or less. ratio first downsamples by
 * a whole-number sample size against a maximum width or height, then hands the result to
 * compressBitmap. Both log any exception and return null instead of throwing. showAvatar fills a
 * small avatar view from a path, or from a fixed icon for the value "more".
 */
package com.huawei.android.klt.widget.integral.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 压缩图片
 */
public class PictureUtil {
    /**
     * 直接压缩图片
     *
     * @param image 原图
     * @return 压缩后的图片
     */
    public static Bitmap compressBitmap(Bitmap image) {
        final String tag = "PictureUtil";
        ByteArrayOutputStream baos = null;
        ByteArrayInputStream isBm = null;
        Bitmap bitmap = null;
        try {
            baos = new ByteArrayOutputStream();// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 90;
            // Sizes are compared in whole KB by integer division, so up to 102399 bytes still
            // counts as 100 and passes. Example: 150 KB at quality 100 is encoded again at 90,
            // then 80 and so on. Quality 0 is the last try, after which options is -10 and the
            // loop ends even if the data is still over 100 KB.
            while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
                baos.reset();// 清空baos
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
                options -= 10;// 每次都减少10
            }
            // ByteArrayInputStream数组输入流读取压缩后的图片,包装一个合适的文件大小输入流
            isBm = new ByteArrayInputStream(baos.toByteArray());
            // 把ByteArrayInputStream中的数据转换成Bitmap图片
            bitmap = BitmapFactory.decodeStream(isBm, null, null);
        } catch (Exception exception) {
            LogTool.logException(tag, exception);
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException exception) {
                    LogTool.logException(tag, exception);
                }
            }
            if (isBm != null) {
                try {
                    isBm.close();
                } catch (IOException exception) {
                    LogTool.logException(tag, exception);
                }
            }
        }
        // Null when encoding or decoding threw, and also when image is null, because the resulting
        // NullPointerException is caught above.
        return bitmap;
    }

    /**
     * 按比例缩放图片
     *
     * @param image     原图
     * @param outHeight 压缩后图片显示时的最大高度
     * @param outWidth  压缩后图片显示时的最大宽度
     * @return 返回压缩后的图片 Bitmap流格式
     */
    public static Bitmap ratio(Bitmap image, float outHeight, float outWidth) {
        final String tag = "PictureUtil";
        ByteArrayOutputStream baos = null;
        ByteArrayInputStream isBm = null;
        Bitmap bitmap = null;
        try {
            baos = new ByteArrayOutputStream();// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // A first encode above 1024 KB is encoded again, only once, at quality 80. For
            // example, 1500 KB is redone at 80, while 900 KB keeps quality 100. There is no loop
            // here because compressBitmap does the size-driven pass at the end.
            if (baos.toByteArray().length / 1024 > 1024) {
                // 压缩后图片大于1M时，以80%的质量重新压缩
                baos.reset(); // 清空baos
                image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            }
            isBm = new ByteArrayInputStream(baos.toByteArray());
            // ByteArrayInputStream数组输入流读取压缩后的图片,包装一个合适的文件大小输入流
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            // 开始读入图片，此时把newOpts.inJustDecodeBounds 设回true了
            newOpts.inJustDecodeBounds = true;
            // 只读取图片尺寸，此时返回Bitmap为空
            BitmapFactory.decodeStream(isBm, null, newOpts);
            // Must be reset before the second decode, or that decode would again return only the
            // bounds and bitmap would stay null.
            newOpts.inJustDecodeBounds = false;
            // The dimensions are read from the JPEG bytes and not from image, but they match it
            // because no scaling has been applied yet.
            int weight = newOpts.outWidth;
            int height = newOpts.outHeight;

            int inSampleSize = 1;
            // Only the longer side is tested; a square image is tested by its width. For example,
            // 2000x1000 with outWidth 480 gives (int) 4.16 = 4, so the decode is about 500x250.
            // BitmapFactory treats inSampleSize as a power of two and rounds other values down.
            if (weight >= height && weight > outWidth) {
                inSampleSize = (int) (weight / outWidth);
            } else if (weight < height && height > outHeight) {
                inSampleSize = (int) (height / outHeight);
            }

            // 缩放的比例
            newOpts.inSampleSize = inSampleSize > 0 ? inSampleSize : 1;
            // A new stream is needed because the bounds pass has already read the first one to its
            // end.
            isBm = new ByteArrayInputStream(baos.toByteArray());
            // If this decode yields null, or the try block threw, compressBitmap later receives
            // null and, through its own catch, returns null as well.
            bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        } catch (Exception exception) {
            LogTool.logException(tag, exception);
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException exception) {
                    LogTool.logException(tag, exception);
                }
            }
            if (isBm != null) {
                try {
                    isBm.close();
                } catch (IOException exception) {
                    LogTool.logException(tag, exception);
                }
            }
        }
        // 压缩好比例大小后再进行质量压缩
        return compressBitmap(bitmap);
    }

    /**
     * The literal "more" shows a local icon. Any other value is loaded as a path at a 16dp
     * override size, with the default avatar used as placeholder, error image and fallback.
     */
    public static void showAvatar(String avatar, ImageView ivAvatar, View avatarLlMore) {
        if (TextUtils.equals("more", avatar)) {
            ivAvatar.setImageResource(R.drawable.host_common_user_icon_more);
        } else {
            ImageLoader.getInstance()
                    .loadPath(avatar)
                    .withContext(ivAvatar.getContext())
                    .withOverrideSize(DisplayUtils.dp2pxInt(16.0F), DisplayUtils.dp2pxInt(16.0F))
                    .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar)
                    .withError(com.huawei.android.klt.resource.R.drawable.common_default_avatar)
                    .withFallback(com.huawei.android.klt.resource.R.drawable.common_default_avatar).into(ivAvatar);
        }
        // Runs in both branches, so the container is always 18dp square around the 16dp image.
        avatarLlMore.setLayoutParams(new RecyclerView.LayoutParams(DisplayUtils.dp2pxInt(18.0F), DisplayUtils.dp2pxInt(18.0F)));
    }
}
