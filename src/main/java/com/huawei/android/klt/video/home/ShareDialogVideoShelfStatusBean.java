/*
 * Extends BaseBean with an integer status and a message string.
 */
package com.huawei.android.klt.video.home;

import com.huawei.android.klt.core.data.BaseBean;

public class ShareDialogVideoShelfStatusBean extends BaseBean {
    public int status;
    public String msg;
}
