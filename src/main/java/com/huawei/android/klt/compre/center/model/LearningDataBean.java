/*
 * Data holder with two public fields and no logic of its own. The count is kept as a String and
 * the duration as a float.
 */
package com.huawei.android.klt.compre.center.model;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 个人学习数据：近七天学习数量和学习资源总时长（小时）。
 */
public class LearningDataBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * 近七天学习数量，按文本显示
     */
    public String day7Qty;

    /**
     * 学习资源总时长
     */
    public float learningResourceTotalDuration;
}
