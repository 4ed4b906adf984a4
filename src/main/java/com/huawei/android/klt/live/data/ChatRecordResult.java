package com.huawei.android.klt.live.data;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean ChatRecordResult; fields as the live module reads them from the server's JSON.
 */
public class ChatRecordResult extends BaseBean {
    private static final long serialVersionUID = 1L;
}
