package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LiveDetailResult; fields as the live module reads them from the server's JSON.
 */
public class LiveDetailResult extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String id;
    public String actid;
    public String title;
    public String cover;
    public String overview;
    public String scope;
    public String departmentId;
    public String startTime;
    public String endTime;
    public String createdTime;
    public String lecturer;
    public String status;
    public boolean isVod;
    public String lpass;
    public String seenCount;
    public String numberOfReservations;
    public String viewingCount;
}
