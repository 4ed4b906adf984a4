/*
 * Models a ranking card reply. DataBean holds three lists of Data, one per leaderboard, and each
 * list can be read through its field or through a getter. Each Data mixes fields read from the
 * reply with itemType and number, which the list fills in for each row. Unlike the getters in
 * SearchBean, these getters never swap a null list for an empty one, so callers must check for
 * null.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Leaderboards of a ranking card: the latest and hottest courses and the hottest knowledge.
 */
public class RankingBean extends BaseBean {

    private static final long serialVersionUID = 1644976920556929281L;

    public int resultCode;
    public String details;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = -2913724521616542827L;

        public List<Data> latestCurriculum;
        public List<Data> hottestCurriculum;
        public List<Data> hottestKnowledge;

        /**
         * Returns the field itself, null included, so changing the returned list changes the bean.
         */
        public List<Data> getLatestCurriculum() {
            return latestCurriculum;
        }

        public List<Data> getHottestCurriculum() {
            return hottestCurriculum;
        }

        public List<Data> getHottestKnowledge() {
            return hottestKnowledge;
        }
    }

    /**
     * One ranked resource. itemType and number are set by the client for the list.
     */
    public static class Data extends BaseBean {

        private static final long serialVersionUID = 1665516547502140762L;

        /**
         * Plain ints, so itemType and number stay 0 until the client sets them for a row.
         */
        public int itemType;
        public int number;
        public String id;
        public String nid;
        public int type;
        public String name;
        public String cover;
        public String author;
        public String avatar;
        public String viewCount;
        /**
         * Counts and prices arrive as strings, not numbers, so sorting or summing them needs
         * parsing first.
         */
        public String purchaseCount;
        public String commentCount;
        public String feedbackCount;
        public String downloadCount;
        public String price;
        public String actualPrice;
        public String endTime;
        public boolean existMember;
        public String courseResourceId;
        public String applicationType;
        public String status;
        public String applicationRelationId;
    }
}
