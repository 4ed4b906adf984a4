package com.huawei.android.klt.live.data.bean;

import java.util.List;
import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LinkInUsersResult; fields as the live module reads them from the server's JSON.
 */
public class LinkInUsersResult extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int code;
    public List<LinkInUser> data;
}
