package com.huawei.android.klt.core.utility.configproperty;

import com.huawei.android.klt.core.utility.configproperty.bean.KltToWelinkHostWhiteBean;
import com.huawei.android.klt.core.utility.configproperty.bean.ResponseCallBack;

class KltConfigManagement$1 implements ResponseCallBack<KltToWelinkHostWhiteBean> {
    public KltConfigManagement management;

    @Override
    public void onResult(KltToWelinkHostWhiteBean res) {
        // Clearing first means a null response leaves the list empty, so every URL then fails
        // matchesWhiteList.
        KltConfigManagement.getHostWhiteList(management).clear();
        if (null != res && null != res.data) {
            KltConfigManagement.getHostWhiteList(management).addAll(res.data);
        }
    }
}
