/*
 * Declares the read-only values a space work item supplies for display.
 */
package com.huawei.android.klt.me.bean.space;

public interface SpaceWorkItemData {
    int getCount();

    String getCoverUrl();

    String getCreatedTime();

    String getId();

    String getLibId();

    String getResourceType();

    String getTitle();
}
