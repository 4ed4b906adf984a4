/*
 * A single-method callback with no arguments; PlayerListenerManager stores one.
 */
package com.huawei.android.klt.live.player;

public interface InActionListener {
    void onAction();
}
