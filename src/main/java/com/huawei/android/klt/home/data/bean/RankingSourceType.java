/*
 * Maps ranking source codes "1" to "3" to constants, with findType falling back to DEFAULT.
 */
package com.huawei.android.klt.home.data.bean;

import android.text.TextUtils;

/**
 * 榜单数据来源
 */
public enum RankingSourceType {
    /**
     * default
     */
    DEFAULT("1"), CUSTOM("2"), RECOMMEND("3");

    public final String sourceType;

    RankingSourceType(String type) {
        sourceType = type;
    }

    public static RankingSourceType[] getAll() {
        return new RankingSourceType[] {
            DEFAULT, CUSTOM, RECOMMEND
        };
    }

    /**
     * Unknown or null codes give DEFAULT, the same result as "1", so callers cannot tell a missing
     * code from an explicit "1".
     */
    public static RankingSourceType findType(String sourceType) {
        for (RankingSourceType item : values()) {
            if (TextUtils.equals(item.getSourceType(), sourceType)) {
                return item;
            }
        }
        return DEFAULT;
    }

    public String getSourceType() {
        return sourceType;
    }
}
