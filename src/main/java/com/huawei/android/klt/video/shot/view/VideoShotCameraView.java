/*
 * Shows the camera preview and lets the user record, review and discard a video clip inside one
 * FrameLayout. The inflated layout supplies the preview surface, record button, timer, delete and
 * complete controls and a countdown. The surface callbacks open the camera on a background thread
 * and release it. Record taps and chronometer ticks drive startRecording and stopRecording, which
 * forward to VideoCameraMachine and switch which controls are visible. When onMediaSaved reports a
 * file, it plays in a loop on the same surface through a MediaPlayer; state changes call
 * releasePlayer before preview restarts. Touches focus or pinch-zoom, and listeners hear of record
 * start, stop, cancel and captured results.
 */
package com.huawei.android.klt.video.shot.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.shot.dialog.CountDownDialog;
import com.huawei.android.klt.video.shot.view.listener.VideoClickListener;
import com.huawei.android.klt.video.shot.view.listener.VideoJCameraListener;
import com.huawei.android.klt.video.shot.view.listener.VideoRecordStateListener;
import com.huawei.android.klt.video.shot.view.listener.VideoShotErrorListener;
import com.huawei.android.klt.video.widget.view.RateImageCircularProgressBar;
import com.huawei.android.klt.widget.camera.view.CircularProgress;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.Prompt;

import java.io.File;

public class VideoShotCameraView extends FrameLayout
    implements VideoCameraInterface.CameraOpenOverCallback, SurfaceHolder.Callback, VideoCameraView {
    /**
     * When true, the next two-finger move records its finger distance in startDistance as the new
     * pinch baseline; single-finger moves, lifts and each applied zoom step set it again.
     */
    private boolean firstTouch;
    private float startDistance;
    private VideoJCameraListener jCameraListener;
    private VideoClickListener leftClickListener;
    private VideoClickListener rightClickListener;
    private VideoCameraMachine cameraMachine;
    private VideoRecordStateListener recordStateListener;
    /**
     * Code read by applyFlashMode: 33 selects auto, 34 on and 35 off, and other values leave the
     * flash unchanged. The starting value 35 makes initCamera turn the flash off.
     */
    private int flashMode = 35;
    private LinearLayout switchFacingLayout;
    private Chronometer timerChronometer;
    private RateImageCircularProgressBar recordButton;
    private ICuntDownInterface countDownListener;
    /**
     * True from startRecording until stopRecording or a failed recorder start; onRecordClick uses
     * it to decide whether a tap starts or stops.
     */
    private boolean recording;
    private ImageView photoImage;
    private VideoView previewView;
    private VideoFoucsView focusView;
    private TimeDownView countDownView;
    private LinearLayout countDownLayout;

    private int screenWidth;
    private MediaPlayer mediaPlayer;
    /**
     * Height over width of the preview view, taken from the first measure pass in onMeasure; 0
     * means not yet measured. Every preview, record, switch and cancel call here passes it on.
     */
    private float previewRatio = 0f; // 预览视频适配比率

    /**
     * onMediaSaved deletes the file at this path before storing a new one, so only the latest clip
     * stays on disk.
     */
    private String videoPath; // 视频路径
    private Bitmap coverBitmap; // 封面图
    private Bitmap photoBitmap;

    private LinearLayout completeLayout;
    private LinearLayout deleteLayout;
    private LinearLayout stateLayout;

    private int iconLeft = 0;
    private int iconRight = 0;

    private Context context;
    private int iconMargin = 0;
    private int iconSrc = 0;
    private int iconSize = 0;
    private int maxDuration = 0;
    private int minDuration = 0;
    private final int defaultMinDuration = 5_000_000;
    private final int defaultMaxDuration = 600_000_000;

    /**
     * Reset by startRecording and advanced once per chronometer tick; onRecordClick refuses to
     * stop at 5 or less, and onTimerTick stops recording at 600.
     */
    private int recordSeconds = 0;
    /**
     * Pixel step for pinch zoom, set to one sixteenth of the screen width, e.g. 1080 / 16 = 67;
     * the finger distance must change by at least this much before zoomBy is called.
     */
    private int zoom = 0;

    private VideoShotErrorListener errorListener;

    public VideoShotCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Falls back to 35sp icons with a 15sp margin when the attributes are absent. The init order
     * matters: listeners attach to views that initViews looks up, and applyFlashMode needs the
     * machine created in initCamera.
     */
    public VideoShotCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        firstTouch = true;
        startDistance = 0;

        // 获得自定义属性
        TypedArray typedArray =
            context.getTheme().obtainStyledAttributes(attrs, R.styleable.JCameraView, defStyleAttr, 0);
        iconSize =
            typedArray.getDimensionPixelSize(R.styleable.JCameraView_iconSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 35, getResources().getDisplayMetrics()));
        iconMargin =
            typedArray.getDimensionPixelSize(R.styleable.JCameraView_iconMargin,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        iconSrc = typedArray.getResourceId(R.styleable.JCameraView_iconSrc, R.drawable.video_switch_facing);
        iconLeft = typedArray.getResourceId(R.styleable.JCameraView_iconLeft, 0);
        iconRight = typedArray.getResourceId(R.styleable.JCameraView_iconRight, 0);
        maxDuration = typedArray.getInteger(R.styleable.JCameraView_duration_max, defaultMaxDuration);
        minDuration = typedArray.getInteger(R.styleable.JCameraView_duration_min, defaultMinDuration);
        // The TypedArray must not be read after recycle, so every attribute is fetched first.
        typedArray.recycle();

        initViews();
        initCamera();
        initListeners();
    }

    private void initViews() {
        // ViewGroups skip their own drawing by default; this turns drawing back on for this
        // layout.
        setWillNotDraw(false);
        // Inflating with this view as root attaches the layout's children directly, so the lookups
        // below find them.
        View view = LayoutInflater.from(context).inflate(R.layout.video_camera_view, this);
        previewView = view.findViewById(R.id.video_preview);
        photoImage = view.findViewById(R.id.image_photo);
        switchFacingLayout = view.findViewById(R.id.switchFacingLayout);
        timerChronometer = view.findViewById(R.id.tvVideoCountTiming);
        recordButton = view.findViewById(R.id.startRecordingImage);
        deleteLayout = view.findViewById(R.id.rlDel);
        completeLayout = view.findViewById(R.id.rlComplete);
        stateLayout = view.findViewById(R.id.layoutVideoState);
        countDownLayout = view.findViewById(R.id.countdown_layout);
        countDownView = view.findViewById(R.id.countDownTextView);
        focusView = view.findViewById(R.id.fouce_view);

        CircularProgress bar = recordButton.getCircularProgressBar();
        // Gives the record button a translucent white track and an opaque white progress colour.
        bar.setBackgroundColor(Color.parseColor("#50ffffff"));
        bar.setPrimaryColor(Color.parseColor("#ffffff"));

        // Surface lifecycle drives the camera: surfaceCreated opens it and surfaceDestroyed
        // releases it.
        previewView.getHolder().addCallback(this);
    }

    private void initCamera() {
        screenWidth = ScreenUtils.getScreenWidth(context);
        zoom = (int) (screenWidth / 16f);

        LogTool.info("zoom = " + zoom);

        // Created before applyFlashMode, which calls setFlashMode on it.
        cameraMachine = new VideoCameraMachine(getContext(), this, this);
        applyFlashMode();
    }

    private void initListeners() {
        recordButton.setOnClickListener(this::onRecordClick);
        timerChronometer.setOnChronometerTickListener(this::onTimerTick);
        switchFacingLayout.setOnClickListener(this::onSwitchCameraClick);
        completeLayout.setOnClickListener(this::onCompleteClick);
        deleteLayout.setOnClickListener(this::onDeleteClick);
        initTimeDownListener();
    }

    /**
     * Toggles recording. A stop is refused with a warning while recordSeconds is 5 or less, so at
     * least six ticks must have run since startRecording.
     */
    private void onRecordClick(View view) {
        if (recording) {
            if (recordSeconds <= 5) {
                KltToast.makeTextWithPrompt(getContext().getApplicationContext(),
                    getResources().getString(R.string.video_shot_min_length_tips), Prompt.WARNING).show();
                return;
            }
            stopRecording();
        } else {
            startRecording();
        }
    }

    /**
     * Shows the count before incrementing it: the first tick shows 00:00, and the tick that shows
     * 00:05 leaves the counter at 6. Once the count reaches 600, it warns and stops recording
     * instead of updating the text.
     */
    private void onTimerTick(Chronometer chronometer) {
        if (recordSeconds >= 600) {
            KltToast.makeText(getContext().getApplicationContext(),
                getContext().getResources().getString(R.string.video_shot_max_length_tips)).show();
            stopRecording();
            return;
        }

        chronometer.setText(formatTime(recordSeconds));
        recordSeconds++;
    }

    /**
     * Builds mm:ss from the seconds within the current hour and pads each part to two digits. For
     * example, 125 gives 125 / 60 = 2 and 125 % 60 = 5, so 02:05. Hours are dropped, so 3725 also
     * gives 02:05.
     */
    private static String formatTime(int recordSeconds) {
        if (recordSeconds == 0) {
            return "00:00";
        }

        int hh = recordSeconds % 3600;
        String m = hh / 60 > 9 ? (hh / 60) + "" : "0" + (hh / 60);
        String s = hh % 60 > 9 ? (hh % 60) + "" : "0" + (hh % 60);

        return m + ":" + s;
    }

    /**
     * Restarts preview on the same holder with the measured ratio after switching.
     */
    private void onSwitchCameraClick(View view) {
        if (cameraMachine != null && previewView != null) {
            cameraMachine.switchCamera(previewView.getHolder(), previewRatio);
        }
    }

    private void onCompleteClick(View view) {
        if (cameraMachine != null) {
            cameraMachine.closeCamera();
        }
    }

    private void onDeleteClick(View view) {
        cancelRecording();
    }

    /**
     * Called on an executor thread from onMediaSaved and synchronized with releasePlayer, so a
     * release cannot run in the middle of setup. Reuses the player after a reset or creates one,
     * renders onto the preview surface in a loop, and prepares synchronously; onPrepared then
     * starts playback. Failures are only logged.
     */
    private synchronized void playVideo(String videoPath) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setSurface(previewView.getHolder().getSurface());
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnVideoSizeChangedListener(this::onVideoSizeChanged);
            mediaPlayer.setOnPreparedListener(this::onPrepared);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
        } catch (Exception e) {
            LogTool.error("playVideo-->" + e.getMessage());
        }
    }

    /**
     * Resizes from the player's own video size rather than the callback arguments.
     */
    private void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        adjustPreviewSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
    }

    /**
     * Runs once prepare completes; errors from start are ignored.
     */
    private void onPrepared(MediaPlayer mp) {
        try {
            mediaPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * onCancel and onSkip both hide the controls, run the on-screen countdown from 2 or 14 and
     * notify countDownListener, while onStart2 records at once. After a countdown, recording
     * begins in onAlmostFinished, set in initTimeDownListener.
     */
    private void onCountDownClick(View view) {
        CountDownDialog dialog = new CountDownDialog(getContext());
        dialog.setClickListener(new CountDownDialog.CountDownClick() {
            @Override
            public void onCancel() {
                stateLayout.setVisibility(GONE);
                recordButton.setVisibility(GONE);
                timerChronometer.setVisibility(GONE);
                countDownView.setVisibility(VISIBLE);
                countDownView.startCountDown(2);
                if (countDownListener != null) {
                    countDownListener.onStart();
                }
            }

            @Override
            public void onStart2() {
                startRecording();
            }

            @Override
            public void onSkip() {
                stateLayout.setVisibility(GONE);
                recordButton.setVisibility(GONE);
                timerChronometer.setVisibility(GONE);
                countDownView.setVisibility(VISIBLE);
                countDownView.startCountDown(14);
                if (countDownListener != null) {
                    countDownListener.onStart();
                }
            }
        });
        dialog.show();
    }

    private void hideFocusView() {
        focusView.setVisibility(INVISIBLE);
    }

    /**
     * Only onAlmostFinished acts: it shows the record button again, hides and stops the countdown
     * view, then starts recording, which makes the timer visible.
     */
    private void initTimeDownListener() {
        countDownLayout.setOnClickListener(view -> onCountDownClick(view));
        countDownView.setOnTimeDownListener(new TimeDownView.DownTimeWatcher() {
            @Override
            public void onTick(int second) {
            }

            @Override
            public void onAlmostFinished(int second) {
                recordButton.setVisibility(VISIBLE);
                countDownView.setVisibility(GONE);
                countDownView.cancelAnimation();
                startRecording();
            }

            @Override
            public void onFinished(int second) {
            }
        });
    }

    /**
     * Passes this view as the callback to be told when opening is done.
     */
    private void openCamera() {
        VideoCameraInterface.getInstance().openCamera(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Opening runs on a ThreadExecutor thread, not on the UI thread that delivers this
        // callback.
        LogTool.info("JCameraView SurfaceCreated");
        ThreadExecutor.getInstance().execute(this::openCamera);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        LogTool.info("JCameraView SurfaceDestroyed");
        VideoCameraInterface.getInstance().releaseCamera();
    }

    /**
     * Stops and frees playback and applies display state 1, which hides the photo and shows the
     * switch and countdown controls. Then it marks preview as stopped and pauses the camera
     * interface.
     */
    public void onPause() {
        LogTool.info("JCameraView onPause");
        releasePlayer();
        onDisplayStateChanged(1);

        VideoCameraInterface.getInstance().setPreviewing(false);
        VideoCameraInterface.getInstance().pause(context);
    }

    /**
     * Display state 4 restores a full-size preview layout before the camera interface resumes and
     * cameraMachine restarts preview with the measured ratio.
     */
    public void onResume() {
        LogTool.info("JCameraView onResume");
        onDisplayStateChanged(4);
        VideoCameraInterface.getInstance().resume(context);
        cameraMachine.startPreview(previewView.getHolder(), previewRatio);
    }

    /**
     * 应用闪光灯模式
     */
    private void applyFlashMode() {
        switch (flashMode) {
            case 33:
                cameraMachine.setFlashMode("auto");
                break;
            case 34:
                cameraMachine.setFlashMode("on");
                break;
            case 35:
                cameraMachine.setFlashMode("off");
                break;
            default:
                break;
        }
    }

    /**
     * 对焦处理
     */
    private void focusAt(float x, float y) {
        // The focus marker is hidden when the machine invokes the callback.
        cameraMachine.focusAt(x, y, () -> hideFocusView());
    }

    /**
     * 调整预览尺寸
     */
    private void adjustPreviewSize(float videoWith, float videoHeight) {
        // Only landscape clips are resized: the height is scaled to this view's width and centred.
        // For example, a 1920x1080 clip in a 1080 px wide view gives 1080 / 1920 * 1080 = 607 px.
        // Portrait and square clips keep the current layout.
        if (videoWith > videoHeight) {
            int previewHeight = (int) (videoHeight / videoWith * getWidth());
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, previewHeight);
            layoutParams.gravity = Gravity.CENTER;
            previewView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDisplayStateChanged(int state) {
        // State 1 hides the photo. State 2 frees playback and restarts full-size preview, and
        // state 4 only restores the full-size layout. Every state, known or not, ends with the
        // switch and countdown controls visible.
        switch (state) {
            case 1:
                photoImage.setVisibility(View.INVISIBLE);
                break;
            case 2:
                releasePlayer();
                previewView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
                cameraMachine.startPreview(previewView.getHolder(), previewRatio);
                break;
            case 4:
                previewView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
                break;
            default:
                break;
        }
        switchFacingLayout.setVisibility(View.VISIBLE);
        countDownLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onFocusTouch(float x, float y) {
        focusView.setVisibility(VISIBLE);

        // x stays at least half the marker width from both screen edges. For example, with a 120
        // px marker, x = 20 becomes 60 and setX gets 0. y is clamped only at the top, using the
        // marker width.
        if (x < focusView.getWidth() / 2) {
            x = focusView.getWidth() / 2;
        }
        if (x > screenWidth - focusView.getWidth() / 2) {
            x = screenWidth - focusView.getWidth() / 2;
        }

        float y1 = y;
        if (y1 < focusView.getWidth() / 2) {
            y1 = focusView.getWidth() / 2;
        }

        focusView.setX(x - focusView.getWidth() / 2);
        focusView.setY(y1 - focusView.getHeight() / 2);

        // The marker shrinks to 60% on both axes together, then its alpha blinks three times.
        // setDuration gives each child 400 ms, so the whole effect takes about 800 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(focusView, "scaleX", 1F, 0.6F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(focusView, "scaleY", 1F, 0.6F);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(focusView, "alpha", 1f, 0.4f, 1f, 0.4f, 1f, 0.4f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(scaleX).with(scaleY).before(alpha);
        animSet.setDuration(400);
        animSet.start();
        return true;
    }

    /**
     * Hands the holder and ratio to the machine's cancelRecording. It then hides the delete and
     * complete row and resets the record button to empty and visible before notifying the
     * listener.
     */
    public void cancelRecording() {
        if (cameraMachine != null && previewView != null) {
            cameraMachine.cancelRecording(previewView.getHolder(), previewRatio);
        }
        stateLayout.setVisibility(View.GONE);
        recordButton.setProgress(0);
        recordButton.setVisibility(View.VISIBLE);
        if (recordStateListener != null) {
            recordStateListener.onRecordCancel();
        }
    }

    public void setSaveVideoPath(String path) {
        VideoCameraInterface.getInstance().setSaveVideoPath(path);
    }

    /**
     * Stored here and also registered with the camera interface singleton.
     */
    public void setErrorLisenter(VideoShotErrorListener videoCallback) {
        errorListener = videoCallback;
        VideoCameraInterface.getInstance().setErrorListener(videoCallback);
    }

    public void setJCameraLisenter(VideoJCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    public void setTip(String tip) {
    }

    /**
     * Starts preview through the interface singleton directly, while onResume goes through
     * cameraMachine.
     */
    @Override
    public void startCameraPreview() {
        VideoCameraInterface.getInstance().startPreview(previewView.getHolder(), previewRatio);
    }

    /**
     * State 1 hides the photo and reports photoBitmap. State 2 frees playback, restores full-size
     * preview and reports videoPath with its cover through onPictureSaved. Other states do
     * nothing.
     */
    @Override
    public void onCaptureStateChanged(int state) {
        switch (state) {
            case 1:
                photoImage.setVisibility(INVISIBLE);
                if (jCameraListener != null) {
                    jCameraListener.onPictureCaptured(photoBitmap);
                }
                break;
            case 2:
                releasePlayer();
                previewView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
                cameraMachine.startPreview(previewView.getHolder(), previewRatio);
                if (jCameraListener != null) {
                    jCameraListener.onPictureSaved(videoPath, coverBitmap);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMediaSaved(Bitmap coverBitmap, String videoPath) {
        // Deletes the previously kept clip before adopting the new path, so recording again
        // replaces the last file. The new file goes to the media scan with line breaks stripped
        // from its path. Playback starts on an executor thread because prepare blocks.
        FileUtils.deleteFile(this.videoPath);
        this.videoPath = videoPath;
        this.coverBitmap = coverBitmap;
        SystemUtil.scanMediaFile(getContext().getApplicationContext(),
            new File(StringUtils.removeLineBreaks(this.videoPath)), true);
        ThreadExecutor.getInstance().execute(() -> playVideo(videoPath));
    }

    public void setLeftClickListener(VideoClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setRightClickListener(VideoClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public void setRecordStateListener(VideoRecordStateListener recordStateListener) {
        this.recordStateListener = recordStateListener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float measuredWidth = previewView.getMeasuredWidth();
        float measuredHeight = previewView.getMeasuredHeight();
        // Set only once. For example, a 1080 x 2160 preview gives 2.0, and later layout changes
        // such as adjustPreviewSize leave it unchanged.
        if (previewRatio == 0) {
            previewRatio = measuredHeight / measuredWidth;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A single-finger down focuses at the touch point. During a two-finger move, the distance
        // between the fingers is compared with startDistance. Every event is consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() == 1) {
                    focusAt(event.getX(), event.getY());
                }
                if (event.getPointerCount() == 2) {
                    LogTool.debug("CJT", "ACTION_DOWN = 2");
                }
                break;
            case MotionEvent.ACTION_MOVE:

                if (event.getPointerCount() == 1) {
                    firstTouch = true;
                }
                if (event.getPointerCount() == 2) {
                    float x = event.getX(0);
                    float y = event.getY(0);
                    float x1 = event.getX(1);
                    float y1 = event.getY(1);

                    float result = (float) Math.sqrt(Math.pow(x - x1, 2) + Math.pow(y - y1, 2));

                    if (firstTouch) {
                        startDistance = result;
                        firstTouch = false;
                    }
                    int scaleDistance = (int) (result - startDistance);
                    // Integer division makes this true only when the change reaches zoom pixels in
                    // either direction. With zoom 67 and a baseline of 200, a distance of 270
                    // gives 70 / 67 = 1, so zoomBy gets +70 and the baseline resets; a distance of
                    // 250 gives 50 / 67 = 0 and nothing happens.
                    if (scaleDistance / zoom != 0) {
                        firstTouch = true;
                        cameraMachine.zoomBy((result - startDistance), 145);
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
                firstTouch = true;
                break;
        }

        return true;
    }

    public void setMediaQuality(int quality) {
        VideoCameraInterface.getInstance().setMediaQuality(quality);
    }

    public void setCuntDownListener(ICuntDownInterface countDownListener1) {
        this.countDownListener = countDownListener1;
    }

    /**
     * Controls switch to recording mode before the recorder starts. If cameraMachine, the holder
     * or its surface is missing, the recorder call is skipped, but the timer and onRecordStart
     * still run.
     */
    public void startRecording() {
        recordSeconds = 0;
        recording = true;
        recordButton.setClickImageResource(false);
        timerChronometer.setVisibility(VISIBLE);
        switchFacingLayout.setVisibility(INVISIBLE);
        countDownLayout.setVisibility(GONE);
        SurfaceHolder holder = previewView.getHolder();
        if (cameraMachine != null && previewView != null && holder != null && holder.getSurface() != null) {
            try {
                // If the recorder fails to start, the controls are restored and neither the timer
                // nor the start callback runs.
                cameraMachine.recordVideo(holder.getSurface(), previewRatio);
            } catch (Exception e) {
                LogTool.error("recordVideo-->" + e.getMessage());
                recording = false;
                recordButton.setClickImageResource(true);
                timerChronometer.setVisibility(GONE);
                switchFacingLayout.setVisibility(VISIBLE);
                countDownLayout.setVisibility(VISIBLE);
                return;
            }
        }
        // Ticks from here drive onTimerTick, which writes the text and enforces the 600 second
        // limit.
        timerChronometer.start();
        if (recordStateListener != null) {
            recordStateListener.onRecordStart();
        }
    }

    private void stopRecording() {
        recording = false;
        recordButton.setClickImageResource(true);
        // isShort is false at this view's only call; the minimum length is checked in
        // onRecordClick instead.
        cameraMachine.stopRecording(false);
        timerChronometer.stop();
        // The delete and complete row replaces the record button and timer until cancelRecording
        // brings the button back.
        stateLayout.setVisibility(View.VISIBLE);
        recordButton.setVisibility(View.GONE);
        timerChronometer.setVisibility(View.GONE);
        if (recordStateListener != null) {
            recordStateListener.onRecordStop();
        }
    }

    /**
     * 释放视频播放器资源
     */
    public synchronized void releasePlayer() {
        // A playing player is stopped first; any player is then released, and playVideo creates a
        // new one when needed.
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Notified by both countdown dialog callbacks when the on-screen countdown begins.
     */
    public interface ICuntDownInterface {
        void onStart();

    }
}
