/*
 * Paged list of MapResourceBean. getData replaces a null records with a new empty ArrayList and
 * stores it, so repeated calls share one list.
 */
package com.huawei.android.klt.data.bean.learningmap;

import com.huawei.android.klt.core.data.BaseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 关卡资源分页列表
 */
public class MapResourceListData extends BaseListBean {
    public List<MapResourceBean> records;

    /**
     * 不返回null，列表为null时存入一个空列表
     */
    public List<MapResourceBean> getData() {
        if (records == null) {
            records = new ArrayList<>();
        }
        return records;
    }
}
