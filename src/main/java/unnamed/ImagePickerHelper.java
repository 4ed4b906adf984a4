package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.widget.imagepicker.ImagePicker;
import com.huawei.android.klt.widget.imagepicker.model.ImagePickerMode;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;

import java.util.ArrayList;

/**
 * Picks one image (or video) with the app's image picker and reads the picked item back in
 * onActivityResult.
 */
public class ImagePickerHelper {
    /**
     * Request code of ImagePicker.ImagePickerBuilder.startPicker.
     */
    public static final int REQUEST_CODE_PICK = 65110;
    /**
     * Result code the picker finishes with after a selection.
     */
    public static final int RESULT_CODE_PICKED = 65112;

    public void pick(Activity activity, ImagePickerMode mode) {
        ImagePicker.builder().setMaxCount(1).setMode(mode).startPicker(activity);
    }

    /**
     * @return the picked items, or null when the result is not a picker selection
     */
    public ArrayList<MediaItem> parseResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_PICK || resultCode != RESULT_CODE_PICKED || data == null) {
            return null;
        }
        return data.getParcelableArrayListExtra("selectedResult");
    }
}
