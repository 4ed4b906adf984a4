package com.huawei.android.klt.login.ui.base;

/**
 * Host contract for BaseLoginFragment. Without it, fragment calls are skipped or return false.
 */
public interface IBaseLogin {
    /**
     * 是否同意过用户协议
     *
     * @return true：已同意。false：未同意
     */
    boolean hasAgreedStatement();

    /**
     * 是否是企业登录
     *
     * @return true：企业登录
     */
    boolean isEnterpriseLogin();

    /**
     * 是否是学校登录
     *
     * @return true：学校登录
     */
    boolean isSchoolLogin();

    /**
     * 是否同意该隐私政策
     *
     * @return true：已同意。false：未同意
     */
    boolean isPrivacyAgreed();

    /**
     * 是否处于忙碌状态
     *
     * @return true：忙碌中
     */
    boolean isLoginBusy();

    /**
     * 是否需要返回调用页面
     *
     * @return true：返回调用者
     */
    boolean shouldReturnToCaller();

    /**
     * 准备登录页面
     */
    void prepareLoginPage();

    /**
     * 设置加载状态
     */
    void setLoadingState(boolean loading);

    /**
     * 刷新当前界面
     */
    void refreshLoginView();
}
