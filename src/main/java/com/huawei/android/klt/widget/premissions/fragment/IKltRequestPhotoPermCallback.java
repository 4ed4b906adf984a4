package com.huawei.android.klt.widget.premissions.fragment;

/**
 * Callback if the requested photo permissions are granted.
 */
public interface IKltRequestPhotoPermCallback {
    /**
     * Invoked when the camera and storage permissions are granted.
     */
    void onPhotoPermissionGranted();
}
