package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Page of the complex (mixed resource) card list: data.contents with data.totalSize in all.
 */
public class ComplexBean extends BaseBean {

    private static final long serialVersionUID = -3899809101687667560L;

    public int resultCode;
    public String details;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = -3899809101687667560L;

        public int totalSize;
        public List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> contents;
    }
}
