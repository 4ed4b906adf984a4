package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * One question type on the answer card: its display name and its questions.
 */
public class ExamQuestionsBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String typeName;

    public List<SubjectListBean> subjectList;

    public ExamQuestionsBean(String typeName, List<SubjectListBean> subjectList) {
        this.typeName = typeName;
        this.subjectList = subjectList;
    }
}
