package com.huawei.android.klt.live.player.util;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LiveTypeModel; fields as the live module reads them from the server's JSON.
 */
public class LiveTypeModel extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String type = "live";
    
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    /**
     * The live type: "live" or "playback".
     */
    public String getLiveType() {
        return type;
    }
}
