/*
 * A KDto holding the list of resource libraries.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.knowledge.commondata.bean.base.KDto;
import com.huawei.android.klt.knowledge.commondata.entity.ResourceLibEntity;

import java.util.ArrayList;

/**
 * 资源库列表
 */
public class ResourceLibDto extends KDto {
    public ArrayList<ResourceLibEntity> data;

    /**
     * A missing list gives a new empty list on each call, so changes made to that list are not
     * kept in data.
     */
    public ArrayList<ResourceLibEntity> getShowData() {
        return data == null ? new ArrayList<>() : data;
    }
}
