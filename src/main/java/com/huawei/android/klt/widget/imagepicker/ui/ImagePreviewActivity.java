/*
 * Shows a full-screen pager over the media items of one folder, with a horizontal strip below it
 * that lists the current selection, so the user can page through items, select or deselect them,
 * reorder the selection by dragging, edit images and confirm. At startup the selection is restored
 * from the intent extras and the folder is loaded through FolderMediaCollection, which calls back
 * into onMediaLoaded. The cursor is read on a worker thread, and the resulting items are handed to
 * the pager on the UI thread, which then jumps to the item passed in. Page changes, strip taps and
 * the select area each keep currentItem, selectedCollection, the checkbox and the strip's
 * highlight in step. Leaving by back or by confirming returns the selection and the full-image
 * flag in the result intent, while editing goes through IMGEditActivity and swaps the edited file
 * in for the current item.
 */
package com.huawei.android.klt.widget.imagepicker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltViewPager;
import com.huawei.android.klt.widget.imageedit.IMGEditActivity;
import com.huawei.android.klt.widget.imagepicker.Utils;
import com.huawei.android.klt.widget.imagepicker.adapter.ImagePickerGalleryAdapter;
import com.huawei.android.klt.widget.imagepicker.adapter.ImagePickerPagerAdapter;
import com.huawei.android.klt.widget.imagepicker.common.AnimationListenerAdapter;
import com.huawei.android.klt.widget.imagepicker.entity.IncapableCause;
import com.huawei.android.klt.widget.imagepicker.model.FolderMediaCollection;
import com.huawei.android.klt.widget.imagepicker.model.ImagePickerOptions;
import com.huawei.android.klt.widget.imagepicker.model.MediaFolder;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.widget.imagepicker.model.SelectedItemCollection;
import com.huawei.android.klt.widget.imagepicker.view.GalleryDragCallBack;
import com.huawei.android.klt.widget.imagepicker.view.GallerySpaceItemDecoration;
import com.huawei.android.klt.widget.player.DefaultMediaController;
import com.huawei.android.klt.widget.player.IjkVideoView;
import com.huawei.android.klt.widget.player.MediaPlayHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own listener for clicks, checkbox changes, pager photo taps, strip item taps
 * and folder loading callbacks, so each of these paths ends in the methods below.
 */
public class ImagePreviewActivity extends BaseActivity implements View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, ImagePickerPagerAdapter.PhotoViewClickListener,
    ImagePickerGalleryAdapter.OnItemClickListener, FolderMediaCollection.FolderMediaCallbacks {
    public KltViewPager viewPager;
    public View titleBar;
    public LinearLayout bottomLayout;
    public RecyclerView galleryView;
    public CheckBox selectedCheckBox;
    public TextView doneButton;
    public TextView editButton;

    public RelativeLayout selectedLayout;
    public CheckBox fullImageCheckBox;
    public LinearLayout fullImageLayout;
    public DefaultMediaController mediaController;
    public IjkVideoView videoView;

    /**
     * Holds the user's picks. The strip adapter, the drag callback and the result intent all read
     * from it, and it is built with this activity as its context.
     */
    public SelectedItemCollection selectedCollection = new SelectedItemCollection(this);
    public GalleryDragCallBack dragCallBack;
    public int currentPosition = 0;

    public int maxSelectable;
    public String doneLabel;
    public ImagePickerPagerAdapter pagerAdapter;
    public ImagePickerGalleryAdapter galleryAdapter;
    /**
     * Holds the item on screen. Page changes, strip taps and edit results update it, and most
     * handlers look up its index in the selection.
     */
    public MediaItem currentItem;

    public FolderMediaCollection folderCollection = new FolderMediaCollection();
    /**
     * The list handed to the pager adapter when the adapter is created. onItemClick maps a strip
     * tap to a page by searching this list.
     */
    public ArrayList mediaItems = new ArrayList();
    /**
     * Makes onMediaLoaded act only on the first cursor delivered, so the folder is read once.
     */
    public boolean isLoaded;

    public boolean enableEditImg;
    /**
     * outputFile through dateAdded are captured by editImage before the editor starts, so
     * onActivityResult can build the replacement item from the original id, folder, size, date and
     * MIME type together with the new file.
     */
    public File outputFile;
    public String mimeType;
    public String mediaId;
    public String folderId;
    public long size;
    public long dateAdded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_image_preview_activity);
        // initViews must run first, because initData touches the checkboxes, the strip and the
        // done button that it finds.
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the folder loader and any playback when the screen goes away.
        if (folderCollection != null) {
            folderCollection.release();
        }
        if (videoView != null) {
            videoView.stopVideo();
        }
    }

    private void initViews() {
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText("");
        // A tap on the background toggles the bars the same way a photo tap does. onPhotoClick
        // ignores the position it is given.
        findViewById(R.id.rootView).setOnClickListener(view -> onPhotoClick(0));
        doneButton = findViewById(R.id.tv_done);
        doneButton.setEnabled(true);
        doneButton.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        viewPager = (KltViewPager) findViewById(R.id.vp_image_pager);
        videoView = findViewById(R.id.video_view);
        mediaController = new DefaultMediaController(this);
        // Pausing and finishing both hide the video and its controller and bring the pager back.
        // Completion also stops the video.
        videoView.setOnPauseListener(() -> {
            mediaController.setVisibility(View.INVISIBLE);
            videoView.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        });
        videoView.setOnCompletionListener(helper -> {
            mediaController.setVisibility(View.INVISIBLE);
            videoView.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            videoView.stopVideo();
        });
        // While the video plays, the pager is hidden so the video view shows in its place.
        videoView.setOnStartListener(() -> {
            viewPager.setVisibility(View.INVISIBLE);
            mediaController.setVisibility(View.VISIBLE);
        });
        // The view is resized in onVideoStart once the prepared video reports its dimensions.
        videoView.setOnPreparedListener(helper -> onVideoStart(helper));
        videoView.setMediaController(mediaController);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Turning the page always stops playback and restores the pager, so a video never
                // keeps playing behind another page.
                mediaController.setVisibility(View.INVISIBLE);
                videoView.setVisibility(View.INVISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                videoView.stopVideo();
                // The listener is detached before setChecked so that syncing the box to the new
                // page does not fire onCheckedChanged and add or remove an item. It is attached
                // again at the end of this method.
                selectedCheckBox.setOnCheckedChangeListener(null);
                currentItem = pagerAdapter.getItem(position);
                updateEditVisibility(currentItem);
                selectedCheckBox.setChecked(selectedCollection.isSelected(currentItem));
                if (galleryAdapter != null) {
                    int index = selectedCollection.getIndex(currentItem);
                    galleryAdapter.updateSelectedPosition(index);
                    // A result of -1 means the item on this page is not selected, so the strip
                    // only loses its highlight and does not scroll.
                    if (index != -1) {
                        galleryView.smoothScrollToPosition(index);
                    }
                }
                selectedCheckBox.setOnCheckedChangeListener(ImagePreviewActivity.this);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        galleryView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        galleryView.setLayoutManager(linearLayoutManager);
        galleryView.addItemDecoration(new GallerySpaceItemDecoration());
        selectedCheckBox = findViewById(R.id.cb_selected);
        // The checkbox itself takes no taps. Taps land on selectedLayout, which calls
        // toggleSelected, so the box only changes from code.
        selectedCheckBox.setClickable(false);
        selectedLayout = (RelativeLayout) findViewById(R.id.rl_selected);
        selectedLayout.setOnClickListener(this);
        fullImageCheckBox = findViewById(R.id.cb_full_image);
        fullImageLayout = findViewById(R.id.ll_full_image);
        titleBar = findViewById(R.id.titlebar);
        bottomLayout = findViewById(R.id.ll_bottom);
        editButton = findViewById(R.id.tv_image_edit);
        editButton.setOnClickListener(this);
        Utils.applyStatusBarPaddingDefault(this, titleBar);
        Utils.setStatusBarColor2(this,
            getResources().getColor(R.color.host_widget_navigationbar_bg_x343745));
    }

    private void initData() {
        // The selection must be restored before setupAdapters, because the strip adapter is built
        // on selectedCollection.getItems() and updateDoneButton reads the count.
        selectedCollection.restoreState(getIntent().getExtras());
        folderCollection.attach(this, this);
        MediaFolder mediaFolder = getIntent().getParcelableExtra("extraMediaFolder");
        // Loading is asynchronous, and its rows arrive later through onMediaLoaded.
        folderCollection.loadMediaForFolder(mediaFolder);
        MediaItem item = getIntent().getParcelableExtra("extraMediaItem");
        // Without a starting item there is nothing to show, so the screen closes. The folder load
        // already started is released in onDestroy.
        if (item == null) {
            LogTool.warn("[method:initData] MediaItem can't be null,Please set value by intent");
            finish();
            return;
        }
        ImagePickerOptions imagePickerOptions = ImagePickerOptions.getInstance();
        // If no options instance exists, maxSelectable stays 0 and doneLabel stays null.
        if (imagePickerOptions != null) {
            maxSelectable = imagePickerOptions.maxSelectable;
            doneLabel = imagePickerOptions.title;
            // The full-image choice from the caller is restored only when preview is enabled in
            // the options.
            if (imagePickerOptions.enablePreview) {
                boolean isSelectedOrigin =
                    getIntent().getBooleanExtra("isSelectedOrigin", false);
                fullImageCheckBox.setChecked(isSelectedOrigin);
            }
        }
        updateDoneButton();
        setupAdapters();

        // The drag callback reorders the selection list and, once a drag ends, passes the new
        // order to onGalleryItemsChanged.
        dragCallBack = new GalleryDragCallBack(selectedCollection.getItems());
        dragCallBack.setDragFinishedCallBack((items) -> onGalleryItemsChanged(items));
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallBack);
        itemTouchHelper.attachToRecyclerView(galleryView);
        // currentItem is set before its index is looked up, so the strip highlights the item that
        // was opened.
        currentItem = item;
        selectedCheckBox.setChecked(selectedCollection.isSelected(item));
        int index = selectedCollection.getIndex(currentItem);
        galleryAdapter.updateSelectedPosition(index);
        if (index != -1) {
            galleryView.smoothScrollToPosition(index);
        }
        // Whenever the strip adapter reports a full change, the drag callback gets the current
        // selection list again, so drags keep working on the list that is shown.
        galleryAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                dragCallBack.setItems(selectedCollection.getItems());
            }
        });
        // The edit flag is read before updateEditVisibility, which decides whether the edit button
        // is shown.
        enableEditImg = getIntent().getBooleanExtra("isEnableEditImg", false);
        updateEditVisibility(currentItem);
    }

    private void onGalleryItemsChanged(List<MediaItem> mediaItemList) {
        // RecyclerView refuses adapter updates during a layout pass, so the update is posted to
        // run afterwards.
        if (galleryView.isComputingLayout()) {
            galleryView.post(() -> refreshItemsIfIdle(mediaItemList));
        } else {
            updateSelection(mediaItemList);
        }
    }

    private void refreshItemsIfIdle(List<MediaItem> mediaItemList) {
        // If a layout pass is still running when the posted task runs, this update is skipped.
        if (!galleryView.isComputingLayout()) {
            updateSelection(mediaItemList);
        }
    }

    private void updateSelection(List<MediaItem> mediaItemList) {
        // The new order is stored first, then the strip is refilled from it, then the highlight is
        // recomputed for the item on screen.
        selectedCollection.setItems(mediaItemList);
        pagerAdapter.setPhotoClickListener(this);
        galleryAdapter.replaceItems(selectedCollection.getItems());
        int index = selectedCollection.getIndex(currentItem);
        galleryAdapter.updateSelectedPosition(index);
    }

    private void setupAdapters() {
        pagerAdapter = new ImagePickerPagerAdapter(this, videoView, mediaItems);
        pagerAdapter.setPhotoClickListener(this);
        viewPager.setAdapter(pagerAdapter);

        galleryAdapter = new ImagePickerGalleryAdapter(this, selectedCollection.getItems());
        galleryAdapter.setOnItemClickListener(this);
        galleryView.setAdapter(galleryAdapter);
        // The strip is shown only when at least one item is selected.
        galleryView.setVisibility(selectedCollection.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void updateDoneButton() {
        int count = selectedCollection.getCount();
        // With nothing selected the label appears alone and the button is disabled. With, for
        // example, 2 of 9 selected, the format string receives doneLabel, 2 and 9.
        if (count == 0) {
            doneButton.setText(doneLabel);
        } else {
            doneButton.setText(String.format(Locale.getDefault(), getResources().getString(
                R.string.host_image_picker_done_index), doneLabel, count, maxSelectable));
        }
        doneButton.setEnabled(count > 0);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the selection, as the strip shows it. It is mapped to a pager page by
        // searching mediaItems for the same item.
        currentItem = (MediaItem) selectedCollection.getItems().get(position);
        int index = mediaItems.indexOf(currentItem);
        if (galleryAdapter != null) {
            galleryAdapter.updateSelectedPosition(index);
        }
        // Passing false makes the pager jump without a smooth scroll. onPageSelected then syncs
        // the checkbox and the strip.
        viewPager.setCurrentItem(index, false);
    }

    @Override
    public void onMediaReset() {
    }

    @Override
    public void onMediaLoaded(final Cursor cursor) {
        if (isLoaded) {
            return;
        }
        // The cursor is read off the UI thread. isLoaded is set right after the task is submitted,
        // so a second delivery returns early even while the first read is still running.
        ThreadExecutor.getInstance().execute(() -> {
            loadMediaFromCursor(cursor);
        });
        isLoaded = true;
    }

    private void loadMediaFromCursor(final Cursor cursor) {
        List<MediaItem> mediaItemList = queryMediaItems(cursor);
        runOnUiThread(() -> {
            applyItems(mediaItemList);
        });
    }

    private List<MediaItem> queryMediaItems(Cursor cursor) {
        List<MediaItem> mediaItemList = new ArrayList<>();
        // Reading stops early if the cursor is closed, and rows for which MediaItem.valueOf
        // returns null are skipped.
        while (!cursor.isClosed() && cursor.moveToNext()) {
            MediaItem mediaItem = MediaItem.valueOf(cursor);
            if (mediaItem != null) {
                mediaItemList.add(mediaItem);
            }
        }
        return mediaItemList;
    }

    /**
     * Runs on the UI thread and replaces the pager's items, then opens the page of the item the
     * screen was started with, found by equality through indexOf.
     */
    public final void applyItems(List<MediaItem> mediaItemList) {
        ImagePickerPagerAdapter imagePickerPagerAdapter =
            (ImagePickerPagerAdapter) viewPager.getAdapter();
        imagePickerPagerAdapter.setItems(mediaItemList);
        int startIndex = mediaItemList.indexOf(currentItem);
        viewPager.setCurrentItem(startIndex, false);
    }

    public final void onVideoStart(MediaPlayHelper helper) {
        // The top part of the controller is hidden during playback in this screen.
        mediaController.setTopLayoutVisibility(View.GONE);
        int w = videoView.getVideoWidth();
        int h = videoView.getVideoHeight();
        int sw = videoView.getWidth();
        // Scale the video to the view width, keeping its aspect ratio
        if (w != sw) {
            // The 1.0 forces floating-point division. A 1920x1080 video in a 1080-pixel-wide view
            // gives h = 1080 * (1080 / 1920) = 607.5, truncated to 607, and w = 1080. Integer
            // division would have made the ratio 0.
            h = (int) (h * (sw * 1.0 / w));
            w = sw;
        }
        ViewGroup.LayoutParams lp = videoView.getLayoutParams();
        // The cast requires the video view's parent to be a LinearLayout. Any other parent type
        // throws ClassCastException here.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) lp;
        linearLayoutParams.width = w;
        linearLayoutParams.height = h;
        videoView.setLayoutParams(linearLayoutParams);
    }

    @Override
    public void onPhotoClick(int position) {
        // The title bar's visibility decides whether the bars are showing, so each tap flips
        // between the two states.
        if (titleBar.getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            showControls();
        }
    }

    private void showControls() {
        // Fullscreen is cleared first so the status bar comes back. The title bar slides in after
        // 200 ms, while the bottom bar fades in over 300 ms.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        titleBar.postDelayed(this::showTitleBar, 200);
        bottomLayout.setVisibility(View.VISIBLE);
        Animation animate = new AlphaAnimation(0, 1);
        animate.setDuration(300);
        bottomLayout.startAnimation(animate);
    }

    public final void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
        // Slides from one own height above its place down to its place.
        Animation animate =
            new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        animate.setDuration(300);
        titleBar.startAnimation(animate);
    }

    private void hideControls() {
        // Slides the title bar up by its own height. When the slide ends, the bar becomes GONE,
        // and fullscreen is set on the next pass of the message queue through post.
        Animation animate =
            new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        animate.setDuration(300);
        animate.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                titleBar.setVisibility(View.GONE);
                titleBar.post(() -> {
                    addFullscreenFlag();
                });
            }

            private void addFullscreenFlag() {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
        titleBar.startAnimation(animate);
        // The bottom bar fades out and is then set to GONE, so it stops taking touches once
        // hidden.
        Animation bottomAnimate = new AlphaAnimation(1, 0);
        bottomAnimate.setDuration(300);
        bottomAnimate.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                bottomLayout.setVisibility(View.GONE);
            }
        });
        bottomLayout.startAnimation(bottomAnimate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000: request code of the image editor
        if (requestCode == 1000 && data != null
            && resultCode == Activity.RESULT_OK) {
            // Builds the replacement from the editor's output file, keeping the id, folder, size,
            // date and MIME type captured in editImage.
            MediaItem mediaItem;
            try {
                mediaItem = MediaItem.newInstance(1, mediaId, folderId, outputFile.getName(),
                    outputFile.getCanonicalPath(), 0L, size, dateAdded, mimeType);
            } catch (IOException e) {
                // If the canonical path cannot be read, the edit result is dropped and the
                // selection stays as it was.
                LogTool.error(getClass().getSimpleName(), e.getMessage());
                return;
            }
            // The old item is replaced in the selection, the strip and the pager, so all three
            // refer to the edited item. currentItem changes last, because each of these replace
            // calls is given the old item.
            selectedCollection.replaceItem(currentItem, mediaItem);
            galleryAdapter.replaceItem(currentItem, mediaItem);
            pagerAdapter.replaceItem(currentItem, mediaItem);
            updateDoneButton();
            currentItem = mediaItem;
        }
    }

    @Override
    public void onBackPressed() {
        // 65113: result code for leaving the preview without confirming
        finishWithResult(65113);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Works on the item of the pager's current page rather than on the currentItem field,
        // adding or removing it to match the box, then refreshes the done button.
        int currentItem = viewPager.getCurrentItem();
        MediaItem mediaItem = pagerAdapter.getItem(currentItem);
        if (isChecked) {
            selectedCollection.addItem(mediaItem);
        } else {
            selectedCollection.removeItem(mediaItem);
        }
        updateDoneButton();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finishWithResult(65113);
        } else if (v.getId() == R.id.tv_done) {
            onDone();
        } else if (v.getId() == R.id.rl_selected) {
            toggleSelected();
        } else if (v.getId() == R.id.tv_image_edit) {
            editImage();
        }
    }

    private void onDone() {
        // With an empty selection, confirming selects the item on screen, but only if the
        // selection rules allow it. Otherwise the screen stays open.
        if (selectedCollection.getCount() == 0) {
            if (!checkSelectable(this, currentItem)) {
                return;
            }
            selectedCollection.addItem(currentItem);
        }
        // 65112: result code for a confirmed selection
        finishWithResult(65112);
    }

    private void finishWithResult(int resultCode) {
        Intent mIntent = new Intent();
        // Every exit carries the full-image flag and the whole selection, so the caller receives
        // the current selection even when the user backs out.
        mIntent.putExtra("isSelectedOrigin", fullImageCheckBox.isChecked());
        mIntent.putParcelableArrayListExtra("selectedResult", selectedCollection.getItems());
        setResult(resultCode, mIntent);
        finish();
    }

    private void editImage() {
        // Only images can be edited. A video or a missing item shows a toast instead.
        if (currentItem == null || !currentItem.isImage()) {
            Toast.makeText(this, getString(R.string.host_unsupport_type), Toast.LENGTH_SHORT).show();
            return;
        }
        mimeType = currentItem.getMimeType();
        mediaId = currentItem.getId();
        folderId = currentItem.getFolderId();
        size = currentItem.getSize();
        dateAdded = currentItem.getDateAdded();
        // Each edit gets a new output path from Utils.createImageFilePath.
        outputFile = new File(Utils.createImageFilePath());
        Intent intent = new Intent(this, IMGEditActivity.class);
        currentItem.setSelected(false);
        intent.putExtra("IMAGE_URI", Uri.fromFile(new File(currentItem.getPath())));
        try {
            // If the canonical path fails, the failure is logged and the editor still starts
            // without a save path.
            intent.putExtra("IMAGE_SAVE_PATH", outputFile.getCanonicalPath());
        } catch (IOException e) {
            LogTool.error(getClass().getSimpleName(), e.getMessage());
        }
        startActivityForResult(intent, 1000);
    }

    public void toggleSelected() {

        // A selected item is removed. An unselected one is added only if checkSelectable allows
        // it, and in that case the box is checked by code.
        if (selectedCollection.isSelected(currentItem)) {
            selectedCollection.removeItem(currentItem);
            selectedCheckBox.setChecked(false);
        } else if (checkSelectable(this, currentItem)) {
            selectedCollection.addItem(currentItem);
            selectedCheckBox.setChecked(true);
        }
        // The strip is refilled and re-highlighted in every branch, including a refused add, and
        // it is hidden once the selection is empty.
        galleryAdapter.replaceItems(selectedCollection.getItems());
        int index = selectedCollection.getIndex(currentItem);
        galleryAdapter.updateSelectedPosition(index);
        if (index != -1) {
            galleryView.smoothScrollToPosition(index);
        }
        if (selectedCollection.getCount() > 0) {
            galleryView.setVisibility(View.VISIBLE);
        } else {
            galleryView.setVisibility(View.GONE);
        }
        updateDoneButton();
    }

    public final boolean checkSelectable(Context context, MediaItem item) {
        // A null cause means the item can be selected. IncapableCause.handle is always given the
        // cause, which may be null.
        IncapableCause cause = selectedCollection.getIncapableCause(item);
        IncapableCause.handle(context, cause);
        return cause == null;
    }

    public final void updateEditVisibility(MediaItem item) {
        // For videos, both the full-image box and the edit button are hidden. For other items, the
        // full-image box follows the options' enablePreview and the edit button follows the
        // intent's edit flag.
        if (item != null && item.isVideo()) {
            // video doesn't support edit
            fullImageCheckBox.setVisibility(View.INVISIBLE);
            editButton.setVisibility(View.INVISIBLE);
        } else {
            fullImageCheckBox.setVisibility(
                ImagePickerOptions.getInstance().enablePreview ? View.VISIBLE : View.INVISIBLE);
            editButton.setVisibility(enableEditImg ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
