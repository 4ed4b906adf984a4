/*
 * Serializable holder of three counts for the interactive space, each 0 until it is set.
 */
package com.huawei.android.klt.interactive.beans;

import java.io.Serializable;

/**
 * 互动空间统计数据：团队数、成员数、目标数
 */
public class DataStaticsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int teamCount;
    public int memberCount;
    public int goalCount;
}
