/*
 * Groups an AbilityModelBean, the chosen positionId and a PositionDescriptionBean. Nothing sets
 * defaults, so any of the three fields may be null.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 岗位学习页数据：能力模型、所选岗位id和岗位说明（可能为空）
 */
public class PostlearningBean extends BaseBean {
    private static final long serialVersionUID = -1270745961683497046L;

    public AbilityModelBean abilityModel;
    public String positionId;
    public PositionDescriptionBean positionDescription;
}
