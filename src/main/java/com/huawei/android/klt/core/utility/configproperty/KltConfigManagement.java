/*
 * Keeps a list of regular expressions for allowed hosts in a shared instance and tests URLs
 * against it. HostWhiteListCallback replaces the list with the data of a response.
 */
package com.huawei.android.klt.core.utility.configproperty;

import com.huawei.android.klt.core.utility.configproperty.bean.KltToWelinkHostWhiteBean;
import com.huawei.android.klt.core.utility.configproperty.bean.ResponseCallBack;

import java.util.ArrayList;
import java.util.List;

public class KltConfigManagement {

    public static final KltConfigManagement instance = new KltConfigManagement();
    public boolean initialized = false;

    public List<String> hostWhiteList = new ArrayList<>();

    public static List<String> getHostWhiteList(KltConfigManagement management) {
        return management.hostWhiteList;
    }

    public static KltConfigManagement getInstance() {
        return instance;
    }

    /**
     * Each entry is a regex that must match the whole URL; an empty list gives false, and url must
     * be non-null.
     */
    public boolean matchesWhiteList(String url) {
        for (String item : hostWhiteList) {
            if (url.matches(item)) {
                return true;
            }
        }
        return false;
    }

    private static class HostWhiteListCallback implements ResponseCallBack<KltToWelinkHostWhiteBean> {
        public KltConfigManagement management;

        @Override
        public void onResult(KltToWelinkHostWhiteBean res) {
            // Needs management set before it runs. The list is cleared first, so a null response
            // or null data leaves it empty instead of keeping the old entries.
            KltConfigManagement.getHostWhiteList(management).clear();
            if (null != res && null != res.data) {
                KltConfigManagement.getHostWhiteList(management).addAll(res.data);
            }
        }
    }
}
