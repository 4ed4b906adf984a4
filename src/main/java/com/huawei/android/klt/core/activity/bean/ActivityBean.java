/*
 * Response bean whose data field holds the current activity; the nested Data bean carries its
 * code, display flag, pop-up and page URLs, and entry image URL.
 */
package com.huawei.android.klt.core.activity.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 运营活动信息，data为当前活动
 */
public class ActivityBean extends BaseBean {
    public Data data;

    public static class Data extends BaseBean {
        // 活动编码
        public String code;
        // 是否展示活动
        public boolean display;
        // 活动弹窗地址
        public String popWindowUrl;
        // 活动页面地址
        public String activityUrl;
        // 活动入口图片
        public String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
