/*
 * Holds one page of recommended positions as DataBean records of id and name, with total and
 * pages. Here DataBean is a list item, not a response wrapper.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 推荐岗位分页数据
 */
public class RecommendPositionBean extends BaseBean {
    private static final long serialVersionUID = -843386213860925127L;

    public List<DataBean> records;
    public int total;
    public int pages;

    public static class DataBean extends BaseBean {
        private static final long serialVersionUID = 6259811722473316020L;
        public String id;
        public String name;
    }
}
