package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Answer of the answer-details endpoint: the answered paper of one exam result.
 */
public class AnswerDetailsBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public int code;

    public String message;

    public DataBean data;

    /**
     * The exam, its display rules and the answered questions.
     */
    public static class DataBean extends BaseBean {
        private static final long serialVersionUID = 1L;

        public long examId;

        public long examResultId;

        public String examName;

        public int isAllowWatermark;

        public int isAllowScreenCapture;

        public int isAllowCopySubject;

        public String paperSubjectTypeShowOrder;

        public List<SubjectListBean> subjectList;
    }
}
