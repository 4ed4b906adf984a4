/*
 * Paged reply of topic cards: resultCode and details, then DataBean with total and list. Each
 * ListData is one flat card row carrying cover, name, description, department, author and avatar,
 * view, replay and reservation counters, status, type, prices, times, membership flag, enrollment
 * count, live product type and watch url.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Page of topic (live and course) cards: data.list.
 */
public class GetTopicDataBean extends BaseBean {

    private static final long serialVersionUID = -324922562365966498L;

    public int resultCode;
    public String details;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = -324922562365966498L;

        public int total;
        public List<ListData> list;
    }

    public static class ListData extends BaseBean {

        private static final long serialVersionUID = -324922562365966498L;

        public String id;
        public String cover;
        public String name;
        public String description;
        public String deptName;
        /**
         * The three counters are ints, while enrollmentsNum below is text.
         */
        public int viewCount;
        public int replayViewCount;
        public int reservationCount;
        public String status;
        public String avatar;
        public String author;
        public int type;
        /**
         * Both prices are held as strings, so comparing or summing them needs parsing.
         */
        public String price;
        public String actualPrice;
        public String startTime;
        public String endTime;
        public boolean existMember;
        public String enrollmentsNum;
        public int liveProdType;
        public String watchUrl;
    }
}
