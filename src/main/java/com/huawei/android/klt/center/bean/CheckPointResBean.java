/*
 * Holds one page of resources linked to a learning-map checkpoint: resultCode and resultMessage,
 * then total, pages, stepProgress and a list of RecordsBean entries. Each RecordsBean describes
 * one resource with fields for all resource kinds. Two helpers classify its liveStatus by exact,
 * case-sensitive string comparison.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 学习地图关卡关联的资源分页数据
 */
public class CheckPointResBean extends BaseBean {
    private static final long serialVersionUID = -8153015306287001574L;

    public int resultCode;
    public String resultMessage;
    public DataBean data;

    public static class DataBean extends BaseBean {
        private static final long serialVersionUID = 4570413811689624861L;

        public int total;
        public int pages;
        /**
         * 关卡学习进度，0到1
         */
        public float stepProgress;
        public List<RecordsBean> records;

        public static class RecordsBean extends BaseBean {
            private static final long serialVersionUID = -5913330282000612787L;

            public String resourceId;
            public String resourceTitle;
            /**
             * course、coursesoft、exam、live、link、homework
             */
            public String resourceType;
            public String imageUrl;
            public String linkUrl;
            public String applicationId;
            /**
             * applicationType is an int here, while AbilityResourceBean.ListBean keeps it as a
             * String, so values cannot be copied between the two beans without conversion.
             */
            public int applicationType;
            public String courseResourceId;
            /**
             * "0"未完成 "1"已完成
             */
            public String status;
            public String homeworkStatus;
            public boolean mandatory;
            public int progress;
            public String startTime;
            public String endTime;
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
            public boolean hasReplay;
            /**
             * 直播状态：ongoing、notStart、beginning、ended、expiredEnded等
             */
            public String liveStatus;
            /**
             * 直播时长，单位秒
             */
            public String liveDuration;

            /**
             * Only the exact string "ongoing" counts; null or differently cased values give false.
             */
            public boolean isLiving() {
                return "ongoing".equals(liveStatus);
            }

            /**
             * This set is wider than the one in AbilityResourceBean: "expired" and
             * "expiredDisplayable" also count as not started here. "ended", "expiredEnded" and
             * null give false.
             */
            public boolean isLiveNotStart() {
                return "notStart".equals(liveStatus) || "beginning".equals(liveStatus)
                    || "expired".equals(liveStatus) || "expiredDisplayable".equals(liveStatus);
            }
        }
    }
}
