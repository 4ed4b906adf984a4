/*
 * Paged map list. getData replaces a null records with a new empty ArrayList and keeps it, so
 * repeated calls return the same list object.
 */
package com.huawei.android.klt.data.bean.learningmap;

import com.huawei.android.klt.core.data.BaseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习地图分页列表
 */
public class MapListData extends BaseListBean {
    public List<MapBean> records;

    /**
     * 不返回null，列表为null时存入一个空列表
     */
    public List<MapBean> getData() {
        if (records == null) {
            records = new ArrayList<>();
        }
        return records;
    }
}
