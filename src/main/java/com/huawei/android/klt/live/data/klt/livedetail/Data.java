/*
 * Holds one live session's detail as the introduction reply's data: identity with owning school
 * and tenant, title, cover and overview, status and timing, booking and view counts, lecturer
 * fields, muduToken and mudoDomain exposed through getters, and a list of Records.
 */
package com.huawei.android.klt.live.data.klt.livedetail;

import java.util.List;
import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean Data; fields as the live module reads them from the server's JSON.
 */
public class Data extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String id;
    public String actid;
    public String schoolId;
    public String tenantId;
    public String scope;
    public String title;
    public String cover;
    public String overview;
    public String status;
    public String startTime;
    public long ongoingScnd;
    public int numberOfReservations;
    public int seenCount;
    public boolean reservation;
    public boolean pmFlag;
    public String createdBy;
    public String lecturer;
    public String lecturerId;
    public String originLecturer;
    public String avatarUrl;
    public String muduToken;
    public String mudoDomain;
    /**
     * Read as-is from the reply; callers should allow for a null list.
     */
    public List<Records> records;
    
    public String getMuduToken() {
        return muduToken;
    }
    
    public String getMudoDomain() {
        return mudoDomain;
    }
}
