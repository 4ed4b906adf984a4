/*
 * Models a search or category response with a result code, details text and a Data block. Data
 * holds a key, a total count, per-kind counts and a list of Cards. Each Card is one flat record
 * whose fields cover several kinds of result, and fields that do not apply keep Java defaults.
 * Most card values, counts included, are strings, while type, mapType and liveProdType are ints.
 * The only logic is the watch URL getter, which is gated by liveProdType.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

public class SearchAndCategoryBean extends BaseBean {

    private static final long serialVersionUID = 2206668112834961497L;

    public String details;
    public int resultCode;
    public Data data;

    /**
     * The per-kind counts are separate ints next to count; nothing here checks that they add up to
     * it.
     */
    public static class Data extends BaseBean {
        private static final long serialVersionUID = -3367781557244012467L;

        public String uniqueKey;
        public int count;
        public int curriculumCount;
        public int classCount;
        public int knowledgeCount;
        public int examCount;
        public int liveCount;

        public List<Card> list;
    }

    /**
     * Card mixes course, event and replay fields in one class, so callers read only the fields for
     * the kind they show.
     */
    public static class Card extends BaseBean {

        private static final long serialVersionUID = 614260768542796571L;

        public String id;
        public String name;
        public String applicationType;
        public String courseResourceId;
        public String applicationRelationId;
        public String schoolId;
        public String tenantId;
        public String description;
        public String score;
        public String author;
        public String authorId;
        public String deptName;
        public String price;
        public String duration;
        public String viewCount;
        public String tag;
        public String cover;
        public String code;             // 课程编号
        public String status;           // 课程状态
        public String stepCount;        // 课节数量
        public String purchaseCount;    // 购买数量
        public String enrollStatus;
        public String enrollmentsNum;   // 报名人数
        public String content;
        public String language;
        public String createdBy;
        public String createdTime;
        public String modifiedBy;
        public String modifiedTime;
        public String actualPrice;

        public int type;

        public String actId;                 // 实景id
        public String startTime;             // 实景开始时间
        public String realStartTime;         // 提前的时间
        public String endTime;               // 实景结束时间
        public String image;                 // 实景图片地址
        public String reservation;           // 是否预约
        public String reservationCount;      // 预约数量
        public String secondType;            // 二级类目
        public String thirdType;             // 三级类目

        public int mapType;
        public boolean existMember;
        public String memberCount;

        public String avatar;
        public String participant;
        public String iconCoverUrl;
        public String iconBackgroundUrl;
        public String watchUrl;

        public int liveProdType;

        public String replayId;             // 回放id
        public String replayViewCount;      // 回放观看次数

        /**
         * When liveProdType is not 1 this gives an empty string even if watchUrl is set. Example:
         * liveProdType 0 gives "". When liveProdType is 1, the field is returned as is, so it may
         * be null.
         */
        public String getWatchUrl() {
            if (isGlobalLive()) {
                return watchUrl;
            }
            return "";
        }

        public boolean isGlobalLive() {
            // Only the value 1 counts; 0, the int default, gives false.
            return liveProdType == 1;
        }
    }
}
