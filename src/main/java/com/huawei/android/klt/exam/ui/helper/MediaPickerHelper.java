package com.huawei.android.klt.exam.ui.helper;

import android.content.Intent;

import com.huawei.android.klt.widget.imagepicker.model.MediaItem;

import java.util.ArrayList;

/**
 * Reads the items the image picker returns to the answer screen.
 */
public class MediaPickerHelper {
    /** Result code of the image picker when the selection is confirmed. */
    public static final int RESULT_SELECTED = 65112;

    /**
     * The picked items, or null when the result is not a confirmed picker selection.
     */
    public ArrayList<MediaItem> handleResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_SELECTED || data == null) {
            return null;
        }
        return data.getParcelableArrayListExtra("selectedResult");
    }
}
