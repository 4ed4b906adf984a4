package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LiveNotesDetail; fields as the live module reads them from the server's JSON.
 */
public class LiveNotesDetail extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String id;
    public String content;
    public String thumbUrl;
    public String tenantId;
    public String isOpen;
    public String resourceFrom;
    public long timeLine;
    public String modifiedTime;
    public String realName;
    public String avatarUrl;
    
    /**
     * A note is secret unless the server marks it open ("1" or "true").
     */
    public boolean isSecret() {
        return !("1".equals(isOpen) || "true".equals(isOpen));
    }
    
    /**
     * Written while watching a replay: resourceFrom "1".
     */
    public boolean isReplay() {
        return "1".equals(resourceFrom);
    }
}
