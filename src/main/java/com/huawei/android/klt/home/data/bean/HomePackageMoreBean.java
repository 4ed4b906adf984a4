/*
 * Reply of the package card more call: resultCode and details, and DataBean with total and one
 * page of cards typed as the same ContentsBean the home page cards use.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Page of package cards: data.data.
 */
public class HomePackageMoreBean extends BaseBean {

    private static final long serialVersionUID = -1620210403166074454L;

    public int resultCode;
    public String details;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = -4550862919371352924L;

        public int total;
        public List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> data;
    }
}
