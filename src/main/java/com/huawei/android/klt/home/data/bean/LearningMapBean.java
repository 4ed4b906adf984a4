package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Page of learning maps or exam vouchers: data.data with data.total in all.
 */
public class LearningMapBean extends BaseBean {

    private static final long serialVersionUID = 577037119200425822L;

    public int resultCode;
    public String details;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 1529876054507339950L;

        public int total;
        public List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> data;

        /**
         * Replaces a null list with a new mutable one and stores it in data.
         */
        public List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> getData() {
            if (data == null) {
                data = new ArrayList<>();
            }
            return data;
        }
    }
}
