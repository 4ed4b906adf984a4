/*
 * Shows a full-screen preview of the media items handed in through the intent extras, with a
 * swipeable pager and a draggable horizontal thumbnail strip. The user can change the selection,
 * reorder it and open images in an editor, then return the result. The pager adapter, the gallery
 * adapter and the drag callback are all given the same selectedItems list object, and
 * `currentItem` tracks whichever page is on screen. A checkbox listener is detached around each
 * programmatic check change so that only user taps reach onCheckedChanged. The activity finishes
 * with result code 65112 from the done button and 65113 from either back path; both carry the
 * selection and the full-image flag.
 */
package com.huawei.android.klt.video.widget.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.video.widget.imagepicker.VideoUtils;
import com.huawei.android.klt.video.widget.imagepicker.adapter.VideoImagePickerGalleryAdapter;
import com.huawei.android.klt.video.widget.imagepicker.adapter.VideoImagePickerPagerAdapter;
import com.huawei.android.klt.video.widget.imagepicker.common.VideoAnimationListenerAdapter;
import com.huawei.android.klt.video.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoImagePickerOptions;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoSelectedItemCollection;
import com.huawei.android.klt.video.widget.imagepicker.view.VideoGalleryDragCallBack;
import com.huawei.android.klt.video.widget.imagepicker.view.VideoGallerySpaceItemDecoration;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltViewPager;
import com.huawei.android.klt.widget.imageedit.IMGEditActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoSelectedPreviewActivity extends BaseActivity implements View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, VideoImagePickerPagerAdapter.PhotoViewClickListener,
    VideoImagePickerGalleryAdapter.OnItemClickListener {
    public CheckBox selectCheckBox;
    public CheckBox fullImageCheckBox;
    public KltViewPager viewPager;
    public TextView doneText;
    public RecyclerView recyclerView;
    /**
     * Holds the selection that is returned to the caller; it is filled from the intent extras in
     * initData before any adapter is built.
     */
    public VideoSelectedItemCollection selectedCollection = new VideoSelectedItemCollection(this);
    public View titleBar;
    public LinearLayout bottomLayout;
    public VideoImagePickerPagerAdapter pagerAdapter;
    public VideoImagePickerGalleryAdapter galleryAdapter;
    /**
     * Built from the collection once in initData and passed as one list object to both adapters
     * and the drag callback.
     */
    public ArrayList selectedItems;
    public int maxCount;
    public String defaultDoneText;
    public RelativeLayout selectLayout;
    public LinearLayout fullImageLayout;
    public MediaItem currentItem;
    public boolean enableImageEdit;
    public TextView imageEditView;
    /**
     * Target file for the image editor, created in startImageEdit and read back in
     * handleEditResult to build the edited item.
     */
    public File imageSaveFile;

    // 媒体类型
    public String mimeType;

    // 媒体文件ID
    public String mediaId;

    // 媒体文件夹ID
    public String folderId;

    // 媒体文件添加时间
    public long dateAdded;

    // 媒体文件大小
    public long size;

    /**
     * onCreate
     *
     * @param bundle bundle
     */
    @Override
    public void onCreate(Bundle bundle) {
        // initViews must run before initData, because initData writes to fullImageCheckBox and
        // doneText and needs the views already found.
        super.onCreate(bundle);
        setContentView(R.layout.host_image_preview_activity);
        initViews();
        initData();
        setListeners();
    }

    private void initViews() {
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText("");
        doneText = findViewById(R.id.tv_done);
        doneText.setEnabled(true);
        viewPager = findViewById(R.id.vp_image_pager);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new VideoGallerySpaceItemDecoration());
        selectCheckBox = findViewById(R.id.cb_selected);
        selectLayout = findViewById(R.id.rl_selected);
        selectLayout.setOnClickListener(this);
        fullImageLayout = findViewById(R.id.ll_full_image);
        fullImageCheckBox = findViewById(R.id.cb_full_image);
        titleBar = findViewById(R.id.titlebar);
        bottomLayout = findViewById(R.id.ll_bottom);
        // The box starts checked before its listener is attached, so this initial state does not
        // add anything to the collection.
        selectCheckBox.setChecked(true);
        selectCheckBox.setOnCheckedChangeListener(this);
        imageEditView = findViewById(R.id.tv_image_edit);
        imageEditView.setOnClickListener(this);
        VideoUtils.showPopup(this, titleBar);
        VideoUtils.setStatusBarColor(this, getResources().getColor(R.color.host_widget_navigationbar_bg_x343745));
    }

    private void initData() {
        // Restores the selection from the intent extras; every page shown here starts out
        // selected.
        selectedCollection.restoreState(getIntent().getExtras());
        selectedItems = selectedCollection.asList();
        VideoImagePickerOptions videoImagePickerOptions = VideoImagePickerOptions.getInstance();
        if (videoImagePickerOptions != null) {
            maxCount = videoImagePickerOptions.maxSelectable;
            // The done label's base text is taken from the options' mimeType field and is used as
            // the first format argument below.
            defaultDoneText = videoImagePickerOptions.mimeType;
            if (videoImagePickerOptions.enableCamera) {
                // The full-image flag from the intent is applied only when the options enable the
                // camera; otherwise the box keeps its layout default.
                boolean isSelectedOrigin = getIntent().getBooleanExtra("isSelectedOrigin", false);
                fullImageCheckBox.setChecked(isSelectedOrigin);
            }
        }
        // Unlike updateDoneText, this first label always uses the count format, even when the
        // restored count is zero.
        doneText
            .setText(String.format(Locale.getDefault(), getResources().getString(R.string.host_image_picker_done_index),
                defaultDoneText, selectedCollection.getCount(), maxCount));
        pagerAdapter = new VideoImagePickerPagerAdapter(this, selectedItems);
        pagerAdapter.setPhotoViewClickListener(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0, false);
        galleryAdapter = new VideoImagePickerGalleryAdapter(this, selectedItems);
        galleryAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(galleryAdapter);
        VideoGalleryDragCallBack videoGalleryDragCallBack = new VideoGalleryDragCallBack(selectedItems);
        // When a drag ends, the reordered list is pushed back into the collection and the pager is
        // re-synced to the same item.
        videoGalleryDragCallBack.setDragFinishedCallBack(list -> updateSelectedItems(list));
        new ItemTouchHelper(videoGalleryDragCallBack).attachToRecyclerView(recyclerView);
        enableImageEdit = getIntent().getBooleanExtra("isEnableEditImg", false);
        // With an empty selection, currentItem stays null and the edit controls keep their layout
        // defaults.
        if (selectedCollection.asList().size() > 0) {
            currentItem = (MediaItem) selectedCollection.asList().get(0);
            updateEditVisibility(currentItem);
        }
    }

    private void setListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // selectPage detaches the checkbox listener, so it is attached again here once the
                // box shows the new page's state.
                selectPage(position);
                selectCheckBox.setOnCheckedChangeListener(VideoSelectedPreviewActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        doneText.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    /**
     * 修改选中状态
     */
    public void toggleCurrentSelection() {
        // Detached so that setChecked below does not fire onCheckedChanged and add or remove the
        // same item a second time.
        selectCheckBox.setOnCheckedChangeListener(null);
        int curIndex = viewPager.getCurrentItem();
        MediaItem curItem = pagerAdapter.getItem(curIndex);
        boolean isSelected = selectedCollection.isSelected(curItem);
        if (isSelected) {
            selectedCollection.removeItem(curItem);
        } else {
            selectedCollection.addItem(curItem);
        }
        // Sets the box from the state read before the change, so it ends up showing the new
        // selection state.
        selectCheckBox.setChecked(!isSelected);
        updateDoneText();
        selectCheckBox.setOnCheckedChangeListener(this);
    }

    private void updateSelectedItems(List list) {
        selectedCollection.setSelectedItems(list);
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter.setPhotoViewClickListener(this);
        // The pager jumps without animation to where the shown item now sits; if the item is not
        // found (index -1), the pager is left where it is.
        int index = selectedCollection.indexOf(currentItem);
        if (index >= 0) {
            viewPager.setCurrentItem(index, false);
        }
    }

    /**
     * onCheckedChanged
     *
     * @param compoundButton compoundButton
     * @param isChecked      isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Reached only from user taps on the box itself, since every programmatic setChecked runs
        // with the listener detached.
        int curIndex = viewPager.getCurrentItem();
        MediaItem curItem = pagerAdapter.getItem(curIndex);
        if (isChecked) {
            selectedCollection.addItem(curItem);
        } else {
            selectedCollection.removeItem(curItem);
        }
        updateDoneText();
    }

    /**
     * 更新完成按钮上的选中数量
     */
    public void updateDoneText() {
        int selectCount = selectedCollection.getCount();
        // With nothing selected the label is only the base text; otherwise, for example, 2
        // selected with a maximum of 9 formats the base text with 2 and 9.
        if (selectCount == 0) {
            doneText.setText(defaultDoneText);
        } else {
            doneText.setText(
                String.format(Locale.getDefault(), getResources().getString(R.string.host_image_picker_done_index),
                    defaultDoneText, selectCount, maxCount));
        }
    }

    /**
     * onClick
     *
     * @param view view
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            // The back button and onBackPressed share code 65113, so the caller still receives the
            // edited selection when the user backs out.
            finishWithResult(65113);
        } else if (view.getId() == R.id.tv_done) {
            confirmSelection();
        } else if (view.getId() == R.id.rl_selected) {
            toggleCurrentSelection();
        } else if (view.getId() == R.id.tv_image_edit) {
            startImageEdit();
        }
    }

    private void confirmSelection() {
        if (selectedCollection.getCount() == 0) {
            // Tapping done with an empty selection returns the item currently on screen as the
            // only selected item.
            selectedCollection.addItem(currentItem);
        }
        finishWithResult(65112);
    }

    private void finishWithResult(int resultCode) {
        Intent intent = new Intent();
        // The full-image flag is returned even when its checkbox is hidden.
        intent.putExtra("isSelectedOrigin", fullImageCheckBox.isChecked());
        intent.putParcelableArrayListExtra("selectedResult", selectedCollection.asList());
        setResult(resultCode, intent);
        finish();
    }

    /**
     * onBackPressed
     */
    @Override
    public void onBackPressed() {
        finishWithResult(65113);
    }

    @Override
    public void onItemClick(View view, int position) {
        // A jump without animation still fires onPageSelected, which syncs the checkbox and the
        // thumbnail highlight.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onPhotoClick(int position) {
        // Tapping the photo toggles the controls; the title bar's visibility decides which way the
        // toggle goes.
        if (titleBar.getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            showControls();
        }
    }

    private void hideControls() {
        // Moves the title bar from its place up by its own full height (a Y offset of -1.0
        // relative to itself) over 300 ms.
        TranslateAnimation topAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        topAnimation.setDuration(300);
        topAnimation.setAnimationListener(new VideoAnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                titleBar.setVisibility(View.GONE);
                // The fullscreen flag is added only after the bar is gone, and it is posted so the
                // flag is applied after the current layout pass.
                titleBar.post(() -> addFullScreenFlag());
            }

            private void addFullScreenFlag() {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
        titleBar.startAnimation(topAnimation);
        AlphaAnimation bottomAnimation = new AlphaAnimation(1.0f, 0.0f);
        bottomAnimation.setDuration(300);
        bottomAnimation.setAnimationListener(new VideoAnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                bottomLayout.setVisibility(View.GONE);
            }
        });
        bottomLayout.startAnimation(bottomAnimation);
    }

    private void showControls() {
        // Fullscreen is cleared first; the title bar slides back in 200 ms later, while the bottom
        // bar fades in at once.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        titleBar.postDelayed(() -> showTitleBar(), 200);
        bottomLayout.setVisibility(View.VISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(300);
        bottomLayout.startAnimation(alpha);
    }

    public final void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
        // Mirrors the hide animation: it starts one bar height above and slides down to its
        // resting position.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(300);
        titleBar.startAnimation(translateAnimation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 is the one used by startImageEdit; any other result goes to the base
        // class.
        if (requestCode == 1000) {
            handleEditResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void handleEditResult(int resultCode, Intent data) {
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        MediaItem editedItem;
        try {
            // The new item is built from metadata copied into fields before the editor opened,
            // with the path and name of the saved file.
            editedItem = MediaItem.newInstance(1, mediaId, folderId, imageSaveFile.getName(), imageSaveFile.getCanonicalPath(),
                0L, size, dateAdded, mimeType);
        } catch (IOException e) {
            // 打印日志
            LogTool.logError(this.getClass().getSimpleName(), e.getMessage());
            return;
        }
        // All three replacements look up the old item, so currentItem is reassigned only after
        // they finish.
        selectedCollection.replaceItem(currentItem, editedItem);
        pagerAdapter.replaceItem(currentItem, editedItem);
        galleryAdapter.replaceItem(currentItem, editedItem);
        updateDoneText();
        currentItem = editedItem;
    }

    public final void selectPage(int position) {
        selectCheckBox.setOnCheckedChangeListener(null);
        // Every page change updates currentItem, which editing, the done fallback and drag re-sync
        // all depend on.
        currentItem = pagerAdapter.getItem(position);
        updateEditVisibility(currentItem);
        boolean isSelected = selectedCollection.isSelected(currentItem);
        selectCheckBox.setChecked(isSelected);
        // The null check covers a page change arriving before initData has created the gallery
        // adapter.
        if (galleryAdapter != null) {
            galleryAdapter.setSelectedPosition(position);
            recyclerView.smoothScrollToPosition(position);
        }
    }

    private void startImageEdit() {
        if (currentItem.isImage()) {
            // The metadata is copied into fields so that handleEditResult can rebuild the item
            // after the editor returns.
            this.mimeType = currentItem.getMimeType();
            this.mediaId = currentItem.getId();
            this.folderId = currentItem.getFolderId();
            this.dateAdded = currentItem.getDateAdded();
            this.size = currentItem.getSize();
            // A new save file is created on each edit; its canonical path is passed to the editor
            // as the output location.
            imageSaveFile = new File(VideoUtils.getPath());
            Intent intent = new Intent(this, IMGEditActivity.class);
            currentItem.setSelected(false);
            intent.putExtra("IMAGE_URI", Uri.fromFile(new File(currentItem.getPath())));
            try {
                intent.putExtra("IMAGE_SAVE_PATH", imageSaveFile.getCanonicalPath());
            } catch (IOException e) {
                // 打印日志
                LogTool.logError(this.getClass().getSimpleName(), e.getMessage());
                // If the save path cannot be resolved, the editor is not started, although the
                // metadata fields are already overwritten.
                return;
            }
            startActivityForResult(intent, 1000);
        } else {
            // Items that are not images are not sent to the editor; a short toast is shown
            // instead.
            Toast.makeText(this, getString(R.string.host_unsupport_type), Toast.LENGTH_SHORT).show();
        }
    }

    private void updateEditVisibility(MediaItem mediaItem) {
        // INVISIBLE rather than GONE keeps the bottom bar's layout from shifting as the user pages
        // between videos and images.
        if (mediaItem.isVideo()) {
            fullImageCheckBox.setVisibility(View.INVISIBLE);
            imageEditView.setVisibility(View.INVISIBLE);
        } else {
            boolean enableCamera = VideoImagePickerOptions.getInstance().enableCamera;
            // For images, the full-image box follows the options' camera setting and the edit
            // button follows the intent's edit flag.
            fullImageCheckBox.setVisibility(enableCamera ? View.VISIBLE : View.INVISIBLE);
            imageEditView.setVisibility(enableImageEdit ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
