/*
 * Models the portal search reply in three levels: the outer envelope with resultCode and details,
 * DataBean with the total, the counts per tab and the feedback flag, and a list of SearchDataBean,
 * one per found resource. All fields are public and read directly. No getter replaces a null list,
 * so callers must check both data and data.data before use.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Resources found by the portal search: data.data.
 */
public class PortalSearchBean extends BaseBean {

    private static final long serialVersionUID = -352045646463196648L;

    public int resultCode;
    public String details;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 394747207935682547L;

        public int total;
        // whether the feedback entry is shown under the results
        public boolean feedbackStatus;
        // result counts per tab: all, courses, exams, knowledge, lives, classes
        public int count;
        public int curriculumCount;
        public int examCount;
        public int knowledgeCount;
        public int liveCount;
        public int classCount;
        public List<SearchDataBean> data;
    }

    /**
     * SearchBean.SearchDataBean has the same field set, but the two are distinct types and cannot
     * be assigned to each other.
     */
    public static class SearchDataBean extends BaseBean {

        private static final long serialVersionUID = -3077191703013358727L;

        public String id;
        /**
         * type is an int code for the resource kind; its values are not defined in this class.
         */
        public int type;
        public String name;
        public String cover;
        public String coverUrl;
        public String imageUrl;
        public String author;
        public String authorId;
        public String avatar;
        public String deptName;
        public String description;
        public String status;
        public String startTime;
        public String endTime;
        /**
         * duration and likeCount are numbers, while viewCount, participant and reservationCount
         * are strings that must be parsed before any arithmetic.
         */
        public long duration;
        public String viewCount;
        public String participant;
        public String reservationCount;
        public int likeCount;
    }
}
