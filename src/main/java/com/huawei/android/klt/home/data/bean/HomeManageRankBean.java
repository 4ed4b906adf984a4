/*
 * Reply of the manager home ranking: resultCode and details, and DataBean holding total and a list
 * of HomeManageRankItem. A single flat item class serves both ranking modes.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Department or learning-task ranking of the manager home: data.list with data.total in all.
 */
public class HomeManageRankBean extends BaseBean {

    private static final long serialVersionUID = -4246670387204150203L;

    public int resultCode;
    public String details;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = -3138854787637971198L;

        public int total;
        public List<HomeManageRankItem> list;
    }

    /**
     * A reader picks the department group or the learning-task group of fields to match the mode
     * it requested; the class itself does not record which mode a row belongs to.
     */
    public static class HomeManageRankItem extends BaseBean {

        private static final long serialVersionUID = 4269264921589445694L;

        // department mode
        public String deptId;
        public String deptName;
        public int finishedDeptCount;
        public int assignDeptCount;
        public int unfinishedTaskNum;
        // learning-task mode
        public String resourceId;
        public String resourceType;
        public String resourceName;
        public int learnersCount;
        public int finishedCount;
        /**
         * The rate is text, while the counts beside it are ints.
         */
        public String finishedRate;
        public int daysRemaining;
    }
}
