/*
 * A KDto response carrying the current user's permission entity for a community. getData returns
 * the field as is, so it is null when no entity was set.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.knowledge.commondata.bean.base.KDto;
import com.huawei.android.klt.knowledge.commondata.entity.ComHasPermissionEntity;

/**
 * 当前用户在圈子中的权限
 */
public class ComHasPermissionDto extends KDto {
    public ComHasPermissionEntity data;

    public ComHasPermissionEntity getData() {
        return data;
    }
}
