/*
 * Shows one picture cropped to a circle and lets the user replace it from an image grid or the
 * camera, through a bottom menu that the indicator button opens and closes. onCreate shows the
 * first item of the "IMAGES" extra, or a camera placeholder when that list is empty or absent. The
 * menu starts the grid with request 100 or the camera with request 1001, after a CAMERA permission
 * check. onActivityResult then shows the first returned item, or puts a camera shot into the
 * ImagePickerCrop instance as the only selection and either starts cropping with request 1002 or
 * sets result 1004.
 */
package com.huawei.android.klt.widget.takephoto.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.takephoto.ImagePickerCrop;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageShowRoundActivity extends ImageBaseActivity implements View.OnClickListener {

    public LinearLayout bottomLayout;
    public ImageView roundImageView;
    public TextView cancelView, photoPostView, selectPhotoView;
    public ImageView deleteButton;
    public ImagePickerCrop imageManager;
    public boolean takePhoto = false;

    /**
     * Holds the list whose first item is on screen: first from the launch intent, later from grid
     * or crop results.
     */
    public ArrayList<ImageItem> selectedItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_crop_image);
        this.imageManager = ImagePickerCrop.getInstance();
        this.imageManager.clear();
        // The layout's OK button is hidden, so choices go through the bottom menu instead.
        findViewById(R.id.btn_ok).setVisibility(View.GONE);
        ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
        deleteButton = (ImageView) findViewById(R.id.btn_del);
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setImageResource(R.mipmap.text_indicator);
        deleteButton.setOnClickListener(this);
        bottomLayout = (LinearLayout) findViewById(R.id.layoutBottom);
        cancelView = (TextView) findViewById(R.id.tvCancel);
        selectPhotoView = (TextView) findViewById(R.id.tvSelectPhoto);
        photoPostView = (TextView) findViewById(R.id.tvPhotoPost);
        selectPhotoView.setOnClickListener(this);
        photoPostView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        roundImageView = (ImageView) findViewById(R.id.roundImageView);
        Intent extras = getIntent();
        // When the launch intent carries no extras at all, nothing is loaded, not even the
        // placeholder.
        if (extras != null && extras.getExtras() != null) {
            selectedItems = (ArrayList<ImageItem>) extras.getSerializableExtra("IMAGES");
            // A missing or empty list shows the grid_camera placeholder instead of a photo.
            if (selectedItems != null && selectedItems.size() > 0) {
                loadImagePath(selectedItems.get(0).path);
            } else {
                loadImageResource(R.mipmap.grid_camera);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_del) {
            // The indicator button only opens or closes the menu; it changes no image.
            toggleBottomLayout();
        } else if (id == R.id.tvSelectPhoto) {
            // Each menu action closes the menu before it starts its screen.
            toggleBottomLayout();
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, 100);
        } else if (id == R.id.tvPhotoPost) {
            toggleBottomLayout();
            Intent extras = getIntent();
            if (extras != null && extras.getExtras() != null) {
                // "TAKE" defaults to true when absent; when it is false, this option only closes
                // the menu.
                takePhoto = extras.getBooleanExtra("TAKE", true);
                if (takePhoto) {
                    if (!hasPermission(Manifest.permission.CAMERA)) {
                        // Without CAMERA permission it asks for it with request code 2 instead of
                        // opening the camera.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
                    } else {
                        imageManager.takePicture(this, 1001);
                    }
                }
            }
        } else if (id == R.id.tvCancel) {
            // Cancel always hides the menu, unlike the toggle, which could open it.
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null) {
            // A result code of 1005 never changes the displayed image.
            if (resultCode == 1005) {
                data.getBooleanExtra("isOrigin", false);
            } else {
                Serializable serializable = data.getSerializableExtra("extra_result_items");
                if (serializable != null) {
                    // Only results from the grid (request 100) or the crop screen (request 1002)
                    // replace selectedItems, and the first item is shown.
                    if ((data != null && (requestCode == 100 || requestCode == 1002))) {
                        selectedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        loadImagePath(selectedItems.get(0).path);
                    }
                }
            }
        } else {
            // Photo taken by the camera: crop it or return it as the selection.
            if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
                // The shot is added to the device gallery before its path is read for the new
                // item.
                ImagePickerCrop.addToGallery(this, imageManager.getTakeImageFile());
                String imagePath = imageManager.getTakeImageFile()
                        .getAbsolutePath();
                ImageItem imageItem = new ImageItem();
                imageItem.path = imagePath;
                // Clearing first makes the new shot the only selected item, placed at index 0.
                imageManager.clearSelectedImages();
                imageManager.addSelectedImageItem(0, imageItem, true);
                // The picker's crop setting decides between the crop screen, whose result returns
                // here as request 1002, and an immediate result.
                if (imageManager.isCrop()) {
                    Intent intent = new Intent(ImageShowRoundActivity.this, ImageCropActivity.class);
                    startActivityForResult(intent, 1002);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("extra_result_items", imageManager.getSelectedImages());
                    // Result 1004 with the selected items is delivered to the caller once this
                    // activity finishes.
                    setResult(1004, intent);
                }
            }
        }
    }

    /**
     * Any state other than GONE counts as open, so an INVISIBLE menu is switched to GONE.
     */
    public final void toggleBottomLayout() {
        if (bottomLayout.getVisibility() == View.GONE) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Glide loads the file path asynchronously and applies CircleCrop, so the photo always appears
     * round.
     */
    public final void loadImagePath(String path) {
        Glide.with(this)
            .load(path)
            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
            .into(roundImageView);
    }

    /**
     * Same circular loading as loadImagePath, but from a drawable or mipmap resource id.
     */
    public final void loadImageResource(int resId) {
        Glide.with(this)
            .load(resId)
            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
            .into(roundImageView);
    }
}
