/*
 * Holds the body of a paged ranking "more" request. page and pageSize are ints that stay 0 until
 * set, and the ordering and filter strings stay null until set.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Request body of the ranking "more" list.
 */
public class RankingSearchParamMoreBean extends BaseBean {

    private static final long serialVersionUID = 2281063306477123479L;

    public String moduleId;
    public String labelId;
    public String orderBy;
    public String orderRule;
    public String resourceTypes;
    public String type;
    public int page;
    public int pageSize;
}
