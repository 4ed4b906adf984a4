package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * One option of a choice question; rightAnswers of the question holds the ids of the right
 * options.
 */
public class SubjectOptionVOListBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String optionId;
}
