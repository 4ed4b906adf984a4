package com.huawei.android.klt.widget.suggestions.bean;

/**
 * Exam commit reported by the exam web page (makeExamCommit), kept in the external log that goes
 * with a feedback.
 */
public class LogExamInfo {
    public String id;
    public String sessionId;
    public String name;
    public String startTime;
    public String endTime;
    public String commitType;
}
