package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * One row of the search filter popup: its title and the values to pick from.
 */
public class SearchFilterBean extends BaseBean {

    private static final long serialVersionUID = 745528257084875183L;

    public String title;
    public List<String> strings;
}
