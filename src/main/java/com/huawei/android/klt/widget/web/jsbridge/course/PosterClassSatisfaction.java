/*
 * Plain data holder of four public text fields that the poster code reads as given; the times come
 * preformatted, so nothing here parses or checks them.
 */
package com.huawei.android.klt.widget.web.jsbridge.course;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 班级满意度海报参数，由H5在分享参数的"poster"中传入
 */
public class PosterClassSatisfaction extends BaseBean {
    private static final long serialVersionUID = -3496728131670513306L;

    /**
     * 封面地址
     */
    public String coverUrl;

    /**
     * 二维码内容
     */
    public String qrCodeUrl;

    /**
     * 班级开始时间，已格式化
     */
    public String startTime;

    /**
     * 班级结束时间，已格式化
     */
    public String endTime;
}
