/*
 * Request body for starting an exam attempt, naming the exam, paper, session and result, plus
 * client, time-zone and anti-cheat values.
 */
package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

public class BeginExamRequestBean extends BaseBean {
    public long examId;

    public String paperId;
    //试卷做题顺序
    public String paperSubjectTypeShowOrder;

    public long sessionId;

    public String examResultId;

    public int paperType;

    public String timeZone;
    //提交协议上报参数
    public double againstCheatId;
    public int clientType;
}
