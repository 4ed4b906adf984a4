package com.huawei.android.klt.widget.suggestions.bean;

/**
 * One exam entry of the external log (externalLog.examLog.logs), keyed there by the time it was
 * written.
 */
public class KLTExamExternalLog {
    public String examResourceId;
    public String examSessionId;
    public String examName;
    public String examStartTime;
    public String examEndTime;
    public String commitType;
}
