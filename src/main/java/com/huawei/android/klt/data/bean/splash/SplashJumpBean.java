/*
 * Carries where the splash screen jumps to and whether the task is cleared on the jump.
 */
package com.huawei.android.klt.data.bean.splash;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 启动页跳转参数
 */
public class SplashJumpBean extends BaseBean {
    public String brochureUrl;
    // 跳转时是否清空任务栈
    public boolean cleanTask;
}
