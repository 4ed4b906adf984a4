/*
 * Opens a single-item media picker and reads its result back. openPicker starts the picker in the
 * given mode; the activity result is then passed to getSelectedMedia, which returns the picked
 * list or null.
 */
package com.huawei.android.klt.video.core;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.video.widget.imagepicker.VideoImagePicker;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoImagePickerMode;

import java.util.ArrayList;

public class SelectMediaUtil {
    public void openPicker(Activity activity, VideoImagePickerMode type){
        VideoImagePicker.builder().setMaxCount(1).setMaxSize(5L).setMode(type).start(activity);
    }



    public ArrayList getSelectedMedia(int requestCode, int resultCode, Intent data) {
        ArrayList output = null;
        // Only request code 65110 is read; any other code, missing data or an empty list gives
        // null.
        if (requestCode == 65110) {
            if (data != null) {
                output = data.getParcelableArrayListExtra("selectedResult");
            }
        }

        if (output != null && output.size() > 0) {
            return output;
        } else {
            return null;
        }
    }
}
