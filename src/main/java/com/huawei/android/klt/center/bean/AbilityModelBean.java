/*
 * Response of the job ability model. It carries status fields, then data with three flags, the
 * user's chosen job levels, the current and next level, the ability items and, when the user has
 * no job, recommended jobs. All nested types are plain public fields.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 岗位能力模型：已选岗位级别、当前和下一级别、能力项列表，无岗位时附带推荐岗位
 */
public class AbilityModelBean extends BaseBean {
    private static final long serialVersionUID = 4429158733185902815L;

    public int resultCode;
    public String resultMessage;
    public DataBean data;

    public static class DataBean extends BaseBean {
        private static final long serialVersionUID = -5219430913780244123L;

        /**
         * 1表示顶部文案使用另一种升级提示（center_level_up4），否则为center_level_up2
         */
        public int degreeFlag;
        /**
         * 1表示能力项有学习进度
         */
        public int progressFlag;
        /**
         * 0表示用户没有岗位
         */
        public int postionFlag;
        public List<SelectDegreeListBean> selectDegreeList;
        public CurrentDegreeDtoBean currentDegreeDto;
        /**
         * NextDegreeDtoBean has the same fields as the current level except deleteFlag.
         */
        public NextDegreeDtoBean nextDegreeDto;
        public List<OuterListBean> outerList;
        /**
         * Recommended jobs that come with the model when the user has no job, the case that
         * postionFlag 0 marks.
         */
        public RecommendPositionBean positionsResDto;

        /**
         * 用户已选的岗位级别，deleteFlag为0表示仍然有效
         */
        public static class SelectDegreeListBean extends BaseBean {
            private static final long serialVersionUID = 8013957721356462090L;
            public String positionId;
            public String positionName;
            public String degreeId;
            public String degreeName;
            /**
             * 0 keeps the level valid; any other value marks it deleted.
             */
            public int deleteFlag;
        }

        public static class CurrentDegreeDtoBean extends BaseBean {
            private static final long serialVersionUID = -7409411062815826405L;
            public String positionId;
            public String positionName;
            public String degreeId;
            public String degreeName;
            public int deleteFlag;
        }

        public static class NextDegreeDtoBean extends BaseBean {
            private static final long serialVersionUID = 1660327404950187519L;
            public String positionId;
            public String positionName;
            public String degreeId;
            public String degreeName;
        }

        /**
         * 能力项
         */
        public static class OuterListBean extends BaseBean {
            private static final long serialVersionUID = -2674829127738300391L;
            public String id;
            public String name;
            public String capName;
            public String capDesc;
            public String description;
            /**
             * level is an int here, as in AbilityDescBean's records.
             */
            public int level;
            public int allCnt;
            /**
             * Learning progress of the item, which a progressFlag of 1 on the data says is
             * present.
             */
            public int progress;
        }
    }
}
