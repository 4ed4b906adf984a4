package com.huawei.android.klt.widget.camera.ui;

import android.os.Bundle;
import android.view.View;

import com.huawei.android.klt.widget.camera.data.CameraMode;
import com.huawei.android.klt.widget.camera.data.CameraOptions;
import com.huawei.android.klt.widget.camera.util.KltCameraInterface;

/**
 * KltCamera.CameraBuilder 打开的相机页：在 KltCameraActivity 的拍照/录像之上按 "cameraOptions" 选择摄像头朝向，
 * 并把可用模式限定为仅拍照、仅录像或两者。结果与 KltCameraActivity 相同（拍照 65211，录像 65212）。
 */
public class CameraActivity extends KltCameraActivity {
    public CameraOptions cameraOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The facing must be set before the camera is opened, which happens once the preview
        // surface exists, after super.onCreate has set up the views.
        cameraOptions = getIntent().getParcelableExtra("cameraOptions");
        if (cameraOptions == null) {
            cameraOptions = new CameraOptions();
        }
        KltCameraInterface.getInstance().setCameraFacing(cameraOptions.facing);
        super.onCreate(savedInstanceState);
        if (cameraOptions.cameraMode == CameraMode.IMAGE) {
            binding.recordingLabel.setVisibility(View.GONE);
        } else if (cameraOptions.cameraMode == CameraMode.VIDEO) {
            binding.photoLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // KltCameraActivity returns to record mode while nothing is recorded; a photo-only camera
        // goes straight back to photo mode (the mode switch is set directly, because a second
        // switchMode right after the first is dropped as a fast click).
        if (cameraOptions.cameraMode == CameraMode.IMAGE && mode != MODE_PHOTO) {
            mode = MODE_PHOTO;
            photoState = 0;
            updateUi();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The camera singleton keeps the facing; the next plain KltCameraActivity starts with the
        // back camera again.
        KltCameraInterface.getInstance().setCameraFacing(CameraOptions.FACING_BACK);
    }
}
