/*
 * Crops the first image in the shared picker selection and hands the crop back as the whole
 * selection. onCreate decodes the file scaled to screen size, straightens it by its EXIF
 * orientation, and sets the crop frame's shape and size from the picker. Confirming crops at the
 * picker's output size and writes the file on a ThreadExecutor worker. Control then returns to the
 * UI thread in onCropSaved, which replaces the selection and finishes. The saving flag, set and
 * cleared only on the UI thread, stops a second save while one is in flight.
 */
package com.huawei.android.klt.widget.takephoto.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.takephoto.ImagePickerCrop;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;
import com.huawei.android.klt.widget.takephoto.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 裁剪已选的第一张图片。确定后把裁剪结果存入缓存目录，替换已选图片，并以结果码 1004 返回
 * "extra_result_items"；返回键不设结果。
 */
public class ImageCropActivity extends ImageBaseActivity implements View.OnClickListener {
    private static final String TAG = "ImageCropActivity";

    public CropImageView cropImageView;
    public Bitmap bitmap;
    public ImagePickerCrop imagePicker;
    public ArrayList<ImageItem> imageItems;
    public boolean saving;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        imagePicker = ImagePickerCrop.getInstance();
        imageItems = imagePicker.getSelectedImages();
        // With nothing selected there is nothing to crop, so the page closes at once without
        // setting a result.
        if (imageItems.isEmpty()) {
            finish();
            return;
        }
        findViewById(R.id.btn_back).setOnClickListener(this);
        TextView okButton = findViewById(R.id.btn_ok);
        okButton.setText(getString(R.string.host_complete));
        okButton.setOnClickListener(this);
        TextView title = findViewById(R.id.tv_des);
        title.setText(getString(R.string.host_photo_crop));

        cropImageView = findViewById(R.id.cv_crop_image);
        // The picker's rectangle setting chooses both the frame shape here and, later, the saved
        // file format.
        cropImageView.setFocusStyle(imagePicker.isSaveRectangle() ? CropImageView.Style.RECTANGLE
            : CropImageView.Style.CIRCLE);
        cropImageView.setFocusWidth(imagePicker.getFocusWidth());
        cropImageView.setFocusHeight(imagePicker.getFocusHeight());

        String imagePath = imageItems.get(0).path;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The decode is bounded by screen width and height. A null decode passes through rotate
        // unchanged and then ends the page.
        bitmap = rotate(BitmapUtils.decodeBitmap(imagePath, screenWidth, screenHeight), readDegree(imagePath));
        if (bitmap == null) {
            finish();
            return;
        }
        cropImageView.setImageBitmap(bitmap);
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees; mirrored or missing orientations and
     * read errors all give 0, leaving the bitmap as decoded.
     */
    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            LogTool.error(TAG, e.getMessage());
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap source, int degree) {
        if (source == null || degree == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        // createBitmap can hand back the source itself, so the source is recycled only when a new
        // bitmap was made.
        if (rotated != source) {
            source.recycle();
        }
        return rotated;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.btn_ok && !saving) {
            Bitmap cropped = cropImageView.getCropBitmap(imagePicker.getOutPutX(), imagePicker.getOutPutY(),
                imagePicker.isSaveRectangle());
            if (cropped == null) {
                return;
            }
            saving = true;
            File folder = imagePicker.getCropCacheFolder(this);
            // The folder is resolved here on the UI thread, and only the file write runs on the
            // worker.
            ThreadExecutor.getInstance().execute(() -> saveAndReturn(cropped, folder));
        }
    }

    public final void saveAndReturn(Bitmap cropped, File folder) {
        boolean png = !imagePicker.isSaveRectangle();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        boolean saved;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Circle crops are written as PNG and rectangles as JPEG, both with quality 90, which
            // PNG encoding ignores.
            saved = cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogTool.error(TAG, "save crop failed: " + e.getMessage());
            saved = false;
        }
        final boolean success = saved;
        // Both success and failure are reported on the UI thread, where saving is cleared.
        runOnUiThread(() -> onCropSaved(file, cropped, success));
    }

    public final void onCropSaved(File file, Bitmap cropped, boolean success) {
        saving = false;
        // On failure the crop is freed and the page stays open, with saving reset so the user can
        // confirm again.
        if (!success) {
            cropped.recycle();
            return;
        }
        ImageItem imageItem = new ImageItem();
        imageItem.path = file.getAbsolutePath();
        imageItem.name = file.getName();
        imageItem.size = file.length();
        imageItem.width = cropped.getWidth();
        imageItem.height = cropped.getHeight();
        imageItem.mimeType = imagePicker.isSaveRectangle() ? "image/jpeg" : "image/png";
        // addTime is in seconds, hence the division of the millisecond clock.
        imageItem.addTime = System.currentTimeMillis() / 1000;
        cropped.recycle();
        // The crop replaces the whole selection as its only item at index 0, and the returned
        // extra reads the selection back from the picker.
        imagePicker.clearSelectedImages();
        imagePicker.addSelectedImageItem(0, imageItem, true);
        Intent intent = new Intent();
        intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
        setResult(1004, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cropImageView != null) {
            // The view is detached from the bitmap before the bitmap is recycled, so the view does
            // not draw a freed bitmap.
            cropImageView.setImageBitmap(null);
        }
        BitmapUtils.recycleBitmap(bitmap);
        bitmap = null;
    }
}
