/*
 * Starts ImageCropActivity for one image, optionally linked to a video, and reads the cropped
 * items back from the activity result. Both start methods configure the shared ImagePickerCrop
 * singleton and then start the activity with request code 1002, so the crop screen reads its
 * settings and selection from that singleton. parseResultItems accepts a result only when that
 * request code arrives together with result code 1004.
 */
package com.huawei.android.klt.video.widget.imagecrop;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;

import com.huawei.android.klt.widget.takephoto.ImagePickerCrop;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;
import com.huawei.android.klt.widget.takephoto.ui.ImageCropActivity;

import java.util.ArrayList;

public class CropHelper {

    /**
     * Returns the list stored under "extra_result_items" only when both codes match and the list
     * has at least one item. A code mismatch, a null intent, a missing extra or an empty list all
     * give null.
     */
    public static ArrayList parseResultItems(int requestCode, int resultCode, Intent data) {
        ArrayList<ImageItem> images = null;
        if (resultCode == 1004 && requestCode == 1002) {
            if (data != null) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            }
        }
        if (images != null && images.size() > 0) {
            return images;
        }
        return null;
    }

    public static void startCrop(Activity activity, String imgPath, int width, int height) {
        ImageItem item = new ImageItem();
        item.path = imgPath;
        ImagePickerCrop imagePicker = ImagePickerCrop.getInstance();
        // Converts dp to pixels and truncates the result, e.g. 101 dp at density 2.75 gives
        // 277.75, stored as 277.
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, activity.getResources().getDisplayMetrics());
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, activity.getResources().getDisplayMetrics());
        // The focus frame and the output size get the same pixel values, so the saved image
        // matches the frame's size.
        imagePicker.focusWidth(width);
        imagePicker.focusHeight(height);
        imagePicker.outputX(width);
        imagePicker.outputY(height);
        // ImagePickerCrop is a shared singleton, so earlier selections are cleared and this item is
        // the only one, at index 0.
        imagePicker.clearSelectedImages();
        imagePicker.addSelectedImageItem(0, item, true);
        Intent intent = new Intent(activity, ImageCropActivity.class);
        activity.startActivityForResult(intent, 1002);
    }

    /**
     * Same steps as startCrop, except that the item also carries videoPath.
     */
    public static void startVideoCrop(Activity activity, String imgPath, String videoPath, int width, int height) {
        ImageItem item = new ImageItem();
        item.path = imgPath;
        item.videoPath = videoPath;
        ImagePickerCrop imagePicker = ImagePickerCrop.getInstance();
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, activity.getResources().getDisplayMetrics());
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, activity.getResources().getDisplayMetrics());
        imagePicker.focusWidth(width);
        imagePicker.focusHeight(height);
        imagePicker.outputX(width);
        imagePicker.outputY(height);
        imagePicker.clearSelectedImages();
        imagePicker.addSelectedImageItem(0, item, true);
        Intent intent = new Intent(activity, ImageCropActivity.class);
        activity.startActivityForResult(intent, 1002);
    }
}
