/*
 * Web view activity for course pages that clocks the signed-in user in for the course when the web
 * fragment's sign-in callback fires. onCreate marks the page as a course page before the parent
 * setup runs, then registers performSignIn and hides the title bar menu.
 */
package com.huawei.android.klt.widget.web;

import android.os.Bundle;
import android.view.View;

import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.integral.helper.KltSignInHelper;

/**
 * 课程页面逻辑处理
 */
public class CourseWebViewActivity extends KltWebViewActivity {
    /**
     * 绑定打卡事件
     */
    private void bindLoginAction() {
        // 初始化时注册打卡回调
        if (webFragment != null) {
            webFragment.setSignInCallback(this::performSignIn);
        }
    }

    /**
     * 执行打卡(已登录时才打卡)
     */
    public final void performSignIn() {
        // Only signed-in users are clocked in. For pageType "2" with an empty courseId, classId is
        // used instead; pageType must be non-null.
        if (LoginManager.getInstance().isLoggedIn()) {
            if (pageType.equals("2")
                && StringUtils.isEmpty(courseId)) {
                courseId = classId;
            }
            KltSignInHelper.clockIn(this, courseId, "course");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        isCoursePage = true;
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, and binds only if webFragment is non-null by then.
        bindLoginAction();

        fullTitleBar.setMenuStatus(View.GONE);
    }
}
