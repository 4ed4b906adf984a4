/*
 * Process-wide holder for three coloured progress drawables. While a field is null, its getter
 * loads a fresh drawable from resources on every call and does not store it. A non-null field is
 * returned as is.
 */
package com.huawei.android.klt.widget.progress;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.huawei.android.klt.widget.R;

public class ProgressDrawableCache {
    public Drawable redDrawable = null;
    public Drawable yellowDrawable = null;
    public Drawable greenDrawable = null;
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    public static ProgressDrawableCache instance = new ProgressDrawableCache();

    public static ProgressDrawableCache getInstance() {
        return instance;
    }

    public Drawable getGreenDrawable(Context context) {
        if (greenDrawable == null) {
            return ContextCompat.getDrawable(context, R.drawable.host_study_process_course_greed_radius);
        }
        return greenDrawable;
    }

    public Drawable getRedDrawable(Context context) {
        if (redDrawable == null) {
            return ContextCompat.getDrawable(context, R.drawable.host_study_process_course_red_radius);
        }
        return redDrawable;
    }

    public Drawable getYellowDrawable(Context context) {
        if (yellowDrawable == null) {
            return ContextCompat.getDrawable(context, R.drawable.host_study_process_course_yellow_radius);
        }
        return yellowDrawable;
    }
}
