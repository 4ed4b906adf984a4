package com.huawei.android.klt.home;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.api.Module;
import com.huawei.android.klt.home.index.ui.course.activity.CourseIntroductionSignupActivity;

/**
 * Route host klt.course: every course link of the app (ui://klt.course/CourseDetail?pageType=..&courseId=..)
 * opens the course page with its sign-up and catalogue.
 */
public class CourseModule extends Module {
    private static final String TAG = "CourseModule";

    @Override
    public void onLoad() {
        super.onLoad();
        LogTool.error(TAG, "onLoad");
        exportActivity("CourseDetail", CourseIntroductionSignupActivity.class);
    }
}
