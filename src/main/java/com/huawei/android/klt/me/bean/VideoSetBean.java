/*
 * An int code and message wrap DataBeanX, which holds a total count and the collection rows in its
 * own data list.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 视频合集列表
 */
public class VideoSetBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public int code;
    public String message;
    public DataBeanX data;

    /**
     * DataBeanX and its nested DataBean are two levels: the outer one holds totalCount, and the
     * inner one describes a single collection.
     */
    public static class DataBeanX extends BaseBean {

        private static final long serialVersionUID = 1L;

        public int totalCount;
        public List<DataBean> data;

        /**
         * 一个视频合集
         */
        public static class DataBean extends BaseBean {

            private static final long serialVersionUID = 1L;

            public String setId;
            public String setName;
            public String authorId;
        }
    }
}
