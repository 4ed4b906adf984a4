/*
 * Models a paged response of learning maps: a result code and details, then a page holding total,
 * size, current page, page count and the records. Each record's certificated value drives two
 * checks: exactly 1 means a certificate has been obtained, and any nonzero value means a
 * certificate is set for the map. Records report item type 2 to a multi-type adapter.
 */
package com.huawei.android.klt.center.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 地图列表
 **/
public class MapListBean extends BaseBean {
    private static final long serialVersionUID = -2561860508022255518L;

    public int resultCode;
    public String details;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 3495025614690058860L;

        public int total;
        public int size;
        public int current;
        public boolean optimizeCountSql;
        public boolean hitCount;
        public boolean searchCount;
        public int pages;
        /**
         * Can be null when the response carries no records; nothing here substitutes an empty
         * list.
         */
        public List<RecordsBean> records;
        public List<?> orders;

        public static class RecordsBean extends BaseBean implements MultiItemEntity {

            private static final long serialVersionUID = 4691362708506425492L;

            public String id;
            public String tenantId;
            public String name;
            public String nameEn;
            public String startTime;
            public String endTime;
            public String type;
            public String issueTime;
            public String certificationId;
            public String image;
            public int status;
            public String stepCount;
            public String stepPercent;
            public String stepPercentInt;
            public int targetMemberCount;
            public String createdBy;
            public String createdTime;
            public String memberPercent;
            public int complishedCount;
            public int complishedStep;

            /**
             * 认证书状态
             */
            public int certificated;
            public int template;
            public String startTimeStr;
            public String endTimeStr;
            public String nowTime;
            public String nowTimeStr;
            public String formatedEndTime;
            public boolean overdue;
            public int openAll;
            public boolean open2All;
            public int mapStatus;
            public int mapType;
            public boolean isJoined;

            /**
             * 是否已经获取证书
             *
             * @return true-已获取证书
             */
            public boolean isGotCertificate() {
                // Only the exact value 1 counts; e.g. certificated 2 returns false here while
                // isSetCertificate returns true.
                return certificated == 1;
            }

            /**
             * 是否已经设置该地图对应的证书, 而不是是否已经获取了证书
             *
             * @return true-已设置证书
             */
            public boolean isSetCertificate() {
                // Zero is the only value meaning no certificate is set; a record with 0 returns
                // false here and in isGotCertificate.
                return certificated != 0;
            }

            /**
             * Type 2 sets map records apart from the 0 used by course records and the 5 used by
             * operation entries.
             */
            @Override
            public int getItemType() {
                return 2;
            }


        }
    }
}
