package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Subscription state of a plate section (data true when subscribed), or the result of changing it
 * (data true when accepted; code "500" when the user may not).
 */
public class TemplateSubscribeBean extends BaseBean {

    private static final long serialVersionUID = 1551643136955532841L;

    public String code;
    public String message;
    public boolean data;
}
