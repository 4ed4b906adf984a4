/*
 * Holds a school's overview figures as received strings: learning time per person, completion rate
 * and exam pass rate.
 */
package com.huawei.android.klt.data.bean.school;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校数据中心概览
 */
public class SchoolDataCenterBean extends BaseBean {
    public DataDTO data;

    public static class DataDTO extends BaseBean {
        // 人均学习时长（秒）
        public String perCapitaLearningDuration;
        public String completionRate;
        public String examPassRate;
    }
}
