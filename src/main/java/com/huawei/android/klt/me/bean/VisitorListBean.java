/*
 * Paged visitor list: string code and message, then total pages, total count and the visitor rows
 * under data.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 个人空间访客列表的分页结果
 */
public class VisitorListBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        /**
         * The counts are ints and default to 0; records may be null, so check it before iterating.
         */
        public int totalPages;
        public int totalCount;
        public List<RecordsBean> records;

        /**
         * 一个访客
         */
        public static class RecordsBean extends BaseBean {

            private static final long serialVersionUID = 1L;

            public String visitorId;
            public String nickName;
            public String avatarUrl;
            public String visitTime;
            /**
             * vip is an int, while the follow state is a string code.
             */
            public int vip;
            // "0" 未关注，"1" 已关注，"2" 互相关注
            public String focusedUserType;
        }
    }
}
