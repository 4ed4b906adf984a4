/*
 * Paged follow or fan list: code and message at the top, then the paging counters and the record
 * rows under data.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 关注列表、粉丝列表的分页结果
 */
public class FanlistBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        /**
         * The paging fields are ints, so they stay 0 when the server omits them.
         */
        public int rowCount;
        public int pageCount;
        public int page;
        public int pageSize;
        public List<RecordsBean> records;

        /**
         * One row of the list; vip is an int, while both relation fields are strings.
         */
        public static class RecordsBean extends BaseBean {

            private static final long serialVersionUID = 1L;

            public String focusUserId;
            public String avatarUrl;
            public String nickName;
            public String mobile;
            public String position;
            public int vip;
            // "0" 未关注，"1" 已关注，"2" 互相关注
            public String userType;
            public String focusedUserType;
        }
    }
}
