/*
 * Previews a set of picked media items in a full-screen pager, with a horizontal thumbnail strip
 * below, and hands the final selection back to the caller. onCreate runs initViews to find views
 * and attach listeners, then initData, which restores the selection from the intent extras and
 * builds both adapters over the same item list. Swiping the pager or tapping a thumbnail moves
 * currentItem, which then drives the checkbox, the edit and full-image controls and the image
 * editor round trip. Dragging thumbnails reorders the shared selection. Back and Done both finish
 * through finishWithResult, each with its own result code.
 */
package com.huawei.android.klt.widget.imagepicker.ui;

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
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltViewPager;
import com.huawei.android.klt.widget.imageedit.IMGEditActivity;
import com.huawei.android.klt.widget.imagepicker.Utils;
import com.huawei.android.klt.widget.imagepicker.adapter.ImagePickerGalleryAdapter;
import com.huawei.android.klt.widget.imagepicker.adapter.ImagePickerPagerAdapter;
import com.huawei.android.klt.widget.imagepicker.common.AnimationListenerAdapter;
import com.huawei.android.klt.widget.imagepicker.model.ImagePickerOptions;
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
 * Displays selected media.
 */
public class SelectedPreviewActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ImagePickerPagerAdapter.PhotoViewClickListener, ImagePickerGalleryAdapter.OnItemClickListener {

    /**
     * Must not be used before onCreate: every view field below is assigned in initViews, and the
     * adapters are assigned in initData.
     */
    public KltViewPager viewPager;
    public TextView doneText;
    public IjkVideoView videoView;
    public DefaultMediaController mediaController;
    public LinearLayout bottomLayout;
    public RecyclerView recyclerView;
    public View titleBar;
    public ImagePickerGalleryAdapter galleryAdapter;
    public ImagePickerPagerAdapter pagerAdapter;
    public CheckBox fullImageCheckBox;
    public LinearLayout fullImageLayout;
    public CheckBox selectedCheckBox;
    public RelativeLayout selectedLayout;
    /**
     * Holds the list returned by selectedCollection.getItems(), which is passed to the pager
     * adapter, the gallery adapter and the drag callback.
     */
    public ArrayList mediaItems;
    public int maxCount;
    /**
     * Created with the activity itself at construction time, but it is empty until initData calls
     * restoreState with the launching intent's extras.
     */
    public SelectedItemCollection selectedCollection = new SelectedItemCollection(this);
    public String doneLabel;
    public TextView editText;
    /**
     * Read from the "isEnableEditImg" extra, but only when the restored selection has at least one
     * item; otherwise it keeps its false default.
     */
    public boolean editEnabled;
    /**
     * Item shown on the current page. It is set in initData and onPageSelected, and replaced after
     * an edit. The edit button, updateControls and reorderItems all act on it.
     */
    public MediaItem currentItem;
    public File outputFile;
    /**
     * mimeType through dateAdded are copied from currentItem in startImageEdit, so
     * onActivityResult can build the replacement item from them once the editor returns.
     */
    public String mimeType;
    public String mediaId;
    public String folderId;
    public long size;
    public long dateAdded;

    private void initViews() {
        TextView titlebarTitle = findViewById(R.id.tv_title);
        titlebarTitle.setText("");
        doneText = findViewById(R.id.tv_done);
        doneText.setEnabled(true);
        doneText.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        viewPager = findViewById(R.id.vp_image_pager);
        videoView = findViewById(R.id.video_view);

        mediaController = new DefaultMediaController(this);
        // Pausing or finishing a video switches back to the image pager. Starting playback hides
        // the pager and shows the controller instead.
        videoView.setOnPauseListener(() -> showImagePreview());
        videoView.setOnCompletionListener(mp -> onVideoCompletion(mp));
        videoView.setOnStartListener(() -> showVideoPlayer());
        videoView.setOnPreparedListener(mp -> adjustVideoLayout(mp));
        videoView.setMediaController(mediaController);
        videoView.setMediaController(mediaController);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any playing video is stopped and released before the new page is shown, so
                // playback never carries over to another item.
                mediaController.setVisibility(View.INVISIBLE);
                videoView.setVisibility(View.INVISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                videoView.release();
                // The listener is detached while the checkbox is set from the collection.
                // Otherwise onCheckedChanged would fire and add or remove the item again just
                // because a page was viewed.
                selectedCheckBox.setOnCheckedChangeListener(null);
                currentItem = pagerAdapter.getItem(position);
                updateControls(currentItem);
                selectedCheckBox.setChecked(selectedCollection.isSelected(currentItem));
                // Keeps the thumbnail strip in step with the pager. For example, swiping to page 3
                // highlights thumbnail 3 and scrolls the strip to it.
                if (galleryAdapter != null) {
                    galleryAdapter.updateSelectedPosition(position);
                    recyclerView.smoothScrollToPosition(position);
                }
                selectedCheckBox.setOnCheckedChangeListener(SelectedPreviewActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GallerySpaceItemDecoration());
        selectedCheckBox = findViewById(R.id.cb_selected);
        selectedLayout = findViewById(R.id.rl_selected);
        selectedLayout.setOnClickListener(this);
        fullImageCheckBox = findViewById(R.id.cb_full_image);
        fullImageLayout = findViewById(R.id.ll_full_image);
        titleBar = findViewById(R.id.titlebar);
        bottomLayout = findViewById(R.id.ll_bottom);
        // Starts checked because everything shown here comes from the current selection. The
        // listener is attached after this so the initial state does not change the collection.
        selectedCheckBox.setChecked(true);
        selectedCheckBox.setOnCheckedChangeListener(this);
        editText = findViewById(R.id.tv_image_edit);
        editText.setOnClickListener(this);
        Utils.applyStatusBarPaddingDefault(this, titleBar);
        Utils.setStatusBarColor2(this, this.getResources().getColor(R.color.host_widget_navigationbar_bg_x343745));
    }

    private void initData() {
        // The pager, the gallery and the drag callback all share the item list read next from the
        // restored collection.
        selectedCollection.restoreState(getIntent().getExtras());
        mediaItems = selectedCollection.getItems();
        ImagePickerOptions options = ImagePickerOptions.getInstance();
        if (options != null) {
            maxCount = options.maxSelectable;
            doneLabel = options.title;
            // The full-image checkbox state is restored only when enablePreview is on. When
            // options is null, maxCount stays 0 and doneLabel stays null in the label below.
            if (options.enablePreview) {
                boolean originSelected = getIntent().getBooleanExtra("isSelectedOrigin", false);
                fullImageCheckBox.setChecked(originSelected);
            }
        }
        // Fills the done-label format with the title, the current count and the maximum, for
        // example the title, 3 and 9.
        doneText.setText(String.format(Locale.getDefault(), getResources().getString(R.string.host_image_picker_done_index), doneLabel, selectedCollection.getCount(), maxCount));
        pagerAdapter = new ImagePickerPagerAdapter(this, videoView, mediaItems);
        pagerAdapter.setPhotoClickListener(this);
        viewPager.setAdapter(pagerAdapter);
        // Always opens on the first item. This matches currentItem, which is set to index 0 below.
        viewPager.setCurrentItem(0, false);
        galleryAdapter = new ImagePickerGalleryAdapter(this, mediaItems);
        galleryAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(galleryAdapter);
        // Drag-and-drop reordering in the strip works on the same mediaItems list. When a drag
        // ends, reorderItems stores the new order.
        GalleryDragCallBack galleryDragCallBack = new GalleryDragCallBack(mediaItems);
        galleryDragCallBack.setDragFinishedCallBack(items -> reorderItems(items));
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(galleryDragCallBack);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        if (selectedCollection.getItems() != null && selectedCollection.getItems().size() > 0) {
            currentItem = (MediaItem) selectedCollection.getItems().get(0);
            editEnabled = getIntent().getBooleanExtra("isEnableEditImg", false);
            updateControls(currentItem);
        }
    }

    /**
     * Stores the new order and refreshes the pager. It then jumps without animation to wherever
     * currentItem ended up, so the visible page stays the same item. A negative index means the
     * item was not found, and the page is left alone.
     */
    private void reorderItems(List items) {
        selectedCollection.setItems(items);
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter.setPhotoClickListener(this);
        int position = selectedCollection.getIndex(currentItem);
        if (position >= 0) {
            viewPager.setCurrentItem(position, false);
        }
    }

    private void showImagePreview() {
        mediaController.setVisibility(View.INVISIBLE);
        videoView.setVisibility(View.INVISIBLE);
        viewPager.setVisibility(View.VISIBLE);
    }

    private void showVideoPlayer() {
        viewPager.setVisibility(View.INVISIBLE);
        mediaController.setVisibility(View.VISIBLE);
    }

    public final void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(300);
        titleBar.startAnimation(translateAnimation);
    }

    /**
     * Scales the video to fill the view's width while keeping its aspect ratio. For example, a
     * 640x360 video in a 1080-pixel-wide view gives s = 1.6875 and a height of (int)(360 * 1.6875)
     * = 607.
     */
    private void adjustVideoLayout(MediaPlayHelper mp) {
        mediaController.setTopLayoutVisibility(View.GONE);
        int videoWidth = videoView.getVideoWidth();
        int videoHeight = videoView.getVideoHeight();
        int windowWidth = videoView.getWidth();
        if (videoWidth != windowWidth) {
            double s = windowWidth * 1.0 / videoWidth;
            videoWidth = windowWidth;
            videoHeight = (int) (videoHeight * s);
        }
        // Assumes the video view sits in a LinearLayout; any other parent's LayoutParams would
        // fail this cast.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoView.getLayoutParams();
        layoutParams.width = videoWidth;
        layoutParams.height = videoHeight;
        videoView.setLayoutParams(layoutParams);
    }

    public final void onVideoCompletion(MediaPlayHelper mp) {
        mediaController.setVisibility(View.INVISIBLE);
        videoView.setVisibility(View.INVISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        videoView.release();
    }

    /**
     * Toggles the current page's item when the row around the checkbox is tapped. The listener is
     * detached so that setChecked does not also run onCheckedChanged and undo or double the
     * change.
     */
    public void toggleSelection() {
        selectedCheckBox.setOnCheckedChangeListener(null);
        int position = viewPager.getCurrentItem();
        MediaItem mediaItem = pagerAdapter.getItem(position);
        boolean isSelected = selectedCollection.isSelected(mediaItem);
        if (isSelected) {
            selectedCollection.removeItem(mediaItem);
        } else {
            selectedCollection.addItem(mediaItem);
        }
        selectedCheckBox.setChecked(!isSelected);
        updateDoneButton();
        selectedCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * With an empty selection, it shows only the plain label and disables Done. Otherwise it shows
     * the label with count and maximum, and keeps Done enabled.
     */
    public void updateDoneButton() {
        int count = selectedCollection.getCount();
        if (count == 0) {
            doneText.setText(doneLabel);
        } else {
            doneText.setText(String.format(Locale.getDefault(), getResources().getString(R.string.host_image_picker_done_index), doneLabel, selectedCollection.getCount(), maxCount));
        }
        doneText.setEnabled(count > 0);
    }


    @Override
    public void onItemClick(View v, int position) {
        this.viewPager.setCurrentItem(position, false);
    }

    /**
     * Tapping a photo toggles the title bar and bottom bar. The title bar's visibility decides
     * which way to go.
     */
    @Override
    public void onPhotoClick(int index) {
        if (titleBar.getVisibility() == View.VISIBLE) {
            hideBars();
        } else {
            showBars();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 is the image editor started in startImageEdit. The result is handled
        // only if it is RESULT_OK with data.
        if (requestCode == 1000) {
            if (data != null && resultCode == RESULT_OK) {
                MediaItem mediaItem;
                try {
                    // The edited file becomes a new item that reuses the original's id, folder,
                    // size, date and MIME type. If its canonical path cannot be read, the result
                    // is dropped and the old item stays.
                    mediaItem = MediaItem.newInstance(1, mediaId, folderId,
                            outputFile.getName(), outputFile.getCanonicalPath(), 0, size, dateAdded, mimeType);
                } catch (IOException e) {
                    LogTool.error(getClass().getSimpleName(), e.getMessage());
                    return;
                }
                // All three holders swap the old item for the new one before currentItem is
                // reassigned, because each replaceItem call needs the old instance to find it.
                selectedCollection.replaceItem(currentItem, mediaItem);
                pagerAdapter.replaceItem(currentItem, mediaItem);
                galleryAdapter.replaceItem(currentItem, mediaItem);
                updateDoneButton();
                currentItem = mediaItem;
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        finishWithResult(65113);
    }

    /**
     * A user tap on the checkbox adds or removes the current page's item. Programmatic changes
     * avoid this method by detaching the listener first.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int position = viewPager.getCurrentItem();
        MediaItem mediaItem = pagerAdapter.getItem(position);
        if (isChecked) {
            selectedCollection.addItem(mediaItem);
        } else {
            selectedCollection.removeItem(mediaItem);
        }
        updateDoneButton();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finishWithResult(65113);
        } else if (view.getId() == R.id.tv_done) {
            onDoneClicked();
        } else if (view.getId() == R.id.rl_selected) {
            toggleSelection();
        } else if (view.getId() == R.id.tv_image_edit) {
            startImageEdit();
        }
    }

    /**
     * Only images can be edited; videos get an "unsupported type" toast. The editor receives the
     * source as a file URI and a fresh output path, and its result comes back in onActivityResult
     * under request code 1000.
     */
    private void startImageEdit() {
        if (currentItem.isImage()) {
            mimeType = currentItem.getMimeType();
            mediaId = currentItem.getId();
            folderId = currentItem.getFolderId();
            size = currentItem.getSize();
            dateAdded = currentItem.getDateAdded();
            outputFile = new File(Utils.createImageFilePath());
            Intent intent = new Intent(SelectedPreviewActivity.this, IMGEditActivity.class);
            // The item's selected flag is cleared before launching. It still stays in
            // selectedCollection until onActivityResult replaces it.
            currentItem.setSelected(false);
            Uri inUri = Uri.fromFile(new File(currentItem.getPath()));
            intent.putExtra("IMAGE_URI", inUri);
            try {
                intent.putExtra("IMAGE_SAVE_PATH", outputFile.getCanonicalPath());
            } catch (IOException e) {
                LogTool.error(getClass().getSimpleName(), e.getMessage());
                Toast.makeText(this, getString(R.string.host_unsupport_type), Toast.LENGTH_SHORT).show();
                return;
            }
            startActivityForResult(intent, 1000);
        } else {
            Toast.makeText(this, getString(R.string.host_unsupport_type), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_image_preview_activity);
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * Does nothing while the selection is empty, the same state in which updateDoneButton disables
     * the button.
     */
    private void onDoneClicked() {
        if (selectedCollection.getCount() == 0) {
            return;
        }
        finishWithResult(65112);
    }

    /**
     * The title bar slides up out of view while the bottom bar fades out over 300 ms. Each is set
     * to GONE only when its animation ends, so it stays visible while it moves.
     */
    private void hideBars() {
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f);
        translateAnimation.setDuration(300);
        translateAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                titleBar.setVisibility(View.GONE);
                // Fullscreen is added in a post after the title bar is gone, so the status bar is
                // hidden once the slide-out has finished.
                titleBar.post(() -> addFullscreenFlag());
            }

            private void addFullscreenFlag() {
                SelectedPreviewActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
        titleBar.startAnimation(translateAnimation);
        Animation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setAnimationListener(new AnimationListenerAdapter() {

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomLayout.setVisibility(View.GONE);
            }
        });
        bottomLayout.startAnimation(alphaAnimation);
    }

    /**
     * Fullscreen is cleared first so the status bar returns. The title bar's slide-in waits 200
     * ms, while the bottom bar fades in straight away.
     */
    private void showBars() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        titleBar.postDelayed(() -> showTitleBar(), 200);
        bottomLayout.setVisibility(View.VISIBLE);
        Animation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(300);
        bottomLayout.startAnimation(alphaAnimation);
    }

    /**
     * Both exits return the full-image checkbox state and the current selection in its current
     * order. This includes edited items and any removals, and the caller tells Back from Done by
     * the result code.
     */
    private void finishWithResult(int resultCod) {
        Intent intent = new Intent();
        intent.putExtra("isSelectedOrigin", fullImageCheckBox.isChecked());
        intent.putParcelableArrayListExtra("selectedResult", selectedCollection.getItems());
        setResult(resultCod, intent);
        finish();
    }

    /**
     * Videos hide both the full-image checkbox and the edit button. Images show the checkbox only
     * when enablePreview is set and the edit button only when editEnabled is true.
     */
    private void updateControls(MediaItem item) {
        if (item.isVideo()) {
            fullImageCheckBox.setVisibility(View.INVISIBLE);
            editText.setVisibility(View.INVISIBLE);
        } else {
            // This reads ImagePickerOptions.getInstance() without the null check that initData
            // applies.
            fullImageCheckBox.setVisibility(ImagePickerOptions.getInstance().enablePreview ? View.VISIBLE : View.INVISIBLE);
            editText.setVisibility(editEnabled ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
