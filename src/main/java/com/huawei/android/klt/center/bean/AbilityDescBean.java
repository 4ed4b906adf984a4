/*
 * Response for one ability's level descriptions: a result code and message, then data with the
 * ability's id and name and one record per level.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 能力项各级别的说明
 */
public class AbilityDescBean extends BaseBean {
    private static final long serialVersionUID = 5310982746610284417L;

    public int resultCode;
    public String resultMessage;
    public DataBean data;

    public static class DataBean extends BaseBean {
        private static final long serialVersionUID = -1904736515930281243L;

        public String abilityId;
        public String abilityName;
        public List<RecordsBean> records;

        /**
         * 一个级别：L<level>-name 及其说明
         */
        public static class RecordsBean extends BaseBean {
            private static final long serialVersionUID = 7745120983376102554L;

            public String id;
            /**
             * The numeric level; name holds the level's title and description holds its text.
             */
            public int level;
            public String name;
            public String description;
        }
    }
}
