/*
 * A base fragment for account-binding screens. It keeps no state of its own and passes each
 * login-data and bind-flag call on to its host activity, but only when that activity implements
 * IBaseBind. Otherwise the getter returns null and the setters do nothing, so a detached fragment
 * or a host of another type has no effect. The activity owns the LoginBean.
 */
package com.huawei.android.klt.login.ui.base;

import android.app.Activity;

import com.huawei.android.klt.core.login.bean.LoginBean;
import com.huawei.android.klt.core.login.bean.LoginConfigBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;

/**
 * 帐号绑定基类 Fragment
 */
public class BaseBindFragment extends BaseMvvmFragment {

    /**
     * 获取第三方登陆数据
     *
     * @return 第三方登陆数据
     */
    public LoginBean getLoginBean() {
        // getActivity() is null when the fragment is detached, and instanceof is false for null,
        // so null is returned.
        Activity activity = getActivity();
        if (activity instanceof IBaseBind) {
            return ((IBaseBind) activity).getLoginBean();
        }
        return null;
    }

    /**
     * 保存第三方登陆数据
     *
     * @param loginBean 数据
     */
    public void saveLoginBean(LoginBean loginBean) {
        Activity activity = getActivity();
        if (activity instanceof IBaseBind) {
            ((IBaseBind) activity).saveLoginBean(loginBean);
        }
    }

    /**
     * 设置绑定帐号标识
     *
     * @param bind 是否绑定
     */
    public void setBindFlag(boolean bind) {
        Activity activity = getActivity();
        if (activity instanceof IBaseBind) {
            ((IBaseBind) activity).setBindFlag(bind);
        }
    }

    /**
     * 切换登陆方式
     *
     * @param loginType 登录方式
     */
    public void switchLoginType(LoginConfigBean.LOGIN_TYPE loginType) {
        Activity activity = getActivity();
        if (activity instanceof IBaseBind) {
            ((IBaseBind) activity).switchLoginType(loginType);
        }
    }

    /**
     * Binding screens need no view model here. Subclasses may override this.
     */
    @Override
    public void initViewModel() {

    }
}
