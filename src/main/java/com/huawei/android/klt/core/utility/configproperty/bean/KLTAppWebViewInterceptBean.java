/*
 * Serializable config bean whose only data is the public goBack string list; it has no logic, and
 * the list stays null until something fills it.
 */
package com.huawei.android.klt.core.utility.configproperty.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * @desc : 自定义拦截webView
 */
public class KLTAppWebViewInterceptBean extends BaseBean {

    private static final long serialVersionUID = -5426876161990502479L;

    /**
     * 拦截返回键
     */
    public List<String> goBack;
}
