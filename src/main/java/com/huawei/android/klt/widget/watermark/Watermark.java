/*
 * Builds a tiled text watermark from the tenant's WaterMarkConfig, then either composites it over
 * a bitmap or sets it as an ImageView background. For bitmaps, addWatermark fetches the config and
 * buildWatermarkBitmap renders an overlay the size of the source. drawWatermark then draws the
 * source and the overlay into a new bitmap before calling back. For views, loadWatermarkView
 * fetches the config, and applyWatermarkView sets the drawable and records the outcome in the
 * host_water_mark_tag view tag. Both paths use the same builder settings, but only the bitmap path
 * sets a size.
 */
package com.huawei.android.klt.widget.watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.configproperty.ConfigHelper;
import com.huawei.android.klt.core.utility.configproperty.bean.ResponseCallBack;
import com.huawei.android.klt.core.utility.configproperty.bean.WaterMarkConfig;
import com.huawei.android.klt.widget.R;

/**
 *
 * watermark sdk
 *
 * <p>
 * usage:
 * <p>
 * Example 1 -- create a bitmap watermark
 *
 * <pre>
 *     Watermark.newTypeBuilder(context)
 *     .text("Watermark")
 *     .setTextSize(24)
 *     .setTextColor(0x55ff0000)
 *     .setColor(Color.WHITE)
 *     .enableDefaults()
 *     .setRotation(-18)
 *     .setSpacing(70, 50)
 *     .setSize(500, 500)
 *     .setAlpha(0.5f)
 *     .toBitmap();
 * </pre>
 *
 */
public final class Watermark {

    /**
     * add watermark to bitmap
     *
     * @param context context
     * @param bitmap base bitmap
     */
    public static void addWatermark(
            Context context,
            final Bitmap bitmap,
            String origin,
            ResponseCallBack<Bitmap> callBack) {
        // The tenant is the school code. The source size is captured here so the overlay and the
        // result match the source bitmap.
        String tenantId = SchoolManager.getInstance().getSchoolCode(context);
        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();
        fetchConfig(tenantId, bitmapWidth, bitmapHeight, origin,
                bitmapTmp -> drawWatermark(callBack, bitmap, bitmapWidth, bitmapHeight, bitmapTmp));
    }

    public static void fetchConfig(
            String tenantId,
            final int bitmapWidth,
            final int bitmapHeight,
            String origin,
            ResponseCallBack<Bitmap> callBack) {
        // The config reaches buildWatermarkBitmap only through ConfigHelper's result callback, so
        // callBack runs when that result arrives.
        ConfigHelper.fetchWaterMarkConfig(tenantId, origin, config ->
                buildWatermarkBitmap(callBack, bitmapWidth, bitmapHeight, (WaterMarkConfig) config));
    }

    public static void drawWatermark(
            ResponseCallBack<Bitmap> callBack,
            Bitmap bitmap,
            int bitmapWidth,
            int bitmapHeight,
            Bitmap bitmapTmp) {
        // A null overlay, which comes from a null config, hands back the source bitmap itself. The
        // callback gets a bitmap in both branches.
        if (bitmapTmp == null) {
            callBack.onResult(bitmap);
            return;
        }
        final Bitmap.Config bitmapConfig =
                Bitmap.Config.ARGB_8888;
        // Creates a new ARGB_8888 bitmap. The source is drawn first and the overlay on top at the
        // same origin, since both share the source dimensions.
        Bitmap bmp = Bitmap.createBitmap(bitmapWidth, bitmapHeight, bitmapConfig);
        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(bitmapTmp, 0, 0, null);
        canvas.save();
        canvas.restore();
        callBack.onResult(bmp);
    }

    public static void buildWatermarkBitmap(ResponseCallBack<Bitmap> callBack, int bitmapWidth, int bitmapHeight, WaterMarkConfig config) {
        if (config == null) {
            callBack.onResult(null);
            return;
        }
        String mark = config.getMark();
        // Transparency is a percentage: 40 becomes 0.4f, which the drawable then receives as alpha
        // 102.
        float transparency = (float) (config.transparency / 100.0);

        final int watermarkColor = getWatermarkColor();
        // Text size and spacing go through sp-to-pixel conversion. Dense configs use 210 by 150 sp
        // spacing and others use 154 by 110. enableDefaults only sets antiAlias and dither, so it
        // doesn't undo the setters earlier in this chain.
        final TextWatermarkBuilder textWatermarkBuilder = newTypeBuilder(SystemUtil.getAppContext())
                .text(mark).setColor(0xFFFFFF)
                .setTextSize(DisplayUtils.sp2pxWithContext(SystemUtil.getAppContext(), config.textSize))
                .setTextColor(watermarkColor)
                .setRotation(-8)
                .enableDefaults()
                .setSpacing(DisplayUtils.sp2pxWithContext(SystemUtil.getAppContext(), config.density ? 210f : 154f),
                        DisplayUtils.sp2pxWithContext(SystemUtil.getAppContext(), config.density ? 150f : 110f)).setSize(bitmapWidth, bitmapHeight)
                .setAlpha(transparency);
        // Because of setSize above, the overlay is rendered at the source bitmap's size instead of
        // the drawable's intrinsic size.
        Bitmap bitmapTmp = textWatermarkBuilder.toBitmap();
        callBack.onResult(bitmapTmp);
    }

    /**
     * apply watermark to image view
     */
    public static void applyWatermarkView(ImageView imageView, WaterMarkConfig config) {
        if (config == null) {
            // A missing config hides the view and tags it false, so callers can tell that no
            // watermark is shown.
            imageView.setTag(R.id.host_water_mark_tag, false);
            imageView.setVisibility(View.GONE);
            return;
        }
        String mark = config.getMark();
        float transparency = (float) (config.transparency / 100.0);

        final int watermarkColor = getWatermarkColor();
        // Uses the same settings as buildWatermarkBitmap but without setSize, so width and height
        // are 0 when handed to the drawable.
        final TextWatermarkBuilder textWatermarkBuilder = newTypeBuilder(SystemUtil.getAppContext())
                .text(mark).setColor(0xFFFFFF)
                .setTextSize(DisplayUtils.sp2pxWithContext(SystemUtil.getAppContext(), config.textSize))
                .setTextColor(watermarkColor)
                .setRotation(-8)
                .enableDefaults()
                .setSpacing(DisplayUtils.sp2pxWithContext(SystemUtil.getAppContext(), config.density ? 210f : 154f),
                        DisplayUtils.sp2pxWithContext(SystemUtil.getAppContext(), config.density ? 150f : 110f))
                .setAlpha(transparency);
        final Drawable drawable = textWatermarkBuilder.getDrawable();
        if (drawable == null) {
            imageView.setVisibility(View.GONE);
            imageView.setTag(R.id.host_water_mark_tag, false);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackground(drawable);
            imageView.setTag(R.id.host_water_mark_tag, true);
        }
    }

    private static int getWatermarkColor() {
        final String watermarkColorString = "#CCCCCC";
        // Stays 0 if parsing fails.
        int watermarkColor = 0;
        if (!TextUtils.isEmpty(watermarkColorString)) {
            try {
                watermarkColor = Color.parseColor(watermarkColorString);
            } catch (Exception e) {
                LogTool.error("createWaterMark error " + e.getMessage());
            }
        }
        return watermarkColor;
    }

    /**
     * load server watermark data
     *
     * @param context context
     * @param imageView watermark view
     * @param origin origin
     */
    public static void loadWatermarkView(Context context, ImageView imageView, String origin) {
        String tenantId = SchoolManager.getInstance().getSchoolCode(context);
        // applyWatermarkView runs from ConfigHelper's result callback, so the ImageView changes
        // only when that callback fires.
        ConfigHelper.fetchWaterMarkConfig(tenantId, origin, config -> applyWatermarkView(imageView, (WaterMarkConfig) config));
    }

    /**
     * newTypeBuilder
     *
     * @param context context
     * @return TypeBuilder
     */
    public static TypeBuilder newTypeBuilder(Context context) {
        return new TypeBuilder(context);
    }

    /**
     * watermark TypeBuilder
     */
    public static final class TypeBuilder {
        public final Context context;

        public TypeBuilder(Context context) {
            this.context = context;
        }

        public final TextWatermarkBuilder text(CharSequence text) {
            // Each call starts a fresh TextWatermarkBuilder with its defaults already applied by
            // the base constructor.
            return new TextWatermarkBuilder(context, text);
        }
    }
}
