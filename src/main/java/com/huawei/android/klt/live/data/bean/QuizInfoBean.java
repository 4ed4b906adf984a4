package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean QuizInfoBean; fields as the live module reads them from the server's JSON.
 */
public class QuizInfoBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String id;
    public long leftTime;
    
    public long getLeftTime() {
        return leftTime;
    }
}
