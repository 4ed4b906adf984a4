/*
 * Data each entrance cell needs: icon, label, ID and optional icon size.
 */
package com.huawei.android.klt.me.widget.entrance;

public interface IEntrance {
    int getImgId();

    String getItemName();

    int getItemID();

    int getIconHeight();

    int getIconWidth();
}
