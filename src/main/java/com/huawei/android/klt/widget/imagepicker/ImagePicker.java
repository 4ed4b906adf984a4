/*
 * Builds and launches an explicit Intent for the app's image picker screen through a chained
 * builder. builder() returns a new ImagePickerBuilder; each setter writes one field of its options
 * and returns the builder. Every start or launch method calls buildIntent and hands the result to
 * an Activity, Fragment or ActivityResultLauncher.
 */
package com.huawei.android.klt.widget.imagepicker;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.imagepicker.model.ImagePickerMode;
import com.huawei.android.klt.widget.imagepicker.model.ImagePickerOptions;

public class ImagePicker {

    public static ImagePickerBuilder builder() {
        return new ImagePickerBuilder();
    }

    public static class ImagePickerBuilder {
        public ImagePickerOptions options;
        public Intent intent;

        public ImagePickerBuilder() {
            // Options start from ImagePickerOptions.getResetInstance(), so each builder begins
            // from reset values before the setters change them.
            options = ImagePickerOptions.getResetInstance();
            intent = new Intent();
        }

        public final Intent buildIntent() {
            // The picker activity is named by a string inside the current app package, so a
            // renamed or moved class fails only when the intent is started.
            intent.setClassName(SystemUtil.getAppPackageName(), "com.huawei.android.klt.widget.imagepicker.ui.ImagePickerActivity");
            return intent;
        }

        public ImagePickerBuilder setMode(ImagePickerMode mode) {
            options.mode = mode;
            return this;
        }

        public ImagePickerBuilder setMaxCount(int maxCount) {
            options.maxSelectable = maxCount;
            return this;
        }

        public ImagePickerBuilder setMaxSize(long maxSizeInByte) {
            options.minVideoDuration = maxSizeInByte;
            return this;
        }

        public void startPicker(Activity activity) {
            // Fixed request code 65110; the caller's result handling must compare against this
            // value.
            startPickerForResult(activity, 65110);
        }

        public void startPickerForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(buildIntent(), requestCode);
        }

        public void launchPicker(ActivityResultLauncher<Intent> resultLauncher) {
            resultLauncher.launch(buildIntent());
        }

        public void startPickerFromFragment(Fragment fragment, int requestCode) {
            fragment.startActivityForResult(buildIntent(), requestCode);
        }
    }
}
