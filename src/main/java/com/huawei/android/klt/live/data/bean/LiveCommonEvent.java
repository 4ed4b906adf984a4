package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.live.util.LiveManager;

/**
 * Live data bean LiveCommonEvent; fields as the live module reads them from the server's JSON.
 */
public class LiveCommonEvent extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String type;
    public String audienceId;
    public String audienceName;
    public boolean enable;
    public String linkedInAddress;
    public String publishUrl;
    
    /**
     * The event concerns the current visitor when its audienceId is the visitor id.
     */
    public boolean isOwner() {
        return String.valueOf(LiveManager.getInstance().getVisitorId()).equals(audienceId);
    }
}
