package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Page of exercise knowledge points: data.records.
 */
public class ExerciseKnowledgeListBean extends BaseBean {

    private static final long serialVersionUID = 1755215128586242797L;

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 1755215128586242797L;

        public int total;
        public int pages;
        public int current;
        public int size;
        public List<RecordsBean> records;

        public static class RecordsBean extends BaseBean {

            private static final long serialVersionUID = 1755215128586242797L;

            public String knowledgeId;
            public String knowledgeName;
            // set locally when the point is picked, so the recent ones sort first
            public long addTime;
        }
    }
}
