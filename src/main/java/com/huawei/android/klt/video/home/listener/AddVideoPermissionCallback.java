package com.huawei.android.klt.video.home.listener;

/**
 * permission callback
 */
public interface AddVideoPermissionCallback {
    /**
     * permission is granted
     *
     * @param result true is granted; false is denied
     */
    void onPermissionChecked(boolean result);
}
