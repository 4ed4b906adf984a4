/*
 * Snapshot of an attempt in progress: the result id, the current question index, the answered
 * count and the cached paper.
 */
package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

public class ExamSavaDataBean extends BaseBean {
    /**
     * 对应考试场次id
     */
    public long examResultId;
    /**
     * int 试题的序号 从0开始
     */
    public int index;
    /**
     * 已作答题目总数
     */
    public int answeredNum;
    /**
     * 试卷缓存实体类
     */
    public BeginExamBean beginExamBean;
}
