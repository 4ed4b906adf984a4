// Stand-in for the HMS Scan Kit (com.huawei.hms:scan), which no registry serves here.
package com.huawei.hms.hmsscankit;

/**
 * Told, on the main thread, when the brightness of the camera picture crosses the threshold:
 * {@code true} once the scene is dark enough that the flash light is called for, {@code false}
 * once it is bright again.
 */
public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
