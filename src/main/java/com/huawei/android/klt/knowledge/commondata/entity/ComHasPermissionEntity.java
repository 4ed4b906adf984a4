/*
 * Two flags on a community's permission. noCurPermission is the negation of hasPermission, so with
 * both flags at their default of false it reports no permission.
 */
package com.huawei.android.klt.knowledge.commondata.entity;

import com.huawei.android.klt.knowledge.commondata.bean.base.KEntity;

/**
 * 圈子权限：needCheck表示圈子需要校验权限，hasPermission表示当前用户有权限
 */
public class ComHasPermissionEntity extends KEntity {
    public boolean needCheck;
    public boolean hasPermission;

    public boolean isNeedCheck() {
        return needCheck;
    }

    public boolean noCurPermission() {
        return !hasPermission;
    }
}
