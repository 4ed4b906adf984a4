/*
 * Single-method callback receiving an int type when a tab is selected.
 */
package com.huawei.android.klt.view.navigation;

public interface INavigationSelectTab {
    void onTabSelected(int type);
}
