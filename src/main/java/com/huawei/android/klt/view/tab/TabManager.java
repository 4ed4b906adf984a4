package com.huawei.android.klt.view.tab;

import com.huawei.android.klt.view.TabHelper;

/**
 * The fixed bottom tabs of TabLoadingFragment by index: home, knowledge, video, center, me. Each
 * index gives the route the tab's fragment is loaded from and the module alias that serves it,
 * both taken from TabHelper.
 */
public class TabManager {
    public static final String[] TABS = {"home", "knowledge", "video", "center", "me"};

    public static final TabManager instance = new TabManager();

    public static TabManager getInstance() {
        return instance;
    }

    public int getTabCount() {
        return TABS.length;
    }

    /**
     * @return the tab's route uri, such as ui://klt.home/mainFragment; an index out of range gives
     * TabHelper's fallback route
     */
    public String getSource(int index) {
        return TabHelper.getRouteUri(getTabName(index));
    }

    /**
     * @return the module alias of the tab, such as klt.home
     */
    public String getAlias(int index) {
        return TabHelper.getModuleForTab(getTabName(index));
    }

    public String getTabName(int index) {
        return index >= 0 && index < TABS.length ? TABS[index] : "";
    }
}
