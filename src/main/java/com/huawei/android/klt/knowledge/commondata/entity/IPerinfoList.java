package com.huawei.android.klt.knowledge.commondata.entity;

/**
 * 个人资料编辑
 */
public interface IPerinfoList {
    /**
     * 列表中显示的名称
     */
    String getName();
}
