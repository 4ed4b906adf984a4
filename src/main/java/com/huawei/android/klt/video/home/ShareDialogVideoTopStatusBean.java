package com.huawei.android.klt.video.home;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Result of pinning or unpinning a video: value 1 for success, 0 for failure, the new top state
 * and the message to show.
 */
public class ShareDialogVideoTopStatusBean extends BaseBean {
    public int value;
    public boolean top;
    public String msg;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
