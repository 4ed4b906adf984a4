/*
 * Holds the video, by URL and name, configured for the school selection page.
 */
package com.huawei.android.klt.data.bean.school;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校选择页的配置
 */
public class SchoolConfigBean extends BaseBean {
    public String videoUrl;
    public String videoName;
}
