/*
 * Asks for camera permission and then storage permission when first created, and tells the host
 * once both are held. The order is fixed. Storage is checked only after camera is held or granted,
 * and the callback fires only after storage is held or granted. A denial at either step ends the
 * chain with no callback.
 */
package com.huawei.android.klt.widget.premissions.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.huawei.android.klt.widget.premissions.KltPermissionsPopHelper;

/**
 * Permission request fragment.
 */
public class KltRequestPhotoPermFragment extends Fragment {
    /**
     * Looks up the receiver on every call and prefers the parent fragment over the activity. If
     * neither implements the callback interface, nothing is notified.
     */
    public final void notifyPermissionGranted() {
        IKltRequestPhotoPermCallback callback = null;
        if (getParentFragment() instanceof IKltRequestPhotoPermCallback) {
            callback = (IKltRequestPhotoPermCallback) getParentFragment();
        } else if (getActivity() instanceof IKltRequestPhotoPermCallback) {
            callback = (IKltRequestPhotoPermCallback) getActivity();
        }
        if (callback != null) {
            callback.onPhotoPermissionGranted();
        }
    }

    /**
     * Request camera permissions.
     */
    public void requestCameraPermission(Activity activity) {
        // When camera is already held, no request is made and the chain moves straight to storage.
        // Otherwise it resumes in onRequestPermissionsResult when the camera result arrives.
        if (EasyPermissions.hasAllPermissions(activity, Manifest.permission.CAMERA)) {
            checkStoragePermission(activity);
        } else {
            KltPermissionsPopHelper.requestCameraPermission(this, null);
        }
    }

    public final void checkStoragePermission(Activity activity) {
        if (EasyPermissions.hasStoragePermissions(activity)) {
            notifyPermissionGranted();
        } else {
            KltPermissionsPopHelper.requestReadWritePermission(this, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation, so a fragment restored after recreation does not start a
        // second request chain.
        if (savedInstanceState == null) {
            requestCameraPermission(getActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The popup is closed for every result, granted or not, before the request code is looked
        // at. Only the first grant result is inspected.
        KltPermissionsPopHelper.dismissPopup();
        // 65216: camera permission request, 65217: read/write permission request
        if (requestCode == 65216 && grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Request the read or write permissions.
            checkStoragePermission(getActivity());
        } else if (requestCode == 65217
            && grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Processing File Storage Permission
            notifyPermissionGranted();
        }
    }
}
