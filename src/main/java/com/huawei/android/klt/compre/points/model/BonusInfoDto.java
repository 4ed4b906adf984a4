/*
 * Serializable reward entry for one resource type, holding its type key, the bonus points and a
 * status code.
 */
package com.huawei.android.klt.compre.points.model;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 某一资源类型的学习/分享奖励：subType 为资源类型，status 为 0 表示今日还可获得。
 */
public class BonusInfoDto extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String subType;

    public int bonusPoint;

    public int status;
}
