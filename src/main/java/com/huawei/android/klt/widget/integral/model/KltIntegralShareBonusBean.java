package com.huawei.android.klt.widget.integral.model;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * One entry of api/point/v1/bonus (data.data): the points a user earns for an action on a kind of
 * resource, and whether that bonus is still open today (status 0).
 */
public class KltIntegralShareBonusBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    /**
     * learn or share
     */
    public String type;
    /**
     * Resource kind: course, article, document, live, class, smallVideo, certificate...
     */
    public String subType;
    public int bonusPoint;
    public int status;
}
