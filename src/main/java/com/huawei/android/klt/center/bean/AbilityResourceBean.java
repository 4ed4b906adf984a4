/*
 * Holds one page of learning resources linked to an ability item: resultCode and resultMessage,
 * then a DataBean with counts and a list of ListBean entries. Each ListBean carries fields for
 * every resource kind at once. Its boolean helpers classify the entry by comparing resourceType or
 * liveStatus against fixed strings, so callers can branch on them instead of on the raw text.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 能力项关联的学习资源分页数据（课程、考试、直播、链接）
 */
public class AbilityResourceBean extends BaseBean {
    private static final long serialVersionUID = -4153922770985019368L;

    public int resultCode;
    public String resultMessage;
    public DataBean data;

    public static class DataBean extends BaseBean {
        private static final long serialVersionUID = 1979716318223614553L;

        public int count;
        public int pageCount;
        public List<ListBean> list;

        public static class ListBean extends BaseBean {
            private static final long serialVersionUID = -2291811364616767012L;

            public String id;
            public String title;
            public String coverUrl;
            /**
             * course、exam、live、link
             */
            public String resourceType;
            public String link;
            public String applicationId;
            public String applicationType;
            public String courseResourceId;
            public String courseStatus;
            public String associationId;
            public String startDate;
            public String endDate;
            /**
             * 1表示已完成
             */
            public int status;
            public int progress;
            public boolean hasReplay;
            /**
             * 直播状态：ongoing、notStart、beginning、ended等
             */
            public String liveStatus;
            public String liveDuration;
            public String replayDuration;
            /**
             * 0未开始 1进行中 2已结束
             */
            public int dateStatus;
            /**
             * 2表示待批改
             */
            public int examStatus;
            public String score;
            public int pass;

            /**
             * Both "course" and "coursesoft" count as a course, and case is ignored, so "COURSE"
             * also matches. A null resourceType yields false, because equalsIgnoreCase called on a
             * literal returns false for null.
             */
            public boolean isCourse() {
                return "course".equalsIgnoreCase(resourceType) || "coursesoft".equalsIgnoreCase(resourceType);
            }

            public boolean isExam() {
                return "exam".equalsIgnoreCase(resourceType);
            }

            public boolean isLive() {
                return "live".equalsIgnoreCase(resourceType);
            }

            public boolean isLink() {
                return "link".equalsIgnoreCase(resourceType);
            }

            /**
             * Unlike the type checks, this comparison is case-sensitive, so "Ongoing" does not
             * count. A null liveStatus yields false.
             */
            public boolean isLiving() {
                return "ongoing".equals(liveStatus);
            }

            /**
             * Both "notStart" and "beginning" fall here. Any other status, such as "ended" or
             * null, makes both this method and isLiving return false.
             */
            public boolean isLiveNotStart() {
                return "notStart".equals(liveStatus) || "beginning".equals(liveStatus);
            }
        }
    }
}
