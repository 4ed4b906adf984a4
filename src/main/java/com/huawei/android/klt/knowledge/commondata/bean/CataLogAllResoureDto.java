package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.knowledge.commondata.bean.base.KDto;

/**
 * 资源库全部资源数量
 */
public class CataLogAllResoureDto extends KDto {
    public Integer data;

    /**
     * Never null: an absent count reads 0.
     */
    public int getShowData() {
        return data == null ? 0 : data;
    }
}
