/*
 * Paged reply of the exercise question list. code and message give the status, DataBean carries
 * the counters total, pages, current and size, and records holds one RecordsBean per question.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Page of exercise questions: data.records.
 */
public class ExerciseListBean extends BaseBean {

    private static final long serialVersionUID = 4531314926779475140L;

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 4531314926779475140L;

        /**
         * These four paging values come from the reply; the list size of records is not checked
         * against them here.
         */
        public int total;
        public int pages;
        public int current;
        public int size;
        public List<RecordsBean> records;

        public static class RecordsBean extends BaseBean {

            private static final long serialVersionUID = 4531314926779475140L;

            public String id;
            public String subjectId;
            public String subjectTitle;
            // 1 单选, 2 多选, 3 判断
            public int subjectType;
            // 1 易, 2 中, 3 难
            public int difficulty;
            /**
             * Held as text, so any numeric use needs parsing.
             */
            public String passRate;
        }
    }
}
