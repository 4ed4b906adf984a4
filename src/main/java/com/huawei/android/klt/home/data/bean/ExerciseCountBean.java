/*
 * Reply of the exercise counter call: code and message give the status, and DataBean holds three
 * ints: all exercises, unfinished ones and failed ones.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Exercise counters of the current user.
 */
public class ExerciseCountBean extends BaseBean {

    private static final long serialVersionUID = -4212258098658132863L;

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = -4212258098658132863L;

        public int allCount;
        public int unFinishCount;
        public int failCount;
    }
}
