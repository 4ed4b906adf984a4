package com.huawei.android.klt.login.ui.base;

import com.huawei.android.klt.core.login.bean.LoginBean;
import com.huawei.android.klt.core.login.bean.LoginConfigBean;

/**
 * 绑定帐号服务
 */
public interface IBaseBind {

    /**
     * 获取第三方登陆数据
     *
     * @return 第三方登陆数据
     */
    LoginBean getLoginBean();

    /**
     * 保存第三方登陆数据
     *
     * @param loginBean 数据
     */
    void saveLoginBean(LoginBean loginBean);

    /**
     * 设置绑定帐号标识
     *
     * @param bind 是否绑定
     */
    void setBindFlag(boolean bind);

    /**
     * 切换登陆方式
     *
     * @param type 登录方式
     */
    void switchLoginType(LoginConfigBean.LOGIN_TYPE type);
}
