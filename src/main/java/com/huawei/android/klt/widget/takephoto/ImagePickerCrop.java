/*
 * Holds the picker settings, the selected images, the loaded folders and the selection listeners
 * in one process-wide instance, created lazily with double-checked locking. Settings are changed
 * through chained setters and read back by the picker screens. start clears the previous selection
 * before opening ImageGridActivity, with a TAKE flag telling it whether to open the camera at
 * once. takePicture records the photo file so it can be read after the camera returns. clear
 * resets folders, selection and listeners but leaves the settings as they are.
 */
package com.huawei.android.klt.widget.takephoto;

import com.huawei.android.klt.widget.takephoto.view.CropImageView;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.takephoto.bean.ImageFolder;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;
import com.huawei.android.klt.widget.takephoto.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图/拍照并裁剪的入口（共享的单例）。调用方每次都重新设置各项参数，再用 startPicker / startCamera 打开
 * ImageGridActivity；选择结果以 ArrayList&lt;ImageItem&gt; 放在 "extra_result_items" 里、结果码 1004 返回。
 * 选图过程中的各个页面（网格、预览、裁剪）通过 getInstance() 读取参数和已选图片。
 */
public class ImagePickerCrop {
    private static final String TAG = "ImagePickerCrop";

    /**
     * volatile, so a thread that sees a non-null instance also sees it fully built.
     */
    private static volatile ImagePickerCrop instance;

    /**
     * 多选（false 为单选）
     */
    private boolean multiMode = true;

    /**
     * 最多可选的张数
     */
    private int selectLimit = 9;

    /**
     * 单选时选完是否裁剪
     */
    private boolean crop = true;

    /**
     * 网格的第一格是否为拍照
     */
    private boolean showCamera = true;

    /**
     * 裁剪后保存矩形图片（false 时保存圆形图片）
     */
    private boolean saveRectangle = false;

    /**
     * 裁剪输出的宽高（像素）
     */
    private int outPutX = 800;
    private int outPutY = 800;

    /**
     * 裁剪框的宽高（像素）
     */
    private int focusWidth;
    private int focusHeight;

    private File cropCacheFolder;
    private File takeImageFile;
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private List<ImageFolder> imageFolders = new ArrayList<>();
    private int currentImageFolderPosition = 0;
    private List<OnImageSelectedListener> imageSelectedListeners;

    /**
     * 已选图片变化的监听
     */
    public interface OnImageSelectedListener {
        void onItemSelectChanged(int position, ImageItem item, boolean isAdd);
    }

    private ImagePickerCrop() {
        // The default crop frame is 280 dp converted to pixels with the system display density;
        // for example, density 3.0 gives 840 px for both sides.
        int defaultFocus = (int) (280 * Resources.getSystem().getDisplayMetrics().density);
        focusWidth = defaultFocus;
        focusHeight = defaultFocus;
    }

    public static ImagePickerCrop getInstance() {
        if (instance == null) {
            synchronized (ImagePickerCrop.class) {
                if (instance == null) {
                    instance = new ImagePickerCrop();
                }
            }
        }
        return instance;
    }

    /**
     * 同 getInstance()，用于链式设置参数
     */
    public static ImagePickerCrop builder() {
        return getInstance();
    }

    public ImagePickerCrop multiMode(boolean multiMode) {
        this.multiMode = multiMode;
        return this;
    }

    public ImagePickerCrop crop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public ImagePickerCrop saveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
        return this;
    }

    public ImagePickerCrop showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePickerCrop focusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
        return this;
    }

    public ImagePickerCrop focusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
        return this;
    }

    public ImagePickerCrop outputX(int outPutX) {
        this.outPutX = outPutX;
        return this;
    }

    public ImagePickerCrop outputY(int outPutY) {
        this.outPutY = outPutY;
        return this;
    }

    public ImagePickerCrop selectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
        return this;
    }

    /**
     * 打开图片网格选择图片，结果经 onActivityResult(requestCode, 1004, data) 返回
     */
    public void startPicker(Activity activity, int requestCode) {
        start(activity, requestCode, false);
    }

    /**
     * 直接拍照（拍完按设置裁剪），结果同 startPicker
     */
    public void startCamera(Activity activity, int requestCode) {
        start(activity, requestCode, true);
    }

    /**
     * A null activity opens nothing and keeps the previous selection.
     */
    private void start(Activity activity, int requestCode, boolean take) {
        if (activity == null) {
            return;
        }
        // The selection is emptied before each launch so that images picked in an earlier session
        // are not returned again; settings are not reset here.
        clearSelectedImages();
        Intent intent = new Intent(activity, ImageGridActivity.class);
        intent.putExtra("TAKE", take);
        activity.startActivityForResult(intent, requestCode);
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public boolean isCrop() {
        return crop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isSaveRectangle() {
        return saveRectangle;
    }

    public CropImageView.Style getFocusStyle() {
        // The crop frame shape follows saveRectangle: true gives RECTANGLE, false gives CIRCLE.
        return saveRectangle ? CropImageView.Style.RECTANGLE : CropImageView.Style.CIRCLE;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    /**
     * 裁剪结果的保存目录（应用缓存下的 cropTemp），不存在时创建
     */
    public File getCropCacheFolder(Context context) {
        if (cropCacheFolder == null) {
            // The path is fixed on first use as cacheDir/ImagePicker/cropTemp and is reused for
            // later contexts.
            cropCacheFolder = new File(context.getCacheDir(), "ImagePicker" + File.separator + "cropTemp");
        }
        // A failed mkdirs is only logged, so callers get the folder even if it could not be
        // created.
        if (!cropCacheFolder.exists() && !cropCacheFolder.mkdirs()) {
            LogTool.error(TAG, "mkdirs failed: " + cropCacheFolder);
        }
        return cropCacheFolder;
    }

    /**
     * 最近一次 takePicture 的照片文件
     */
    public File getTakeImageFile() {
        return takeImageFile;
    }

    /**
     * 调用系统相机拍照，照片写入应用的图片目录，经 FileProvider 交给相机
     */
    public void takePicture(Activity activity, int requestCode) {
        // Falls back to filesDir/Pictures when getExternalFilesDir returns null.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(activity.getFilesDir(), "Pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            LogTool.error(TAG, "mkdirs failed: " + dir);
        }
        // The file name uses the current time in milliseconds. The field is set before the camera
        // starts so the caller can read it through getTakeImageFile when the result arrives.
        takeImageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider declared in the manifest as the package name
        // plus .provider; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", takeImageFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write into the file behind the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogTool.error(TAG, "no camera app: " + e.getMessage());
        }
    }

    /**
     * 把拍好的照片加入系统相册
     */
    public static void addToGallery(Context context, File file) {
        // A null context, a null file or a file that does not exist is ignored.
        if (context == null || file == null || !file.exists()) {
            return;
        }
        SystemUtil.scanMediaFile(context, file, false);
    }

    public List<ImageFolder> getImageFolders() {
        return imageFolders;
    }

    public void setImageFolders(List<ImageFolder> imageFolders) {
        // A null list is stored as an empty list, so getImageFolders and
        // getCurrentImageFolderItems never meet null.
        this.imageFolders = imageFolders == null ? new ArrayList<>() : imageFolders;
    }

    public int getCurrentImageFolderPosition() {
        return currentImageFolderPosition;
    }

    public void setCurrentImageFolderPosition(int currentImageFolderPosition) {
        this.currentImageFolderPosition = currentImageFolderPosition;
    }

    /**
     * 当前文件夹里的图片，没有文件夹时为空列表
     */
    public ArrayList<ImageItem> getCurrentImageFolderItems() {
        // Out-of-range positions, including any position when no folders are loaded, give a new
        // empty list instead of throwing.
        if (currentImageFolderPosition < 0 || currentImageFolderPosition >= imageFolders.size()) {
            return new ArrayList<>();
        }
        // Returns the folder's own list, so changes made to it change the folder.
        return imageFolders.get(currentImageFolderPosition).images;
    }

    public int getSelectImageCount() {
        return selectedImages.size();
    }

    public ArrayList<ImageItem> getSelectedImages() {
        // The live list is returned, so the screens and this class share one selection.
        return selectedImages;
    }

    public boolean isSelect(ImageItem item) {
        return selectedImages.contains(item);
    }

    /**
     * 选中或取消选中一张图片，并通知监听者
     *
     * @param position 图片在列表中的位置
     * @param item 图片
     * @param isAdd true 选中，false 取消
     */
    public void addSelectedImageItem(int position, ImageItem item, boolean isAdd) {
        if (isAdd) {
            // Adding an image that is already selected (by equals) does not add it twice, but
            // listeners are still notified.
            if (!selectedImages.contains(item)) {
                selectedImages.add(item);
            }
        } else {
            selectedImages.remove(item);
        }
        notifyImageSelectedChanged(position, item, isAdd);
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    /**
     * 清空已选图片、文件夹和监听
     */
    public void clear() {
        // Listeners are dropped too, so screens must add theirs again after clear.
        if (imageSelectedListeners != null) {
            imageSelectedListeners.clear();
            imageSelectedListeners = null;
        }
        // A fresh list is assigned rather than clearing the old one, so a list handed out earlier
        // by getImageFolders keeps its folders.
        imageFolders = new ArrayList<>();
        selectedImages.clear();
        currentImageFolderPosition = 0;
    }

    public void addOnImageSelectedListener(OnImageSelectedListener listener) {
        if (imageSelectedListeners == null) {
            imageSelectedListeners = new ArrayList<>();
        }
        imageSelectedListeners.add(listener);
    }

    public void removeOnImageSelectedListener(OnImageSelectedListener listener) {
        if (imageSelectedListeners != null) {
            imageSelectedListeners.remove(listener);
        }
    }

    private void notifyImageSelectedChanged(int position, ImageItem item, boolean isAdd) {
        if (imageSelectedListeners == null) {
            return;
        }
        // Iterates over a copy so that a listener may add or remove listeners from inside its
        // callback without a ConcurrentModificationException.
        for (OnImageSelectedListener listener : new ArrayList<>(imageSelectedListeners)) {
            listener.onItemSelectChanged(position, item, isAdd);
        }
    }
}
