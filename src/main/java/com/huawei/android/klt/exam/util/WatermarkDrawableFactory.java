package com.huawei.android.klt.exam.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.widget.watermark.Watermark;

/**
 * Tiled text watermark with the signed-in user's name, laid behind the questions.
 */
public class WatermarkDrawableFactory {
    public static Drawable createWatermark(Context context) {
        String name = LoginManager.getInstance().getFullDisplayName();
        return Watermark.newTypeBuilder(context).text(name == null ? "" : name).getDrawable();
    }
}
