/*
 * Runs a full-screen camera screen that either records video in segments or takes one photo, then
 * hands the resulting file back to the caller through setResult. All camera work goes through the
 * KltCameraInterface singleton. Permission checks and surface creation both lead to a running
 * preview, and taps, pinches and button clicks then drive focusing, zooming, recording and
 * capture. The fields mode, recordState, photoState, recordedSeconds and videoSegments form a
 * shared state machine that updateUi reads to decide which controls are visible. A recording runs
 * startRecording, then chronometer ticks, then stopRecording, then addVideoSegment from the stop
 * callback, and finishWithVideo joins the segments into one file.
 */
package com.huawei.android.klt.widget.camera.ui;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.camera.data.VideosInfo;
import com.huawei.android.klt.widget.camera.util.AWMp4ParserHelper;
import com.huawei.android.klt.widget.camera.util.AndroidSystemUtil;
import com.huawei.android.klt.widget.camera.util.FileUtil;
import com.huawei.android.klt.widget.camera.util.KltCameraInterface;
import com.huawei.android.klt.widget.camera.view.CircularProgress;
import com.huawei.android.klt.widget.camera.view.FocusView;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.databinding.HostCameraActivityLayoutBinding;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.huawei.android.klt.widget.premissions.KltPermissionsPopHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own surface callback and permission callback, so the preview surface lifecycle and
 * the permission results both arrive in the methods below.
 */
public class KltCameraActivity extends BaseActivity implements SurfaceHolder.Callback, EasyPermissions.PermissionCallbacks {
    public HostCameraActivityLayoutBinding binding;
    //模式 0 录像 1拍照
    public int mode;
    /**
     * Values stored in mode; every state check below compares against these two constants.
     */
    public final static int MODE_RECORD = 0;
    public final static int MODE_PHOTO = 1;
    //0未开始录制 1录像中 2完成录制
    public int recordState = 0;
    //0未拍照 1完成拍照
    public int photoState = 0;
    /**
     * Segments in capture order. Each entry keeps its file path together with the running total of
     * seconds and the progress value at the moment it ended, so removing the last entry can roll
     * the timer and the ring back.
     */
    public List<VideosInfo> videoSegments = new ArrayList<>();
    /**
     * Path of the final video. mergeVideos sets it and deleteAllSegments resets it to an empty
     * string.
     */
    public String outputPath;
    /**
     * When false and the back camera is in use, the torch is switched on for recording or capture
     * and switched off afterwards. When true the flash is not touched.
     */
    public boolean flashOn = true;
    //宽高比
    public float previewRatio = 0f;
    //拍照封面
    public Bitmap coverBitmap;
    //拍摄最大时长（秒）
    public int maxSeconds;
    //拍摄最小时长（秒）
    public int minSeconds;
    //已拍摄时长
    public int recordedSeconds = 0;
    //本片段时长
    public int segmentSeconds = 0;

    /**
     * Point where the current tap began. handleTap measures the finger's travel from here and
     * resets it to the origin after each check.
     */
    public PointF touchStart = new PointF();
    /**
     * Finger spacing that each zoom step is measured against. It is replaced whenever
     * isTouchMoving is set.
     */
    public float startDistance = 0;
    /**
     * When set, the next handleZoom call takes the current finger spacing as its new baseline and
     * clears the flag.
     */
    public boolean isTouchMoving;

    /**
     * Focus ring overlay, created in initViews and moved to the tap point by focusAt.
     */
    public FocusView focusView;
    public int screenWidth;
    /**
     * Side length handed to FocusView: a quarter of the screen width, for example 270 px on a 1080
     * px wide display.
     */
    public int focusSize;

    /**
     * Both dialogs are built on first use and reused after that.
     */
    public KltDialog deleteDialog;
    public KltDialog exitDialog;

    /**
     * Called when touch focusing completes, and hides the focus ring.
     */
    public KltCameraInterface.FocusCallback focusCallback;

    // 防重复点击标志位
    public boolean canRecord = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HostCameraActivityLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The maximum and minimum lengths come from intent extras, with defaults of 600 and 5
        // seconds.
        maxSeconds = getIntent().getIntExtra("extraMaxSeconds", 600);
        minSeconds = getIntent().getIntExtra("extraMinSeconds", 5);
        initViews();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On close, deleteAllSegments removes every segment file whose enabled flag is still set.
        // A single-segment video already returned by mergeVideos has that flag cleared, so it
        // survives. The camera is released afterwards.
        KltPermissionsPopHelper.dismissPopup();
        // 关闭页面自动删除视频和照片
        deleteAllSegments();
        //释放相机资源
        KltCameraInterface.getInstance().releaseCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        KltPermissionsPopHelper.dismissPopup();
        // EasyPermissions sends the outcome to onPermissionsGranted or onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity goes back to record mode only when nothing has been recorded and no photo
        // has been captured. This keeps recorded segments and a captured photo across pause and
        // resume.
        if (focusView != null && recordedSeconds <= 0 && photoState == 0) {
            focusView.setVisibility(View.INVISIBLE);
            switchMode(MODE_RECORD);
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Hiding the ring is posted to the root view, so it runs on the UI thread whichever thread
        // reports that focusing has finished.
        focusCallback = new KltCameraInterface.FocusCallback() {
            @Override
            public void onFocusFinished() {
                binding.getRoot().post(this::hideFocusView);
            }

            private void hideFocusView() {
                focusView.setVisibility(View.INVISIBLE);
            }
        };
        //预览界面
        binding.videoPreview.getHolder().addCallback(this);
        //录制进度按钮
        CircularProgress circularProgressBar = binding.startRecordingButton.getCircularProgressBar();
        circularProgressBar.setBackgroundColor(Color.parseColor("#ffffff"));
        circularProgressBar.setPrimaryColor(Color.parseColor("#FF2B54"));
        // The ring has 30 steps. At one step per second it fills every 30 seconds, and
        // computeProgress wraps the value to fit.
        binding.startRecordingButton.setMax(30);
        //聚焦界面
        WindowManager windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        // Screen width is also kept, because focusAt clamps the ring horizontally against it.
        focusSize = screenWidth / 4;
        focusView = new FocusView(this, focusSize);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        focusView.setLayoutParams(layoutParams);
        focusView.setVisibility(View.INVISIBLE);
        // The ring is added centred and hidden, and each accepted tap moves and shows it.
        binding.contentLayout.addView(focusView);
        checkPermissions();
    }

    /**
     * Asks for permissions one at a time: camera, then audio, then media. Each request returns
     * early, and onPermissionsGranted calls this method again so the next missing permission is
     * requested. The listener passed with each request finishes the activity. Only when all three
     * are held is openCamera posted to the preview view, so it runs in a later message where
     * updateRatio can read a measured size.
     */
    public final void checkPermissions() {
        if (!EasyPermissions.hasAllPermissions(this, Manifest.permission.CAMERA)) {
            KltPermissionsPopHelper.requestCameraPermission(this,
                    (dialog, which) -> finish());
            return;
        }

        if (!EasyPermissions.hasAllPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            KltPermissionsPopHelper.requestAudioPermission(this,
                    (dialog, which) -> finish());
            return;
        }

        if (!EasyPermissions.hasMediaPermissions(this)) {
            KltPermissionsPopHelper.requestReadWritePermission(this, this, null,
                    (dialog, which) -> finish());
            return;
        }

        binding.videoPreview.post(this::openCamera);
    }

    /**
     * Every control is wired to a thin handler that only forwards to the method holding the logic,
     * so behaviour changes belong in those methods.
     */
    private void initListeners() {
        // 关闭按钮
        binding.closeButton.setOnClickListener(this::onBackClick);

        // 开始录制按钮（点击形式）
        binding.startRecordingButton.setOnClickListener(this::onRecordClick);

        // 时间控件
        binding.videoCountTimer.setOnChronometerTickListener(this::onChronometerTick);

        // 切换摄像头按钮
        binding.switchFacingButton.setOnClickListener(this::onRestartClick);

        // 删除上一段视频
        binding.deleteBackLayout.setOnClickListener(this::onDeleteClick);

        // 完成按钮
        binding.okButton.setOnClickListener(this::onFinishClick);

        //录像按钮
        binding.recordingLabel.setOnClickListener(this::onVideoTabClick);

        //拍照按钮
        binding.photoLabel.setOnClickListener(this::onPhotoTabClick);

        //拍照确认使用按钮
        binding.usingPhotosButton.setOnClickListener(this::onConfirmClick);

        //重拍按钮
        binding.remakeButton.setOnClickListener(this::onPhotoModeClick);

        binding.lightningButton.setOnClickListener(this::onFlashClick);
    }

    private void onBackClick(View v) {
        showExitDialog();
    }

    private void onRecordClick(View v) {
        handleRecordClick();
    }

    /**
     * Runs on each chronometer tick once startChronometer has started the timer. The limit is
     * checked before the increment. With maxSeconds at 600, the tick that finds 600 stops
     * recording and leaves the display at 10:00. Every other tick adds one second to both the
     * total and the current segment, then advances the ring.
     */
    public final void onChronometerTick(Chronometer c) {
        if (recordedSeconds >= maxSeconds) {
            KltToast.makeText(KltCameraActivity.this, getString(R.string.host_maximum_toast)).show();
            stopRecording();
            c.setText(formatTime(recordedSeconds));
            return;
        }
        recordedSeconds++;
        segmentSeconds++;
        c.setText(formatTime(recordedSeconds));
        binding.startRecordingButton.setProgress(computeProgress());
    }

    private void onRestartClick(View v) {
        restartPreview();
    }

    private void onDeleteClick(View v) {
        showDeleteDialog();
    }

    private void onFinishClick(View v) {
        finishWithVideo();
    }

    private void onVideoTabClick(View v) {
        switchMode(MODE_RECORD);
    }

    private void onPhotoTabClick(View v) {
        switchMode(MODE_PHOTO);
    }

    private void onConfirmClick(View v) {
        sendImageResult(coverBitmap);
    }

    private void onPhotoModeClick(View v) {
        switchMode(MODE_PHOTO);
    }

    private void onFlashClick(View v) {
        toggleFlash();
    }

    /**
     * Writes the captured bitmap into the album folder, adds it to the gallery, and returns its
     * path, size and pixel dimensions with result code 65211. A null bitmap still finishes with
     * that code, but without extras.
     */
    private void sendImageResult(Bitmap bitmap) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent();
        if (bitmap != null) {
            String filePath = FileUtil.saveBitmapToFile(FileUtil.getAlbumDir(), bitmap);
            AndroidSystemUtil.saveToAlbum(filePath, true);
            intent.putExtra("path", filePath);
            intent.putExtra("height", bitmap.getHeight());
            intent.putExtra("width", bitmap.getWidth());
            intent.putExtra("size", FileUtil.getFileSize(filePath));
        }
        setResult(65211, intent);
        finish();
    }

    // 触摸聚焦
    public final void focusAt(float tapX, float tapY) {
        // Taps are ignored while a recording is running, while a captured photo is shown, and
        // below the preview container.
        if ((mode == MODE_RECORD && recordState == 1) ||
                (mode == MODE_PHOTO && photoState != 0)) {
            return;
        }
        if (tapY > binding.contentLayout.getHeight()) {
            return;
        }
        focusView.setVisibility(View.VISIBLE);

        // The tap point is clamped so that the ring, with half-width getWidth()/2, stays inside
        // the screen width and the container height. For example, with a 270 px ring a tap at x 50
        // becomes x 135. Focusing uses the clamped point, and the ring is then centred on it.
        if (tapX < focusView.getWidth() / 2) {
            tapX = focusView.getWidth() / 2;
        }
        if (tapX > screenWidth - focusView.getWidth() / 2) {
            tapX = screenWidth - focusView.getWidth() / 2;
        }
        if (tapY < focusView.getWidth() / 2) {
            tapY = focusView.getWidth() / 2;
        }
        if (tapY > binding.contentLayout.getHeight() - focusView.getWidth() / 2) {
            tapY = binding.contentLayout.getHeight() - focusView.getWidth() / 2;
        }
        KltCameraInterface.getInstance().focusOnTouch(this, tapX, tapY, focusCallback);
        focusView.setX(tapX - focusView.getWidth() / 2);
        focusView.setY(tapY - focusView.getHeight() / 2);
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(focusView, "scaleX", 1f, 0.6f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(focusView, "scaleY", 1f, 0.6f);
        ObjectAnimator alphaX =
                ObjectAnimator.ofFloat(focusView, "alpha", 1f, 0.3f, 1f, 0.3f, 1f, 0.3f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        // Both scale animators run together and are followed by the alpha blink. setDuration on
        // the set gives each child 400 ms, so the whole effect lasts about 800 ms.
        animatorSet.play(objectAnimatorX).with(objectAnimatorY).before(alphaX);
        animatorSet.setDuration(400);
        animatorSet.start();
    }

    // 将秒数格式化为 mm:ss
    public final String formatTime(int record_time) {
        if (record_time == 0) {
            return "00:00";
        }
        // The modulo drops whole hours, so the text wraps every hour. For example, 754 gives
        // 12:34, while 3725 leaves 125 seconds and shows 02:05.
        int hour = record_time % 3600;
        int minute = hour / 60;
        String minuteStr = minute > 9 ? minute + "" : "0" + minute;
        int second = hour % 60;
        String secondStr = second > 9 ? second + "" : "0" + second;
        return minuteStr + ":" + secondStr;
    }

    /**
     * Maps total seconds onto the 30-step ring. Values below 30 pass through unchanged. Larger
     * values wrap, and an exact multiple of 30 shows a full ring: 29 gives 29, 45 gives 15 and 60
     * gives 30.
     */
    public final int computeProgress() {
        int value = recordedSeconds;
        if (value >= 30) {
            value %= 30;
            if (value == 0) {
                value = 30;
            }
        }
        return value;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 多指事件同时交给onTouchEvent处理
        int action = ev.getActionMasked();
        // Pointer down and pointer up events, and three-finger moves, are handed to onTouchEvent
        // before normal dispatch. This way multi-finger gestures reach the tap and zoom logic even
        // when a child view consumes the event.
        if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_POINTER_DOWN || (ev.getPointerCount() == 3 && action == MotionEvent.ACTION_MOVE)) {
            onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A single finger stores its start point on down and is tested as a tap on up. Two or three
     * fingers zoom using the last two pointers. A second finger going down replaces the tap start,
     * so lifting it can also count as a tap. isTouchMoving is set on up, on one-finger moves and
     * on pointer down, so the next pinch measures from a fresh baseline. Returning true consumes
     * every event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() == 1) {
                    touchStart.set(event.getX(0), event.getY(0));
                }
                if (event.getPointerCount() == 2) {
                    LogTool.debug("KltCameraActivity", "ACTION_DOWN = 2");
                }
                break;
            case MotionEvent.ACTION_UP:
                isTouchMoving = true;
                if (event.getPointerCount() == 1) {
                    handleTap(event.getX(0), event.getY(0));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    isTouchMoving = true;
                }
                if (event.getPointerCount() == 2) {
                    handleZoom(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                if (event.getPointerCount() == 3) {
                    handleZoom(event.getX(1), event.getY(1), event.getX(2), event.getY(2));
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    touchStart.set(event.getX(1), event.getY(1));
                }
                isTouchMoving = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    handleTap(event.getX(1), event.getY(1));
                }
                break;
            default:
                break;
        }
        return true;
    }

    // 抬起位置与按下位置接近时视为点击聚焦
    public final void handleTap(float upX, float upY) {
        // Straight-line distance from touchStart. Less than 30 px counts as a tap: a press at
        // (100,100) released at (110,120) has moved about 22.4 px, so it focuses.
        float moveDiff = (float) Math.sqrt(Math.pow(upX - touchStart.x, 2.0) + Math.pow(upY - touchStart.y, 2.0));
        if (moveDiff < 30) {
            focusAt(upX, upY);
        }
        touchStart.set(0, 0);
    }

    public final void handleZoom(float x1Down, float y1Down, float x2Down, float y2Down) {
        //每次缩放比较上一个距离
        float currentDistance = distance(x1Down, x2Down, y1Down, y2Down);
        if (isTouchMoving) {
            startDistance = currentDistance;
            isTouchMoving = false;
        }
        //每次缩放需要移动一定位置
        if ((int) (currentDistance - startDistance) / 40 != 0) {
            isTouchMoving = true;
            KltCameraInterface.getInstance().zoom((currentDistance - startDistance) / 5);
        }
    }

    //计算两点之间的距离
    public final float distance(float x1, float x2, float y1, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    // 保存录制区域分片
    public final void addVideoSegment(Bitmap bitmap, String path) {
        // Called from the stop-record callback. Only the first segment's frame becomes
        // coverBitmap. The preview restarts immediately. The UI refresh and re-enabling of
        // recording wait 100 ms in resumeAfterSegment, and canRecord, which stopRecording cleared,
        // blocks record clicks until then.
        videoSegments.add(new VideosInfo(path, recordedSeconds, binding.startRecordingButton.getProgress()));
        if (videoSegments.size() == 1) {
            coverBitmap = bitmap;
        }
        updateRatio();
        KltCameraInterface.getInstance().startPreview(binding.videoPreview.getHolder(), previewRatio);
        binding.getRoot().postDelayed(KltCameraActivity.this::resumeAfterSegment, 100);
    }

    // 删除对话框弹出
    public final void showDeleteDialog() {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (deleteDialog == null) {
            deleteDialog = new KltDialog(this);
            deleteDialog.setTitleText(getString(R.string.host_live_xinde_delete));
            deleteDialog.setContentText(getString(R.string.host_delete_previous_video));
            deleteDialog.setNegativeButton(getString(R.string.host_retained),
                    (dialog, which) -> onDeleteCancel(dialog, which));
            deleteDialog.setPositiveButton(getString(R.string.host_btn_confirm),
                    (dialog, which) -> onDeleteConfirm(dialog, which));
        }
        deleteDialog.show();
    }

    public final void onDeleteCancel(DialogInterface dialog, int which) {
        if (deleteDialog == null) {
            return;
        }
        deleteDialog.dismiss();
    }

    public final void onDeleteConfirm(DialogInterface dialog, int which) {
        if (deleteDialog == null) {
            return;
        }
        deleteDialog.dismiss();
        deleteLastSegment();
    }

    // 删除最后一个片段
    public final void deleteLastSegment() {
        // Acts only in record mode after a stop. It removes the last file and its entry, then
        // restores the timer and ring from the values stored in the new last segment, or zero if
        // none remain. With nothing left, the screen goes back to the not-started layout.
        if (mode != MODE_RECORD || recordState != 2) {
            return;
        }
        if (videoSegments.size() > 0) {
            int deletePosition = videoSegments.size() - 1;
            FileUtils.deleteFile(videoSegments.get(deletePosition).path);
            videoSegments.remove(deletePosition);
            recordedSeconds = videoSegments.size() <= 0 ? 0 : videoSegments.get(videoSegments.size() - 1).width;
            segmentSeconds = 0;
            binding.videoCountTimer.setText(formatTime(recordedSeconds));
            binding.startRecordingButton.setProgress(videoSegments.size() <= 0 ? 0 : videoSegments.get(videoSegments.size() - 1).height);
        }
        if (videoSegments.size() <= 0) {
            recordState = 0;
            updateUi();
        }
    }

    // 删除所有片段
    public final void deleteAllSegments() {
        // When nothing has been recorded, this returns before touching coverBitmap. That matters
        // in photo mode, where coverBitmap holds the captured photo. Files whose enabled flag
        // mergeVideos cleared are kept, because that file is the output.
        if (videoSegments.size() <= 0) {
            return;
        }
        for (VideosInfo info : videoSegments) {
            if (info.enabled) {
                FileUtils.deleteFile(info.path);
            }
        }
        videoSegments.clear();
        BitmapUtils.recycleBitmap(coverBitmap);
        outputPath = "";
    }

    // 退出
    public final void showExitDialog() {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // With no segments and no recording started, the screen closes without asking for
        // confirmation.
        if (videoSegments.size() <= 0 && recordState == 0) {
            finish();
            return;
        }
        if (exitDialog == null) {
            exitDialog = new KltDialog(this);
            exitDialog.setTitleText(getString(R.string.host_exit));
            exitDialog.setContentText(getString(R.string.host_video_retained_after_exiting));
            exitDialog.setNegativeButton(getString(R.string.host_cancel),
                    (dialog, which) -> onExitCancel(dialog, which));
            exitDialog.setPositiveButton(getString(R.string.host_sure),
                    (dialog, which) -> onExitConfirm(dialog, which));
        }
        exitDialog.show();
    }

    public final void onExitCancel(DialogInterface dialog, int which) {
        if (exitDialog == null) {
            return;
        }
        exitDialog.dismiss();
    }

    public final void onExitConfirm(DialogInterface dialog, int which) {
        if (exitDialog == null) {
            return;
        }
        exitDialog.dismiss();
        finish();
    }

    /**
     * Any call resets both states, refreshes the controls, deletes every recorded segment and
     * restarts the preview. This includes choosing the current mode again and the retake button.
     * Nothing happens when the call falls inside the fast-click window.
     */
    public final void switchMode(int _mode) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        mode = _mode;
        recordState = 0;
        photoState = 0;
        updateUi();
        deleteAllSegments();
        updateRatio();
        KltCameraInterface.getInstance().startPreview(binding.videoPreview.getHolder(), previewRatio);
    }

    // 相机状态更新UI
    public final void updateUi() {
        // Record mode has layouts for recordState 0, 1 and 2, and photo mode has layouts for
        // photoState 0 and 1. Call this after every state change, because nothing else refreshes
        // the controls.
        if (mode == MODE_RECORD) {
            binding.photoImage.setVisibility(View.INVISIBLE);
            if (recordState == 0) {
                binding.startRecordingButton.setImageViewRes(R.drawable.host_shape_start);
                binding.switchButtonLayout.setVisibility(View.VISIBLE);
                binding.videoCountTimer.setVisibility(View.GONE);
                binding.switchFacingButton.setVisibility(View.VISIBLE);
                binding.recordingLabel.setTextColor(Color.parseColor("#0D94FF"));
                binding.photoLabel.setTextColor(Color.parseColor("#FFFFFF"));
                binding.lightningButton.setVisibility(View.VISIBLE);
                binding.deleteBackLayout.setVisibility(View.GONE);
                binding.okButton.setVisibility(View.GONE);
            } else {
                binding.videoCountTimer.setVisibility(View.VISIBLE);
                binding.switchButtonLayout.setVisibility(View.GONE);
                if (recordState == 2) {
                    binding.deleteBackLayout.setVisibility(View.VISIBLE);
                    binding.okButton.setVisibility(View.VISIBLE);
                    binding.switchFacingButton.setVisibility(View.GONE);
                    binding.lightningButton.setVisibility(View.VISIBLE);
                } else if (recordState == 1) {
                    binding.deleteBackLayout.setVisibility(View.GONE);
                    binding.okButton.setVisibility(View.GONE);
                    binding.switchFacingButton.setVisibility(View.GONE);
                    binding.lightningButton.setVisibility(View.GONE);
                }
            }
        } else {
            binding.videoCountTimer.setVisibility(View.GONE);
            binding.deleteBackLayout.setVisibility(View.GONE);
            binding.okButton.setVisibility(View.GONE);
            if (photoState == 0) {
                binding.startRecordingButton.setImageViewRes(R.drawable.host_shape_start_white);
                binding.startRecordingButton.setVisibility(View.VISIBLE);
                binding.switchButtonLayout.setVisibility(View.VISIBLE);
                binding.switchFacingButton.setVisibility(View.VISIBLE);
                binding.remakeButton.setVisibility(View.GONE);
                binding.usingPhotosButton.setVisibility(View.GONE);
                binding.lightningButton.setVisibility(View.VISIBLE);
                binding.closeButton.setVisibility(View.VISIBLE);
                binding.recordingLabel.setTextColor(Color.parseColor("#FFFFFF"));
                binding.photoLabel.setTextColor(Color.parseColor("#0D94FF"));
                binding.photoImage.setVisibility(View.INVISIBLE);
            } else {
                binding.startRecordingButton.setVisibility(View.INVISIBLE);
                binding.switchButtonLayout.setVisibility(View.GONE);
                binding.switchFacingButton.setVisibility(View.GONE);
                binding.remakeButton.setVisibility(View.VISIBLE);
                binding.usingPhotosButton.setVisibility(View.VISIBLE);
                binding.lightningButton.setVisibility(View.GONE);
                binding.closeButton.setVisibility(View.GONE);
                binding.photoImage.setVisibility(View.VISIBLE);
                binding.photoImage.setImageBitmap(coverBitmap);
            }
        }
    }

    // 计算预览宽高比
    public final void updateRatio() {
        // Calculated once. The first call that finds a measured width stores height divided by
        // width, for example 1920/1080 ≈ 1.78, and later calls keep that value. While the width is
        // still 0 the ratio stays 0.
        float w = binding.videoPreview.getMeasuredWidth();
        if (previewRatio == 0 && w > 0) {
            float h = binding.videoPreview.getMeasuredHeight();
            previewRatio = h / w;
        }
    }

    /**
     * Re-entering checkPermissions either asks for the next missing permission or opens the
     * camera.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        // 检查所有权限是否都授予了
        checkPermissions();
    }

    /**
     * Any refusal closes the screen.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        finish();
    }

    // 打开相机
    public final void openCamera() {
        updateRatio();
        KltCameraInterface.getInstance().openCamera(binding.videoPreview.getHolder(), previewRatio);
    }

    // 开始录制按钮点击触发
    public final void handleRecordClick() {
        // 防重复点击
        if (FastClickUtils.isFastClickWithin(1000)) {
            return;
        }
        if (!canRecord) {// 防连续点
            return;
        }
        // In record mode, a click stops the running recording only if the current segment has
        // passed 5 seconds. Otherwise the click starts a new segment, provided the preview is
        // running. In photo mode, the torch is lit on the back camera when flashOn is false, and
        // the picture is taken after a 300 ms delay.
        if (mode == MODE_RECORD) {//录像
            if (recordState == 1) {
                if (segmentSeconds <= 5) {
                    //视频录制长度小于5秒提示
                    KltToast.makeText(KltCameraActivity.this, getString(R.string.host_shoot_seconds_toast)).show();
                    return;
                }
                stopRecording();
            } else if (recordState == 0 || recordState == 2) {
                if (KltCameraInterface.getInstance().isPreviewing()) {
                    startRecording();
                }
            } else {
                LogTool.info("KltCameraActivity", "cameraStart:" + recordState);
            }
        } else if (mode == MODE_PHOTO) {//拍照
            if (photoState == 0) {
                if (!flashOn && !KltCameraInterface.getInstance().isFrontCamera()) {
                    KltCameraInterface.getInstance().turnOnFlash();
                }
                binding.getRoot().postDelayed(KltCameraActivity.this::capturePhoto, 300);
            }
        }
    }

    /**
     * Refuses once the total has reached maxSeconds. canRecord is cleared and set again within
     * this same call. The state becomes 1 whether or not the holder has a surface, and the
     * chronometer starts only after a 1000 ms delay.
     */
    public final void startRecording() {
        if (mode != MODE_RECORD) {
            return;
        }
        if (recordedSeconds >= maxSeconds) {
            KltToast.makeText(KltCameraActivity.this, getString(R.string.host_maximum_toast)).show();
            return;
        }
        canRecord = false;
        segmentSeconds = 0;
        if (!flashOn && !KltCameraInterface.getInstance().isFrontCamera()) {
            KltCameraInterface.getInstance().turnOnFlash();
        }
        recordState = 1;
        binding.startRecordingButton.setClickImageResource(false);
        SurfaceHolder holder = binding.videoPreview.getHolder();
        if (holder != null && holder.getSurface() != null) {
            updateRatio();
            // 开启录制模式
            KltCameraInterface.getInstance().startRecord(holder.getSurface(), previewRatio, null);
        }
        binding.videoCountTimer.postDelayed(this::startChronometer, 1000);
        updateUi();
        canRecord = true;
    }

    /**
     * The state changes to 2 and the timer halts at once, but the segment is only added when the
     * camera reports its file through the callback. canRecord stays false until resumeAfterSegment
     * runs.
     */
    public final void stopRecording() {
        if (mode != MODE_RECORD) {
            return;
        }
        canRecord = false;
        segmentSeconds = 0;
        if (!flashOn && !KltCameraInterface.getInstance().isFrontCamera()) {
            KltCameraInterface.getInstance().turnOffFlash();
        }
        binding.videoCountTimer.stop();
        recordState = 2;
        binding.startRecordingButton.setClickImageResource(true);
        KltCameraInterface.getInstance().stopRecord(false, new KltCameraInterface.StopRecordCallback() {
            @Override
            public void onRecordStopped(String videoPath, Bitmap bitmap) {
                addVideoSegment(bitmap, videoPath);
            }
        });
    }

    /**
     * The result goes to onPhotoTaken, which passes the bitmap on to the UI thread.
     */
    public final void capturePhoto() {
        KltCameraInterface.getInstance().takePicture((bitmap, success) ->
                KltCameraActivity.this.onPhotoTaken(bitmap, success));
    }

    // 切换摄像头触发
    public final void restartPreview() {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Switching cameras is blocked while a recording is running or a captured photo is shown.
        if (recordState == 1 || photoState == 1) {
            return;
        }
        updateRatio();
        KltCameraInterface.getInstance().switchCamera(binding.videoPreview.getHolder(), previewRatio);
    }

    // 点击切换闪光灯
    public final void toggleFlash() {
        // Only the flag and the icon change here. The torch itself is switched when recording or
        // capture starts and stops.
        flashOn = !flashOn;
        if (flashOn) {
            binding.lightningButton.setBackgroundResource(com.huawei.android.klt.resource.R.drawable.common_unlightning_white);
        } else {
            binding.lightningButton.setBackgroundResource(com.huawei.android.klt.resource.R.drawable.common_lightning_white);
        }
    }

    // 在工作线程打开相机
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Camera setup runs on a ThreadExecutor worker. Once it is ready, resumePreview sizes the
        // ratio and starts the preview.
        ThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                startCameraPreview();
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview stops when the surface goes away. A new surface starts it again through
        // surfaceCreated.
        KltCameraInterface.getInstance().stopPreview();
    }

    /**
     * Runs 100 ms after a segment is added and undoes the lock that stopRecording set on
     * canRecord.
     */
    public final void resumeAfterSegment() {
        updateUi();
        canRecord = true;
    }

    //拍摄视频合成逻辑
    public final void finishWithVideo() {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // The check uses the total recorded length, not the last segment. On success the result
        // carries code 65212, the output path, the seconds and the file size.
        if (recordedSeconds < minSeconds) {
            KltToast.makeText(this, String.format(getString(R.string.host_enough_time), minSeconds)).show();
            return;
        }
        mergeVideos();
        Intent intent = new Intent();
        intent.putExtra("path", outputPath);
        intent.putExtra("time", recordedSeconds);
        intent.putExtra("size", FileUtil.getFileSize(outputPath));
        setResult(65212, intent);
        finish();
    }

    public final void startChronometer() {
        binding.videoCountTimer.start();
    }

    /**
     * initCamera is given resumePreview as the step to run once setup completes.
     */
    public final void startCameraPreview() {
        KltCameraInterface.getInstance().initCamera(KltCameraActivity.this::resumePreview);
    }

    public final void resumePreview() {
        updateRatio();
        KltCameraInterface.getInstance().startPreview(binding.videoPreview.getHolder(), previewRatio);
    }

    /**
     * The torch is switched off before the bitmap is posted to the UI thread for onPhotoCaptured.
     */
    public final void onPhotoTaken(Bitmap bitmap, boolean success) {
        if (!flashOn && !KltCameraInterface.getInstance().isFrontCamera()) {
            KltCameraInterface.getInstance().turnOffCaptureFlash();
        }
        binding.getRoot().post(() -> KltCameraActivity.this.onPhotoCaptured(bitmap));
    }

    /**
     * The camera is released once the photo exists, and updateUi then shows coverBitmap in the
     * photo layout.
     */
    public final void onPhotoCaptured(Bitmap bitmap) {
        photoState = 1;
        coverBitmap = bitmap;
        KltCameraInterface.getInstance().releaseCamera();
        updateUi();
    }

    public final void mergeVideos() {
        if (mode != MODE_RECORD) {
            return;
        }
        if (videoSegments.size() <= 0) {
            return;
        }
        // Each output name carries the current time in milliseconds, under the external storage
        // directory.
        outputPath = FileUtils.getExternalStorageDir() + File.separator + "video_concatVideos_" + System.currentTimeMillis() + ".mp4";
        File file = new File(outputPath);
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        // Two or more segments are joined into the new file in capture order.
        if (videoSegments.size() > 1) {
            List<String> paths = new ArrayList<>(videoSegments.size());
            for (VideosInfo videos : videoSegments) {
                paths.add(videos.path);
            }
            AWMp4ParserHelper.mergeMp4Files(paths, outputPath);
        } else {
            // A single segment is returned as it is. Clearing its flag stops deleteAllSegments in
            // onDestroy from deleting the returned file.
            outputPath = videoSegments.get(0).path;
            videoSegments.get(0).enabled = false;
        }
        // Line breaks are stripped from the path before the file is handed to the media scanner.
        SystemUtil.scanMediaFile(getApplicationContext(), new File(StringUtils.removeLineBreaks(outputPath)), true);
    }
}
