/*
 * Process-wide singleton that hands out the red, yellow and green study-progress drawables. Each
 * getter returns its field when one is set. Otherwise it loads the drawable from resources with
 * the given context, giving a new result on each call.
 */
package com.huawei.android.klt.home.index.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.huawei.android.klt.widget.R;

/**
 * 主页drawable缓存工具类
 */
public class DrawableCache {
    /**
     * Created when the class loads, and getInstance returns this same object.
     */
    public static DrawableCache instance = new DrawableCache();

    public Drawable redDrawable = null;

    public Drawable yellowDrawable = null;

    public Drawable greenDrawable = null;

    public static DrawableCache getInstance() {
        return instance;
    }

    /**
     * The context is used only when the field is null.
     */
    public Drawable getRedDrawable(Context context) {
        if (redDrawable == null) {
            return ContextCompat.getDrawable(context, R.drawable.home_study_process_course_red);
        }
        return redDrawable;
    }

    public Drawable getYellowDrawable(Context context) {
        if (yellowDrawable == null) {
            return ContextCompat.getDrawable(context, R.drawable.home_study_process_course_yellow);
        }
        return yellowDrawable;
    }

    public Drawable getGreenDrawable(Context context) {
        if (greenDrawable == null) {
            return ContextCompat.getDrawable(context, R.drawable.home_study_process_course_greed);
        }
        return greenDrawable;
    }

}
