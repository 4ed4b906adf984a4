/*
 * Models the activity list response and the values used to query it. Three enums pair a server key
 * with a display label for the sort, status and category filters, and each can look a constant up
 * from its key. In all three enums an empty key marks the ALL entry. QueryParams holds the current
 * filter and paging state and turns it into a request map. Each item bean offers status checks
 * that use the same strings as the STATUS_TYPE keys.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.knowledge.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SingletonListFactory;

/**
 * klt 知识中心获取活动列表的属性
 */
public class O3ActivityListBean extends BaseBean {
    private static final long serialVersionUID = 7737137765360461548L;

    public O3ActivityDataBean data;

    /**
     * Sort options: key is the server value and menuTitle the localized label.
     */
    public enum OPTION_TYPE {
        /**
         * Labels are resolved through AppUtils once, when the enum class is first loaded, so they
         * keep the language in effect at that moment.
         */
        ALL("", AppUtils.getStringById(R.string.klt_knowledge_o3_sort)),
        LIKE_COUNT("likeCount", AppUtils.getStringById(R.string.klt_knowledge_o3_most_likes)),
        RECENT_BLOG("recentBlog", AppUtils.getStringById(R.string.klt_knowledge_o3_new_publish)),
        RECENT_COMMENT("recentComment", AppUtils.getStringById(R.string.klt_knowledge_o3_new_comment)),
        MOST_COMMENT("mostComment", AppUtils.getStringById(R.string.klt_knowledge_o3_most_comment)),
        MOST_VIEW("mostView", AppUtils.getStringById(R.string.klt_knowledge_o3_most_view));

        public final String key;
        public final String optionTitle;
        public final String menuTitle;

        OPTION_TYPE(String key, String menuTitle) {
            this.key = key;
            this.menuTitle = menuTitle;
            // The empty-key entry shows a separate "all" label as its option title but keeps its
            // own menu title; every other entry uses menuTitle for both.
            optionTitle = TextUtils.isEmpty(key) ? AppUtils.getStringById(R.string.knowledge_all_communitys) : menuTitle;
        }

        @NonNull
        @Override
        public String toString() {
            // Anything that prints the constant, such as a list adapter, shows optionTitle.
            return optionTitle;
        }

        public static OPTION_TYPE[] getAllOptions() {
            // Returns a new array on each call, in declaration order.
            return new OPTION_TYPE[] {ALL, LIKE_COUNT, RECENT_BLOG, RECENT_COMMENT, MOST_COMMENT, MOST_VIEW};
        }

        /**
         * Scans linearly, comparing with TextUtils.equals. "mostView" gives MOST_VIEW and "" gives
         * ALL, while a null or unknown key gives null, so callers must handle null.
         */
        public static OPTION_TYPE findType(String key) {
            for (OPTION_TYPE type : OPTION_TYPE.values()) {
                if (TextUtils.equals(type.key, key)) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Status filter; its non-empty keys are the same strings that isOngoingStatus,
     * isPreparationStatus and isEndStatus test for.
     */
    public enum STATUS_TYPE {
        ALL("", AppUtils.getStringById(R.string.klt_knowledge_o3_status)),
        ONGOING("ongoing", AppUtils.getStringById(R.string.klt_knowledge_o3_going)),
        PREPARATION("preparation", AppUtils.getStringById(R.string.klt_knowledge_o3_prepared)),
        END("end", AppUtils.getStringById(R.string.klt_knowledge_o3_end));

        public final String key;
        public final String optionTitle;
        public final String menuTitle;

        STATUS_TYPE(String key, String menuTitle) {
            this.key = key;
            this.menuTitle = menuTitle;
            // Same title rule as OPTION_TYPE: ALL's option title is the shared "all" label.
            optionTitle = TextUtils.isEmpty(key) ? AppUtils.getStringById(R.string.knowledge_all_communitys) : menuTitle;
        }

        @NonNull
        @Override
        public String toString() {
            return optionTitle;
        }

        public static STATUS_TYPE[] getAllStatuses() {
            return new STATUS_TYPE[] {ALL, ONGOING, PREPARATION, END};
        }

        /**
         * Same lookup as OPTION_TYPE.findType: "end" gives END, and a null or unknown key gives
         * null.
         */
        public static STATUS_TYPE findType(String key) {
            for (STATUS_TYPE type : STATUS_TYPE.values()) {
                if (TextUtils.equals(type.key, key)) {
                    return type;
                }
            }
            return null;
        }
    }

    public enum CATEGORY_TYPE {
        ALL("", AppUtils.getStringById(R.string.klt_knowledge_o3_all_activity)),
        /**
         * The key is the literal string sent to the server for this category, not a resource
         * lookup.
         */
        REGISTERED("已报名活动", AppUtils.getStringById(R.string.klt_knowledge_o3_activity_enroll));

        public final String key;
        public final String title;

        /**
         * Unlike the other two enums, one title serves both as the label and as toString.
         */
        CATEGORY_TYPE(String key, String title) {
            this.key = key;
            this.title = title;
        }

        public static CATEGORY_TYPE[] getAllCategories() {
            return new CATEGORY_TYPE[] {ALL, REGISTERED};
        }

        public static CATEGORY_TYPE findType(String key) {
            for (CATEGORY_TYPE type : CATEGORY_TYPE.values()) {
                if (TextUtils.equals(type.key, key)) {
                    return type;
                }
            }
            return null;
        }

        @NonNull
        @Override
        public String toString() {
            return title;
        }
    }

    public static class O3ActivityDataBean extends BaseBean {
        private static final long serialVersionUID = 2361239879765697267L;

        public List<O3ActivityItemBean> records;
    }

    public static class O3ActivityItemBean extends BaseBean {
        private static final long serialVersionUID = -7628527345992299245L;

        // 话题编号
        public String id;

        // 活动开始时间
        public String activityTimeStart;

        // 活动状态
        public String activityStatus;

        // 封面
        public String logoUrl;

        // 参与人数
        public int joinCount;

        // 话题(活动的标题)
        public String activityTitle;

        // 帖子编号
        public String blogId;

        public boolean isEndStatus() {
            // A null status makes all three checks false.
            return TextUtils.equals(activityStatus, "end");
        }

        public boolean isOngoingStatus() {
            return TextUtils.equals(activityStatus, "ongoing");
        }

        public boolean isPreparationStatus() {
            return TextUtils.equals(activityStatus, "preparation");
        }
    }

    public static class QueryParams extends BaseBean {
        private static final long serialVersionUID = 8032471810484768844L;

        // 学习空间
        public String categorization = "";

        // 选择论坛编号，固定 ["FORUM_9526"]
        public List<String> forumCode = SingletonListFactory.singletonList("FORUM_9526");
        // 一级分类（动态获取）
        public String categoryLevel1;
        // 二级分类（动态获取）
        public String categoryLevel2;

        // 活动状态
        public String status = "";

        // 已报名活动
        public String categoryFlag = "";

        // 页码
        public int pageNum = 1;

        // 每页显示多少条数据
        public int pageSize = 10;

        // 排序标识
        public String sortFlag = "1";

        /**
         * Turns null into "" so every string entry in the map is present; for example, a null
         * categoryLevel1 is sent as "".
         */
        public final Object emptyIfNull(Object value) {
            return value == null ? "" : value;
        }

        /**
         * Builds a fresh map of eight entries from the current fields. It has six string fields
         * passed through emptyIfNull, plus pageNum and pageSize as numbers; forumCode is not
         * included. With the defaults, pageNum is 1, pageSize is 10 and sortFlag is "1".
         */
        public Map<String, Object> createParams() {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("categorization", emptyIfNull(categorization));
            params.put("categoryLevel1", emptyIfNull(categoryLevel1));
            params.put("categoryLevel2", emptyIfNull(categoryLevel2));
            params.put("status", emptyIfNull(status));
            params.put("categoryFlag", emptyIfNull(categoryFlag));
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            params.put("sortFlag", emptyIfNull(sortFlag));
            return params;
        }
    }
}
