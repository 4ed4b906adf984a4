/*
 * Holds a page of positions together with recommendations: resultCode and resultMessage, then a
 * DataBean with positionsResDto and recommendList. positionsResDto carries total, pages and the
 * position records. Each record has a degree count, a study count and a degreeList that names each
 * degree by id and name.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 岗位列表分页数据
 */
public class PositionListBean extends BaseBean {
    private static final long serialVersionUID = 6803921735403557261L;

    public int resultCode;
    public String resultMessage;
    public DataBean data;

    public static class DataBean extends BaseBean {
        private static final long serialVersionUID = -2129785260385929417L;

        public PositionsResDtoBean positionsResDto;
        /**
         * 推荐岗位，第一个为最佳匹配
         */
        public List<RecommendListBean> recommendList;

        public static class RecommendListBean extends BaseBean {
            private static final long serialVersionUID = 2471309467215520841L;

            public String positionId;
            public String positionName;
        }

        public static class PositionsResDtoBean extends BaseBean {
            private static final long serialVersionUID = 1573460914224396411L;

            public int total;
            public int pages;
            public List<RecordsBean> records;

            /**
             * 岗位：级别数、学习人数和级别列表
             */
            public static class RecordsBean extends BaseBean {
                private static final long serialVersionUID = -4745014562740470716L;

                public String id;
                public String name;
                /**
                 * degreeNum is a separate count and is not derived from degreeList, so the two can
                 * differ if the server sends different values.
                 */
                public int degreeNum;
                public int studyNum;
                /**
                 * This DegreeListBean is the nested type below, not the top-level DegreeListBean
                 * in the bean package. Inside RecordsBean, the simple name resolves to the member
                 * class.
                 */
                public List<DegreeListBean> degreeList;

                public static class DegreeListBean extends BaseBean {
                    private static final long serialVersionUID = 8391774360223410592L;
                    public String positionDegreeId;
                    public String positionDegreeName;
                }
            }
        }
    }
}
