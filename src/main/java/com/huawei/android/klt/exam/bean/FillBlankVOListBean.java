package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * One blank of a fill-in question.
 */
public class FillBlankVOListBean extends BaseBean {
    private static final long serialVersionUID = 1L;
}
