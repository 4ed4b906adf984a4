/*
 * A KDto that holds the checked library in libInfo rather than in a data field.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.knowledge.commondata.bean.base.KDto;

/**
 * 资源库存在性校验结果，libInfo为被校验的资源库
 */
public class VerifyingLibInfoDto extends KDto {
    public LibraryInfoDto libInfo;
}
