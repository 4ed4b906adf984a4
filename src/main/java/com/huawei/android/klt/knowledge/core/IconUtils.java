/*
 * Sets an ImageView's image to a drawable resource tinted with a colour resource, looking up both
 * through the view's context.
 */
package com.huawei.android.klt.knowledge.core;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * 图标着色：给ImageView设置图标并按颜色资源着色
 */
public class IconUtils {

    /**
     * The drawable is mutated first, so other users of the same resource keep their colour.
     */
    public static void setIconTint(ImageView imageView, int drawableRes, int colorRes) {
        // A null view or a missing drawable returns without changing the view.
        if (imageView == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(imageView.getContext(), drawableRes);
        if (drawable == null) {
            return;
        }
        // DrawableCompat.wrap gives a drawable that setTint can colour on every supported platform
        // level.
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, ContextCompat.getColor(imageView.getContext(), colorRes));
        imageView.setImageDrawable(tinted);
    }
}
