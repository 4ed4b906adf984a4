/*
 * Lets the user pick images or videos from the device's media store in a grid grouped by folder,
 * and returns the chosen items to the calling screen. onCreate restores the saved selection and
 * reads the shared picker options, builds the views, then checks media permission; once it is
 * granted, loadData asks folderCollection for folders. onFoldersLoaded fills the folder popup and
 * selects the stored folder index, which restarts folderMediaCollection, and onMediaLoaded fills
 * the grid. selectedItems is shared with the grid adapter, and refreshState keeps the done button,
 * the selection mask and the preview button in step with it. Confirming, or confirming inside the
 * preview screen, finishes with result code 65112 carrying "selectedResult" and
 * "isSelectedOrigin".
 */
package com.huawei.android.klt.video.widget.imagepicker.ui;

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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.widget.imagepicker.adapter.VideoImageGridAdapter;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoFolderCollection;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoFolderMediaCollection;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoImagePickerMode;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoImagePickerOptions;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoMediaFolder;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoSelectedItemCollection;
import com.huawei.android.klt.video.widget.imagepicker.view.VideoMediaFolderPopupWindow;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.loading.KltLoadingView;
import com.huawei.android.klt.widget.premissions.AfterPermissionGranted;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.huawei.android.klt.widget.premissions.KltPermissionsPopHelper;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoImagePickerActivity extends BaseActivity implements View.OnClickListener, CommonTitleBar.OnTitleBarListener, AdapterView.OnItemClickListener, EasyPermissions.PermissionCallbacks, VideoFolderCollection.FolderCallbacks, VideoFolderMediaCollection.FolderMediaCallbacks {
    /**
     * Request code for the preview screen; onActivityResult branches on it to forward or absorb
     * the preview's outcome.
     */
    private static final int REQ_CODE_PREVIEW = 65111;
    /**
     * When a result arrives under this request code, onActivityResult re-runs the permission check
     * so loading starts if access was granted meanwhile.
     */
    private static final int REQ_CODE_REQUEST_MEDIA_PERMISSION = 65114;
    /**
     * Selection cap, replaced by options.maxSelectable in initOptions; once the count reaches it,
     * refreshState turns on the grid mask.
     */
    public int maxSelectCount = 9;
    public VideoMediaFolderPopupWindow folderPopupWindow;
    public ShapeTextView selectTextView;
    /**
     * Done-button label when nothing is picked, and the first argument of the counted label built
     * in updateDoneButton.
     */
    public String doneText;
    public VideoImageGridAdapter gridAdapter;
    /**
     * Holds the current picks; the grid adapter gets this same instance, so toggles in the grid
     * change it directly.
     */
    public VideoSelectedItemCollection selectedItems = new VideoSelectedItemCollection(this);
    public TextView previewView;
    public CheckBox fullImageCheckBox;
    /**
     * Copied from options.enableCamera and decides whether fullImageCheckBox is visible.
     */
    public boolean fullImageEnabled = false;
    public boolean enableEditImg;
    public TextView currentFolderText;
    public GridView gridView;
    public KltTitleBar titleBar;
    public View videoTitleLine;
    public RelativeLayout pictureTitleLayout;
    public RelativeLayout videoTitleLayout;
    public View pictureTitleLine;
    public TextView titleVideoView;
    public TextView titlePictureView;
    public RelativeLayout loadingLayout;
    public VideoImagePickerOptions options;
    public VideoMediaFolder currentFolder;
    public RelativeLayout selectFolderLayout;
    public DialogInterface.OnClickListener permissionDialogListener = (dialog, which) -> onExitDialogClick(dialog, which);
    /**
     * One-shot flag set when the preview returns 65113; the next onFoldersLoaded call only clears
     * it and returns, leaving the popup cursor and current folder as they are.
     */
    public boolean ignoreNextCursor;

    /**
     * Media loader for one folder; setCurrentFolder restarts it and results come back through
     * onMediaLoaded.
     */
    public VideoFolderMediaCollection folderMediaCollection = new VideoFolderMediaCollection();
    /**
     * Folder loader; it also keeps the selected folder index that updateCurrentFolder reads and
     * onSaveInstanceState stores.
     */
    public VideoFolderCollection folderCollection = new VideoFolderCollection();

    /**
     * 切换目录时是否需要滑动到顶部
     */
    public boolean scrollToTop = false;

    public interface CheckMediaFolderChangedListener {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initOptions must run before initViews, which reads doneText, fullImageEnabled and
        // options.isImageMode; the permission check comes last because loaded cursors update those
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_image_picker_activity);
        initOptions(savedInstanceState);
        initViews();
        checkPermissionAndLoad();
    }

    /**
     * 初始化参数
     *
     * @param savedInstanceState 保存参数
     */
    private void initOptions(Bundle savedInstanceState) {
        // 1、处理图片选择记录
        selectedItems.restoreState(savedInstanceState);
        // 2、初始化穿透过来的配置参数
        options = VideoImagePickerOptions.getInstance();
        // With options present, an empty mimeType is replaced by the localized done string, and
        // that value becomes doneText.
        if (options != null) {
            // 多语言处理
            options.mimeType = TextUtils.isEmpty(options.mimeType) ? getResources().getString(R.string.video_selected_picture_done) : options.mimeType;
            // For example, maxSelectable 3 means the third pick masks the grid and the label reads
            // with a limit of 3.
            maxSelectCount = options.maxSelectable;
            doneText = options.mimeType;
            fullImageEnabled = options.enableCamera;
        }

        // 恢复选择记录
        if (savedInstanceState != null && savedInstanceState.containsKey("selectMediaItems")) {
            // Reapplies the list written under "selectMediaItems" by onSaveInstanceState, after
            // the collection's own restoreState.
            ArrayList list = savedInstanceState.getParcelableArrayList("selectMediaItems");
            if (list != null) {
                selectedItems.setSelectedItems(list);
            }
        }

        // 3、初始化媒体库相关任务
        folderCollection.bind(this, this);
        // 恢复目录记录
        folderCollection.restoreState(savedInstanceState);
        // Both collections are bound here, before checkPermissionAndLoad can call loadData.
        folderMediaCollection.bind(this, this);

        // 4、图片编辑
        enableEditImg = options.enableCrop;
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        gridView = findViewById(R.id.gv_image_data);
        currentFolderText = findViewById(R.id.tv_current_folder);
        selectFolderLayout = findViewById(R.id.ll_select_folder_layout);
        fullImageCheckBox = findViewById(R.id.cb_full_image);
        previewView = findViewById(R.id.tv_preview);
        // The adapter starts with no cursor; onMediaLoaded supplies one. Its check listener routes
        // every toggle into refreshState.
        gridAdapter = new VideoImageGridAdapter(this, null, selectedItems);
        gridAdapter.setCheckStateListener(() -> onSelectionChanged());
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);
        previewView.setOnClickListener(this);
        selectFolderLayout.setOnClickListener(this);
        // initTitleBar assigns selectTextView and the title views, which are used a few lines
        // below, so it must run first.
        initTitleBar();
        videoTitleLayout = findViewById(R.id.layoutTitleVideo);
        videoTitleLayout.setOnClickListener(this);
        pictureTitleLayout = findViewById(R.id.layoutTitlePicture);
        pictureTitleLayout.setOnClickListener(this);
        loadingLayout = findViewById(R.id.rl_loading);
        KltLoadingView loadingView = findViewById(R.id.lv_loading);
        loadingView.setLoadingStyle(10);
        loadingView.setTextViewVisible(View.VISIBLE);
        loadingView.setText(getResources().getString(com.huawei.android.klt.widget.R.string.host_hint_loading));
        // INVISIBLE rather than GONE keeps the checkbox's space in the bottom bar.
        fullImageCheckBox.setVisibility(fullImageEnabled ? View.VISIBLE : View.INVISIBLE);
        selectTextView.setTextColor(getResources().getColorStateList(R.color.video_image_picker_done_text_selector));
        selectTextView.setText(doneText);
        selectTextView.setOnClickListener(this);
        folderPopupWindow = new VideoMediaFolderPopupWindow(this, (folder, position) -> onFolderSelected(folder, position));
        // In image mode both tabs show with the picture tab highlighted; otherwise the picture tab
        // and its underline are hidden, leaving only the video tab.
        if (options.isImageMode()) {
            titlePictureView.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_white));
            titleVideoView.setTextColor(getResources().getColor(R.color.video_40fff));
            pictureTitleLine.setVisibility(View.VISIBLE);
            pictureTitleLayout.setVisibility(View.VISIBLE);
            videoTitleLine.setVisibility(View.GONE);
        } else {
            titleVideoView.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_white));
            titlePictureView.setTextColor(getResources().getColor(R.color.video_40fff));
            videoTitleLine.setVisibility(View.VISIBLE);
            pictureTitleLayout.setVisibility(View.GONE);
            pictureTitleLine.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化页面标题栏
     */
    private void initTitleBar() {
        titleBar = findViewById(R.id.titlebar);
        // Stretches the title bar's center custom view to full width and 48dp height, vertically
        // centered with no side margins.
        RelativeLayout.LayoutParams paramsCenter = (RelativeLayout.LayoutParams) titleBar.getCenterCustomView().getLayoutParams();
        paramsCenter.width = ViewGroup.LayoutParams.MATCH_PARENT;
        paramsCenter.height = dpToPx(48.0F);
        paramsCenter.setMarginEnd(0);
        paramsCenter.setMarginStart(0);
        paramsCenter.addRule(RelativeLayout.CENTER_VERTICAL);
        selectTextView = findViewById(R.id.tvTitleSelect);
        titleVideoView = findViewById(R.id.tvTitleVideo);
        videoTitleLine = findViewById(R.id.videoTitleLine);
        pictureTitleLine = findViewById(R.id.pictureTitleLine);
        titlePictureView = findViewById(R.id.tvTitlePicture);
        findViewById(R.id.ivBack).setOnClickListener(view -> onBackClick(view));
    }

    /**
     * 点击页面返回按钮事件
     */
    public final void onBackClick(View view) {
        finish();
    }

    @Override
    public void onClicked(View view, int action, String extra) {
        // Action 1 closes without a result; action 2 returns the selection exactly like the
        // tvTitleSelect branch in onClick.
        if (action == 1) {
            // 点击返回
            finish();
        } else if (action == 2) {
            // 点击确定
            Intent result = new Intent();
            result.putParcelableArrayListExtra("selectedResult", selectedItems.asList());
            result.putExtra("isSelectedOrigin", fullImageCheckBox.isChecked());
            setResult(65112, result);
            finish();
        }
    }

    /**
     * 检查权限，并判断是获取数据还是请求权限
     */
    private void checkPermissionAndLoad() {
        // Without media permission the permission popup is shown, and cancelling it finishes the
        // screen; a grant arrives through onRequestPermissionsResult and then
        // onPermissionsGranted.
        if (EasyPermissions.hasMediaPermissions(this)) {
            loadData();
        } else {
            KltPermissionsPopHelper.requestReadWritePermission(this, this, null, (dialog, which) -> onPermissionDialogCancel(dialog, which));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any permission popup still showing so it does not outlive the activity.
        KltPermissionsPopHelper.dismissPopup();
    }

    /**
     * 处理页面点击事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_select_folder_layout) {
            // 选择目录
            showFolderPopup();
        } else if (id == R.id.tv_preview) {
            // 预览
            openPreview();
        } else if (id == R.id.layoutTitlePicture) {
            // 图片
            switchMediaMode(2);
        } else if (id == R.id.layoutTitleVideo) {
            // 切换到视频
            switchMediaMode(1);
        } else if (id == R.id.tvTitleSelect) {
            // 点击确定
            Intent result = new Intent();
            result.putParcelableArrayListExtra("selectedResult", selectedItems.asList());
            result.putExtra("isSelectedOrigin", fullImageCheckBox.isChecked());
            setResult(65112, result);
            finish();
        }
    }

    public final void showFolderPopup() {
        // Shows the folder list anchored to the folder selector at the bottom of the window.
        folderPopupWindow.showAtLocation(selectFolderLayout, Gravity.BOTTOM, 0, 0);
    }

    public final void onSelectionChanged() {
        refreshState();
    }

    public final void openPreview() {
        // Sends the current picks, the full-image flag and the edit flag; the outcome is handled
        // under REQ_CODE_PREVIEW in onActivityResult.
        Intent intent = new Intent(this, VideoSelectedPreviewActivity.class);
        intent.putParcelableArrayListExtra("selectedResult", selectedItems.asList());
        intent.putExtra("isSelectedOrigin", fullImageCheckBox.isChecked());
        intent.putExtra("isEnableEditImg", enableEditImg);
        startActivityForResult(intent, REQ_CODE_PREVIEW);
    }

    public final void onFolderSelected(VideoMediaFolder folder, int position) {
        // Makes the next onMediaLoaded jump the grid back to its first item, since the new
        // folder's contents replace the old ones.
        scrollToTop = true;
        // 处理所选目录
        currentFolder = folder;
        // The index is stored in folderCollection and the popup adapter so that both the saved
        // state and the highlighted row match the chosen folder.
        folderCollection.setCurrentSelection(position);
        folderPopupWindow.getFolderAdapter().setSelectedIndex(position);
        setCurrentFolder(folder);
    }

    public final void setCurrentFolder(VideoMediaFolder folder) {
        // Loads the folder's media asynchronously; a null folder still restarts the loader and
        // shows an empty name.
        folderMediaCollection.restartMediaLoader(folder);
        currentFolderText.setText(folder != null ? folder.name : "");
        previewView.setEnabled(selectedItems.getCount() > 0);
        refreshState();
    }

    public final void refreshState() {
        // Guards against calls that arrive before initViews has created the adapter.
        if (gridAdapter != null && selectedItems != null) {
            updateDoneButton();
            // Masks further picks once the count meets the cap, e.g. 9 picks with a cap of 9.
            gridAdapter.setMaskEnabled(selectedItems.getCount() >= maxSelectCount);
            previewView.setEnabled(selectedItems.getCount() > 0);
            gridAdapter.notifyDataSetChanged();
        }
    }

    public final void updateDoneButton() {
        // With zero picks the label is plain doneText; otherwise the host_image_picker_done_index
        // format is filled with doneText, the count and the cap, e.g. doneText, 2, 9.
        selectTextView.setText(selectedItems.getCount() <= 0 ? doneText : String.format(
                Locale.getDefault(),
                getResources().getString(com.huawei.android.klt.widget.R.string.host_image_picker_done_index),
                doneText,
                selectedItems.getCount(),
                maxSelectCount));
        selectTextView.setEnabled(selectedItems.getCount() > 0);
        // Uses the 400D94FF color when nothing is picked and 0D94FF otherwise, alongside the
        // enabled state set above.
        selectTextView.setFillColor(selectedItems.getCount() <= 0 ? getResources().getColor(R.color.video_400D94FF) : getResources().getColor(R.color.video_0D94FF));
    }

    @Override
    public void onFoldersLoaded(Cursor cursor) {
        // Consumes the skip set after a 65113 preview result, so only one delivery is ignored.
        if (ignoreNextCursor) {
            ignoreNextCursor = false;
            return;
        }

        CursorAdapter folderAdapter = folderPopupWindow.getFolderAdapter();
        if (folderAdapter != null) {
            folderAdapter.swapCursor(cursor);
        }
        // Posting to the main looper runs folder selection and the view updates on the UI thread
        // after the popup's cursor swap.
        new Handler(Looper.getMainLooper()).post(() -> {
            updateCurrentFolder(cursor);
        });
    }

    public final void updateCurrentFolder(Cursor cursor) {
        int index = folderCollection.getCurrentSelection();
        // Bails out if the cursor was closed before the posted task ran, or if the stored index is
        // out of range, e.g. index 3 with only 3 folders.
        if (cursor == null || cursor.isClosed() || cursor.getCount() <= index) {
            return;
        }
        cursor.moveToPosition(index);
        // Builds the folder from the cursor row and immediately starts loading its media.
        currentFolder = VideoMediaFolder.valueOf(cursor);
        setCurrentFolder(currentFolder);
    }

    @Override
    public void onFoldersReset() {
        // Clearing the folders also clears the grid, because its cursor came from a folder that no
        // longer exists.
        gridAdapter.swapCursor(null);
    }

    @Override
    public void onMediaLoaded(Cursor cursor) {
        // The first media cursor ends the loading state.
        loadingLayout.setVisibility(View.GONE);
        gridAdapter.swapCursor(cursor);
        if (scrollToTop) {
            // Jumps the grid to the top, then clears the flag so reloads without a folder change
            // keep their scroll position.
            gridView.setSelection(0);
            gridView.smoothScrollToPosition(0);
            scrollToTop = false;
        }
    }

    /**
     * 去拉取相册列表
     */
    @AfterPermissionGranted(65116)
    public void loadData() {
        // Starts the folder query; its results arrive in onFoldersLoaded.
        folderCollection.loadFolders();
    }

    @Override
    public void onMediaReset() {
        gridAdapter.swapCursor(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_PREVIEW) {
            // 预览页面
            if (resultCode == 65112) {
                Intent result = new Intent();
                if (data != null) {
                    result.putParcelableArrayListExtra("selectedResult", data.getParcelableArrayListExtra("selectedResult"));
                    // Falls back to this screen's checkbox when the preview sent no flag.
                    result.putExtra("isSelectedOrigin", data.getBooleanExtra("isSelectedOrigin", fullImageCheckBox.isChecked()));
                }
                setResult(65112, result);
                finish();
            } else if (resultCode == 65113) {
                // The user came back from the preview: the next folder cursor is ignored and the
                // full-image checkbox takes the preview's value.
                ignoreNextCursor = true;
                if (data != null) {
                    boolean isFull = data.getBooleanExtra("isSelectedOrigin", fullImageCheckBox.isChecked());
                    fullImageCheckBox.setChecked(isFull);
                }
            }

        } else if (requestCode == REQ_CODE_REQUEST_MEDIA_PERMISSION) {
            checkPermissionAndLoad();
        }
    }

    public final void onExitDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    public final void onPermissionDialogCancel(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only logs; picking and unpicking go through the adapter's check listener.
        LogTool.info("VideoImagePickerActivity", "onItemClick");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the picks under the key initOptions reads back, and the current folder index
        // alongside them.
        if (outState != null && selectedItems != null) {
            outState.putParcelableArrayList("selectMediaItems", selectedItems.asList());
        }
        if (outState != null) {
            outState.putInt("state_current_selection", folderCollection.getCurrentSelection());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exit tracking here pairs with the page-view call in onResume for the same mode.
        trackPageExit();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackPageEnter();
    }

    /**
     * 切换媒体资源类型
     */
    public final void switchMediaMode(int resourceType) {
        // Does nothing until a folder has loaded.
        if (currentFolder == null) {
            return;
        }
        if (resourceType == 2) {
            titlePictureView.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_white));
            titleVideoView.setTextColor(getResources().getColor(R.color.video_40fff));
            pictureTitleLine.setVisibility(View.VISIBLE);
            videoTitleLine.setVisibility(View.GONE);
            // options.mode also decides which page id the tracking methods report.
            options.mode = VideoImagePickerMode.IMAGE;
            // Reuses the current folder object, overwriting its id and name, then reloads it
            // through setCurrentFolder below.
            currentFolder.id = "-2";
            // 图片
            currentFolder.name = getString(R.string.video_picker_all_image);
        } else {
            titleVideoView.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_white));
            titlePictureView.setTextColor(getResources().getColor(R.color.video_40fff));
            videoTitleLine.setVisibility(View.VISIBLE);
            pictureTitleLine.setVisibility(View.GONE);
            options.mode = VideoImagePickerMode.VIDEO;
            currentFolder.id = "-3";
            // 视频
            currentFolder.name = getString(R.string.video_picker_all_video);
        }
        setCurrentFolder(currentFolder);
        // Records a page view under the newly selected mode.
        trackPageEnter();
    }

    public final void trackPageExit() {
        // VIDEO reports page id "1003" and IMAGE reports "1004"; any other mode records nothing.
        if (options.mode == VideoImagePickerMode.VIDEO) {
            Tracker.getInstance().trackPageViewExit("1003", "VideoImagePickerActivity", null);
        } else if (options.mode == VideoImagePickerMode.IMAGE) {
            Tracker.getInstance().trackPageViewExit("1004", "VideoImagePickerActivity", null);
        }
    }

    public final void trackPageEnter() {
        if (options.mode == VideoImagePickerMode.VIDEO) {
            Tracker.getInstance().trackPageView("1003", "VideoImagePickerActivity");
        } else if (options.mode == VideoImagePickerMode.IMAGE) {
            Tracker.getInstance().trackPageView("1004", "VideoImagePickerActivity");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions then calls back onPermissionsGranted or onPermissionsDenied on this
        // activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        KltPermissionsPopHelper.dismissPopup();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        loadData();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denial under request code 65217 closes the screen; denials under other codes
        // leave it open.
        if (65217 == requestCode) {
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 屏蔽回车键和空格键
        return event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_SPACE || super.dispatchKeyEvent(event);
    }
}
