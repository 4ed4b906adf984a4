/*
 * Hosts a camera view and an album shortcut, turns the result of either into a cropped cover
 * frame, and opens the publish screen. A saved camera capture arrives through onPictureSaved and a
 * picked video through onActivityResult, and both call handleCapturedImage. That method writes the
 * bitmap to a JPEG, stores contentPath and firstFramePath, sets up the shared ImagePickerCrop for
 * a 320 by 180 dp output, loads a downsampled copy into cropImageView and asks it to save the
 * crop. The saved file comes back in onBitmapSaveSuccess, which builds the PublishActivity intent
 * from those fields and leaves this screen.
 */
package com.huawei.android.klt.video.shot;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.video.core.SelectMediaUtil;
import com.huawei.android.klt.video.databinding.VideoActivityShotBinding;
import com.huawei.android.klt.video.publish.PublishActivity;
import com.huawei.android.klt.video.shot.view.listener.VideoJCameraListener;
import com.huawei.android.klt.video.shot.view.listener.VideoRecordStateListener;
import com.huawei.android.klt.widget.takephoto.view.CropImageView;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;
import com.huawei.android.klt.widget.takephoto.ImagePickerCrop;
import com.huawei.android.klt.video.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoImagePickerMode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 视频拍照和录制视频
 */
public class VideoShotActivity extends BaseMvvmActivity implements CropImageView.OnBitmapSaveCompleteListener {

    public VideoActivityShotBinding binding;
    /**
     * The media passed on as content_path, either the camera callback's url or the picked video's
     * path; it is also the source of the duration extra.
     */
    public String contentPath;
    /**
     * The JPEG written from the bitmap before cropping, sent uncropped as video_first_frame_path.
     */
    public String firstFramePath;
    /**
     * Read from the "CRATED_VIDEO_TAG" extra, 0 when that extra is absent, and passed on to
     * publishing under the same key.
     */
    public int createdVideoTag;

    public ImagePickerCrop imagePicker;
    /**
     * Set to imagePicker.getSelectedImages() in handleCapturedImage; onBitmapSaveSuccess replaces
     * its first item with the cropped file.
     */
    public ArrayList<ImageItem> selectedItems;
    public SelectMediaUtil selectMediaUtil;
    @Override
    public void initView() {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VideoActivityShotBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        readIntentExtras();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the listener registration made in initViews.
        binding.cropImageView.setOnBitmapSaveCompleteListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera view follows the activity lifecycle: it is paused here and resumed in
        // onResume.
        binding.cameraView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.cameraView.onResume();
    }


    private void initListeners() {
        binding.titleBar.getLeftImageButton().setOnClickListener(this::onBackClick);
        binding.cameraView.setJCameraLisenter(new VideoJCameraListener() {
            @Override
            public void onPictureSaved(String url, Bitmap bitmap) {
                LogTool.info("recordSuccess url:" + url);
                // The url becomes the content and the bitmap becomes the cover source;
                // onPictureCaptured does nothing.
                handleCapturedImage(url, bitmap);
            }

            @Override
            public void onPictureCaptured(Bitmap image) {
            }
        });
        binding.cameraView.setRecordStateListener(new VideoRecordStateListener() {
            @Override
            public void onRecordStart() {
                // Hides the bottom controls while recording; only cancel shows them again, because
                // onRecordStop leaves them hidden.
                binding.bottomLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onRecordStop() {

            }

            @Override
            public void onRecordCancel() {
                binding.bottomLayout.setVisibility(View.VISIBLE);
            }
        });
        binding.photoAlbumLayout.setOnClickListener(this::onPickVideoClick);
        // The countdown callback also hides the bottom controls.
        binding.cameraView.setCuntDownListener(this::hideCountdownView);
    }

    private void initViews() {
        selectMediaUtil = new SelectMediaUtil();
        imagePicker = ImagePickerCrop.getInstance();
        binding.cropImageView.setOnBitmapSaveCompleteListener(this);
        // Both branches save under videoEditor/small_video, in the app's external files folder
        // when shouldUseMediaStore() is true and otherwise at the external storage root, the same
        // choice PathUtils.createInternalDir makes.
        if (SystemUtil.shouldUseMediaStore()) {
            binding.cameraView.setSaveVideoPath(
                SystemUtil.getAppContext().getExternalFilesDir(null).getPath() + File.separator + "videoEditor"
                    + File.separator + "small_video");
        } else {
            binding.cameraView.setSaveVideoPath(
                Environment.getExternalStorageDirectory().getPath() + File.separator + "videoEditor" + File.separator
                    + "small_video");
        }
        binding.cameraView.setMediaQuality(1600000);
        binding.titleBar.getCenterCustomView().setVisibility(View.GONE);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onPickVideoClick(View view) {
        // Returns early on a tap that FastClickUtils reports as too fast.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        selectMediaUtil.openPicker(this, VideoImagePickerMode.VIDEO);
        // Any recording in progress is cancelled once the picker has been opened.
        binding.cameraView.cancelRecording();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // selectMediaUtil is created in initViews; a null or empty selection returns without
        // changing the screen.
        if (selectMediaUtil != null) {
            ArrayList<MediaItem> mediaItems = selectMediaUtil.getSelectedMedia(requestCode, resultCode, data);
            if (mediaItems == null || mediaItems.isEmpty()) {
                return;
            }
            // Only the first picked video is used, and its thumbnail takes the place of a camera
            // bitmap.
            String path = mediaItems.get(0).path;
            Bitmap thumbnail = Util.getVideoThumbnail(path);
            handleCapturedImage(path, thumbnail);
        }
    }

    private void hideCountdownView() {
        binding.bottomLayout.setVisibility(View.INVISIBLE);
    }

    public final void handleCapturedImage(String url, Bitmap bitmap) {
        // The file name is the current time in milliseconds plus .jpg; a null path from
        // Util.getImageFilePath stops the whole flow.
        String filePath = Util.getImageFilePath(System.currentTimeMillis() + ".jpg");
        if (filePath == null) {
            return;
        }
        BitmapUtils.saveBitmap(bitmap, filePath);
        contentPath = url;
        firstFramePath = filePath;
        ImageItem tempImageItem = new ImageItem();
        tempImageItem.path = filePath;

        // At density 3, 320 dp gives 960 px and 180 dp gives 540, a
        // 16:9 frame.
        int cropOutputWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, getResources().getDisplayMetrics());
        int cropOutputHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());
        // The same pixel values go to the focus frame and to the output size.
        imagePicker.focusWidth(cropOutputWidth);
        imagePicker.focusHeight(cropOutputHeight);
        imagePicker.outputX(cropOutputWidth);
        imagePicker.outputY(cropOutputHeight);

        // ImagePickerCrop is a shared instance, so earlier selections are cleared. After this, the
        // frame is the only item at index 0.
        imagePicker.clearSelectedImages();
        imagePicker.addSelectedImageItem(0, tempImageItem, true);

        int cropOutputWidthX = imagePicker.getOutPutX();
        int cropOutputHeightX = imagePicker.getOutPutY();
        // Passed on as the repeat-crop argument of saveBitmapToFile.
        boolean repeatCrop = imagePicker.isSaveRectangle();

        selectedItems = imagePicker.getSelectedImages();
        // The first selected item is the JPEG written above.
        String imgPath = selectedItems.get(0).path;
        binding.cropImageView.setFocusStyle(imagePicker.getFocusStyle());
        binding.cropImageView.setFocusWidth(imagePicker.getFocusWidth());
        binding.cropImageView.setFocusHeight(imagePicker.getFocusHeight());
        // 首先，获取图像的基础尺寸，但不加载到内存
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        // 计算适合的inSampleSize
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        int reqWidth = metrics.widthPixels; // 以屏幕宽度为参照
        int reqHeight = metrics.heightPixels; // 以屏幕高度为参照
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 实际加载图像
        options.inJustDecodeBounds = false;
        // If decoding fails the result is null: nothing is shown or saved, and no publish screen
        // opens.
        Bitmap optimizedBitmap = BitmapFactory.decodeFile(imgPath, options);
        if (optimizedBitmap != null) {
            // The decoded bitmap is rotated by the angle BitmapUtils reads for the file before it
            // is displayed.
            binding.cropImageView.setImageBitmap(binding.cropImageView.rotate(optimizedBitmap,
                BitmapUtils.getImageDegree(imgPath)));
            // Writes the crop into the picker's cache folder at the output size; the result comes
            // back through onBitmapSaveSuccess or onBitmapSaveError, because this activity is the
            // registered listener.
            binding.cropImageView.saveBitmapToFile(imagePicker.getCropCacheFolder(getApplicationContext()),
                cropOutputWidthX, cropOutputHeightX, repeatCrop, false);
            // 清理资源
            optimizedBitmap.recycle();
        }
    }
    /**
     * Compares only the longer side with its target and divides with integer truncation. For
     * example, a 4000 x 3000 image against a 1080 x 2340 screen gives 4000 / 1080 = 3, and a 2000
     * x 1000 image gives 1; an image within both bounds keeps 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原始图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                // 横向图像
                inSampleSize = width / reqWidth;
            } else {
                // 纵向图像
                inSampleSize = height / reqHeight;
            }
        }

        return inSampleSize;
    }



    /**
     * Nothing happens when a save fails, so the user stays on this screen.
     */
    @Override
    public void onBitmapSaveError(File file) {

    }

    @Override
    public void onBitmapSaveSuccess(File file) {
        if (file == null) {
            return;
        }
        // Replaces the uncropped frame at index 0 with the cropped file, which then becomes the
        // cover.
        selectedItems.remove(0);
        ImageItem imageItem = new ImageItem();
        try {
            imageItem.path = file.getCanonicalPath();
            selectedItems.add(imageItem);

            if (selectedItems == null || selectedItems.get(0) == null
                || TextUtils.isEmpty(selectedItems.get(0).path)) {
                return;
            }
            Intent intent = new Intent(this, PublishActivity.class);

            // The extras carry the cropped cover, the video, the uncropped first frame, the
            // incoming tag and the duration in milliseconds.
            intent.putExtra("cover_path", selectedItems.get(0).path);

            intent.putExtra("content_path", contentPath);

            intent.putExtra("type", "type_video");
            intent.putExtra("video_first_frame_path", firstFramePath);
            intent.putExtra("CRATED_VIDEO_TAG", createdVideoTag);
            intent.putExtra("type_video_play_duration", getVideoDuration(contentPath));
            startActivity(intent);
            // Leaves this screen once the publish screen has been started.
            onBackPressed();
        } catch (IOException e) {
            LogTool.error(e.getMessage());
        }
    }

    /**
     * Returns the METADATA_KEY_DURATION value in milliseconds, or 0 on any exception, including
     * when parseInt receives null or a value outside int range.
     */
    public final long getVideoDuration(String videoPath) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            // 设置视频文件路径
            retriever.setDataSource(videoPath);
            // 获取视频时长（返回值单位为毫秒）
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long duration = Integer.parseInt(durationStr);
            return duration;
        } catch (Exception e) {
            return 0;
        } finally {
            // The retriever is released in finally on both paths, and a failure to release is only
            // logged.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception e) {
                    LogTool.error(e.getMessage());
                }
            }
        }
    }

    // 解析传递过来的参数
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            createdVideoTag = intent.getIntExtra("CRATED_VIDEO_TAG", 0);
        }
    }

}
