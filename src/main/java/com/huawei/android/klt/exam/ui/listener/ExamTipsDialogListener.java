package com.huawei.android.klt.exam.ui.listener;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.exam.bean.BeginExamBean;
import com.huawei.android.klt.exam.ui.activity.ExamSelectTestPaperActivity;

/**
 * Closes the tip shown when an exam cannot be started: the paper screen takes taps on its start
 * button again.
 */
public class ExamTipsDialogListener implements ConfirmDialogListener {
    private final ExamSelectTestPaperActivity activity;
    private final BeginExamBean beginExamBean;

    public ExamTipsDialogListener(ExamSelectTestPaperActivity activity, BeginExamBean beginExamBean) {
        this.activity = activity;
        this.beginExamBean = beginExamBean;
    }

    @Override
    public void onConfirm() {
        LogTool.info("ExamTipsDialogListener", "begin exam refused, code:" + beginExamBean.code);
        activity.clickable = true;
    }

    @Override
    public void onCancel() {
        activity.clickable = true;
    }
}
