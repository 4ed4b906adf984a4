/*
 * Posts a VIDEO_IS_MANAGER event carrying true only when the argument equals "true" exactly,
 * case-sensitive; the argument must be non-null, since equals is called on it.
 */
package com.huawei.android.klt.video.home.helper;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;

import java.io.Serializable;

public class VideoRoleHelper implements Serializable {

    private static final long serialVersionUID = 6155370945600450248L;

    public void isManager(String isManager) {
        EventBusHelper.post(new EventBusData("VIDEO_IS_MANAGER", isManager.equals("true")));
    }


}
