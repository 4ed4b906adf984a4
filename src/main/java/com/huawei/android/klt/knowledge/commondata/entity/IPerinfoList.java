package com.huawei.android.klt.knowledge.commondata.entity;

/**
 * 个人资料编辑
 */
public interface IPerinfoList {
}
