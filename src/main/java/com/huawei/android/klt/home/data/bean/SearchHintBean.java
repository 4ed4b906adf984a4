package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Search tips for a keyword: data. type 1..5 names the resource category of the tip.
 */
public class SearchHintBean extends BaseBean {

    private static final long serialVersionUID = 435275783900939523L;

    public int resultCode;
    public String details;
    public List<DataBean> data;

    /**
     * Replaces a null list with a new mutable one and stores it in data.
     */
    public List<DataBean> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 2287321915120198737L;

        public int type;
        public String name;
    }
}
