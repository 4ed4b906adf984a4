/*
 * Turns a string flag into an "isSchoolManager" EventBus event whose data is true only for "true"
 * in any letter case; empty input posts nothing.
 */
package com.huawei.android.klt.center.entry;

import android.text.TextUtils;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;

import java.io.Serializable;

public class CenterRoleHelper implements Serializable {
    private static final long serialVersionUID = -8004263084758821909L;

    public void isSchoolManage(String isSchoolManager) {
        if (TextUtils.isEmpty(isSchoolManager)) {
            return;
        }
        EventBusData orderBean = new EventBusData("isSchoolManager");
        orderBean.data = "true".equalsIgnoreCase(isSchoolManager);
        EventBusHelper.post(orderBean);
    }
}
