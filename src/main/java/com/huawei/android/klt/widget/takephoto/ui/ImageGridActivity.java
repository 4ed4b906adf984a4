/*
 * Runs the picker's album grid. It loads image folders off the UI thread once media permission is
 * granted, shows the chosen folder in the grid, and lets the user switch folders through a popup.
 * Selection lives in the shared ImagePickerCrop, which this page listens to between onCreate and
 * onDestroy to keep the ok and preview labels current. A single-mode tap replaces the selection
 * and then goes to cropping or returns; a multi-mode tap opens the preview page. Camera photos and
 * crop or preview results come back through onActivityResult, and any 1004 result is forwarded to
 * this page's caller.
 */
package com.huawei.android.klt.widget.takephoto.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.huawei.android.klt.widget.takephoto.ImageDataSource;
import com.huawei.android.klt.widget.takephoto.ImagePickerCrop;
import com.huawei.android.klt.widget.takephoto.adapter.ImageFolderAdapter;
import com.huawei.android.klt.widget.takephoto.adapter.ImageRecyclerAdapter;
import com.huawei.android.klt.widget.takephoto.bean.ImageFolder;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;

import java.io.File;
import java.util.List;

/**
 * 图片网格（ImagePickerCrop 的主页面）：按文件夹浏览相册、拍照、单选（可裁剪）或多选，
 * 以结果码 1004 返回 "extra_result_items"。Intent 的 "TAKE" 为 true 时打开后直接拍照。
 * 请求码：1001 拍照，1002 裁剪，1003 预览。
 */
public class ImageGridActivity extends ImageBaseActivity implements View.OnClickListener,
    ImagePickerCrop.OnImageSelectedListener, ImageRecyclerAdapter.OnImageItemClickListener {
    /**
     * Sets both the grid's column count and the adapter's cell size, so the cells fill the width
     * up to integer rounding.
     */
    private static final int SPAN_COUNT = 4;
    /**
     * These permission request codes come back through onRequestPermissionsResult, separate from
     * the activity request codes 1001 to 1003.
     */
    private static final int REQUEST_PERMISSION_STORAGE = 1;
    private static final int REQUEST_PERMISSION_CAMERA = 2;

    public ImagePickerCrop imagePicker;
    public boolean directTake;
    public RecyclerView recyclerView;
    public ImageRecyclerAdapter imageAdapter;
    public ImageFolderAdapter folderAdapter;
    public ListPopupWindow folderPopup;
    public TextView okButton;
    public TextView folderText;
    public TextView previewText;
    public View footerBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        imagePicker = ImagePickerCrop.getInstance();
        // Selection changes made from any page reach onItemSelectChanged until the matching
        // removal in onDestroy.
        imagePicker.addOnImageSelectedListener(this);
        directTake = getIntent().getBooleanExtra("TAKE", false);

        findViewById(R.id.btn_back).setOnClickListener(this);
        TextView title = findViewById(R.id.tv_des);
        title.setText(getString(R.string.host_album));
        okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        footerBar = findViewById(R.id.ll_bottom);
        folderText = findViewById(R.id.tv_current_folder);
        folderText.setOnClickListener(this);
        previewText = findViewById(R.id.tv_preview);
        previewText.setOnClickListener(this);
        // The ok button and the preview entry are for multi-select only; a single pick returns at
        // once (or goes to cropping).
        okButton.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
        previewText.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        imageAdapter = new ImageRecyclerAdapter(this, SPAN_COUNT);
        imageAdapter.setOnImageItemClickListener(this);
        recyclerView.setAdapter(imageAdapter);

        folderAdapter = new ImageFolderAdapter(this);
        folderPopup = new ListPopupWindow(this);
        folderPopup.setAdapter(folderAdapter);
        folderPopup.setModal(true);
        folderPopup.setOnItemClickListener((parent, view, position, id) -> onFolderSelected(position));

        // Called once by hand to set the button and preview labels for whatever the picker already
        // holds, which may be non-empty before any tap.
        onItemSelectChanged(0, null, false);
        // With "TAKE" set, the camera is started first, but the album permission check and loading
        // below still run.
        if (directTake) {
            takePictureWithPermission();
        }
        if (EasyPermissions.hasMediaPermissions(this)) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, EasyPermissions.getMediaPermissions(), REQUEST_PERMISSION_STORAGE);
        }
    }

    @Override
    public void onDestroy() {
        imagePicker.removeOnImageSelectedListener(this);
        super.onDestroy();
    }

    public final void loadImages() {
        // The folder query runs on a worker, and its result is applied back on the UI thread
        // because it updates adapters and views.
        ThreadExecutor.getInstance().execute(() -> {
            List<ImageFolder> folders = ImageDataSource.loadImageFolders(getApplicationContext());
            runOnUiThread(() -> onImagesLoaded(folders));
        });
    }

    public final void onImagesLoaded(List<ImageFolder> folders) {
        // The page may have closed while the query ran; the results are then dropped.
        if (isFinishing()) {
            return;
        }
        imagePicker.setImageFolders(folders);
        folderAdapter.refreshData(folders);
        int position = imagePicker.getCurrentImageFolderPosition();
        // A stored folder index can outlast the folder list, for example index 3 when only 2
        // folders load. It then falls back to the first folder and that index is saved back to the
        // picker.
        if (position >= folders.size()) {
            position = 0;
            imagePicker.setCurrentImageFolderPosition(0);
        }
        folderAdapter.setSelectIndex(position);
        imageAdapter.refreshData(imagePicker.getCurrentImageFolderItems());
        // An empty folder list keeps the "all images" label.
        folderText.setText(folders.isEmpty() ? getString(R.string.host_all_images) : folders.get(position).name);
    }

    public final void onFolderSelected(int position) {
        folderPopup.dismiss();
        List<ImageFolder> folders = imagePicker.getImageFolders();
        if (position < 0 || position >= folders.size()) {
            return;
        }
        // The picker stores the folder index, so a later onImagesLoaded reopens the same folder.
        imagePicker.setCurrentImageFolderPosition(position);
        folderAdapter.setSelectIndex(position);
        imageAdapter.refreshData(folders.get(position).images);
        folderText.setText(folders.get(position).name);
        // Jumps back to the top because the old scroll offset belongs to another folder.
        recyclerView.scrollToPosition(0);
    }

    public final void takePictureWithPermission() {
        if (hasPermission(Manifest.permission.CAMERA)) {
            imagePicker.takePicture(this, 1001);
        } else {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA},
                REQUEST_PERMISSION_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted means at least one result and every result granted. An empty array, as returned
        // for an interrupted request, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (granted) {
                loadImages();
            } else {
                KltToast.makeText(this, getString(R.string.host_permissions_read_and_write_title)).show();
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (granted) {
                imagePicker.takePicture(this, 1001);
            } else {
                KltToast.makeText(this, getString(R.string.host_permission_camera)).show();
                // When the page was opened with "TAKE", a refused camera closes it.
                if (directTake) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onImageItemClick(ImageItem item, int position) {
        // A null item comes only from the camera cell.
        if (item == null) {
            takePictureWithPermission();
            return;
        }
        if (imagePicker.isMultiMode()) {
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            // position is the image's index in the current folder's list.
            intent.putExtra("selected_image_position", position);
            startActivityForResult(intent, 1003);
        } else {
            // Single mode: the tapped image becomes the only selection, with its position recorded
            // first.
            item.position = position;
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(position, item, true);
            cropOrReturn();
        }
    }

    /**
     * 单选时按设置进入裁剪，否则直接返回结果
     */
    public final void cropOrReturn() {
        // Cropping applies only to a single pick; with crop off, or in multi mode, the selection
        // is returned as is.
        if (imagePicker.isCrop() && !imagePicker.isMultiMode()) {
            startActivityForResult(new Intent(this, ImageCropActivity.class), 1002);
        } else {
            returnResult();
        }
    }

    public final void returnResult() {
        Intent intent = new Intent();
        // The result extra is read from the picker at return time, so it holds the selection as it
        // stands then.
        intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
        setResult(1004, intent);
        finish();
    }

    @Override
    public void onItemSelectChanged(int position, ImageItem item, boolean isAdd) {
        int count = imagePicker.getSelectImageCount();
        if (count > 0) {
            // The label shows count and limit; for example, 3 selected with a limit of 9 passes
            // (3, 9) to the format string.
            okButton.setText(getString(R.string.host_select_complete, count, imagePicker.getSelectLimit()));
            okButton.setEnabled(true);
            previewText.setEnabled(true);
            previewText.setText(getString(R.string.host_preview_count, count));
        } else {
            okButton.setText(getString(R.string.host_complete));
            okButton.setEnabled(false);
            previewText.setEnabled(false);
            previewText.setText(getString(R.string.host_preview));
        }
        // Rebinds the grid so checkboxes and masks follow selection changes made outside the
        // grid's own taps.
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_ok) {
            // Guards the button even though it is disabled when nothing is selected.
            if (imagePicker.getSelectImageCount() > 0) {
                returnResult();
            }
        } else if (id == R.id.tv_current_folder) {
            // The popup opens only after folders have loaded into the adapter.
            if (folderAdapter.getCount() > 0) {
                folderPopup.setAnchorView(footerBar);
                folderPopup.setWidth(getResources().getDisplayMetrics().widthPixels);
                // The popup height is five eighths of the screen; for example, 1920 px gives 1200
                // px.
                folderPopup.setHeight(getResources().getDisplayMetrics().heightPixels * 5 / 8);
                folderPopup.show();
                // The selection is set after show so the list scrolls to the current folder.
                folderPopup.setSelection(folderAdapter.getSelectIndex());
            }
        } else if (id == R.id.tv_preview) {
            if (imagePicker.getSelectImageCount() > 0) {
                Intent intent = new Intent(this, ImagePreviewActivity.class);
                // Opens a preview of the selection itself, starting at its first image.
                intent.putExtra("selected_image_position", 0);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, 1003);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            onPictureTaken(resultCode);
        } else if (resultCode == 1004 && data != null) {
            // Crop (1002) or preview (1003) finished the selection: pass it on.
            setResult(1004, data);
            finish();
        } else if (requestCode == 1002 && directTake) {
            // Cropping a fresh photo was cancelled: nothing left to pick.
            finish();
        } else {
            // Otherwise, for example when back from preview without finishing, the selection may
            // have changed there, so the grid and labels are refreshed.
            imageAdapter.notifyDataSetChanged();
            onItemSelectChanged(0, null, false);
        }
    }

    public final void onPictureTaken(int resultCode) {
        File file = imagePicker.getTakeImageFile();
        // A cancelled shot, or one that left no file, returns nothing; a "TAKE" launch then closes
        // the page.
        if (resultCode != Activity.RESULT_OK || file == null || !file.exists()) {
            if (directTake) {
                finish();
            }
            return;
        }
        ImagePickerCrop.addToGallery(this, file);
        ImageItem imageItem = new ImageItem();
        imageItem.path = file.getAbsolutePath();
        imageItem.name = file.getName();
        imageItem.size = file.length();
        // Width and height stay 0 here; only path, name, size, type and time are filled in.
        imageItem.mimeType = "image/jpeg";
        imageItem.addTime = System.currentTimeMillis() / 1000;
        // The photo replaces any selection as the sole item, in multi mode too.
        imagePicker.clearSelectedImages();
        imagePicker.addSelectedImageItem(0, imageItem, true);
        // Unlike cropOrReturn, cropping here depends only on the crop setting, not on multi mode.
        if (imagePicker.isCrop()) {
            startActivityForResult(new Intent(this, ImageCropActivity.class), 1002);
        } else {
            returnResult();
        }
    }
}
