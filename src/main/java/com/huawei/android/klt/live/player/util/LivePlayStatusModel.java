/*
 * Holds a play-status type string that starts as "unknownType". setType replaces null or empty
 * input with that same value, so getType never returns null or empty after using the setter.
 */
package com.huawei.android.klt.live.player.util;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LivePlayStatusModel {
    public String type = "unknownType";

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        if (TextUtils.isEmpty(type)) {
            type = "unknownType";
        }
        this.type = type;
    }
}
