/*
 * Full-screen preview for a media picker: it pages through every item of one folder, lets the user
 * select or unselect the shown item, and lists the chosen items in a horizontal gallery that can
 * be reordered by dragging. onCreate runs initViews and then initData, which restores the earlier
 * selection from the intent and starts the folder loader. The loader's first cursor is read on a
 * ThreadExecutor thread and posted back to the UI thread to fill the pager. selectedCollection is
 * the one shared selection behind the checkbox, gallery, drag callback and done label. Done
 * returns result code 65112 and back returns 65113; both carry the selection and the
 * original-image flag.
 */
package com.huawei.android.klt.video.widget.imagepicker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.video.widget.imagepicker.VideoUtils;
import com.huawei.android.klt.video.widget.imagepicker.adapter.VideoImagePickerGalleryAdapter;
import com.huawei.android.klt.video.widget.imagepicker.adapter.VideoImagePickerPagerAdapter;
import com.huawei.android.klt.video.widget.imagepicker.common.VideoAnimationListenerAdapter;
import com.huawei.android.klt.video.widget.imagepicker.entity.VideoIncapableCause;
import com.huawei.android.klt.video.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoFolderMediaCollection;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoImagePickerOptions;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoMediaFolder;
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

/**
 * Serves as its own click, checkbox, photo-tap, gallery-click and folder-loader callback, so all
 * UI events return to this one object.
 */
public class VideoImagePreviewActivity extends BaseActivity implements View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, VideoImagePickerPagerAdapter.PhotoViewClickListener,
    VideoImagePickerGalleryAdapter.OnItemClickListener,
    VideoFolderMediaCollection.FolderMediaCallbacks {
    /**
     * From size down to editOutputFile, these fields snapshot the item being edited in
     * editCurrentImage so onActivityResult can build its replacement after the editor returns.
     */
    public long size;
    public long dateAdded;
    public String itemId;
    public String folderId;
    public String mimeType;
    public File editOutputFile;
    // view
    public TextView editView;
    public LinearLayout bottomLayout;
    public View titleBar;
    public TextView doneTextView;
    public CheckBox cbFullImage;
    public LinearLayout llFullImage;
    public RelativeLayout rlSelectedCb;
    public CheckBox selectCheckBox;
    public RecyclerView recyclerView;
    public VideoImagePickerGalleryAdapter galleryAdapter;
    public VideoFolderMediaCollection folderMediaCollection = new VideoFolderMediaCollection();
    // adapter
    public VideoImagePickerPagerAdapter pagerAdapter;
    /**
     * Single source of the selection; the gallery adapter, drag callback and done label are each
     * refreshed from it after it changes.
     */
    public VideoSelectedItemCollection selectedCollection = new VideoSelectedItemCollection(this);
    public KltViewPager viewPager;
    public ArrayList pagerItems = new ArrayList<>();
    public MediaItem currentItem;
    // data
    public boolean cursorLoaded;
    public int maxCount;
    public int currentPosition = 0;
    public String doneText;
    public boolean enableEditImg;
    public VideoGalleryDragCallBack dragCallBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_image_preview_activity);
        initViews();
        initData();
    }

    private void initViews() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("");
        findViewById(R.id.btn_back).setOnClickListener(this);
        doneTextView = findViewById(R.id.tv_done);
        doneTextView.setEnabled(true);
        doneTextView.setOnClickListener(this);
        viewPager = findViewById(R.id.vp_image_pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
                // The listener is detached so that syncing the box to the stored state does not
                // call onCheckedChanged, which would add or remove the item a second time.
                selectCheckBox.setOnCheckedChangeListener(null);
                currentItem = pagerAdapter.getItem(position);
                updateFullImageVisibility(currentItem);
                selectCheckBox.setChecked(selectedCollection.isSelected(currentItem));
                if (galleryAdapter != null) {
                    int indexOf = selectedCollection.indexOf(currentItem);
                    galleryAdapter.setSelectedPosition(indexOf);
                    // indexOf gives -1 when the shown item is not selected; that value still goes
                    // to the gallery, but only a real index causes a scroll.
                    if (indexOf != -1) {
                        // 滚动到选中item
                        recyclerView.smoothScrollToPosition(indexOf);
                    }
                }
                // The listener is restored only after the programmatic setChecked, so later
                // changes to the box update the selection again.
                selectCheckBox.setOnCheckedChangeListener(VideoImagePreviewActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new VideoGallerySpaceItemDecoration());
        rlSelectedCb = findViewById(R.id.rl_selected);
        rlSelectedCb.setOnClickListener(this);
        selectCheckBox = findViewById(R.id.cb_selected);
        // Taps are taken by the surrounding rl_selected layout and routed to toggleItemSelection,
        // which runs the checkSelectable limit check before adding.
        selectCheckBox.setClickable(false);
        cbFullImage = findViewById(R.id.cb_full_image);
        llFullImage = findViewById(R.id.ll_full_image);
        titleBar = findViewById(R.id.titlebar);
        bottomLayout = findViewById(R.id.ll_bottom);
        editView = findViewById(R.id.tv_image_edit);
        editView.setOnClickListener(this);
        VideoUtils.showPopup(this, titleBar);
        VideoUtils.setStatusBarColor(this, getResources().getColor(R.color.host_widget_navigationbar_bg_x343745));
    }

    private void initData() {
        // 获取前面已经选中的item
        selectedCollection.restoreState(getIntent().getExtras());
        folderMediaCollection.bind(this, this);
        VideoMediaFolder mediaFolder = getIntent().getParcelableExtra("extraMediaFolder");
        // Loading is asynchronous; items arrive later through onMediaLoaded, so the pager starts
        // empty.
        folderMediaCollection.restartMediaLoader(mediaFolder);
        // 获取当前点击item
        MediaItem currentItem = getIntent().getParcelableExtra("extraMediaItem");
        // Without a clicked item there is nothing to preview; the loader already bound is released
        // in onDestroy.
        if (currentItem == null) {
            finish();
            return;
        }
        VideoImagePickerOptions pickerOptions = VideoImagePickerOptions.getInstance();
        if (pickerOptions != null) {
            // The done label's base text comes from the options' mimeType field and the limit from
            // maxSelectable; both feed updateDoneText.
            doneText = pickerOptions.mimeType;
            maxCount = pickerOptions.maxSelectable;
            if (pickerOptions.enableCamera) {
                // The original-image state from the caller is restored only when enableCamera is
                // set, matching when updateFullImageVisibility shows that box.
                boolean isOrigin = getIntent().getBooleanExtra("isSelectedOrigin", false);
                cbFullImage.setChecked(isOrigin);
            }
        }
        updateDoneText();
        pagerAdapter = new VideoImagePickerPagerAdapter(this, pagerItems);
        pagerAdapter.setPhotoViewClickListener(this);
        viewPager.setAdapter(pagerAdapter);
        galleryAdapter = new VideoImagePickerGalleryAdapter(this, selectedCollection.asList());
        galleryAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(galleryAdapter);
        // The gallery strip is hidden while nothing is selected and shown once one item is chosen.
        recyclerView.setVisibility(selectedCollection.getCount() > 0 ? View.VISIBLE : View.GONE);
        dragCallBack = new VideoGalleryDragCallBack(selectedCollection.asList());
        // A finished drag hands the reordered list to refreshGallery, which writes the new order
        // back into selectedCollection.
        dragCallBack.setDragFinishedCallBack(updatedList -> onDragListChanged(updatedList));
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallBack);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // The local shadows the field, so the field is set only here, after the adapters exist.
        this.currentItem = currentItem;
        selectCheckBox.setChecked(selectedCollection.isSelected(currentItem));
        int indexOf = selectedCollection.indexOf(this.currentItem);
        galleryAdapter.setSelectedPosition(indexOf);
        if (indexOf != -1) {
            // 滚动到选中item
            recyclerView.smoothScrollToPosition(indexOf);
        }
        // Only full onChanged notifications resync the drag callback's list; the onChanged
        // override does not cover range notifications.
        galleryAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                dragCallBack.setItems(selectedCollection.asList());
            }
        });
        enableEditImg = getIntent().getBooleanExtra("isEnableEditImg", false);
        // Must run after enableEditImg is read just above, since that flag decides whether the
        // edit button shows.
        updateFullImageVisibility(this.currentItem);
    }

    public final void onDragListChanged(List updatedList) {
        refreshGallery(updatedList);
    }

    /**
     * Replaces the pager's items and jumps to currentItem without animation; if it is absent,
     * indexOf gives -1, which ViewPager clamps to the first page.
     */
    public final void updatePagerItems(List newItems) {
        VideoImagePickerPagerAdapter pickerPagerAdapter =
            (VideoImagePickerPagerAdapter) viewPager.getAdapter();
        pickerPagerAdapter.setItems(newItems);
        int currentIndex = newItems.indexOf(currentItem);
        viewPager.setCurrentItem(currentIndex, false);
    }

    public final void onCursorReady(Cursor cursor) {
        loadMediaItemsFromCursor(cursor);
    }

    /**
     * Runs on the calling executor thread, so the cursor is read there and only the adapter update
     * is posted to the UI thread.
     */
    public final void loadMediaItemsFromCursor(Cursor cursor) {
        // 加载选择图片
        List mediaItemList = readMediaItems(cursor);
        runOnUiThread(() -> {
            updatePagerItems(mediaItemList);
        }); // 更新预览item集合
    }

    // 预览点击完成，返回已选择的数据
    public final void onDoneClicked() {
        // Pressing done with nothing selected selects the shown item first if the limit check
        // allows it; with 0 selected and a valid item, the result holds that one item.
        if (selectedCollection.getCount() == 0) {
            if (!checkSelectable(this, currentItem)) {
                return;
            }
            selectedCollection.addItem(currentItem);
        }
        // 65112 marks a confirmed selection; back and the back button use 65113.
        finishWithResult(65112);
    }

    public final void hideBars() {
        // Slides the title bar up by its own height (0 to -1 relative to itself) over 300 ms.
        Animation hideTopAnim =
            new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        hideTopAnim.setDuration(300L);
        hideTopAnim.setAnimationListener(new VideoAnimationListenerAdapter() {
            public final void addFullscreenFlag() {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                titleBar.setVisibility(View.GONE);
                // The fullscreen flag is posted to the message queue, so it is set after the bar
                // is gone rather than inside the animation callback.
                titleBar.post(this::addFullscreenFlag);
            }
        });
        titleBar.startAnimation(hideTopAnim);
        Animation hideBottomAnim = new AlphaAnimation(1.0f, 0.0f);
        hideBottomAnim.setDuration(300L);
        hideBottomAnim.setAnimationListener(new VideoAnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                bottomLayout.setVisibility(View.GONE);
            }
        });
        bottomLayout.startAnimation(hideBottomAnim);
    }

    public final void showBars() {
        // Fullscreen is cleared at once and the bottom bar fades in now, while the title bar
        // slides in from showTitleBar 200 ms later.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        titleBar.postDelayed(this::showTitleBar, 200L);
        bottomLayout.setVisibility(View.VISIBLE);
        Animation translate = new AlphaAnimation(0, 1);
        translate.setDuration(300);
        bottomLayout.startAnimation(translate);
    }

    public final void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
        Animation translate =
            new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        translate.setDuration(300);
        titleBar.startAnimation(translate);
    }

    /**
     * Both exit paths return the same extras, so the caller receives the current selection even on
     * back.
     */
    public final void finishWithResult(int resultCode) {
        Intent intent = new Intent();
        intent.putExtra("isSelectedOrigin", cbFullImage.isChecked());
        intent.putParcelableArrayListExtra("selectedResult",
            selectedCollection.asList());
        setResult(resultCode, intent);
        finish();
    }

    public final void editCurrentImage() {
        // Only images can be edited; a null or non-image item gets a toast and no editor is
        // opened.
        if (currentItem == null || !currentItem.isImage()) {
            Toast.makeText(this, getString(R.string.host_unsupport_type), Toast.LENGTH_SHORT).show();
            return;
        }
        mimeType = currentItem.getMimeType();
        itemId = currentItem.getId();
        folderId = currentItem.getFolderId();
        size = currentItem.getSize();
        dateAdded = currentItem.getDateAdded();
        // The editor saves to this file, whose path comes from VideoUtils.getPath(); its name and
        // path later become the new item's.
        editOutputFile = new File(VideoUtils.getPath());
        Intent intent = new Intent(this, IMGEditActivity.class);
        currentItem.setSelected(false);
        intent.putExtra("IMAGE_URI", Uri.fromFile(new File(currentItem.getPath())));
        try {
            // getCanonicalPath can throw IOException; in that case a toast is shown and the editor
            // is not started.
            intent.putExtra("IMAGE_SAVE_PATH", editOutputFile.getCanonicalPath());
        } catch (IOException e) {
            LogTool.logError(getClass().getSimpleName(), e.getMessage());
            Toast.makeText(this, getString(R.string.host_unsupport_type),
                Toast.LENGTH_SHORT).show();
            return;
        }
        // Request code 1000 is the one onActivityResult checks.
        startActivityForResult(intent, 1000);
    }

    public final List readMediaItems(Cursor cursor) {
        Cursor itemCursor = cursor;
        List itemList = new ArrayList<>();
        // Reading stops early if the cursor is closed partway through, and rows that
        // MediaItem.valueOf turns into null are skipped.
        while (!itemCursor.isClosed() && itemCursor.moveToNext()) {
            MediaItem mediaItem = MediaItem.valueOf(itemCursor);
            if (mediaItem != null) {
                itemList.add(mediaItem);
            }
        }
        return itemList;
    }

    public final void refreshGallery(List updatedList) {
        // RecyclerView does not allow adapter updates during layout, so the update is posted and
        // the idle check is repeated then.
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(() -> refreshSelectionIfIdle(updatedList));
        } else {
            updateSelectedItems(updatedList);
        }
    }

    public final void refreshSelectionIfIdle(List updatedList) {
        // If layout is still running on the posted retry, this drag result is not applied.
        boolean isIdle = !(recyclerView.isComputingLayout());
        if (isIdle) {
            updateSelectedItems(updatedList);
        }
    }

    /**
     * Writes the dragged order into the selection, then rebuilds the gallery and moves its
     * highlight to where currentItem now sits.
     */
    public final void updateSelectedItems(List updatedList) {
        List updatedItems = updatedList;
        selectedCollection.setSelectedItems(updatedItems);
        pagerAdapter.setPhotoViewClickListener(this);
        galleryAdapter.updateItems(selectedCollection.asList());
        int indexOf = selectedCollection.indexOf(currentItem);
        galleryAdapter.setSelectedPosition(indexOf);
    }

    /**
     * showIncapableCause is called with the cause even when it is null; the item is selectable
     * only when no cause is returned.
     */
    public final boolean checkSelectable(Context context, MediaItem targetItem) {
        VideoIncapableCause incapableCause = selectedCollection.getIncapableCause(targetItem);
        VideoIncapableCause.showIncapableCause(context, incapableCause);
        return incapableCause == null;
    }

    public final void updateFullImageVisibility(MediaItem targetItem) {
        // A null item counts as non-video, so for it the edit and full-image controls follow the
        // flags below.
        boolean isVideo = targetItem != null && targetItem.isVideo();
        if (isVideo) {
            editView.setVisibility(View.INVISIBLE);
            cbFullImage.setVisibility(View.INVISIBLE);
            return;
        }
        editView.setVisibility(enableEditImg ? View.VISIBLE : View.INVISIBLE);
        // The full-image checkbox shows for non-video items only when the options enable the
        // camera.
        boolean enableCamera = VideoImagePickerOptions.getInstance().enableCamera;
        int targetVisibility = enableCamera ? View.VISIBLE : View.INVISIBLE;
        cbFullImage.setVisibility(targetVisibility);
    }

    public void updateDoneText() {
        int count = selectedCollection.getCount();
        if (count == 0) {
            doneTextView.setText(doneText);
        } else  {
            String doneIndex = getResources().getString(R.string.host_image_picker_done_index);
            // The format gets doneText, count and maxCount in that order; for example "Done", 2
            // and 9 fill the resource's three placeholders.
            doneTextView.setText(String.format(Locale.getDefault(), doneIndex, doneText, count, maxCount));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the selected list, and the pager page is found by equals lookup of that
        // item in pagerItems.
        currentItem = (MediaItem) selectedCollection.asList().get(position);
        int pagerIndex = pagerItems.indexOf(currentItem);
        if (galleryAdapter != null) {
            galleryAdapter.setSelectedPosition(position);
        }
        viewPager.setCurrentItem(pagerIndex, false);
    }

    @Override
    public void onMediaReset() {
        LogTool.e("onFolderMediaReset-->");
    }

    @Override
    public void onMediaLoaded(Cursor cursor) {
        // Only the first cursor is handed to the executor; later deliveries for this folder are
        // ignored.
        boolean loaded = cursorLoaded;
        if (!loaded) {
            ThreadExecutor.getInstance().execute(() -> {
                onCursorReady(cursor);
            });
            cursorLoaded = true;
        }
    }

    @Override
    public void onPhotoClick(int position) {
        boolean isShowing = titleBar.getVisibility() == View.VISIBLE;
        if (isShowing) {
            hideBars();
        } else {
            showBars();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results from other requests and results without data.
        if (requestCode != 1000 || data == null) {
            return;
        }
        // A cancelled edit leaves everything unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        MediaItem newItem = null;
        try {
            // The replacement keeps the old item's id, folder, size, date and MIME type, but takes
            // its name and path from the edited file.
            newItem = MediaItem.newInstance(1, itemId,
                folderId, editOutputFile.getName(), editOutputFile.getCanonicalPath(),
                0L, size, dateAdded, mimeType);
        } catch (IOException e) {
            LogTool.logError(getClass().getSimpleName(), e.getMessage());
            return;
        }
        // 替换原结果数据中的item，更新到所有相关data source，并更新预览页面
        selectedCollection.replaceItem(currentItem, newItem);
        galleryAdapter.replaceItem(currentItem, newItem);
        pagerAdapter.replaceItem(currentItem, newItem);
        updateDoneText();
        currentItem = newItem;
    }

    @Override
    public void onBackPressed() {
        finishWithResult(65113);
    }

    // 选中框状态变化时更新已选集合
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Works on the pager's current page item, which comes from the adapter rather than from
        // currentItem.
        int currentIndex = viewPager.getCurrentItem();
        MediaItem pickerItem = pagerAdapter.getItem(currentIndex);
        if (isChecked) {
            selectedCollection.addItem(pickerItem);
        } else {
            selectedCollection.removeItem(pickerItem);
        }
        updateDoneText();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finishWithResult(65113);
        } else if (v.getId() == R.id.tv_done) {
            onDoneClicked();
        } else if (v.getId() == R.id.rl_selected) {
            toggleItemSelection();
        } else if (v.getId() == R.id.tv_image_edit) {
            editCurrentImage();
        }
    }

    // 切换当前预览item的选中状态
    public void toggleItemSelection() {
        // Removing is always allowed; adding happens only when checkSelectable returns true, and
        // otherwise the box stays unchecked.
        if (selectedCollection.isSelected(currentItem)) {
            selectedCollection.removeItem(currentItem);
            selectCheckBox.setChecked(false);
        } else if (checkSelectable(this, currentItem)) {
            selectedCollection.addItem(currentItem);
            selectCheckBox.setChecked(true);
        }
        galleryAdapter.updateItems(selectedCollection.asList());
        int indexOf = selectedCollection.indexOf(currentItem);
        galleryAdapter.setSelectedPosition(indexOf);
        if (indexOf != -1) {
            // 滚动到选中item
            recyclerView.smoothScrollToPosition(indexOf);
        }
        // Same rule as in initData: the strip shows only while something is selected.
        recyclerView.setVisibility(selectedCollection.getCount() > 0 ? View.VISIBLE : View.GONE);
        updateDoneText();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the folder loader bound in initData; this also runs when initData finished
        // early because no item was given.
        if (folderMediaCollection != null) {
            folderMediaCollection.release();
        }
    }
}
