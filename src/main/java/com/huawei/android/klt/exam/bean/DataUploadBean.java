package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Time one question page was shown: id is the question's position in the paper, the times are
 * epoch milliseconds.
 */
public class DataUploadBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public int id;

    public long beginTime;

    public long endTime;
}
