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
     * 当前为空实现
     *
     * @param imageView imageView
     */
    public static void resetIconTag(ImageView imageView) {
    }

}
