/*
 * Lets the user pick images or videos from folders of media shown in a grid, then returns the
 * chosen items and the full-image flag. onCreate runs initData, initViews and the storage
 * permission check in that order. Loading folders fills the folder popup and opens the stored
 * folder position, and opening a folder loads its media into the grid through onMediaLoaded.
 * selectedItems is shared with the grid adapter; selection changes, preview returns and folder
 * switches all refresh the buttons through updateSelectionState. Preview screens report back
 * either to finish with a selection or to replace it.
 */
package com.huawei.android.klt.widget.imagepicker.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.imagepicker.adapter.ImageGridAdapter;
import com.huawei.android.klt.widget.imagepicker.model.FolderCollection;
import com.huawei.android.klt.widget.imagepicker.model.FolderMediaCollection;
import com.huawei.android.klt.widget.imagepicker.model.ImagePickerOptions;
import com.huawei.android.klt.widget.imagepicker.model.MediaFolder;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.widget.imagepicker.model.SelectedItemCollection;
import com.huawei.android.klt.widget.imagepicker.view.MediaFolderPopupWindow;
import com.huawei.android.klt.widget.loading.KltLoadingView;
import com.huawei.android.klt.widget.premissions.AfterPermissionGranted;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.huawei.android.klt.widget.premissions.KltPermissionsPopHelper;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 主要实现：<p/>
 * 媒体文件的加载 FolderMediaCollection#loadMediaForFolder(MediaFolder)<p/>
 * 相册文件夹列表加载 FolderCollection#loadFolders()<p/>
 * 相册文件夹切换（包括数据加载，显示状态等） onFolderSelected(MediaFolder, int)<p/>
 */
public class ImagePickerActivity extends BaseActivity implements View.OnClickListener,
    CommonTitleBar.OnTitleBarListener, AdapterView.OnItemClickListener, EasyPermissions.PermissionCallbacks,
    FolderCollection.FolderCallbacks, FolderMediaCollection.FolderMediaCallbacks {
    /**
     * 默认可以选择9张
     */
    public int maxSelectCount = 9;
    /**
     * 是否显示原图选项
     */
    public boolean showFullImage = false;

    public GridView imageGridView;

    public ImagePickerOptions options;
    public TextView currentFolderTextView;
    public RelativeLayout folderSelectLayout;
    public MediaFolderPopupWindow folderPopupWindow;

    public CheckBox fullImageCheckbox;
    public TextView previewTextView;
    public KltTitleBar titleBar;

    public ImageGridAdapter imageGridAdapter;
    /**
     * 已经选中的媒体项
     */
    public SelectedItemCollection selectedItems = new SelectedItemCollection(this);

    /**
     * 关闭对话框并退出
     */
    public DialogInterface.OnClickListener dismissAndFinishListener = new DialogInterface.OnClickListener() {
        // Closes the dialog first, then ends the activity.
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            ImagePickerActivity.this.finish();
        }
    };

    public RelativeLayout loadingLayout;
    public String doneText;

    /**
     * 是否可以编辑图片
     */
    public boolean enableEditImg;

    /**
     * Must run before initViews, which reads doneText, showFullImage and options. A non-empty
     * options.title is kept and an empty one becomes the default done string. maxSelectCount and
     * showFullImage keep their field defaults of 9 and false only when options is null.
     */
    private void initData(Bundle savedInstanceState) {
        selectedItems.restoreState(savedInstanceState);
        options = ImagePickerOptions.getInstance();
        if (options != null) {
            options.title = TextUtils.isEmpty(options.title) ? getResources().getString(
                R.string.host_image_picker_done) : options.title;
            maxSelectCount = options.maxSelectable;
            doneText = options.title;
            showFullImage = options.enablePreview;
        }
        // A list saved under selectMediaItems by onSaveInstanceState replaces whatever
        // restoreState put into the collection.
        if (savedInstanceState != null && savedInstanceState.containsKey("selectMediaItems")) {
            ArrayList<MediaItem> selectedItems = savedInstanceState.getParcelableArrayList("selectMediaItems");
            if (selectedItems != null) {
                this.selectedItems.setItems(selectedItems);
            }
        }

        // Both collections are attached with this activity as their callback receiver before any
        // load is started.
        folderCollection.attach(this, this);

        folderCollection.restoreState(savedInstanceState);
        folderMediaCollection.attach(this, this);
        // The editing flag comes from options.enableOriginal and is passed to both preview
        // screens.
        enableEditImg = options.enableOriginal;
    }

    /**
     * 选中状态的更新
     */
    private void updateSelectionState() {
        // Does nothing if it runs before initViews has created the adapter.
        if (imageGridAdapter == null) {
            return;
        }
        if (selectedItems == null) {
            return;
        }
        updateDoneButton();

        // With maxSelectCount 9, the cover turns on at the ninth selection and turns off again
        // once the count falls to 8.
        imageGridAdapter.setShowCoverView(selectedItems.getCount() >= maxSelectCount);
        previewTextView.setEnabled(selectedItems.getCount() > 0);
        imageGridAdapter.notifyDataSetChanged();
    }

    private void updateDoneButton() {
        // With no selection the plain doneText is shown. Otherwise the format string receives
        // doneText, the count and the limit in that order, for example doneText, 3 and 9.
        titleBar.getRightTextView().setText(selectedItems.getCount() <= 0 ? doneText :
            String.format(
                Locale.getDefault(),
                getResources().getString(R.string.host_image_picker_done_index),
                doneText,
                selectedItems.getCount(), maxSelectCount));

        // The done button stays disabled while nothing is selected.
        titleBar.getRightTextView().setEnabled(selectedItems.getCount() > 0);
    }

    private void initViews() {
        imageGridView = findViewById(R.id.gv_image_data);
        folderSelectLayout = findViewById(R.id.ll_select_folder_layout);
        currentFolderTextView = findViewById(R.id.tv_current_folder);
        fullImageCheckbox = findViewById(R.id.cb_full_image);
        previewTextView = findViewById(R.id.tv_preview);
        // The adapter starts with no cursor, and rows arrive later through onMediaLoaded. It
        // shares selectedItems and reports check changes to onSelectionChanged.
        imageGridAdapter = new ImageGridAdapter(this, null, selectedItems);
        imageGridAdapter.setCheckStateListener(this::onSelectionChanged);
        imageGridView.setAdapter(imageGridAdapter);
        imageGridView.setOnItemClickListener(this);
        folderSelectLayout.setOnClickListener(this);
        previewTextView.setOnClickListener(this);
        titleBar = findViewById(R.id.titlebar);
        titleBar.getRightTextView().setTextColor(getResources().getColorStateList(
            R.color.host_image_picker_done_text_selector));
        titleBar.getRightTextView().setEnabled(selectedItems.getCount() > 0);
        titleBar.setListener(this);
        loadingLayout = findViewById(R.id.rl_loading);
        KltLoadingView loadingView = findViewById(R.id.lv_loading);
        loadingView.setLoadingStyle(10);
        loadingView.setTextViewVisible(View.VISIBLE);
        loadingView.setText(getResources().getString(R.string.host_hint_loading));
        // The checkbox is visible only when options.enablePreview was set, yet its checked state
        // is still put into every result and preview intent.
        fullImageCheckbox.setVisibility(showFullImage ? View.VISIBLE : View.GONE);
        titleBar.getRightTextView().setText(doneText);

        // Shows the mode's "all" label until a folder is opened and setCurrentFolder overwrites
        // it.
        setTitleByMode();
        // 文件夹的选择框
        folderPopupWindow = new MediaFolderPopupWindow(this, this::onFolderSelected);
    }

    /**
     * Like selectedItems, both collections are created when the activity is constructed, before
     * onCreate attaches them in initData.
     */
    public FolderCollection folderCollection = new FolderCollection();
    public FolderMediaCollection folderMediaCollection = new FolderMediaCollection();

    // ----------------------弹出列表相关-----------------------

    private void showFolderPopup() {
        // 显示在窗口底部
        folderPopupWindow.showAtLocation(folderSelectLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 预览
     */
    private void openPreview() {
        // Uses the same request code as onItemClick, so onActivityResult handles both preview
        // screens in one branch.
        Intent intent = new Intent(this, SelectedPreviewActivity.class);
        intent.putParcelableArrayListExtra("selectedResult", selectedItems.getItems());
        intent.putExtra("isSelectedOrigin", fullImageCheckbox.isChecked());
        intent.putExtra("isEnableEditImg", enableEditImg);
        startActivityForResult(intent, 65111);
    }

    @Override
    public void onClicked(View view, int which, String title) {
        // Title-bar value 1 leaves without setting a result. Value 2 returns the current selection
        // and checkbox state with result code 65112, the same code that onActivityResult forwards
        // from a preview.
        if (which == 1) {
            finish();
        } else if (which == 2) {
            // 点击完成返回
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("selectedResult", selectedItems.getItems());
            intent.putExtra("isSelectedOrigin", fullImageCheckbox.isChecked());
            setResult(65112, intent);
            finish();
        }
    }

    @Override
    public void onMediaReset() {
        // Drops the grid's cursor when the media load is reset, so the adapter no longer reads
        // from it.
        imageGridAdapter.swapCursor(null);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ENTER and SPACE are consumed here for both key down and key up, so focused cells,
        // buttons and the checkbox never receive them.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_SPACE) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onFoldersReset() {
        // 重置加载器
        imageGridAdapter.swapCursor(null);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the code that appears on loadData's annotation closes the screen; denials for other
        // requests are ignored.
        if (requestCode == 65217) {
            // 读写权限拒绝
            finish();
        }
    }

    @Override
    public void onFoldersLoaded(Cursor cursor) {
        // The popup list gets the cursor right away, while opening the current folder is posted to
        // the main looper and runs in a later message. The closed check in applyFolderCursor
        // covers a cursor that was closed in between.
        CursorAdapter adapter = folderPopupWindow.getAdapter();
        if (adapter != null) {
            adapter.swapCursor(cursor);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            applyFolderCursor(cursor);
        });
    }

    /**
     * 将游标转实体，用于展示
     *
     * @param cursor 游标
     */
    public final void applyFolderCursor(Cursor cursor) {
        // The stored position can exceed the row count, for example position 3 with 2 folders;
        // then no folder is opened and the grid stays empty. This path opens a folder without
        // setting scrollToTopPending.
        int currentSelection = folderCollection.getCurrentSelection();
        if (cursor == null || cursor.isClosed()) {
            return;
        }
        if (cursor.getCount() > currentSelection) {
            cursor.moveToPosition(currentSelection);
            currentFolder = MediaFolder.valueOf(cursor);
            setCurrentFolder(currentFolder);
        }
    }

    @Override
    public void onMediaLoaded(Cursor cursor) {
        // Hides the loading overlay on the first media result, and nothing here shows it again.
        loadingLayout.setVisibility(View.GONE);
        imageGridAdapter.swapCursor(cursor);
        // 切换了文件夹后需要滚动到顶部
        if (scrollToTopPending) {
            // Both calls target row 0. Clearing the flag lets later reloads of the same folder
            // keep their scroll position.
            imageGridView.setSelection(0);
            imageGridView.smoothScrollToPosition(0);
            scrollToTopPending = false;
        }
    }

    /**
     * Carries the same number that onPermissionsDenied checks. Loading folders starts the chain
     * that ends in onFoldersLoaded and then onMediaLoaded.
     */
    @AfterPermissionGranted(65217)
    public void loadData() {
        // 加载图片的数据
        folderCollection.loadFolders();
    }

    /**
     * 检查读写权限
     */
    public final void checkStoragePermission() {
        // With media access already granted, data loads at once. Otherwise the helper asks for
        // access, and the callback passed to it finishes the activity.
        if (EasyPermissions.hasMediaPermissions(this)) {
            loadData();
        } else {
            KltPermissionsPopHelper.requestReadWritePermission(this, this, null, this::exitOnPermissionDenied);
        }
    }

    /**
     * 权限被拒绝时候退出
     *
     * @param dialogInterface 对话框
     * @param which 点击的按钮
     */
    public final void exitOnPermissionDenied(DialogInterface dialogInterface, int which) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 65111 is the request code sent by openPreview and onItemClick.
        if (requestCode == 65111) {
            // 从预览界面点击完成返回
            if (resultCode == 65112) {
                // Forwards the preview's list and flag unchanged, with the checkbox state only as
                // the fallback. A null intent yields a result with no extras.
                Intent result = new Intent();
                if (intent != null) {
                    result.putParcelableArrayListExtra("selectedResult", intent
                        .getParcelableArrayListExtra("selectedResult"));
                    result.putExtra("isSelectedOrigin", intent
                        .getBooleanExtra("isSelectedOrigin", fullImageCheckbox.isChecked()));
                }
                setResult(65112, result);
                finish();
            } else if (resultCode == 65113) {
                // A 65113 return replaces the selection with the preview's list and re-syncs the
                // checkbox, and the picker stays open.
                if (intent != null) {
                    ArrayList<MediaItem> selectMediaItems = intent.getParcelableArrayListExtra(
                        "selectedResult");
                    if (selectMediaItems != null && selectedItems != null) {
                        selectedItems.setItems(selectMediaItems);
                        updateSelectionState();
                    }
                    boolean isSelectedOrigin = intent.getBooleanExtra("isSelectedOrigin",
                        fullImageCheckbox.isChecked());
                    fullImageCheckbox.setChecked(isSelectedOrigin);
                }
            }
        } else if (requestCode == 65114) {
            // A return under 65114 repeats the permission check, which loads data once access is
            // present.
            checkStoragePermission();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_select_folder_layout) {
            showFolderPopup();
        } else if (view.getId() == R.id.tv_preview) {
            openPreview();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: initData fills the options and labels that initViews reads, and the
        // permission check may start loads whose callbacks touch those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_image_picker_activity);
        initData(savedInstanceState);
        initViews();
        checkStoragePermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any permission popup that is still showing when the activity is destroyed.
        KltPermissionsPopHelper.dismissPopup();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Adapter adapter = adapterView.getAdapter();
        if (adapter == null) {
            return;
        }

        // Only grid taps open a preview. The tapped item is sent together with the full selection
        // and currentFolder, which is null until folders have loaded.
        if (adapter instanceof ImageGridAdapter) {
            MediaItem mediaItem = ((ImageGridAdapter) adapter).getItem(position);
            if (mediaItem == null) {
                return;
            }
            // 点击条目准备预览
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putParcelableArrayListExtra("selectedResult", selectedItems.getItems());
            intent.putExtra("extraMediaFolder", currentFolder);
            intent.putExtra("isSelectedOrigin", fullImageCheckbox.isChecked());
            intent.putExtra("extraMediaItem", mediaItem);
            intent.putExtra("isEnableEditImg", enableEditImg);
            startActivityForResult(intent, 65111);
        }
    }

    @Override
    public void onRequestPermissionsResult(
        int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Closes the helper's popup before the grant result goes to EasyPermissions, with this
        // activity as the callback receiver.
        KltPermissionsPopHelper.dismissPopup();
        // 系统弹出框的回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the selection under the key that initData reads, and saves the folder position so
        // it can be restored.
        if (outState != null && selectedItems != null) {
            outState.putParcelableArrayList("selectMediaItems", selectedItems.getItems());
        }
        if (outState != null) {
            outState.putInt("state_current_selection", folderCollection.getCurrentSelection());
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 用户同意获取相关权限(这里权限为读写媒体文件权限)
    }

    /**
     * Set by applyFolderCursor and onFolderSelected; it is null until the first folder cursor is
     * applied.
     */
    public MediaFolder currentFolder;

    /**
     * 选择更改
     */
    public final void onSelectionChanged() {
        updateSelectionState();
    }

    /**
     * Set only by onFolderSelected and cleared by onMediaLoaded, so the grid scrolls to the top
     * only after a folder switch.
     */
    public boolean scrollToTopPending = false;

    /**
     * 目录切换
     *
     * @param folder        目录实体
     * @param currentSelect 目录游标
     */
    public final void onFolderSelected(MediaFolder folder, int currentSelect) {
        // The flag is set before loading starts, so the next media result scrolls to the top.
        // Storing currentSelect in folderCollection lets applyFolderCursor use it and lets it be
        // saved with the instance state.
        scrollToTopPending = true;
        currentFolder = folder;
        folderCollection.setCurrentSelection(currentSelect);
        folderPopupWindow.getAdapter().setSelectedPosition(currentSelect);
        setCurrentFolder(currentFolder);
    }

    /**
     * 当前目录切换
     *
     * @param folder 当前目录
     */
    public final void setCurrentFolder(MediaFolder folder) {
        // A null folder is still passed to the loader, and it clears both labels to empty text.
        folderMediaCollection.loadMediaForFolder(folder);
        currentFolderTextView.setText(folder != null ? folder.name : "");
        titleBar.getCenterTextView().setText(folder != null ? folder.name : "");
        previewTextView.setEnabled(selectedItems.getCount() > 0);
        updateSelectionState();
    }

    /**
     * 根据mode设置标题的信息
     */
    public final void setTitleByMode() {
        // With no mode the layout's own labels stay. Otherwise the title and the folder label both
        // show the mode's all-items text until a folder name replaces them.
        if (options.mode == null) {
            return;
        }
        switch (options.mode) {
            case IMAGE: {
                titleBar.getCenterTextView().setText(getResources().getString(R.string.host_image_picker_all_image));
                currentFolderTextView.setText(getResources().getString(R.string.host_image_picker_all_image));
            }
            break;
            case VIDEO: {
                titleBar.getCenterTextView().setText(getResources().getString(R.string.host_image_picker_all_video));
                currentFolderTextView.setText(getResources().getString(R.string.host_image_picker_all_video));
            }
            break;
            case ALL: {
                titleBar.getCenterTextView().setText(getResources().getString(R.string.host_image_picker_all));
                currentFolderTextView.setText(getResources().getString(R.string.host_image_picker_all));
            }
            break;
            default:
        }
    }
}
