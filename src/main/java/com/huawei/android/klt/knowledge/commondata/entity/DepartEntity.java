/*
 * Department entry whose display name for the shared list interface is its name field as is;
 * nameEn is not used there.
 */
package com.huawei.android.klt.knowledge.commondata.entity;

import com.huawei.android.klt.knowledge.commondata.bean.base.KEntity;

public class DepartEntity extends KEntity implements IPerinfoList {
    public String name;
    public String nameEn;

    @Override
    public String getName() {
        return name;
    }
}
