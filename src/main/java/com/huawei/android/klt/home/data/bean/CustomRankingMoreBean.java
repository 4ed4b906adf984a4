/*
 * Reply envelope of the custom ranking more call: resultCode and details give the status, and the
 * nested DataBean carries total together with one page of RankingBean.Data rows.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Page of a custom ranking list: data.data holds the ranked items.
 */
public class CustomRankingMoreBean extends BaseBean {

    private static final long serialVersionUID = 2398778607110258710L;

    public int resultCode;
    public String details;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 2398778607110258710L;

        public int total;
        public List<RankingBean.Data> data;
    }
}
