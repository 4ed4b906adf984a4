/*
 * A KDto with an int type and the checked catalogue in cataLogEntity. type is 0 when it was never
 * set.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.knowledge.commondata.bean.base.KDto;
import com.huawei.android.klt.knowledge.commondata.entity.CataLogEntity;

/**
 * 目录存在性校验结果；type为管理状态，cataLogEntity为被校验的目录
 */
public class VerifyingTableInfoDto extends KDto {
    public int type;
    public CataLogEntity cataLogEntity;
}
