/*
 * Models the circle list response and the query used to page through it. QueryParams carries the
 * filter, sort and paging values and converts them into a request map. Two enums pair those
 * numeric codes with localized labels for selection menus and map codes back to constants.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import androidx.annotation.NonNull;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.knowledge.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取圈子列表 klt 接口对应的对象
 */
public class O3CircleListBean extends BaseBean {

    private static final long serialVersionUID = 7498992757677133750L;

    public O3CircleDataBean data;

    public static class O3CircleDataBean extends BaseBean {

        private static final long serialVersionUID = 2361239879765697267L;

        public List<O3CircleItemBean> list;
    }

    public static class O3CircleItemBean extends BaseBean {

        private static final long serialVersionUID = -6792529416659095444L;

        // 圈子名称
        public String circleName;

        // 圈子logo地址
        public String circleIcon;

        // 圈子简介
        public String circleEntry;

        // 圈子id
        public String circleId;

        // 加入圈子的成员数目
        public long circleUserNum;

        // 讨论话题数目
        public long discussNum;

        // 求助话题数目
        public long helpNum;

        // 加入状态
        public String isJoin;

        public int isOperator;
    }

    public static class QueryParams extends BaseBean {
        private static final long serialVersionUID = 8032471810484768844L;

        // 筛选参数 全部圈子为 1 加入的圈子为 2
        public int filterType = QUERY_TYPE.ALL.queryType;

        public int pageNum = 1;

        public int pageSize = 10;

        // 更新时间排序为 1 默认为 1 创建时间排序为 2
        public int queryType = FILTER_TYPE.UPDATED.filterType;

        /**
         * All four values are ints, so they go into the map as they are. filterType takes its
         * codes from QUERY_TYPE (default ALL, 1) and queryType from FILTER_TYPE (default UPDATED,
         * 1), so set each field from that enum's code.
         */
        public Map<String, Object> createParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("filterType", filterType);
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            params.put("queryType", queryType);
            return params;
        }
    }

    /**
     * Supplies the codes written to QueryParams.filterType; the titles are resolved once, when the
     * enum loads.
     */
    public enum QUERY_TYPE {
        ALL(1, AppUtils.getStringById(R.string.klt_knowledge_o3_all_circle)),
        SELF(2, AppUtils.getStringById(R.string.klt_knowledge_o3_my_circle));

        public final int queryType;
        public final String title;

        QUERY_TYPE(int queryType, String title) {
            this.queryType = queryType;
            this.title = title;
        }

        @NonNull
        @Override
        public String toString() {
            return title;
        }

        /**
         * Returns a new array on each call, in declaration order.
         */
        public static QUERY_TYPE[] getAllQueryTypes() {
            return new QUERY_TYPE[] {ALL, SELF};
        }

        /**
         * Returns null for a code with no constant, for example 3.
         */
        public static QUERY_TYPE findType(int queryType) {
            for (QUERY_TYPE type : QUERY_TYPE.values()) {
                if (type.queryType == queryType) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Supplies the codes written to QueryParams.queryType.
     */
    public enum FILTER_TYPE {
        UPDATED(1, AppUtils.getStringById(R.string.klt_knowledge_o3_recent_update)),
        CREATED(2, AppUtils.getStringById(R.string.klt_knowledge_o3_recent_create));

        public final int filterType;
        public final String title;

        FILTER_TYPE(int filterType, String title) {
            this.filterType = filterType;
            this.title = title;
        }

        @NonNull
        @Override
        public String toString() {
            return title;
        }

        public static FILTER_TYPE[] getAllFilterTypes() {
            return new FILTER_TYPE[] {UPDATED, CREATED};
        }

        /**
         * Same lookup: 2 gives CREATED, and any code other than 1 or 2 gives null.
         */
        public static FILTER_TYPE findType(int filterType) {
            for (FILTER_TYPE type : FILTER_TYPE.values()) {
                if (type.filterType == filterType) {
                    return type;
                }
            }
            return null;
        }
    }
}
