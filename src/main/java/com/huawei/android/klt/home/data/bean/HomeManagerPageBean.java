/*
 * Reply of the manager home overview: code and message, where code is a String, unlike the int
 * code of ExerciseCountBean. DataDTO holds member, task, department and resource counts and rates,
 * creation days and deadline. All of them are strings, so any arithmetic or comparison needs
 * parsing first, and must cope with null.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Overview numbers of the manager home. The values are sent as text.
 */
public class HomeManagerPageBean extends BaseBean {

    private static final long serialVersionUID = -2001706438515515231L;

    public String code;
    public String message;
    public DataDTO data;

    public static class DataDTO extends BaseBean {

        private static final long serialVersionUID = -999067505586485640L;

        public String memberCount;
        public String assignTaskCount;
        public String finishedTaskCount;
        public String finishedTaskRate;
        public String createDays;
        public String deadline;
        public String totalDeptCount;
        public String unfinishedDeptCount;
        public String finishedDeptCount;
        public String assignDeptCount;
        public String assignDeptRate;
        public String finishedDeptRate;
        public String unfinishedTaskCount;
        public String resourceFinishedTaskCount;
        public String resourceTotalTaskCount;
        public String learningTaskRate;
        public String resourceFinishedRate;
    }
}
