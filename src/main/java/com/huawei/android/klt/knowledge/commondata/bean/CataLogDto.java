package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.knowledge.commondata.bean.base.KDto;
import com.huawei.android.klt.knowledge.commondata.entity.CataLogEntity;

import java.util.ArrayList;

/**
 * 目录列表
 */
public class CataLogDto extends KDto {
    public ArrayList<CataLogEntity> data;

    /**
     * Never null: an absent list gives an empty one.
     */
    public ArrayList<CataLogEntity> getShowData() {
        return data == null ? new ArrayList<>() : data;
    }
}
