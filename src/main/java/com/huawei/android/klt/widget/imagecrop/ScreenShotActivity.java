/*
 * Full-screen crop step: it receives an image path, loads a downsampled, EXIF-rotated preview into
 * a CameraImageView linked to a MaskImageView, and on confirmation saves the masked region to the
 * cache directory and returns its path. onCreate reads the "photoPath" extra, binds the views,
 * then runs the size check and the load. The select button saves and finishes with RESULT_OK and a
 * "savePhotoPath" extra, while cancel finishes without setting a result.
 */
package com.huawei.android.klt.widget.imagecrop;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.camera.util.FileUtil;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.Prompt;
import com.huawei.android.klt.widget.imagecrop.view.CameraImageView;
import com.huawei.android.klt.widget.imagecrop.view.MaskImageView;

import java.io.File;
import java.io.IOException;

public class ScreenShotActivity extends BaseActivity implements View.OnClickListener {
    public LinearLayout displayView;
    public CameraImageView cameraImageView;
    public MaskImageView maskImageView;
    public String photoPath;

    public Bitmap photoBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_screen_shot_activity);
        // 获取路径
        Intent intent = getIntent();
        photoPath = intent.getStringExtra("photoPath");
        bindViews();
        checkAndLoadPhoto();
    }

    /**
     * 检查并加载图片
     */
    public final void checkAndLoadPhoto() {
        // An oversized file shows a warning toast and closes the screen before any decoding;
        // clearing photoPath afterwards makes any repeat call do nothing.
        if (!TextUtils.isEmpty(photoPath)) {
            //10MB = 10 * 1024 *1024 = 10485760
            long fileSize = 10485760;
            if (FileUtil.isFileLargerThan(photoPath, fileSize)) {
                KltToast.makeTextWithPrompt(SystemUtil.getAppContext(), getString(R.string.host_file_is_too_large), Prompt.WARNING).show();
                finish();
                return;
            }
            loadPreviewImage();
            openFile();
            photoPath = null;
        }
    }

    /**
     * 读取图片旋转角度
     */
    public final int readExifRotation(String path) {
        // Only the three rotate tags map to a degree; a normal, mirrored or missing orientation
        // and an unreadable file all give 0.
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            LogTool.logException(e);
        }

        return degree;
    }

    /**
     * 打开文件
     */
    public final void openFile() {
        // Line breaks are stripped from the path before the file is passed to the media scan.
        File file = new File(StringUtils.removeLineBreaks(photoPath));
        SystemUtil.scanMediaFile(this,file,false);
    }

    /**
     * 加载预览图
     */
    public final void loadPreviewImage() {
        // Because this runs from onCreate before layout, these sizes are normally 0, which leaves
        // scaleFactor at 2.
        int targetW = displayView.getWidth();
        int targetH = displayView.getHeight();

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;
        LogTool.log("ScreenShotActivity", String.format("targetW,targetH=(%s,%s) photoW,photoH=(%s,%s)", targetW, targetH, photoW, photoH));

        // Determine how much to scale down the image
        int scaleFactor = 2;
        // With a laid-out view the factor grows with the photo: a 360x640 view and a 4000x3000
        // photo give 2 × min(11, 4) = 8, and a 1080x1920 view gives 2 × max(3, 1) × 2 = 12, with
        // each ratio truncated by integer division.
        if(targetW > 0 || targetH > 0){
            if (targetW < 480) {
                scaleFactor *= Math.min(photoW / targetW, photoH / targetH);
            } else {
                scaleFactor *= Math.max(photoW / targetW, photoH / targetH) * 2;
            }
        }

        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;
        // photoBitmap keeps the unrotated decode, while the view shows the rotated copy made by
        // rotateBitmap.
        photoBitmap = BitmapFactory.decodeFile(photoPath, bmOptions);
        int degree = readExifRotation(photoPath);
        cameraImageView.setImageBitmap(rotateBitmap(degree, photoBitmap));
    }

    /**
     * 保存裁剪后的图像
     */
    public final void saveCroppedPhoto() {
        // 设置cache的目录做存储
        File directoryPath = getCacheDir();
        // 设置路径
        String targetPath = directoryPath + "/" + System.currentTimeMillis() + ".jpg";
        // The millisecond timestamp keeps file names distinct between saves; the path is put in
        // the result even when the capture returned null and no file was written.
        ScreenShot.captureAndSave(displayView, maskImageView, targetPath);
        // 设置回去
        Intent intent = new Intent();
        intent.putExtra("savePhotoPath", targetPath);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The preview is recomputed here because this callback runs only when the activity handles
        // the change itself instead of being recreated.
        cameraImageView.refresh();
    }

    /**
     * 绑定视图
     */
    private void bindViews() {

        // 预览视图
        displayView = (LinearLayout) findViewById(R.id.dispalyView);
        // 显示的图片
        cameraImageView = (CameraImageView) findViewById(R.id.displayImageView);
        // 设置mask图片视图
        maskImageView = (MaskImageView) findViewById(R.id.maskImageView);
        cameraImageView.setMaskImageView(maskImageView);
        //取消按钮
        Button button_cancel = (Button) findViewById(R.id.cancel_btn);
        //选择照片
        Button btn_choose = (Button) findViewById(R.id.select_photo);
        button_cancel.setOnClickListener(this);
        btn_choose.setOnClickListener(this);
    }

    /**
     * 旋转图片
     */
    public final Bitmap rotateBitmap(int orientationDegree, Bitmap mBitmap) {
        // A null input, such as a failed decode, is passed straight back, so setImageBitmap
        // receives null.
        if (null == mBitmap) {
            return mBitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate((float) orientationDegree);
        // With filtering on, the rotation is returned as a new bitmap whose width and height are
        // swapped for 90 and 270 degrees.
        return Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (photoBitmap != null && !photoBitmap.isRecycled()) {
                // The view is cleared before recycling so that it never draws a recycled bitmap.
                cameraImageView.setImageBitmap(null);
                photoBitmap.recycle();
                photoBitmap = null;
            }
            cameraImageView = null;
        } catch (Exception e) {
            LogTool.logException(e);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_btn) {
            finish();
        } else if (id == R.id.select_photo) {
            // The crop is saved and the result set before finish, so the caller receives it.
            saveCroppedPhoto();
            finish();
        }
    }
}
