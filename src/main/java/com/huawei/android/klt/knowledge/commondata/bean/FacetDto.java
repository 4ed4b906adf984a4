package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.knowledge.commondata.bean.base.KDto;
import com.huawei.android.klt.knowledge.commondata.entity.FacetEntity;

import java.util.ArrayList;

/**
 * facet（分类）列表
 */
public class FacetDto extends KDto {
    public ArrayList<FacetEntity> data;

    /**
     * Never null: an absent list gives an empty one.
     */
    public ArrayList<FacetEntity> getShowData() {
        return data == null ? new ArrayList<>() : data;
    }
}
