/*
 * Lets the user crop the first image in the ImagePickerCrop singleton's selection and returns the
 * saved crop to the caller. onCreate reads the output size, focus settings and selection from that
 * singleton, then decodes the first image downsampled to the screen, rotates it and shows it in
 * the CropImageView. The sure view asks the crop view to save into the crop cache folder, and
 * onBitmapSaveSuccess then puts the saved file first in the selection and finishes with result
 * code 1004. The back button and the cancel view finish with result code 0, and onDestroy detaches
 * the listener and recycles the decoded bitmap.
 */
package com.huawei.android.klt.knowledge.widget.imagecrop;

import com.huawei.android.klt.knowledge.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.widget.takephoto.ImagePickerCrop;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;
import com.huawei.android.klt.widget.takephoto.ui.ImageBaseActivity;
import com.huawei.android.klt.widget.takephoto.view.CropImageView;

public class ImageCropActivity extends ImageBaseActivity implements View.OnClickListener, CropImageView.OnBitmapSaveCompleteListener {
    /**
     * Set from isSaveRectangle() in onCreate and passed as the fourth argument of
     * saveBitmapToFile.
     */
    public boolean isCircleCrop;
    public ImagePickerCrop mImageConfig;
    public TextView mCancelView;
    public CropImageView mCropImageView;
    public TextView mSureView;
    public CommonTitleBar mTitleBar;
    public int mOutputWidth;
    public int mOutputHeight;
    public ArrayList<ImageItem> mSelectedImages;
    /**
     * Bitmap as decoded in onCreate, before rotation; onDestroy recycles it and sets it to null.
     */
    public Bitmap mBitmap;

    /**
     * Returns 1 when both sides already fit. Otherwise it divides the longer side (width if
     * strictly wider, else height) by the matching requested size using integer division. Example:
     * a 4000x3000 image on a 1080x1920 screen gives 4000 / 1080 = 3. When only the other side
     * overflows, the result is 0: 1000x900 against 1080x800 gives 1000 / 1080 = 0, which
     * BitmapFactory treats like 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        if (height <= reqHeight && width <= reqWidth) {
            return 1;
        }
        if (width > height) {
            inSampleSize = width / reqWidth;
        } else {
            inSampleSize = height / reqHeight;
        }
        return inSampleSize;
    }

    @Override
    public void onBitmapSaveError(File file) {
    }

    @Override
    public void onBitmapSaveSuccess(File outputFile) {
        // The first entry is swapped for an item pointing at the saved file, so later selections
        // keep their positions.
        this.mSelectedImages.remove(0);
        ImageItem item = new ImageItem();
        try {
            // getCanonicalPath may throw IOException; the catch then logs the message and finishes
            // without calling setResult.
            item.path = outputFile.getCanonicalPath();
            this.mSelectedImages.add(0, item);
            Intent intent = new Intent();
            intent.putExtra("extra_result_items", this.mSelectedImages);
            setResult(1004, intent);
            finish();
        } catch (IOException e) {
            LogTool.error(getClass().getSimpleName(), e.getMessage());
            finish();
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledge_activity_image_crop);
        this.mImageConfig = ImagePickerCrop.getInstance();
        this.mTitleBar = (CommonTitleBar) findViewById(R.id.titlebar);
        this.mCancelView = (TextView) findViewById(R.id.tv_cancel);
        this.mSureView = (TextView) findViewById(R.id.tv_sure);
        this.mTitleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 equals Activity.RESULT_CANCELED, so the back button and the cancel view both
                // report no crop.
                ImageCropActivity.this.setResult(0);
                ImageCropActivity.this.finish();
            }
        });
        this.mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageCropActivity.this.setResult(0);
                ImageCropActivity.this.finish();
            }
        });
        this.mSureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the cache folder, the configured output size and isCircleCrop to the crop
                // view; completion comes back through the listener registered on that view further
                // down.
                ImageCropActivity.this.mCropImageView.saveBitmapToFile(ImageCropActivity.this.mImageConfig.getCropCacheFolder(ImageCropActivity.this), ImageCropActivity.this.mOutputWidth, ImageCropActivity.this.mOutputHeight, ImageCropActivity.this.isCircleCrop, false);
            }
        });
        this.mCropImageView = (CropImageView) findViewById(R.id.cv_crop_image);
        this.mCropImageView.setOnBitmapSaveCompleteListener(this);
        this.mOutputWidth = this.mImageConfig.getOutPutX();
        this.mOutputHeight = this.mImageConfig.getOutPutY();
        this.isCircleCrop = this.mImageConfig.isSaveRectangle();
        ArrayList<ImageItem> images = this.mImageConfig.getSelectedImages();
        this.mSelectedImages = images;
        // A null or empty selection leaves nothing to crop, so the activity finishes straight
        // away.
        if (images != null && images.size() != 0) {
            String imagePath = this.mSelectedImages.get(0).path;
            this.mCropImageView.setFocusStyle(this.mImageConfig.getFocusStyle());
            this.mCropImageView.setFocusWidth(this.mImageConfig.getFocusWidth());
            this.mCropImageView.setFocusHeight(this.mImageConfig.getFocusHeight());
            // Read the bounds first so the image can be downsampled to the screen size
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            options.inSampleSize = calculateInSampleSize(options, dm.widthPixels, dm.heightPixels);
            options.inJustDecodeBounds = false;
            this.mBitmap = BitmapFactory.decodeFile(imagePath, options);
            // The bitmap is rotated by the angle BitmapUtils.getImageDegree returns for the same
            // file before it is shown.
            this.mCropImageView.setImageBitmap(this.mCropImageView.rotate(this.mBitmap, BitmapUtils.getImageDegree(imagePath)));
            return;
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mCropImageView.setOnBitmapSaveCompleteListener(null);
        Bitmap bitmap = this.mBitmap;
        // The isRecycled check and the nulling keep the bitmap from being recycled twice.
        if (bitmap != null && !bitmap.isRecycled()) {
            this.mBitmap.recycle();
            this.mBitmap = null;
        }
    }
}
