/*
 * Sets up the shared part of the full-size preview screens. onCreate reads the two intent extras
 * and takes its image list from the ImagePickerCrop singleton. It then clamps the start page,
 * colours the status bar, and builds the pager with an ImagePageAdapter whose page taps call the
 * abstract toggleBars. Subclasses read the public fields filled in here, so their own setup must
 * run after super.onCreate.
 */
package com.huawei.android.klt.widget.takephoto.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.takephoto.ImagePickerCrop;
import com.huawei.android.klt.widget.takephoto.adapter.ImagePageAdapter;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;
import com.huawei.android.klt.widget.takephoto.util.SystemBarTintManager;
import com.huawei.android.klt.widget.takephoto.view.ViewPagerFixed;

import java.util.ArrayList;

/**
 * 大图预览的基类：标题栏（返回、"n/总数"）和可左右滑动的大图，点击大图切换标题栏的显示。
 * Intent 参数："selected_image_position" 起始位置；"extra_from_items" 为 true 时只预览已选图片，
 * 否则预览当前文件夹的全部图片。
 */
public abstract class ImagePreviewBaseActivity extends ImageBaseActivity {
    public ImagePickerCrop imagePicker;
    /**
     * Items shown by the pager. In selected-only mode this is a new list copied from the
     * selection, otherwise the picker's current folder list as returned.
     */
    public ArrayList<ImageItem> imageItems;
    /**
     * Index of the page shown. It starts from the intent value and is clamped below.
     */
    public int currentPosition = 0;
    public TextView titleCount;
    /**
     * The picker's selected list itself, as opposed to the copy that imageItems may hold.
     */
    public ArrayList<ImageItem> selectedImages;
    public View content;
    public View topBar;
    public ViewPagerFixed viewPager;
    public ImagePageAdapter pageAdapter;
    public boolean previewFlag = false;
    public SystemBarTintManager tintManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        imagePicker = ImagePickerCrop.getInstance();
        previewFlag = getIntent().getBooleanExtra("extra_from_items", false);
        currentPosition = getIntent().getIntExtra("selected_image_position", 0);
        // The selected list is copied for a selected-only preview, so unchecking an image keeps its
        // page.
        imageItems = previewFlag ? new ArrayList<>(imagePicker.getSelectedImages())
            : imagePicker.getCurrentImageFolderItems();
        selectedImages = imagePicker.getSelectedImages();
        // An out-of-range start, such as 5 with 3 items, falls back to the first page. With an
        // empty list it also becomes 0, and the title is then given 1 and 0.
        if (currentPosition < 0 || currentPosition >= imageItems.size()) {
            currentPosition = 0;
        }

        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintResource(R.color.host_white);

        content = findViewById(R.id.content);
        topBar = findViewById(R.id.top_bar);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        titleCount = findViewById(R.id.tv_des);

        viewPager = findViewById(R.id.viewpager);
        pageAdapter = new ImagePageAdapter(this, imageItems);
        // Every tap on a page goes to the subclass through toggleBars.
        pageAdapter.setPhotoViewClickListener(view -> toggleBars());
        viewPager.setAdapter(pageAdapter);
        // false jumps without a scroll animation, so the screen opens directly on the chosen
        // image.
        viewPager.setCurrentItem(currentPosition, false);
        // The position is shown 1-based: start index 2 with 10 items passes 3 and 10 to the count
        // string.
        titleCount.setText(getString(R.string.host_preview_image_count, currentPosition + 1, imageItems.size()));
    }

    /**
     * 单击大图时显示或隐藏标题栏和底栏
     */
    public abstract void toggleBars();
}
