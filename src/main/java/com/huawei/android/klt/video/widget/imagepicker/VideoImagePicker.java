/*
 * Builds and launches the picker screen. builder() returns a fresh ImagePickerBuilder, whose
 * constructor obtains a VideoImagePickerOptions object. Its setters write into that options object
 * and return the builder for chaining, and start or startForResult then launch an activity named
 * by class within the app's own package. The built Intent carries only that class name, because
 * the setters change the options object and never the Intent.
 */
package com.huawei.android.klt.video.widget.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoImagePickerMode;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoImagePickerOptions;

/**
 * ImagePicker 调用入口
 */
public class VideoImagePicker {
    public static ImagePickerBuilder builder() {
        return new ImagePickerBuilder();
    }

    public static class ImagePickerBuilder {
        public VideoImagePickerOptions mOptions;
        public Intent mIntent;

        public ImagePickerBuilder() {
            mOptions = VideoImagePickerOptions.obtain();
            mIntent = new Intent();
        }

        /**
         * Resolves the target from the package name plus a fully qualified class string, so
         * renaming or moving that activity breaks the launch at run time rather than at compile
         * time.
         */
        public final Intent buildIntent() {
            mIntent.setClassName(SystemUtil.getAppPackageName(), "com.huawei.android.klt.video.widget.imagepicker.ui.VideoImagePickerActivity");
            return mIntent;
        }

        public ImagePickerBuilder setMode(VideoImagePickerMode mode) {
            mOptions.mode = mode;
            return this;
        }

        public ImagePickerBuilder setMaxCount(int count) {
            mOptions.maxSelectable = count;
            return this;
        }

        /**
         * Stores the value in minVideoDuration; nothing here stores a size.
         */
        public ImagePickerBuilder setMaxSize(long duration) {
            mOptions.minVideoDuration = duration;
            return this;
        }

        public void start(Activity activity) {
            // Uses the fixed request code 65110, so the calling activity's onActivityResult has to
            // check that code to receive the result.
            startForResult(activity, 65110);
        }

        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(buildIntent(), requestCode);
        }
    }
}
