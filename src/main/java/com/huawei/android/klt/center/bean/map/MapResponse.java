/*
 * Wraps learning-map records in a nested MapData that holds count and the learningRecords list.
 * The list is reached through data, which nothing here initializes.
 */
package com.huawei.android.klt.center.bean.map;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 学习地图学习记录响应数据
 */
public class MapResponse extends BaseBean {
    private static final long serialVersionUID = 8132466150389721520L;
    public MapData data;

    public static class MapData extends BaseBean {
        private static final long serialVersionUID = -1903398232611419706L;
        public int count;
        public List<MapListBean> learningRecords;
    }
}
