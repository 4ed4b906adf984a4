/*
 * Holds a paged live-session list response as plain public fields filled by deserialization. The
 * outer bean carries the result code and details, DataBean carries the paging counters and the
 * records list, and each RecordsBean is one session. RecordsBean implements MultiItemEntity, so a
 * multi-type list adapter can place sessions among other kinds of item; it always reports view
 * type 3, while CourseContent reports 0 and ExamRecord reports 1.
 */
package com.huawei.android.klt.center.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

public class CenterLiveListBean extends BaseBean {

    private static final long serialVersionUID = -4489408577274003764L;
    public DataBean data;

    public String details;

    public int resultCode;



    /**
     * Paging wrapper: total, size, current and pages describe the page, and records holds that
     * page's sessions.
     */
    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = -619190848158296413L;

        public int total;

        public int size;

        public int current;

        public String maxLimit;

        public boolean optimizeCountSql;

        public boolean hitCount;

        public boolean searchCount;

        public int pages;

        public String countId;

        public List<RecordsBean> records;

        public List<?> orders;


        public static class RecordsBean extends BaseBean implements MultiItemEntity {

            private static final long serialVersionUID = -4509553694299636007L;

            public String status;

            public String realEnd;

            public int duration;

            public String tenantId;

            public String id;

            public int viewingCount;

            public String lecturer;

            public String title;

            public int numberOfReservations;

            public String overview;

            public String departmentId;

            public String nickName;

            public String createdTime;

            public String realStart;

            public boolean reservation;

            public boolean isVod;

            public boolean rePlay;

            public boolean newLecturer;

            public String avatarUrl;

            public String actid;

            public int speakCount;

            public boolean pmFlag;

            public String cover;

            public int ongoingScnd;

            public int seenCount;

            public String startTime;

            public String originLecturer;

            public String createdBy;

            public String creator;

            /**
             * The fixed value 3 keeps live sessions on their own layout branch in a shared
             * adapter, apart from courses (0) and exams (1).
             */
            @Override
            public int getItemType() {
                return 3;
            }

        }
    }
}
