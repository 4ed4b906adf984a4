/*
 * Registers the exam screens when the module loads: onLoad exports the list, detail and answer
 * activities, and onStart only logs.
 */
package com.huawei.android.klt.exam;

import com.huawei.android.klt.core.module.api.Module;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.exam.ui.activity.ExamAnswerActivity;
import com.huawei.android.klt.exam.ui.activity.ExamDetailPageActivity;
import com.huawei.android.klt.exam.ui.activity.ExamListActivity;

public class ExamModule extends Module {
    public static final String TAG = "ExamModule";

    @Override
    public void onLoad() {
        super.onLoad();
        LogTool.log(TAG, "onLoad");
        // Each activity is exported under its runtime simple class name, so renaming a class
        // changes the key it is looked up by.
        exportActivity(ExamListActivity.class.getSimpleName(), ExamListActivity.class);
        exportActivity(ExamDetailPageActivity.class.getSimpleName(), ExamDetailPageActivity.class);
        exportActivity(ExamAnswerActivity.class.getSimpleName(), ExamAnswerActivity.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogTool.log(TAG, "onStart");
    }
}
