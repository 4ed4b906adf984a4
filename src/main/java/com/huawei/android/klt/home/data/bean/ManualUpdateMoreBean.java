/*
 * Reply of a manually updated card's more call: resultCode and details, with DataBean holding
 * total and a page of ContentsBean cards.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Page of a manually updated card: data.contents.
 */
public class ManualUpdateMoreBean extends BaseBean {

    private static final long serialVersionUID = 4543476298250212469L;

    public int resultCode;
    public String details;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = -1747598846428216373L;

        public int total;
        public List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> contents;

        public List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> getContents() {
            // Returns the list as stored, so it is null when the reply had none. Unlike
            // LearningMapBean.DataBean.getData, no empty list is substituted, so callers must
            // check for null.
            return contents;
        }
    }
}
