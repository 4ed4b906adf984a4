/*
 * Loads video thumbnails into ImageViews with Glide: covers are cropped and rounded, and
 * backgrounds are loaded as plain bitmaps. Both pass the path through StringUtils.mapLegacyUrl,
 * show a black placeholder while loading and show a default cover on error.
 */
package com.huawei.android.klt.widget.mydownload.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.R;

public class KltVideoGlideUtils {

    /**
     * load video cover img
     *
     * @param context context
     * @param path    path: all
     * @param view    ImageView
     */
    public static void loadVideoCover(Context context, String path, ImageView view) {
        // An empty or null path starts no request, so the view keeps whatever it showed before.
        if (EmptyHelper.isNotEmptyString(path)) {
            Glide.with(context)
                    .load(StringUtils.mapLegacyUrl(path))
                    .apply(new RequestOptions()
                            .placeholder(R.color.host_FF000000)
                            .error(R.drawable.host_lms_default_cover)
                            .transform(new MultiTransformation<>(
                                    new CenterCrop(),
                                    new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.host_3dp))))
                    ).into(view);
        }
    }

    public static void loadVideoBackground(Activity activity, String path, ImageView view) {
        try {
            if (TextUtils.isEmpty(path)) {
                // An empty path is replaced with the text null, so a load is still issued instead
                // of being skipped.
                path = "null";
            }
            // A null or finishing activity skips the load entirely.
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity)
                        .asBitmap().placeholder(R.color.host_FF000000)
                        .error(R.drawable.host_lms_default_cover)
                        .dontAnimate()
                        .load(StringUtils.mapLegacyUrl(path))
                        .into(view);
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the Glide call is logged rather than passed on.
            LogTool.error("KltVideoGlideUtils", "loadVideoBackgroundImage err:" + e.getMessage());
        }
    }
}
