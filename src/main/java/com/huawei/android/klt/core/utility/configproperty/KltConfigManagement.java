package com.huawei.android.klt.core.utility.configproperty;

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
     * Each item is a regex that must match the entire URL. An empty list matches nothing.
     */
    public boolean matchesWhiteList(String url) {
        for (String item : hostWhiteList) {
            if (url.matches(item)) {
                return true;
            }
        }
        return false;
    }
}
