/*
 * Holds a DataBean, which declares no fields of its own but nests RecordBean. Each RecordBean is
 * one checkpoint of a map, with id, mapId, name, index and stepProgress.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学习地图详情中的关卡
 */
public class MapDetailBean extends BaseBean {
    private static final long serialVersionUID = 1736460313287546012L;

    /**
     * Nothing here initializes data, so it stays null when the response lacks it.
     */
    public DataBean data;

    public static class DataBean extends BaseBean {
        private static final long serialVersionUID = -7283713938214766830L;

        /**
         * 关卡：index为关卡序号，stepProgress为关卡学习进度（0到1）
         */
        public static class RecordBean extends BaseBean {
            private static final long serialVersionUID = 3390473012606716938L;
            public String id;
            public String mapId;
            public String name;
            public int index;
            public float stepProgress;
        }
    }
}
