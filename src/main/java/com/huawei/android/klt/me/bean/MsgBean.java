package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

public class MsgBean extends BaseBean {

    private static final long serialVersionUID = 1L;
}
