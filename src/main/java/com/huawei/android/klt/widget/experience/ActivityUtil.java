/*
 * Static helpers that forward navigation-bar and keyboard-height queries to DisplayUtils and
 * KeyboardUtil.
 */
package com.huawei.android.klt.widget.experience;

import android.app.Activity;
import android.content.Context;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;

public class ActivityUtil {

    /**
     * 是否存在虚拟按键栏
     *
     * @param context activity
     * @return boolean
     */
    public static boolean hasNavigationBar(Activity context) {
        return DisplayUtils.hasNavigationBar(context);
    }



    /**
     * 获取键盘高度
     *
     * @param context context
     * @return 键盘高度
     */
    public static int getKeyboardHeight(Context context) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here.
        return KeyboardUtil.getKeyboardHeight((Activity) context);
    }


}
