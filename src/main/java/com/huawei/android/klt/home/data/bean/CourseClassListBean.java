/*
 * Holds an int code, a message and a list of class entries, each a flat record of text fields with
 * no logic or checks.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

public class CourseClassListBean extends BaseBean {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean extends BaseBean {

        /**
         * All fields are Strings, times and states included, so any ordering or date math needs
         * parsing first.
         */
        public String code;
        public String endTime;
        public String enrollEnd;
        public String enrollStart;
        public String enrollState;
        public String id;
        public String schoolId;
        public String startTime;
        public String status;
        public String tenantId;
        public String title;
    }
}
