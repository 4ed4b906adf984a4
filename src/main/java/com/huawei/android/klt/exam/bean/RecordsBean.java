package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * One attempt in an exam's result records.
 */
public class RecordsBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * A String, as the result screen reads it with getStringExtra.
     */
    public String examResultId;

    public int examResultFlag;

    public double score;

    public String startAnswerTime;
}
