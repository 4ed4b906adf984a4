/*
 * Maps post-type strings to enum constants, each holding its raw string value and a localized
 * title fetched through AppUtils. findType turns a string into a constant and falls back to ALL,
 * while allTypes gives the fixed order used for filter lists.
 */
package com.huawei.android.klt.home.data.bean;

import android.text.TextUtils;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.knowledge.core.AppUtils;

public enum PostType {
    /**
     * 全部
     */
    ALL("") {
        @Override
        public String getTitle() {
            return AppUtils.getString(R.string.home_post_filter_special_all);
        }
    },
    /**
     * 讨论
     */
    DISCUSS("discuss") {
        @Override
        public String getTitle() {
            return AppUtils.getString(R.string.home_post_classify_discuss_all);
        }
    },
    /**
     * 问答
     */
    QA("qa") {
        @Override
        public String getTitle() {
            return AppUtils.getString(R.string.home_post_classify_qa_all);
        }
    },
    /**
     * 投票
     */
    VOTE("vote") {
        @Override
        public String getTitle() {
            return AppUtils.getString(R.string.home_post_classify_vote_all);
        }
    },
    /**
     * 活动
     */
    ACTIVITY("activity") {
        @Override
        public String getTitle() {
            return AppUtils.getString(R.string.home_post_classify_activity_all);
        }
    };

    public final String value;

    PostType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Scans constants in declaration order and returns the first whose value matches by
     * TextUtils.equals; when nothing matches, null included, it returns ALL, so "qa" gives QA and
     * "poll" gives ALL.
     */
    public static PostType findType(String type) {
        for (PostType it : values()) {
            if (TextUtils.equals(it.getValue(), type)) {
                return it;
            }
        }
        return ALL;
    }

    public static PostType[] allTypes() {
        return new PostType[]{ALL, DISCUSS, QA, VOTE, ACTIVITY};
    }

    /**
     * Resolved on each call, so the title follows the current resources.
     */
    public abstract String getTitle();
}
