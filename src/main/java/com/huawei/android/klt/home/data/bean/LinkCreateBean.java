package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Reply of addLinkInfo: data holds the id of the link just created.
 */
public class LinkCreateBean extends BaseBean {

    private static final long serialVersionUID = -6385201417795524513L;

    public int resultCode;
    public String details;
    public String data;
}
