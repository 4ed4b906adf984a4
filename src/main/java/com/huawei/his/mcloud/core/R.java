package com.huawei.his.mcloud.core;

/**
 * Resources of the MCloud core bundle (strings in res/values/mcloud_core.xml).
 */
public final class R {
    public static final class string {
        public static int check_appid_dialog_notice = 0x7f117e00;
        public static int check_appid_dialog_sure = 0x7f117e01;
    }
}
