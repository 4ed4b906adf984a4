/*
 * A callback that receives a single LivePlayerShortcutData value.
 */
package com.huawei.android.klt.live.player;

import com.huawei.android.klt.live.player.util.LivePlayerShortcutData;

public interface ShortcutDataCallBack {
    void onShortcutData(LivePlayerShortcutData livePlayerShortcutData);
}
