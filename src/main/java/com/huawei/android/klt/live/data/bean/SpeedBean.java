package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean SpeedBean; fields as the live module reads them from the server's JSON.
 */
public class SpeedBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    public float speed = 1.0F;
    public String speedText;
    
    public float getSpeed() {
        return speed;
    }
    
    public void setSpeed(float speed) {
        this.speed = speed;
    }
    
    public String getSpeedText() {
        return speedText;
    }
    
    public void setSpeedText(String speedText) {
        this.speedText = speedText;
    }
}
