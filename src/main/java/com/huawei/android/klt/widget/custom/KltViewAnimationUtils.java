package com.huawei.android.klt.widget.custom;

import android.widget.ImageView;

import com.huawei.android.klt.widget.R;

/**
 * 图标标记相关的工具方法
 *
 */
public class KltViewAnimationUtils {

    /**
     * 判断图标是否带有标记
     *
     * @param imageView 图标
     * @return 标记为true时返回true
     */
    public static boolean isIconTagged(ImageView imageView) {
        // A null view, a missing tag, or a tag that is not a Boolean all count as untagged.
        if (imageView == null) {
            return false;
        }
        Object tag = imageView.getTag(R.id.host_image_icon_tag);
        boolean isTagged = false;
        if (tag instanceof Boolean) {
            isTagged = (boolean) tag;
        }
        return isTagged;
    }

    /**
     * Draws attention to an icon: it grows by a fifth and shrinks back, three times.
     *
     * @param view 图标
     */
    public static void startAnimation(android.view.View view) {
        if (view == null) {
            return;
        }
        android.view.animation.ScaleAnimation animation = new android.view.animation.ScaleAnimation(1f, 1.2f, 1f,
            1.2f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
            android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300L);
        animation.setRepeatMode(android.view.animation.Animation.REVERSE);
        animation.setRepeatCount(5);
        view.startAnimation(animation);
    }

    /**
     * 当前为空实现
     *
     * @param imageView imageView
     */
    public static void resetIconTag(ImageView imageView) {
    }

}
