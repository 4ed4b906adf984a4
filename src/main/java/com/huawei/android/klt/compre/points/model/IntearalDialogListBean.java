/*
 * One display row that carries the subType, status and bonusPoint of a BonusInfoDto, together with
 * a title, an icon resource id and tip text.
 */
package com.huawei.android.klt.compre.points.model;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学习/分享得积分弹窗中的一行：标题、图标、提示文字、奖励积分和完成状态。
 */
public class IntearalDialogListBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String title;

    /**
     * 图标资源 id
     */
    public int image;

    public String subType;

    public String tips;

    public int status;

    public int bonusPoint;
}
