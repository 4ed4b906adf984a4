/*
 * Request body of the honor ranking call: ranking type, time and scope values, page number and
 * page size, and the needSelf flag.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Request body of the honor ranking call.
 */
public class HonorTypeReqBean extends BaseBean {

    private static final long serialVersionUID = -2053918951176295060L;

    public String type;
    public int time;
    public int scope;
    public int pageNum;
    public int pageSize;
    public boolean needSelf;
}
