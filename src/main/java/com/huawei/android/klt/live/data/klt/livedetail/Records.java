package com.huawei.android.klt.live.data.klt.livedetail;

import java.util.List;
import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean Records; fields as the live module reads them from the server's JSON.
 */
public class Records extends BaseBean {
    private static final long serialVersionUID = 1L;
    public long id;
    public int status;
    public String avatarUrl;
    public List<Playset> playset;
    public long videoId;
    public long createdBy;
    public String name;
    public long duration;
    
    public static class Playset extends BaseBean {
        private static final long serialVersionUID = 1L;
        public String url;
    }
}
