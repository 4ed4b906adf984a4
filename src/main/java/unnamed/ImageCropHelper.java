package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.huawei.android.klt.knowledge.widget.imagecrop.ImageCropActivity;
import com.huawei.android.klt.widget.takephoto.ImagePickerCrop;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;

import java.util.ArrayList;

/**
 * Crops one local image to a rectangle with the knowledge ImageCropActivity. The image is handed
 * over as the only selected item of ImagePickerCrop; the cropped file comes back under result code
 * 1004.
 */
public class ImageCropHelper {
    public static final int REQUEST_CODE_CROP = 1003;
    public static final int RESULT_CODE_CROPPED = 1004;

    public static void startCrop(Activity activity, String path, int width, int height) {
        ImageItem item = new ImageItem();
        item.path = path;
        ImagePickerCrop crop = ImagePickerCrop.getInstance();
        crop.clearSelectedImages();
        crop.getSelectedImages().add(item);
        crop.crop(true).saveRectangle(true).focusWidth(width).focusHeight(height).outputX(width).outputY(height);
        activity.startActivityForResult(new Intent(activity, ImageCropActivity.class), REQUEST_CODE_CROP);
    }

    /**
     * @return the selection with the cropped image first, or null when the result is not a crop
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<ImageItem> parseResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_CROP || resultCode != RESULT_CODE_CROPPED || data == null) {
            return null;
        }
        return (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
    }
}
