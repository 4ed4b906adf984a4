/*
 * Paged response for the exam list: a code and message wrapping a DataBean that holds the paging
 * counters and one RecordsBean per exam.
 */
package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

public class ExamListBean extends BaseBean {

    public long code;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {

        /**
         * current is a String while pages, size and total are longs, so comparing the page number
         * with them needs parsing.
         */
        public String current;
        public boolean hitCount;
        public long pages;
        public boolean searchCount;
        public long size;
        public long total;
        public List<RecordsBean> records;

        /**
         * One summary row per exam. Ids such as examId, paperId, ownerUserId and
         * userGoingExamResultId are longs here and scores are ints, unlike in ExamDataBean.
         */
        public static class RecordsBean extends BaseBean {

            public int answerDetailsFlag;
            public String beginTime;
            public int clientType;
            public String cover;
            public long createdBy;
            public String createdByName;
            public String endTime;
            public long examId;
            public int examInfoStatus;
            public String examIntroduction;
            public String examName;
            public int examPersons;
            public int examResultFlag;
            public int examSettingTime;
            public int examStatus;
            public int language;
            public int maxScore;
            public String modifiedByName;
            public int organizeForm;
            public long ownerUserId;
            public String ownerUserName;
            public long paperId;
            public int paperScore;
            public int paperType;
            public int passScore;
            public int passStatus;
            public int subjectNums;
            public String tenantId;
            public long userGoingExamResultId;

        }
    }
}
