/*
 * Wraps the degree list of a position: resultCode and resultMessage, then a DataBean whose records
 * each hold a degree's id, name and owning positionId, its study and resource counts, and the
 * isJoin and isCancel flags.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 岗位级别列表
 */
public class DegreeListBean extends BaseBean {
    private static final long serialVersionUID = -3064120316526981733L;

    public int resultCode;
    public String resultMessage;
    public DataBean data;

    public static class DataBean extends BaseBean {
        private static final long serialVersionUID = 2246170908432581126L;

        public List<RecordsBean> records;

        /**
         * 岗位级别：isJoin为1表示已加入学习，isCancel为1表示可以取消学习
         */
        public static class RecordsBean extends BaseBean {
            private static final long serialVersionUID = 580862373802745307L;

            public String id;
            public String name;
            public String positionId;
            public int studyNum;
            public int resourceNum;
            /**
             * Both flags are ints rather than booleans, so checks compare them against numeric
             * values.
             */
            public int isJoin;
            public int isCancel;
        }
    }
}
