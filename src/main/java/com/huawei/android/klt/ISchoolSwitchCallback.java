package com.huawei.android.klt;

/**
 * 学校列表切换学校后的回调：列表适配器在切换完成后通知所在页面。
 */
public interface ISchoolSwitchCallback {
    /**
     * 已切换到所选学校
     */
    void onSchoolSwitched();
}
