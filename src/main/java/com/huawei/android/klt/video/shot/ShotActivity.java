/*
 * Drives a camera screen that records video as a list of segments or takes a photo, through the
 * inherited streamingContext engine. Taps on the record button go through toggleRecording and
 * stopRecording. The engine then reports back through the duration, finished and device callbacks,
 * which grow the segment list, move the progress and queue a UI refresh. splitTimes and
 * splitProgress form a stack of timer and button-progress snapshots, one per stop, so deleting the
 * newest segment can roll the display back. From Android 6.0 on, preview starts only once the
 * camera, audio and storage permissions are held, and finished media is placed on the EditTimeline
 * singleton before the next screen opens.
 */
package com.huawei.android.klt.video.shot;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.VideoRouter;
import com.huawei.android.klt.video.core.SelectMediaUtil;
import com.huawei.android.klt.video.databinding.VideoShotRecordBinding;
import com.huawei.android.klt.video.shot.base.ShotVIdeoBaseActivity;
import com.huawei.android.klt.video.shot.edit.ClipInfo;
import com.huawei.android.klt.video.shot.edit.EditTimeline;
import com.huawei.android.klt.video.shot.edit.EditUtils;
import com.huawei.android.klt.video.shot.edit.RecordClips;
import com.huawei.android.klt.video.shot.edit.ShotMusicSelectListener;
import com.huawei.android.klt.video.shot.edit.album.AlbumUtils;
import com.huawei.android.klt.video.shot.edit.music.MusicDialog;
import com.huawei.android.klt.video.shot.view.TimeDownView;
import com.huawei.android.klt.video.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.video.widget.imagepicker.model.VideoImagePickerMode;
import com.huawei.android.klt.video.widget.view.CircularProgressBar;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.Prompt;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsSize;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsVideoFrameRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拍摄
 */

public class ShotActivity extends ShotVIdeoBaseActivity implements EasyPermissions.PermissionCallbacks,
        NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback,
        NvsStreamingContext.CaptureRecordingStartedCallback {

    /**
     * Upper limit on total recorded length, in the engine's microsecond units: 600,000,000 is 600
     * s, which updateUi shows as 10:00 after dividing by 1,000,000.
     */
    private static final int RECORD_MAX_DURATION = 600000000;
    /**
     * Five seconds in microseconds. The Next button needs more than this in total, and fractions
     * of it set the one-second stop delay (/5) and the half-second shortest kept segment (/10).
     */
    private static final int RECORD_MIN_DURATION = 5000000;

    // 引擎状态：采集预览 / 采集录制
    private static final int STATE_CAPTURE_PREVIEW = 1;
    private static final int STATE_CAPTURE_RECORDING = 2;

    // 横屏 / 竖屏视频的画幅比例
    private static final int RATIO_LANDSCAPE = 1;
    private static final int RATIO_PORTRAIT = 4;

    /**
     * Progress view inside the title bar's center custom view; it is given the committed total
     * before and after each change.
     */
    public RecordProgress recordProgress;
    /**
     * Device index passed to startCapturePreview; initCapture sets 0 and the switch button toggles
     * it between 0 and 1.
     */
    public int cameraId;
    /**
     * Set by readCapability once the current device reports its capabilities; the tap handler only
     * focuses or meters when these are true.
     */
    public boolean autoFocusSupported = false;
    public boolean autoExposureSupported = false;
    public AlphaAnimation focusAnimation;
    /**
     * Committed segment total plus the length of the segment being recorded, recomputed on each
     * duration callback.
     */
    public long recordedDuration = 0;

    public static final int CAPTURE_MODE_PHOTO = 3001;
    public static final int CAPTURE_MODE_VIDEO = 3002;
    /**
     * Chooses how the record button behaves: video adds segments, while photo records a brief clip
     * and grabs one frame from it.
     */
    public int captureMode = CAPTURE_MODE_VIDEO;
    public SelectMediaUtil mediaPicker;
    public String recordPath;
    public String photoPath;

    /**
     * Read from the isCamera extra; when it is "false" the screen only serves as a media picker
     * and finishes after the pick returns.
     */
    public String fromCamera = "true";
    /**
     * Committed recorded clips in order; Next, delete and the progress view all read from it.
     */
    public RecordClips segments;

    public TextView tipsView;
    public VideoShotRecordBinding binding;
    /**
     * Seconds shown by the chronometer; the tick listener displays it and then increments it, and
     * delete resets it from the split stack.
     */
    public int elapsedSeconds = 0;

    /**
     * Stack with the newest entry at index 0, holding elapsedSeconds at each stop; splitProgress
     * mirrors it with the record button's progress. Entries are pushed in stopRecording and popped
     * on delete or when a too-short segment is dropped.
     */
    public List<Integer> splitTimes = new ArrayList<>();
    public List<Integer> splitProgress = new ArrayList<>();
    /**
     * Set once the committed total reaches the maximum. It stops further split snapshots and keeps
     * a dropped short segment from popping one; delete clears it.
     */
    public boolean maxLengthReached;
    public boolean switching;

    @Override
    public void initParams() {

    }

    /**
     * Only request code 1, with the four permissions granted in exactly the order
     * requestPermissions asks for them, starts the preview; a partial grant does nothing here.
     */
    @Override
    public void onPermissionsGranted(int code, List<String> perms) {
        if (code == 1) {
            if (perms.size() >= 4 && perms.get(0).equals("android.permission.CAMERA") &&
                    perms.get(1).equals("android.permission.RECORD_AUDIO") &&
                    perms.get(2).equals("android.permission.READ_EXTERNAL_STORAGE") &&
                    perms.get(3).equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                startCapture();
            }
        }
    }

    @Override
    public void initData() {
        segments = new RecordClips();
        initFocusAnimation();
        initCapture();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListener() {
        // 点击对焦
        binding.liveWindow.setOnTouchListener((v, event) -> {
            // Half the focus ring's width (integer division rounds down), used so the ring is
            // centred on the touch point.
            final float offset = binding.focusImage.getWidth() / 2;
            // Acts only when the whole ring fits inside the preview; e.g. with a 100 px ring, a
            // touch at x=30 is ignored because 30-50 is negative.
            if (event.getX() - offset >= 0 && event.getX() + offset <= binding.liveWindow.getWidth() && event.getY() - offset >= 0 && event.getY() + offset <= binding.liveWindow.getHeight()) {
                binding.focusImage.setX(event.getX() - offset);
                binding.focusImage.setY(event.getY() - offset);
                // The focus and exposure area is the ring's new bounds in view coordinates.
                RectF rect = new RectF();
                rect.set(binding.focusImage.getX(), binding.focusImage.getY(), binding.focusImage.getX() + binding.focusImage.getWidth(), binding.focusImage.getY() + binding.focusImage.getHeight());
                if (autoFocusSupported) {
                    streamingContext.startAutoFocus(rect);
                }
                if (autoExposureSupported) {
                    streamingContext.setAutoExposureRect(rect);
                }
                if (autoFocusSupported || autoExposureSupported) {
                    binding.focusImage.startAnimation(focusAnimation);
                }
            }
            // Returns false so the touch is not consumed here.
            return false;
        });
        // shot
        binding.shotTab.setOnClickListener(v -> {
            tipsView.setVisibility(View.GONE);
            switchMode(true);
        });
        // video
        binding.videoTab.setOnClickListener(v -> switchMode(false));
        // 返回
        binding.titleBar.getLeftImageButton().setOnClickListener(v -> {
            // With no segments and no photo there is nothing to lose, so back leaves at once;
            // otherwise a confirm dialog is shown first.
            if (segments.isEmpty() && TextUtils.isEmpty(photoPath)) {
                onBackPressed();
            } else {
                KltDialog dialog = new KltDialog(getActivity());
                dialog.setTitleText(getResources().getString(R.string.video_is_goback_title));
                dialog.setMessageVisibility(View.GONE);
                dialog.setLeftButton(getResources().getString(R.string.video_goback), (dialog1, which) -> {
                    dialog.dismiss();
                    onBackPressed();
                });
                dialog.getRightButton().setTextColor(Color.parseColor("#1677FF"));
                dialog.setRightButton(getResources().getString(R.string.video_cancle), (dialog1, which) -> dialog.dismiss());
                dialog.show();
            }
        });
        // 切换摄像头
        binding.switchCamera.setOnClickListener(v -> {
            if (switching) return;
            if (cameraId == 0) {
                cameraId = 1;
            } else {
                cameraId = 0;
            }
            // Cleared in onCaptureDevicePreviewStarted, or at once if the preview fails to start;
            // until then further switch taps are ignored.
            switching = true;      // 防止快速连续切换摄像头
            // Passing true forces startCapturePreview on the new cameraId even though a preview is
            // already running.
            if (!startPreview(true)) {
                switching = false;
            }
        });
        // 音乐
        binding.music.setOnClickListener(v -> {
            // 选择音乐
            MusicDialog dialog = new MusicDialog();
            dialog.setOnMusicSelectListener(new ShotMusicSelectListener(this));
            dialog.show(getSupportFragmentManager(), "");
        });
        // 选择视频
        binding.album.setOnClickListener(v -> {
            mediaPicker.openPicker(getActivity(), VideoImagePickerMode.VIDEO);
        });
        // 删除
        binding.delete.setOnClickListener(v -> {
            KltDialog dialog = new KltDialog(getActivity());
            dialog.setTitleText(getResources().getString(R.string.video_is_delete));
            dialog.setMessageVisibility(View.GONE);
            dialog.getLeftButton().setTextColor(Color.parseColor("#1677FF"));
            dialog.setLeftButton(getResources().getString(R.string.video_persist), (dialog1, which) -> dialog.dismiss());
            dialog.getRightButton().setTextColor(Color.parseColor("#767676"));
            dialog.setRightButton(getResources().getString(R.string.video_delete), (dialog1, which) -> {
                // Drops the newest clip or photo, then pops the matching split snapshot and
                // restores the timer and button progress from the next one, or zero when none
                // remain.
                discardLastSegment();
                dialog.dismiss();
                // The stacks keep the newest entry at index 0, so removing index 0 undoes the
                // latest stop; e.g. snapshots [12, 5] become [5] and the timer shows 00:05.
                splitTimes.remove(0);
                splitProgress.remove(0);
                Integer progressSecond = 0, progress = 0;
                if (splitTimes.size() > 0) {
                    progressSecond = splitTimes.get(0);
                    progress = splitProgress.get(0);
                }
                elapsedSeconds = progressSecond;
                // The total is below the maximum again, so later stops push snapshots once more.
                maxLengthReached = false;
                binding.chronometer.setText(formatTime(progressSecond));
                binding.recordButton.setProgress(progress);
            });
            dialog.show();
        });
        // 录制按钮
        binding.recordButton.setOnClickListener(v -> toggleRecording());
        // 下一步
        binding.next.setOnClickListener(v -> {
            // stopRecording ends the running segment, but the clip itself is added only when
            // onCaptureRecordingFinished arrives.
            if (getEngineState() == STATE_CAPTURE_RECORDING) {
                // 停止录制
                stopRecording();
            }
            // The total must exceed 5 s; exactly 5,000,000 is still rejected with the
            // minimum-length toast.
            if (segments.getTotalDuration() <= RECORD_MIN_DURATION) {
                KltToast.makeTextWithPrompt(this, getResources().getString(R.string.video_shot_min_length_tips), Prompt.WARNING).show();
                return;
            }
            if (segments.isEmpty()) {
                return;
            }
            // The orientation of the whole edit is taken from the first clip only, and a missing
            // file info aborts without leaving the screen.
            NvsAVFileInfo info = streamingContext.getAVFileInfo(segments.getClipList().get(0).getFilePath());
            if (info == null) {
                return;
            }
            EditTimeline.getInstance().clear();
            NvsSize dimension = info.getVideoStreamDimension(0);
            int rotation = info.getVideoStreamRotation(0);
            // For rotation values 1 and 3, width and height are swapped before comparing. E.g.
            // 1920x1080 with rotation 1 becomes 1080x1920 and picks RATIO_PORTRAIT; a square frame
            // is also portrait because of <=.
            if (rotation == 1 || rotation == 3) {
                int temp = dimension.width;
                dimension.width = dimension.height;
                dimension.height = temp;
            }
            int res = RATIO_LANDSCAPE;
            if (dimension.width <= dimension.height) {
                res = RATIO_PORTRAIT;
            }
            refreshUi();
            EditTimeline.getInstance().setVideoResolution(EditUtils.getVideoResolution(res));
            EditTimeline.getInstance().setAspectRatio(res);
            // The clips are copied into a fresh RecordClips before being handed to the
            // EditTimeline singleton, which was cleared above.
            RecordClips mSegments = new RecordClips();
            for (ClipInfo segment : segments.getClipList()) {
                mSegments.addClip(segment);
            }
            EditTimeline.getInstance().setClips(mSegments.getClipList());
            Intent intent = new Intent(this, ShotJumpActivity.class);
            intent.putExtra("type_key", "video");
            startActivity(intent);
        });

        // 延迟拍摄
        binding.timeDownView.setOnTimeDownListener(new TimeDownView.DownTimeWatcher() {
            @Override
            public void onAlmostFinished(int millisInFuture) {

            }

            @Override
            public void onFinished(int millisInFuture) {
                // When the countdown ends, the countdown view is hidden and stopped, then
                // recording starts as if the record button was tapped.
                ShotActivity.this.binding.timeDownView.setVisibility(View.GONE);
                ShotActivity.this.binding.timeDownView.cancelAnimation();
                toggleRecording();
            }

            @Override
            public void onTick(int millisInFuture) {

            }
        });

    }

    /**
     * Sets captureMode and restyles the two tabs; the rest of the screen follows through
     * refreshUi.
     */
    public final void switchMode(boolean isShot) {
        if (isShot) {
            captureMode = CAPTURE_MODE_PHOTO;
            binding.shotTabText.setTextColor(Color.parseColor("#FFFFFF"));
            binding.shotTabIndicator.setVisibility(View.VISIBLE);
            binding.videoTabText.setTextColor(Color.parseColor("#B5B5B5"));
            binding.videoTabIndicator.setVisibility(View.INVISIBLE);
        } else {
            captureMode = CAPTURE_MODE_VIDEO;
            binding.shotTabText.setTextColor(Color.parseColor("#B5B5B5"));
            binding.shotTabIndicator.setVisibility(View.INVISIBLE);
            binding.videoTabText.setTextColor(getResources().getColor(R.color.video_0D94FF));
            binding.videoTabIndicator.setVisibility(View.VISIBLE);
        }
        refreshUi();
    }

    /**
     * Stops any running recording, then removes the latest result for the current mode: the photo
     * file and path in photo mode, or the last clip in video mode. An empty clip list returns
     * before refreshUi.
     */
    public final void discardLastSegment() {
        if (getEngineState() == STATE_CAPTURE_RECORDING) {
            // 停止录制
            stopRecording();
        }
        if (isPhotoMode()) {
            if (!TextUtils.isEmpty(photoPath)) {
                FileUtils.deleteFile(photoPath);
                photoPath = "";
            }
        } else {
            if (segments.getClipList().size() <= 0) {
                return;
            }
            segments.removeLastClip();
            // Progress is redrawn from the totals before and after the removal.
            recordProgress.updateProgress(segments.getPreviousTotalDuration(), segments.getTotalDuration());
        }
        refreshUi();
    }

    @Override
    public void initView() {

        mediaPicker = new SelectMediaUtil();
        fromCamera = getIntent().getStringExtra("isCamera");
        // Picker-only launch: the image picker opens before the layout is set, and
        // onActivityResult finishes the screen after the pick.
        if (fromCamera.equals("false")) {
            mediaPicker.openPicker(getActivity(), VideoImagePickerMode.IMAGE);
        }
        binding = VideoShotRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Paired with the unregister in onDestroy; bus events from the publish flow close this
        // screen.
        EventBusHelper.register(this);

        tipsView = binding.titleBar.findViewById(R.id.tips);

        View customView = binding.titleBar.getCenterCustomView();
        recordProgress = customView.findViewById(R.id.recordProgress);
        recordProgress.setVisibility(View.GONE);
        customView.setVisibility(View.GONE);
        switchMode(false);

        CircularProgressBar circularProgressBar = binding.recordButton.getCircularProgressBar();
        circularProgressBar.setBackgroundColor(getResources().getColor(R.color.video_50fff));
        circularProgressBar.setPrimaryColor(getResources().getColor(R.color.video_white));

        // Each tick shows elapsedSeconds and then increments it; e.g. after a delete resets it to
        // 5, the next tick shows 00:05 and leaves 6 for the one after.
        binding.chronometer.setOnChronometerTickListener(chronometer -> {
            LogTool.error("--------mSecond--" + elapsedSeconds);
            chronometer.setText(formatTime(elapsedSeconds));
            elapsedSeconds = elapsedSeconds + 1;
        });

        refreshUi();
    }

    /**
     * Formats a count of seconds as MM:SS, with hours dropped by the modulo 3600; e.g. 125 gives
     * 02:05, 600 gives 10:00, and 3725 also gives 02:05.
     */
    public static String formatTime(int time) {
        String ms, ss, formatTime;
        if (time == 0) {
            return "00:00";
        }
        int hour = time % (60 * 60);
        int minute = hour / 60;
        if (minute > 9) {
            ms = minute + "";
        } else {
            ms = "0" + minute;
        }
        int second = hour % 60;
        if (second > 9) {
            ss = second + "";
        } else {
            ss = "0" + second;
        }
        formatTime = ms + ":" + ss;
        return formatTime;
    }

    /**
     * Current engine state, compared with STATE_CAPTURE_PREVIEW and STATE_CAPTURE_RECORDING
     * throughout.
     */
    public final int getEngineState() {
        return streamingContext.getStreamingEngineState();
    }

    /**
     * Does not force a restart, so a preview that is already running is left alone.
     */
    public final void startCapture() {
        startPreview(false);
    }

    /**
     * Registers this activity for device and recording callbacks and connects the preview to
     * liveWindow. It enables switching only when there is more than one device, then starts
     * preview directly below Android 6.0, or through the permission check from 6.0 on.
     */
    public final void initCapture() {
        if (streamingContext == null)
            return;

        bindCaptureCallbacks(false);

        try {
            // With no capture device, the method returns before the preview is connected and
            // before the controls are touched.
            if (streamingContext.getCaptureDeviceCount() == 0) {
                return;
            }
        } catch (Exception e) {
            finish();
        }

        if (!streamingContext.connectCapturePreviewWithLiveWindow(binding.liveWindow)) {
            LogTool.error("ShotActivity", "Failed to connect capture preview with livewindow!");
            return;
        }

        // Capture always begins on device 0.
        cameraId = 0;

        if (streamingContext.getCaptureDeviceCount() > 1) {
            binding.switchCamera.setEnabled(true);
        } else {
            binding.switchCamera.setEnabled(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // There is no permission check required if running on a device with Android version lower than 6.0.
            requestPermissions();
        } else {
            try {
                startPreview(false);
            } catch (Exception e) {
                LogTool.error("ShotActivity", "startCapturePreviewException: initCapture failed,under 6.0 device may has no access to camera");
                this.requestPermissions();
                setControlsEnabled(false);
            }
        }

        setControlsEnabled(true);
    }

    /**
     * Clears any capture effects and builds the focus-ring fade from full to zero opacity over 1
     * s; fillAfter keeps the ring invisible once the fade ends.
     */
    public final void initFocusAnimation() {
        streamingContext.removeAllCaptureVideoFx();
        focusAnimation = new AlphaAnimation(1.0F, 0.0F);
        focusAnimation.setDuration(1000L);
        focusAnimation.setFillAfter(true);
    }

    public final boolean isRecording() {
        return getEngineState() == STATE_CAPTURE_RECORDING;
    }

    public final boolean isPhotoMode() {
        return captureMode == CAPTURE_MODE_PHOTO;
    }

    /**
     * Hands the saved photo path to ShotJumpActivity as an image result.
     */
    public final void openPhotoResult() {
        Intent intent = new Intent(this, ShotJumpActivity.class);
        intent.putExtra("type_key", "image");
        intent.putExtra("photoPath", photoPath);
        startActivity(intent);
    }

    /**
     * Routes the picker's result using only the first item. An image goes straight to publish with
     * its path; a video is set up on the EditTimeline singleton the same way the Next button does,
     * and publish is opened with an empty path.
     */
    public final void handlePickedMedia(ArrayList<MediaItem> mediaItemList) {
        if (mediaItemList == null) {
            return;
        }

        MediaItem mediaItem = mediaItemList.get(0);
        if (mediaItem.isImage()) {
            VideoRouter.openPublish(getActivity(), "image", mediaItem.getPath());
        } else if (mediaItem.isVideo()) {
            // The picked video becomes a one-clip list with no trim set.
            RecordClips mSegments = new RecordClips();
            ClipInfo segment = new ClipInfo();
            segment.setFilePath(mediaItem.path);
            mSegments.addClip(segment);
            NvsAVFileInfo info = streamingContext.getAVFileInfo(mSegments.getClipList().get(0).getFilePath());
            if (info == null) {
                return;
            }
            EditTimeline.getInstance().clear();
            NvsSize dimension = info.getVideoStreamDimension(0);
            int rotation = info.getVideoStreamRotation(0);
            if (rotation == 1 || rotation == 3) {
                int temp = dimension.width;
                dimension.width = dimension.height;
                dimension.height = temp;
            }
            int res = RATIO_LANDSCAPE;
            if (dimension.width <= dimension.height) {
                res = RATIO_PORTRAIT;
            }
            EditTimeline.getInstance().clear();
            EditTimeline.getInstance().setVideoResolution(EditUtils.getVideoResolution(res));
            EditTimeline.getInstance().setAspectRatio(res);
            EditTimeline.getInstance().setClips(mSegments.getClipList());
            VideoRouter.openPublish(getActivity(), "video", "");
        }
    }

    /**
     * With all four permissions held, preview starts at once; otherwise a request with code 1 is
     * sent, and the outcome arrives in onPermissionsGranted or onPermissionsDenied.
     */
    public final void requestPermissions() {
        if (EasyPermissions.hasAllPermissions(getActivity(), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startCapture();
        } else {
            EasyPermissions.requestPermissionsLegacy(getActivity(), "请求相机/麦克风/存储权限", "授权", 1,
                    (dialog, which) -> dialog.dismiss(), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> deniedPermissions) {
        if (requestCode == 1) {
            // The app settings dialog is offered only when a permission from request 1 is denied
            // for good; ordinary denials leave the screen without a preview.
            if (EasyPermissions.anyPermissionPermanentlyDenied(getActivity(), deniedPermissions)) {
                EasyPermissions.showAppSettingsDialog(getActivity(),
                        "需要在设置中开启拍照权限才能使用", "", "取消", (dialog, which) -> dialog.dismiss(), "去设置", requestCode);
            }
        }
    }

    /**
     * Toggles the main controls: the tabs, music and record buttons use setEnabled, while switch
     * camera, album and delete use setClickable.
     */
    public void setControlsEnabled(boolean enabled) {
        binding.shotTab.setEnabled(enabled);
        binding.videoTab.setEnabled(enabled);
        binding.switchCamera.setClickable(enabled);
        binding.music.setEnabled(enabled);
        binding.album.setClickable(enabled);
        binding.recordButton.setEnabled(enabled);
        binding.delete.setClickable(enabled);
    }

    /**
     * Passing true unregisters all three engine callbacks; false registers this activity for them.
     */
    public final void bindCaptureCallbacks(boolean clear) {
        streamingContext.setCaptureDeviceCallback(clear ? null : this);
        streamingContext.setCaptureRecordingDurationCallback(clear ? null : this);
        streamingContext.setCaptureRecordingStartedCallback(clear ? null : this);
    }

    public final boolean startPreview(boolean onSwitching) {
        int previewResolutionGrade = ParameterSettingValues.instance().getCaptureResolutionGrade();
        // The && binds tighter than ||. When not switching and already in preview, the method
        // returns true without a restart; otherwise it starts preview on cameraId at the grade
        // from ParameterSettingValues and returns whether that succeeded.
        if (!onSwitching && getEngineState() == STATE_CAPTURE_PREVIEW
                || streamingContext.startCapturePreview(cameraId, previewResolutionGrade, 44, null)) {
            return true;
        }
        LogTool.error("ShotActivity", "Failed to start capture preview!");
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's selection is routed before a picker-only launch finishes the screen.
        ArrayList<MediaItem> list = mediaPicker.getSelectedMedia(requestCode, resultCode, data);
        handlePickedMedia(list);
        if (fromCamera.equals("false")) {
            finish();
        }
    }

    /**
     * CaptureDeviceCallback
     */
    @Override
    public void onCaptureDeviceAutoFocusComplete(int captureDeviceIndex, boolean succeeded) {

    }

    @Override
    public void onCaptureDeviceCapsReady(int captureDeviceIndex) {
        // Capability reports for other device indexes are ignored, so the focus and exposure flags
        // follow only the active camera.
        if (captureDeviceIndex != cameraId) {
            return;
        }
        readCapability(captureDeviceIndex);
    }

    @Override
    public void onCaptureDeviceError(int captureDeviceIndex, int errorCode) {
        // A device error is treated as missing access: permissions are asked for again and the
        // controls are disabled.
        LogTool.error("ShotActivity", "onCaptureDeviceError: initCapture failed,under 6.0 device may has no access to camera");
        this.requestPermissions();
        setControlsEnabled(false);
    }

    @Override
    public void onCaptureDevicePreviewStarted(int captureDeviceIndex) {
        // Ends the camera-switch guard set in the switch button's listener.
        switching = false;
    }

    @Override
    public void onCaptureDevicePreviewResolutionReady(int captureDeviceIndex) {

    }

    @Override
    public void onCaptureDeviceStopped(int captureDeviceIndex) {

    }

    /**
     * Copies the device's auto focus and auto exposure support into the fields the tap handler
     * checks; a null capability leaves them unchanged.
     */
    public final void readCapability(int captureDeviceIndex) {

        NvsStreamingContext.CaptureDeviceCapability capability = streamingContext.getCaptureDeviceCapability(captureDeviceIndex);
        if (capability == null) {
            return;
        }
        autoFocusSupported = capability.supportAutoFocus;
        autoExposureSupported = capability.supportAutoExposure;

    }

    /**
     * CaptureRecordingDurationCallback
     */
    @Override
    public void onCaptureRecordingDuration(int captureDeviceIndex, long recordingDuration) {
        LogTool.debug("ShotActivity", "录制中---" + (captureMode == CAPTURE_MODE_VIDEO ? "视频" : "拍照"));
        if (captureMode == CAPTURE_MODE_VIDEO) {
            // recordingDuration is the length of the running segment, so the total is the
            // committed clips plus it; e.g. 12 s committed and 3 s running gives 15,000,000.
            float tempDuration = (float) recordingDuration * 1;
            recordedDuration = segments.getTotalDuration() + (long) tempDuration;
            recordProgress.updateProgress(segments.getTotalDuration(), recordedDuration);
            // Reaching 600 s in total stops recording automatically.
            if (recordedDuration >= RECORD_MAX_DURATION) {
                stopRecording();
            }
            LogTool.debug("ShotActivity", "录制中---视频");
            if (recordingDuration >= RECORD_MIN_DURATION / 5) {       // 至少1s后可以点击停止录制
                binding.recordButton.setEnabled(true);
            }
        } else if (captureMode == CAPTURE_MODE_PHOTO) {
            // Photo mode records a short clip; past 40,000 microseconds it stops and pulls a frame
            // at that time from the file.
            LogTool.debug("ShotActivity", "录制中---拍照");
            if (recordingDuration > 40000) {        // 延迟至40ms后拍摄
                stopRecording();
                captureFrame(recordingDuration);
            }
        }

    }

    @Override
    public void onCaptureRecordingStarted(int captureDeviceIndex) {

    }

    @Override
    public void onCaptureRecordingError(int captureDeviceIndex) {

    }

    @Override
    public void onCaptureRecordingFinished(int captureDeviceIndex) {
        long duration = 0;
        // The length is 0 when the engine has no info for the file.
        NvsAVFileInfo info = streamingContext.getAVFileInfo(recordPath);
        if (info != null) {
            duration = info.getDuration();
        }
        if (recordPath.endsWith(".mp4")) {
            ClipInfo segment = new ClipInfo();
            segment.setFilePath(recordPath);
            segment.setTrimIn(0);
            segment.setTrimOut(duration);
            segment.setDuration(duration);
            // RECORD_MIN_DURATION / 10 is 500,000, so only .mp4 files longer than half a second
            // become clips; e.g. a 0.3 s file is not added.
            if (duration > RECORD_MIN_DURATION / 10) {
                segments.addClip(segment);
                recordProgress.updateProgress(segments.getPreviousTotalDuration(), segments.getTotalDuration());
            } else {
                // A dropped segment still had a split snapshot pushed by stopRecording, so that
                // snapshot is popped again, unless the maximum was reached and none was pushed.
                if (!maxLengthReached && !splitTimes.isEmpty()) {
                    splitTimes.remove(0);
                    splitProgress.remove(0);
                }
                // When half a second or less of capacity remains, the progress is redrawn anyway.
                if (RECORD_MAX_DURATION - segments.getTotalDuration() <= RECORD_MIN_DURATION / 10) {
                    recordProgress.updateProgress(segments.getPreviousTotalDuration(), segments.getTotalDuration());
                }
            }
        }

        if (recordPath.endsWith(".mp4")) {
            // Both video and photo outputs are passed to the media scanner.
            SystemUtil.scanMediaFile(this, new File(recordPath), false);
        } else if (recordPath.endsWith(".jpg")) {
            SystemUtil.scanMediaFile(this, new File(recordPath), false);
        }
        refreshUi();
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus, shuts the engine down, clears the three callbacks and drops
        // the field.
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (streamingContext != null) {
            streamingContext.removeAllCaptureVideoFx();
            streamingContext.stop();
            streamingContext.setCaptureDeviceCallback(null);
            streamingContext.setCaptureRecordingDurationCallback(null);
            streamingContext.setCaptureRecordingStartedCallback(null);
            streamingContext = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData msg) {
        LogTool.info(msg.toString());
        // Publish or upload events close this capture screen; other actions are only logged.
        if ("VIDEO_UPLOAD_START".equals(msg.action) || "VIDEO_PUBLISH_SUCCESS".equals(msg.action) || "VIDEO_PUBLISH_IMAGE_SUCCESS".equals(msg.action)) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A recording in progress is stopped when the screen leaves the foreground, so its segment
        // is finalised through onCaptureRecordingFinished.
        if (getEngineState() == STATE_CAPTURE_RECORDING) {
            stopRecording();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Next is made clickable again on each return.
        binding.next.setClickable(true);
        // From 6.0 on, the permission check restarts preview on each resume; below it, preview
        // starts directly and the newest album thumbnail is loaded into the album button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // There is no permission check required if running on a device with Android version lower than 6.0.
            this.requestPermissions();
        } else {
            try {
                startPreview(false);
                String path = AlbumUtils.getLatestThumbnailPath(this);
                if (!TextUtils.isEmpty(path)) {
                    LoaderOptions load = ImageLoader.getInstance().loadPath(path);
                    load.withContext(this);
                    load.withPlaceholder(R.drawable.common_placeholder);
                    load.into(binding.albumImage);
                }
            } catch (Exception e) {
                LogTool.error("ShotActivity", "startCapturePreviewException: initCapture failed,under 6.0 device may has no access to camera");
                this.requestPermissions();
                setControlsEnabled(false);
            }
        }
        // Clearing photoPath returns photo mode to its empty state, with delete and next hidden.
        photoPath = "";
        refreshUi();
    }

    /**
     * Stops if recording; otherwise starts a new recording to a fresh path. In video mode, a null
     * path or a failed start returns without refreshing the UI; in photo mode the start result is
     * not checked.
     */
    public final void toggleRecording() {
        tipsView.setVisibility(View.GONE);
        if (getEngineState() == STATE_CAPTURE_RECORDING) {
            stopRecording();
        } else {
            recordPath = PathUtils.getRecordVideoPath();
            if (captureMode == CAPTURE_MODE_VIDEO) {
                if (recordPath == null) {
                    return;
                }

                if (!streamingContext.startRecording(recordPath)) {
                    return;
                }
            } else if (captureMode == CAPTURE_MODE_PHOTO) {
                streamingContext.startRecording(recordPath);
            }
        }
        refreshUi();
    }

    /**
     * Pushes the timer and button-progress snapshot to the front of the split stacks, unless the
     * maximum was reached, before telling the engine to stop; the finished callback then decides
     * whether the segment is kept.
     */
    public final void stopRecording() {
        if (!maxLengthReached) {
            splitTimes.add(0, elapsedSeconds);
            splitProgress.add(0, binding.recordButton.getProgress());
        }
        streamingContext.stopRecording();
        refreshUi();
    }

    /**
     * Pulls the frame at recordingDuration from the just-recorded file, scaled to the screen
     * height, saves it to a new image path, and opens the result screen only when saving succeeds.
     */
    public final void captureFrame(long recordingDuration) {
        if (recordPath != null) {
            NvsVideoFrameRetriever mFrameRetriever = streamingContext.createVideoFrameRetriever(recordPath);
            if (mFrameRetriever != null) {
                Bitmap image = mFrameRetriever.getFrameAtTimeWithCustomVideoFrameHeight(recordingDuration, ScreenUtils.getScreenHeight(this));
                Log.e("===>", "screen: " + ScreenUtils.getScreenWidth(this) + " " + ScreenUtils.getScreenHeight(this));
                if (image != null) {
                    Log.e("===>", "picture: " + image.getWidth() + " " + image.getHeight());
                    photoPath = PathUtils.createImagePath();
                    if (Util.saveBitmap(image, photoPath)) {
                        openPhotoResult();
                    }
                }
            }

        }
    }

    /**
     * Posts updateUi through a Handler on the calling thread's looper with zero delay, so the
     * update runs after the current callback returns rather than inside it.
     */
    public final void refreshUi() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateUi();
            }
        }, 0);
    }

    /**
     * Picks one of three layouts: photo mode, video while recording, or video while idle; only the
     * two video branches drive the chronometer.
     */
    public final void updateUi() {
        binding.bottomPanel.setVisibility(View.VISIBLE);
        if (isPhotoMode()) {
            binding.switchCamera.setVisibility(View.VISIBLE);
            binding.music.setVisibility(View.VISIBLE);
            binding.modeTabs.setVisibility(View.VISIBLE);
            recordProgress.setVisibility(View.INVISIBLE);
            if (TextUtils.isEmpty(photoPath)) {
                setControlsEnabled(true);
                binding.delete.setVisibility(View.INVISIBLE);
                binding.next.setVisibility(View.INVISIBLE);
                binding.album.setVisibility(View.VISIBLE);
            } else {
                setControlsEnabled(true);
                binding.delete.setVisibility(View.VISIBLE);
                binding.next.setVisibility(View.VISIBLE);
                binding.album.setVisibility(View.VISIBLE);
            }
        } else if (!isPhotoMode() && isRecording()) {
            binding.modeTabs.setVisibility(View.INVISIBLE);
            binding.chronometer.setVisibility(View.VISIBLE);
            binding.switchCamera.setVisibility(View.INVISIBLE);
            binding.music.setVisibility(View.INVISIBLE);
            recordProgress.setVisibility(View.GONE);
            setControlsEnabled(true);
            binding.delete.setVisibility(View.INVISIBLE);
            binding.next.setVisibility(View.INVISIBLE);
            binding.album.setVisibility(View.VISIBLE);
            // At the limit, the toast shows and the method returns before the chronometer
            // restarts.
            if (segments.getTotalDuration() >= RECORD_MAX_DURATION) {
                KltToast.makeTextWithPrompt(this, getResources().getString(R.string.video_shot_max_length_tips), Prompt.NORMAL).show();
                return;
            }
            binding.recordButton.setClickImageResource(false);
            binding.chronometer.start();
        } else if (!isPhotoMode() && !isRecording()) {
            binding.chronometer.stop();
            binding.modeTabs.setVisibility(View.VISIBLE);
            binding.recordButton.setClickImageResource(true);
            binding.switchCamera.setVisibility(View.VISIBLE);
            binding.music.setVisibility(View.VISIBLE);
            recordProgress.setVisibility(View.GONE);
            setControlsEnabled(true);
            if (segments != null && !segments.isEmpty()) {
                binding.delete.setVisibility(View.VISIBLE);
                binding.next.setVisibility(View.VISIBLE);
                binding.album.setVisibility(View.VISIBLE);
                // Reaching 600 s sets maxLengthReached and pins the chronometer at
                // formatTime(600), which is 10:00.
                if (segments.getTotalDuration() >= RECORD_MAX_DURATION) {
                    maxLengthReached = true;
                    binding.chronometer.stop();
                    binding.chronometer.setText(formatTime((int) (RECORD_MAX_DURATION / 1000000.0)));
                    KltToast.makeTextWithPrompt(this, getResources().getString(R.string.video_shot_max_length_tips), Prompt.NORMAL).show();
                }
            } else {
                binding.delete.setVisibility(View.INVISIBLE);
                binding.next.setVisibility(View.INVISIBLE);
                binding.album.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns this activity; used inside lambdas and as the context for dialogs, the picker and
     * permission calls.
     */
    public final Activity getActivity() {
        return this;
    }
}
