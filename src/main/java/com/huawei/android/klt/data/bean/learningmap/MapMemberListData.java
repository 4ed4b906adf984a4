/*
 * Paged map member list. getData replaces a null records with a new empty ArrayList and stores it,
 * so repeated calls return the same list.
 */
package com.huawei.android.klt.data.bean.learningmap;

import com.huawei.android.klt.core.data.BaseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习地图学员分页列表
 */
public class MapMemberListData extends BaseListBean {
    public List<MapMemberBean> records;

    /**
     * 不返回null，列表为null时存入一个空列表
     */
    public List<MapMemberBean> getData() {
        if (records == null) {
            records = new ArrayList<>();
        }
        return records;
    }
}
