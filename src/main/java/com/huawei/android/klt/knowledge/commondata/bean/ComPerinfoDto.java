/*
 * A KDto response whose data holds the community's visible departments and people as one entity.
 * The field may be null.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.knowledge.commondata.bean.base.KDto;
import com.huawei.android.klt.knowledge.commondata.entity.ComPerinfoEntity;

/**
 * 圈子可见范围（部门与人员）
 */
public class ComPerinfoDto extends KDto {
    public ComPerinfoEntity data;
}
