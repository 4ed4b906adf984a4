/*
 * Builds an explicit intent for CameraActivity with a CameraOptions extra and launches it for a
 * result from an activity or a fragment. The builder's setters change one options object, and the
 * intent is completed only at launch time.
 */
package com.huawei.android.klt.widget.camera;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.widget.camera.data.CameraMode;
import com.huawei.android.klt.widget.camera.data.CameraOptions;
import com.huawei.android.klt.widget.camera.ui.CameraActivity;

public class KltCamera {
    public static CameraBuilder builder() {
        return new CameraBuilder();
    }

    public static class CameraBuilder {
        public CameraOptions options;
        public Intent intent;

        public CameraBuilder() {
            this.options = new CameraOptions();
            this.intent = new Intent();
        }

        private Intent buildIntent() {
            // Resolves the activity within the current app package taken from Environment, keeping
            // the intent explicit.
            intent.setClassName(Environment.getPackageName(), CameraActivity.class.getName());
            // Each launch rewrites this extra on the same Intent object, so repeated launches
            // reuse one intent.
            intent.putExtra("cameraOptions", options);
            return intent;
        }

        public CameraBuilder setFacing(int facing) {
            options.facing = facing;
            return this;
        }

        public CameraBuilder setCameraMode(CameraMode cameraMode) {
            options.cameraMode = cameraMode;
            return this;
        }

        public void startCameraActivity(Activity activity) {
            // Uses request code 65210 by default; result handling must match this value.
            startCameraActivityForResult(activity, 65210);
        }

        public void startCameraActivityForResult(Activity activity, int requestCode) {
            // A null activity makes the call a silent no-op, and the same holds for a null
            // fragment below.
            if (activity != null) {
                activity.startActivityForResult(buildIntent(), requestCode);
            }
        }

        public void startCameraFromFragment(Fragment fragment) {
            startCameraFromFragmentForResult(fragment, 65210);
        }

        public void startCameraFromFragmentForResult(Fragment fragment, int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(buildIntent(), requestCode);
            }
        }
    }
}
