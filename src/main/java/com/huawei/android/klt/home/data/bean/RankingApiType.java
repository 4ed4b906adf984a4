/*
 * Maps ranking API type codes "0" to "9" to constants, with NONE as the result for any unknown or
 * null code.
 */
package com.huawei.android.klt.home.data.bean;

import android.text.TextUtils;

/**
 * 榜单api类型
 */
public enum RankingApiType {
    /**
     * default
     */
    NONE("0"),
    DOC_SOLUTION("1"),
    DOC_PRODUCT("2"),
    DOC_VIDEO("3"),
    DOC_VIEW("4"),
    DOC_DOWNLOAD("5"),
    DOC_RATE("6"),

    /**
     * 互动接口：推荐帖子、最新问答、最新帖子
     */
    INTERACT_RECOMMEND_ARTICLES("7"), INTERACT_LATEST_QA("8"), INTERACT_LATEST_ARTICLES("9");

    public final String apiType;

    RankingApiType(String type) {
        this.apiType = type;
    }

    public static RankingApiType[] getAll() {
        return new RankingApiType[] {
            NONE, DOC_SOLUTION, DOC_PRODUCT, DOC_VIDEO, DOC_VIEW, DOC_DOWNLOAD, DOC_RATE, INTERACT_RECOMMEND_ARTICLES,
            INTERACT_LATEST_QA, INTERACT_LATEST_ARTICLES
        };
    }

    /**
     * Only the three interaction types give true; NONE and every DOC type give false.
     */
    public static boolean canShowByApi(RankingApiType apiType) {
        return apiType == INTERACT_RECOMMEND_ARTICLES || apiType == INTERACT_LATEST_QA
            || apiType == INTERACT_LATEST_ARTICLES;
    }

    /**
     * Scans values() in order. No constant has a null code, so null gives NONE. Example: "8" gives
     * INTERACT_LATEST_QA and "10" gives NONE.
     */
    public static RankingApiType findType(String apiType) {
        for (RankingApiType item : values()) {
            if (TextUtils.equals(item.getApiType(), apiType)) {
                return item;
            }
        }
        return NONE;
    }

    public String getApiType() {
        return apiType;
    }
}
