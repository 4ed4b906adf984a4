package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean ExperienceVO; fields as the live module reads them from the server's JSON.
 */
public class ExperienceVO extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String experienceId;
    public String userId;
    public String displayName;
    public String avatarUrl;
    public String content;
    public String screenshotUrl;
    public String created_time;
    public String tenantId;
    public String resourceFrom;
    public String isOpen;
    public boolean isEdit;
    public long timeline;
    
    /**
     * Open unless the server marks it "0" or "false".
     */
    public boolean isOpen() {
        return !("0".equals(isOpen) || "false".equals(isOpen));
    }
    
    /**
     * Written while watching a replay: resourceFrom "1".
     */
    public boolean isReplay() {
        return "1".equals(resourceFrom);
    }
}
