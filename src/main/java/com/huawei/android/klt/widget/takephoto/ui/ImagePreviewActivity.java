/*
 * Full-screen preview of picked images that lets the user toggle selection of the shown image,
 * choose original size and confirm. It listens to the shared image picker for selection changes,
 * which update the done button and the original-size total. The check box, title count and a
 * horizontal strip of selected images follow the pager page. Confirming one image opens the crop
 * screen, several are returned with result 1004, and back returns the original flag with result
 * 1005.
 */
package com.huawei.android.klt.widget.takephoto.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.takephoto.ImagePickerCrop;
import com.huawei.android.klt.widget.takephoto.adapter.SelectedImageAdapter;
import com.huawei.android.klt.widget.takephoto.dialog.MessageDialog;
import com.huawei.android.klt.widget.takephoto.util.NavigationBarObserver;

import com.huawei.android.klt.widget.takephoto.bean.ImageItem;
import com.huawei.android.klt.widget.takephoto.view.SuperCheckBox;

public class ImagePreviewActivity extends ImagePreviewBaseActivity implements ImagePickerCrop.OnImageSelectedListener,
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public View bottomBar;
    public View marginBottom;
    public TextView okText;
    public SuperCheckBox selectCheckBox;
    public SuperCheckBox originCheckBox;
    /**
     * Original-size choice returned with result 1005; it is set from the intent, from the original
     * check box and from any result 1005.
     */
    public boolean origin;
    public SelectedImageAdapter adapter;
    public RecyclerView previewList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 是否使用原图
        origin = getIntent().getBooleanExtra("isOrigin", false);
        imagePicker.addOnImageSelectedListener(this);
        okText = findViewById(R.id.btn_ok);
        // 确定
        okText.setVisibility(View.VISIBLE);
        okText.setOnClickListener(this);
        bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setVisibility(View.VISIBLE);
        selectCheckBox = findViewById(R.id.cb_check);
        originCheckBox = findViewById(R.id.cb_origin);
        marginBottom = findViewById(R.id.margin_bottom);
        // 原图
        originCheckBox.setText(getString(R.string.host_origin));
        originCheckBox.setOnCheckedChangeListener(this);
        // The listener is attached first, so checking here already runs onCheckedChanged and shows
        // the total size when origin is true.
        originCheckBox.setChecked(origin);
        previewList = findViewById(R.id.recyclerView);
        // Called with no item to set the done button's text and background from the current
        // selection before any change arrives.
        onItemSelectChanged(0, null, false);
        ImageItem imageItem = imageItems.get(currentPosition);
        // 是否选中
        boolean isSelected = imagePicker.isSelect(imageItem);
        // 当前预览的图片
        titleCount.setText(getString(R.string.host_preview_image_count, currentPosition + 1, imageItems.size()));
        selectCheckBox.setChecked(isSelected);
        // The strip shows the picker's selected images and marks currentPosition; it is refreshed
        // after each toggle.
        adapter = new SelectedImageAdapter(this, imagePicker.getSelectedImages(), currentPosition, imagePicker,
            previewFlag);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        previewList.setLayoutManager(layoutManager);
        previewList.setAdapter(adapter);
        initListeners();
    }

    @Override
    public void onDestroy() {
        imagePicker.removeOnImageSelectedListener(this);
        super.onDestroy();
    }

    public static SuperCheckBox getSelectCheckBox(ImagePreviewActivity imagePreviewActivity) {
        return imagePreviewActivity.selectCheckBox;
    }

    public static SelectedImageAdapter getAdapter(ImagePreviewActivity imagePreviewActivity) {
        return imagePreviewActivity.adapter;
    }

    public static View getMarginBottom(ImagePreviewActivity imagePreviewActivity) {
        return imagePreviewActivity.marginBottom;
    }

    public static View getBottomBar(ImagePreviewActivity imagePreviewActivity) {
        return imagePreviewActivity.bottomBar;
    }

    public final void initListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Updates the shared currentPosition that the check box handler reads, then syncs
                // check state, strip highlight and title; for example, position 2 of 5 shows a
                // count of 3 and 5.
                currentPosition = position;
                ImageItem imageItem = imageItems.get(position);
                boolean isSelected = imagePicker.isSelect(imageItem);
                selectCheckBox.setChecked(isSelected);
                getAdapter(ImagePreviewActivity.this).setCurrentPosition(currentPosition);
                titleCount.setText(
                    ImagePreviewActivity.this.getString(R.string.host_preview_image_count, currentPosition + 1,
                        imageItems.size()));
            }
        });
        selectCheckBox.setOnClickListener(view -> {
            ImageItem imageItem = imageItems.get(currentPosition);
            // On click the box has already flipped, so isChecked is the new state. Adding past the
            // limit (limit 9 with 9 selected, for example) shows the dialog and resets the box
            // without touching the picker.
            int selectLimit = imagePicker.getSelectLimit();
            // 是否选择了图片
            boolean isSelected = selectCheckBox.isChecked();
            // 如果图片选择的数量已经到了最大值
            if (isSelected && selectedImages.size() >= selectLimit) {
                // 提示框
                MessageDialog dialog = new MessageDialog(ImagePreviewActivity.this,
                    ImagePreviewActivity.this.getString(R.string.host_select_limit, selectLimit));
                dialog.show();
                // 取消本次选择
                selectCheckBox.setChecked(false);
            } else {
                // Stores the pager index on the item, then passes the box's new checked state to
                // the picker.
                imageItem.position = currentPosition;
                // 更改选择状态
                imagePicker.addSelectedImageItem(currentPosition, imageItem, selectCheckBox.isChecked());
            }

            // The strip is hidden when nothing is selected and is redrawn after every click,
            // including a rejected one.
            if (imagePicker.getSelectImageCount() <= 0) {
                previewList.setVisibility(View.GONE);
            } else {
                previewList.setVisibility(View.VISIBLE);
            }

            adapter.notifyDataSetChanged();
        });
        // The bottom spacer is sized to the navigation bar height only while its height is still
        // 0; after that it is just shown or hidden.
        NavigationBarObserver.forActivity(this).setListener(new NavigationBarObserver.OnBarChangeListener() {
            @Override
            public void onShown(int keyboardHeight, int previewHeight) {
                getMarginBottom(ImagePreviewActivity.this).setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams marginBottomParams = getMarginBottom(ImagePreviewActivity.this).getLayoutParams();
                if (marginBottomParams.height == 0) {
                    marginBottomParams.height = DisplayUtils.getNavigationBarHeight(ImagePreviewActivity.this);
                    getMarginBottom(ImagePreviewActivity.this).requestLayout();
                }
            }

            @Override
            public void onHidden(int previewHeight) {
                getMarginBottom(ImagePreviewActivity.this).setVisibility(View.GONE);
            }
        });
        // The second observer, created with 2, pads the top and bottom bars on the right by the
        // reported previewHeight and clears that padding when hidden.
        NavigationBarObserver.forActivity(this, 2).setListener(new NavigationBarObserver.OnBarChangeListener() {
            @Override
            public void onShown(int keyboardHeight, int previewHeight) {
                topBar.setPadding(0, 0, previewHeight, 0);
                getBottomBar(ImagePreviewActivity.this).setPadding(0, 0, previewHeight, 0);
            }

            @Override
            public void onHidden(int previewHeight) {
                topBar.setPadding(0, 0, 0, 0);
                getBottomBar(ImagePreviewActivity.this).setPadding(0, 0, 0, 0);
            }
        });
        // Tapping a strip item jumps the pager without animation, which fires onPageSelected to
        // sync everything else.
        adapter.setOnItemClickListener(currentItemPosition -> viewPager.setCurrentItem(currentItemPosition, false));
    }

    /**
     * Runs on picker selection changes and once from onCreate. With 2 of 9 selected, the button
     * shows the completion text with 2 and 9 and the active background. With none, only the
     * background switches to disabled and the last text stays. The original-size label is
     * recomputed only while that box is checked.
     */
    @Override
    public void onItemSelectChanged(int position, ImageItem item, boolean isAdd) {
        // 根据选中数量更新完成按钮
        if (imagePicker.getSelectImageCount() > 0) {
            // 完成(1/2)
            okText.setText(getString(R.string.host_select_complete,
                imagePicker.getSelectImageCount(), imagePicker.getSelectLimit()));
            okText.setBackground(getDrawable(R.drawable.bg_btn_pre));
        } else {
            okText.setBackground(getDrawable(R.drawable.bg_btn_dis));
        }

        if (originCheckBox.isChecked()) {
            long selectTotalSize = 0;
            for (ImageItem selectedItem : selectedImages) {
                selectTotalSize += selectedItem.size;
            }
            String size = Formatter.formatFileSize(this, selectTotalSize);
            originCheckBox.setText(getString(R.string.host_origin_size, size));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without extras are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || data.getExtras() == null) {
            return;
        }
        // Result 1005 only updates origin and keeps this screen open. Any other result closes it,
        // forwarding the data as 1004 when it carries result items.
        if (resultCode == 1005) {
            // 原图标识
            origin = data.getBooleanExtra("isOrigin", false);
        } else {
            if (data.getSerializableExtra("extra_result_items") != null) {
                setResult(1004, data);
            }
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // Back returns the current original flag with 1005 instead of the selection.
        Intent intent = new Intent();
        intent.putExtra("isOrigin", origin);
        setResult(1005, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking sums the byte sizes of all selected images, so 1,000,000 and 500,000 give
        // 1,500,000, formatted by the system file-size formatter. Unchecking restores the plain
        // label.
        if (buttonView.getId() == R.id.cb_origin) {
            if (isChecked) {
                long selectTotalSize = 0;
                for (ImageItem item : selectedImages) {
                    selectTotalSize += item.size;
                }

                String size = Formatter.formatFileSize(this, selectTotalSize);
                origin = true;
                originCheckBox.setText(getString(R.string.host_origin_size, size));
            } else {
                origin = false;
                originCheckBox.setText(getString(R.string.host_origin));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            // With no selection the button does nothing. A single image goes to the crop screen
            // with request 1002, whose result is handled in onActivityResult; several images are
            // returned directly with 1004.
            if (imagePicker.getSelectedImages().size() == 0) {
                return;
            }

            if (imagePicker.getSelectedImages().size() == 1) {
                startActivityForResult(new Intent(this, ImageCropActivity.class), 1002);
            } else {
                Intent intent = new Intent();
                intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
                setResult(1004, intent);
                finish();
            }
        } else if (id == R.id.btn_back) {
            // The top back button mirrors onBackPressed and returns only the original flag.
            Intent intent = new Intent();
            intent.putExtra("isOrigin", origin);
            setResult(1005, intent);
            finish();
        }
    }

    @Override
    public void toggleBars() {
        // Both bars toggle together with animations, and the status bar tint is cleared or
        // restored to match.
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_out));
            bottomBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
            topBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            tintManager.setStatusBarTintResource(0);
        } else {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_in));
            bottomBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            tintManager.setStatusBarTintResource(R.color.host_white);
        }
    }
}
