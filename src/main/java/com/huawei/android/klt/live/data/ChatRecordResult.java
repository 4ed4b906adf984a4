package com.huawei.android.klt.live.data;

import java.util.List;
import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.live.data.bean.LiveChatMsg;

/**
 * Live data bean ChatRecordResult; fields as the live module reads them from the server's JSON.
 */
public class ChatRecordResult extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int code;
    public List<LiveChatMsg> data;
}
