/*
 * Enumerates the two snackbar prompt styles, each pairing an icon resource id with a background
 * color resource id; NORMAL uses 0 as its icon.
 */
package com.huawei.android.klt.widget.custom;

import com.huawei.android.klt.widget.R;

/**
 * 提示内容实体类
 * Prompt Snackbar提示语样式和提示类型
 */

public enum Prompt {
    /**
     * Ordinary prompt
     * 普通提示语
     */
    NORMAL(0, R.color.host_tsnackbar_prompt_normal_bg),
    /**
     * Warning message
     * 警告提示语
     */
    WARNING(com.huawei.android.klt.resource.R.drawable.common_warning_hollow_fill_palered, R.color.host_tsnackbar_prompt_warning_bg);
    public int resIcon;
    public int backgroundColor;

    Prompt(int resIcon, int backgroundColor) {
        this.resIcon = resIcon;
        this.backgroundColor = backgroundColor;
    }

    /**
     * Builds a new array on every call, in declaration order.
     */
    public static Prompt[] valuesList() {
        return new Prompt[]{
                NORMAL, WARNING
        };
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getResIcon() {
        return resIcon;
    }

    /**
     * Each enum constant is one shared instance, so this setter and setResIcon change that style
     * for every user for the rest of the process.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }
}
