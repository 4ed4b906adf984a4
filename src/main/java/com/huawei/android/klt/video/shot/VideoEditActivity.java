/*
 * Lets the user choose a time range of a recorded draft video, previews it, and passes the result
 * and a cover image on to the publish screen. On creation the activity gets the shared streaming
 * engine, loads the draft timeline, wires up the range bar, the trim dialog and the play controls,
 * and starts playback. Range choices set startTime and endTime, in the timeline's microsecond
 * units, and playback and the final duration extra read them. Pressing next either compiles the
 * chosen range to a new file, whose compile-finished callback extracts the cover frame, or uses
 * the draft file as it is. The cover is cropped to 320×180 dp, and the crop view's save callback
 * opens the publish screen.
 */
package com.huawei.android.klt.video.shot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.databinding.VideoEditBinding;
import com.huawei.android.klt.video.shot.dialog.VideoTrimDialog;
import com.huawei.android.klt.video.widget.imagecrop.CropHelper;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.widget.dialog.KnowledgeLoadingDialog;
import com.huawei.android.klt.widget.takephoto.ImagePickerCrop;
import com.huawei.android.klt.video.publish.PublishActivity;
import com.huawei.android.klt.video.shot.view.DoubleHeadedDragonBar;
import com.huawei.android.klt.widget.takephoto.view.CropImageView;
import com.huawei.android.klt.widget.takephoto.bean.ImageItem;
import com.huawei.android.klt.widget.custom.Prompt;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFrameRetriever;
import com.meicam.sdk.NvsVideoTrack;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoEditActivity extends BaseMvvmActivity implements CropImageView.OnBitmapSaveCompleteListener {

    public VideoEditBinding viewBinding;
    /**
     * Set once the user has finished a range change with the bar or the trim dialog; it decides
     * whether next compiles a new file and whether going back asks for confirmation.
     */
    public boolean trimmed = false;

    public NvsTimeline timeline;
    public NvsVideoTrack videoTrack;
    public NvsStreamingContext streamingContext;
    /**
     * Start and end of the chosen range in timeline units; loadTimeline sets them to 0 and the
     * full duration.
     */
    public long startTime;
    public long endTime;
    /**
     * Starts unset; next sets it to the draft path, or to a new compile output path when the range
     * was trimmed, and it is sent on as the content path.
     */
    public String videoPath;
    public ImagePickerCrop imageCropHelper;
    /**
     * Path of the saved first frame, sent as the first-frame extra next to the cropped cover.
     */
    public String coverPath;
    public boolean cropCircle;
    public int cropHeight;
    public int cropWidth;
    public ArrayList<ImageItem> selectedImages;
    public KnowledgeLoadingDialog loadingDialog;
    /**
     * One-shot flag: the next engine state change clears it and is otherwise ignored.
     */
    public boolean skipEngineCallback = false;
    /**
     * Path of the draft the timeline is built from.
     */
    public String draftPath;
    /**
     * Formats millisecond offsets as mm:ss labels; onCreate sets it to UTC.
     */
    public SimpleDateFormat timeFormat;
    public NvsVideoClip videoClip;
    public VideoTrimDialog trimDialog;


    /**
     * Writes only the part of the timeline between startTime and endTime to filePath; the outcome
     * arrives through the compile callback registered in setupListeners.
     */
    public final void compileTimeline(long startTime, long endTime, String filePath) {
        streamingContext.compileTimeline(timeline, startTime, endTime, filePath, 4, 2, 0);
    }

    /**
     * Picks a decode subsampling factor from the bounds read into options, using the longer side.
     * Example: a 4000×3000 image against a 1080-pixel requested width gives 4000 / 1080 = 3
     * through integer division.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;
        // An image that already fits on both sides is decoded at full size.
        if (height <= reqHeight && width <= reqWidth) {
            return inSampleSize;
        }
        if (width > height) {
            inSampleSize = width / reqWidth;
        } else {
            inSampleSize = height / reqHeight;
        }
        return inSampleSize;
    }


    /**
     * Registers the engine callbacks and attaches the timeline to the preview window; onResume
     * calls it again, so the handlers are attached on every resume.
     */
    public void setupPlayback() {
        if (streamingContext == null || timeline == null || viewBinding.liveWindow == null) {
            return;
        }
        streamingContext.setPlaybackCallback(new NvsStreamingContext.PlaybackCallback() {
            @Override
            public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {

            }

            @Override
            public void onPlaybackStopped(NvsTimeline nvsTimeline) {

            }

            @Override
            public void onPlaybackEOF(NvsTimeline nvsTimeline) {
            }
        });

        streamingContext.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
            @Override
            public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long position) {
                // Only a trim dialog that is showing gets play positions, so it can follow
                // playback.
                if (trimDialog != null && trimDialog.isShowing()) {
                    trimDialog.updatePlayPosition(position);
                }
            }
        });
        streamingContext.setStreamingEngineCallback(new NvsStreamingContext.StreamingEngineCallback() {

            @Override
            public void onFirstVideoFramePresented(NvsTimeline nvsTimeline) {

            }


            @Override
            public void onStreamingEngineStateChanged(int state) {
                // Consumes the single state change that follows the compile started by next,
                // leaving the play button as it is.
                if (skipEngineCallback) {
                    skipEngineCallback = false;
                    return;
                }
                LogTool.error("--------------setStreamingEngineCallback----" + state);
                // 3: the engine is playing back
                if (state == 3) {
                    viewBinding.playButton.setVisibility(View.GONE);
                } else {
                    LogTool.error("------------previewVideo-");
                    viewBinding.playButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // Attaches the timeline to the preview window, where playback is drawn.
        streamingContext.connectTimelineWithLiveWindow(timeline, viewBinding.liveWindow);
    }

    /**
     * Takes the video's first frame as the cover, saves it, shows it in the crop view and asks
     * that view to save a cropped copy. The result comes back through onBitmapSaveSuccess or
     * onBitmapSaveError.
     */
    public final void loadCoverFrame() {
        NvsVideoFrameRetriever retriever = streamingContext.createVideoFrameRetriever(videoPath);
        if (retriever != null) {
            // Takes the frame at time 0, with its height set to the screen height.
            Bitmap bitmap = retriever.getFrameAtTimeWithCustomVideoFrameHeight(0,
                    ScreenUtils.getScreenHeight(this.getApplicationContext()));
            if (bitmap != null) {
                coverPath = PathUtils.createImagePath();
                BitmapUtils.saveBitmap(bitmap, coverPath);

                ImageItem item = new ImageItem();
                item.path = coverPath;
                // Focus area and output size are both 320×180 dp, converted to pixels for this
                // screen.
                int dp320 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, getResources().getDisplayMetrics());
                int dp180 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());
                imageCropHelper.focusWidth(dp320);
                imageCropHelper.focusHeight(dp180);
                imageCropHelper.outputX(dp320);
                imageCropHelper.outputY(dp180);
                // Leaves the saved frame as the only selected item, so index 0 is the cover in the
                // lines below and in onBitmapSaveSuccess.
                imageCropHelper.clearSelectedImages();
                imageCropHelper.addSelectedImageItem(0, item, true);


                cropWidth = imageCropHelper.getOutPutX();
                cropHeight = imageCropHelper.getOutPutY();
                cropCircle = imageCropHelper.isSaveRectangle();
                selectedImages = imageCropHelper.getSelectedImages();
                ImageItem imageItem = selectedImages.get(0);
                String srcImagePath = imageItem.path;

                viewBinding.cropImageView.setFocusStyle(imageCropHelper.getFocusStyle());
                viewBinding.cropImageView.setFocusWidth(imageCropHelper.getFocusWidth());
                viewBinding.cropImageView.setFocusHeight(imageCropHelper.getFocusHeight());
                BitmapFactory.Options options = new BitmapFactory.Options();
                // First pass reads only the image size, so calculateInSampleSize can choose a
                // factor before any pixels are loaded.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(srcImagePath, options);
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                options.inSampleSize = calculateInSampleSize(options, metrics.widthPixels, metrics.heightPixels);
                // 真正的解码出原始位图
                options.inJustDecodeBounds = false;
                Bitmap decodedBitmap = BitmapFactory.decodeFile(srcImagePath, options);
                // The decoded image is rotated by the degree read from the file before it is
                // shown.
                viewBinding.cropImageView.setImageBitmap(viewBinding.cropImageView.rotate(decodedBitmap, BitmapUtils.getImageDegree(srcImagePath)));

                // Saves the crop area to the crop cache folder at the output size.
                viewBinding.cropImageView.saveBitmapToFile(imageCropHelper.getCropCacheFolder(getApplicationContext()), cropWidth, cropHeight, cropCircle, false);

                bitmap.recycle();
                decodedBitmap.recycle();
            }
            retriever.release();
        }
    }


    @Override
    public void onBitmapSaveError(File file) {
    }

    @Override
    public void initViewModel() {
    }

    /**
     * Replaces the uncropped frame at index 0 with the saved crop file and opens the publish
     * screen with its path, the video path and the first-frame path.
     */
    @Override
    public void onBitmapSaveSuccess(File file) {
        selectedImages.remove(0);
        ImageItem cropImageItem = new ImageItem();
        cropImageItem.path = file.getAbsolutePath();
        selectedImages.add(cropImageItem);
        if (selectedImages != null && selectedImages.get(0) != null && !TextUtils.isEmpty(selectedImages.get(0).path)) {
            Intent intent = new Intent(asContext(), PublishActivity.class);
            intent.putExtra("cover_path", selectedImages.get(0).path);
            intent.putExtra("content_path", videoPath);
            intent.putExtra("type", "type_video");
            intent.putExtra("video_first_frame_path", coverPath);
            // The duration extra is the range length in milliseconds, as the shooting screen passes
            // it: 45,500,000 µs becomes 45,500. These keys must match the ones in onActivityResult.
            intent.putExtra("type_video_play_duration", (endTime - startTime) / 1000);
            startActivity(intent);
        }
    }

    /**
     * Creates the engine reference lazily with a double-checked lock on the engine class. It
     * reuses the existing engine singleton and initialises a new one only when none exists.
     */
    public NvsStreamingContext getStreamingContext() {
        if (streamingContext == null) {
            synchronized (NvsStreamingContext.class) {
                if (streamingContext == null) {
                    streamingContext = NvsStreamingContext.getInstance();
                    if (streamingContext == null) {
                        // 初始化NvsStreamingContext, 获取NvsStreamingContext单例
                        streamingContext = NvsStreamingContext.init(getApplicationContext(), "assets:/LICENSE_PLACEHOLDER.lic", 1);
                    }
                }
            }
        }
        return streamingContext;
    }

    /**
     * Order matters: the crop view listener is set first, loadTimeline fills timeline, startTime
     * and endTime, and setupListeners then uses them. Playback starts only when a timeline exists,
     * because playFromStart reads its duration.
     */
    public final void initEditor() {

        initCropView();

        loadTimeline();

        setupListeners();

        if (timeline == null) {
            return;
        }
        playFromStart();
    }

    /**
     * Builds the timeline from the draft path and resets the range to the whole video. An empty
     * video shows a toast and closes the screen.
     */
    public final void loadTimeline() {
        draftPath = TimelineUtils.getDraftPath();
        timeline = TimelineUtils.createTimeline(draftPath);
        if (timeline == null) {
            return;
        }
        videoTrack = timeline.getVideoTrackByIndex(0);
        if (videoTrack == null) {
            return;
        }

        long videoDuration = timeline.getDuration();
        if (videoDuration == 0) {
            KltToast.makeTextWithPrompt(this, getString(R.string.video_edit_video_not_edit), Prompt.NORMAL).show();
            finish();
            return;
        }
        startTime = 0L;
        endTime = videoDuration;
        setupDurationBar(videoDuration);
        setupPlayback();
    }

    /**
     * Sets the range bar and the time labels for a video of the given length. Example: 95,000,000
     * µs gives 95,000 ms and an end label of "01:35".
     */
    public final void setupDurationBar(final long duration) {
        Log.i("VideoEditActivity", "duration----" + duration);
        int maxValue = 0;
        // videos shorter than one second cannot be edited
        try {
            // Integer division turns the length into whole seconds, so a video under one second
            // divides 500 by 0; the ArithmeticException is caught below.
            maxValue = 500 / (int) (duration / 1000 / 1000);
        } catch (Exception e) {
            KltToast.makeTextWithPrompt(this, getString(R.string.video_edit_video_not_edit), Prompt.NORMAL).show();
            finish();
        }
        viewBinding.startTimeText.setText("00:00");
        viewBinding.endTimeText.setText(timeFormat.format(duration / 1000));
        viewBinding.durationBar.setMaxDuration(duration);
        viewBinding.durationBar.setCallBack(new DoubleHeadedDragonBar.Callback() {

            @Override
            public String formatRange(int minLabel, int maxLabel) {
                return minLabel + "~" + maxLabel;
            }

            @Override
            public void onDurationLimit(float dragMinOffset, float dragMaxOffset) {
                super.onDurationLimit(dragMinOffset, dragMaxOffset);
                KltToast.makeTextWithPrompt(asContext(), getString(R.string.video_edit_video_time_duration), Prompt.WARNING).show();

            }

            @Override
            public void onEndTouch(float dragMinOffset, float dragMaxOffset) {
                // The offsets are percentages of the bar. Example: a 60,000,000 µs video dragged
                // to 25 and 75 gives 15,000,000 and 45,000,000, shown as "00:15" and "00:45".
                startTime = (long) (duration * dragMinOffset / 100);
                endTime = (long) (duration * dragMaxOffset / 100);
                Log.i("VideoEditActivity", "onEndTouch: minPercentage--" + dragMinOffset + "---maxPercentage---" + dragMaxOffset);
                viewBinding.startTimeText.setText(timeFormat.format((startTime) / 1000));
                viewBinding.endTimeText.setText(timeFormat.format((endTime) / 1000));
                playTimelineRange(startTime, endTime);
                trimmed = true;
            }
        });

    }

    public final void setupListeners() {
        // Going back after a range change asks first; without a change it goes back at once.
        viewBinding.titleBar.getLeftImageButton().setOnClickListener(v -> {
            if (trimmed) {
                KltDialog dialog = new KltDialog(asContext());
                dialog.setContent(getString(R.string.video_edit_upload_back_tips));
                dialog.setTitleVisibility(View.GONE);
                dialog.setLeftButton(getString(R.string.video_goback), (dialog1, which) -> {
                    onBackPressed();
                    dialog.dismiss();
                });
                dialog.setRightButton(getString(R.string.video_cancle), ((dialog1, which) -> {
                    dialog.dismiss();
                }));
                dialog.show();
            } else {
                onBackPressed();
            }
        });
        viewBinding.nextButton.setOnClickListener(v -> {
            // Converts the range to whole seconds; a range over 600 seconds, that is over ten
            // minutes, only gets an information dialog and is not sent on.
            if ((endTime - startTime) / 1000 / 1000 > 600) {
                KltDialog dialog = new KltDialog(asContext());
                dialog.setContent(getString(R.string.video_edit_upload_title));
                dialog.setTitleVisibility(View.GONE);
                dialog.getConfirmButton().setTextColor(Color.parseColor("#1677FF"));
                dialog.setConfirmButton(getString(R.string.video_edit_upload_dialog_button), (dialog1, which) -> {
                    dialog.dismiss();
                });
                dialog.show();
            } else {
                loadingDialog = new KnowledgeLoadingDialog(asContext(), false, dialog -> {
                });
                loadingDialog.setLoadingText(getString(R.string.video_edit_upload));
                loadingDialog.show();
                videoClip = videoTrack.getClipByIndex(0);
                if (videoClip == null) {
                    return;
                }
                if (trimmed) {
                    videoPath = PathUtils.createCompilePath();
                    // This consumes the next engine state change, so the compile that follows
                    // does not toggle the play button.
                    skipEngineCallback = true;
                    // The cover is taken from the compiled file once onCompileFinished runs.
                    compileTimeline(startTime, endTime, videoPath);
                } else {
                    videoPath = draftPath;
                    // An untrimmed video needs no compile, so the cover is taken from the draft
                    // right away.
                    loadCoverFrame();
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }
        });

        // Compile results end the loading state; only a finished compile goes on to extract the
        // cover.
        streamingContext.setCompileCallback(new NvsStreamingContext.CompileCallback() {
            @Override
            public void onCompileProgress(NvsTimeline timeline, int progress) {
                LogTool.printWithTag("VideoEditActivity", "onCompileProgress");
            }

            @Override
            public void onCompileFinished(NvsTimeline timeline) {
                LogTool.printWithTag("VideoEditActivity", "onCompileFinished");
                loadCoverFrame();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onCompileFailed(NvsTimeline timeline) {
                LogTool.printWithTag("VideoEditActivity", "onCompileFailed");
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

        });

        viewBinding.trimButton.setOnClickListener(v -> {
            Tracker.getInstance().trackClick("100901", viewBinding.trimButton);
            // The dialog gets the full timeline duration and the draft path.
            trimDialog = new VideoTrimDialog(asContext(), timeline.getDuration(), draftPath);
            trimDialog.setOnTrimListener((start, end, isFinish) -> {
                // The dialog's values are multiplied by 1000 into timeline units; an end of 0 or
                // less falls back to the whole video.
                startTime = start * 1000;
                endTime = end * 1000;
                if (endTime <= 0) {
                    endTime = timeline.getDuration();
                }
                playTimelineRange(startTime, endTime);
                if (isFinish) {
                    KltToast.makeText(VideoEditActivity.this, "剪辑完成").show();
                    trimmed = true;
                } else {
                    // Without isFinish the chosen range is only previewed, and the stored range
                    // goes back to the full video.
                    startTime = 0;
                    endTime = timeline.getDuration();
                }
            });
            trimDialog.show();
        });
        viewBinding.playButton.setOnClickListener(v -> {
            playTimelineRange(startTime, endTime);
        });
        viewBinding.previewContainer.setOnClickListener(v -> {
            // Tapping the preview toggles playback: state 3 stops it and shows the play button;
            // any other state hides the button and plays the range.
            if (streamingContext.getStreamingEngineState() != 3) {
                viewBinding.playButton.setVisibility(View.GONE);
                playTimelineRange(startTime, endTime);
            } else {
                stopPlayback();
                viewBinding.playButton.setVisibility(View.VISIBLE);
            }
        });

    }

    public final void initCropView() {
        imageCropHelper = ImagePickerCrop.getInstance();
        viewBinding.titleBar.applyStyle();
        viewBinding.cropImageView.setOnBitmapSaveCompleteListener(this);
    }

    /**
     * Stops any recording before playing the given range.
     */
    public final void playTimelineRange(long startTime, long endTime) {
        streamingContext.stopRecording();
        streamingContext.playbackTimeline(timeline, startTime, endTime, 1, true, 0);
    }

    public void playTimeline(long startTime, long endTime) {
        streamingContext.playbackTimeline(timeline, startTime, endTime, 1, true, 0);
    }

    /**
     * Plays from startTime to the end of the whole timeline, ignoring endTime.
     */
    public void playFromStart() {
        long duration = timeline.getDuration();
        playRange(startTime, duration);
    }

    public void playRange(long startTime, long endTime) {
        playTimeline(startTime, endTime);
    }

    /**
     * The null check covers calls after onDestroy has cleared the engine reference.
     */
    public void stopPlayback() {
        if (streamingContext != null) {
            streamingContext.stop();
        }
    }

    @Override//裁剪页接受回调
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片裁剪页
        ArrayList<ImageItem> imageItems = CropHelper.parseResultItems(requestCode, resultCode, data);
        if (imageItems != null && imageItems.get(0) != null && !TextUtils.isEmpty(imageItems.get(0).path)) {
            Intent intent = new Intent(asContext(), PublishActivity.class);
            intent.putExtra("cover_path", imageItems.get(0).path);
            intent.putExtra("content_path", videoPath);
            intent.putExtra("type", "type_video");
            intent.putExtra("video_first_frame_path", coverPath);
            intent.putExtra("type_video_play_duration", (endTime - startTime) / 1000);
            startActivity(intent);
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine is fetched and stopped before the layout is built, so earlier playback does
        // not go on into this screen.
        streamingContext = getStreamingContext();
        streamingContext.stop();
        viewBinding = VideoEditBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        EventBusHelper.register(this);
        timeFormat = new SimpleDateFormat("mm:ss");
        // UTC keeps a millisecond offset from being shifted by the device's time zone. Example:
        // 90,000 ms stays "01:30" rather than gaining a zone offset.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Must run after timeFormat is set, because setupDurationBar uses it.
        initEditor();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        viewBinding.cropImageView.setOnBitmapSaveCompleteListener(null);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The callbacks are anonymous classes that hold this activity, so they are removed before
        // the engine reference is dropped; getStreamingContext would fetch the engine again.
        if (streamingContext != null) {
            streamingContext.removeAllCaptureVideoFx();
            streamingContext.stop();
            streamingContext.setCompileCallback(null);
            streamingContext.setPlaybackCallback(null);
            streamingContext.setPlaybackCallback2(null);
            streamingContext.setStreamingEngineCallback(null);
            streamingContext = null;
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData data) {
        LogTool.print(data.toString());
        if ("VIDEO_UPLOAD_START".equals(data.action) || "VIDEO_PUBLISH_SUCCESS".equals(data.action) || "VIDEO_PUBLISH_SUCCESS".equals(data.action)) {
            finish();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        Tracker.getInstance().trackPageViewExit("1002", "VideoEditActivity", null);
        // Playback stops whenever the screen leaves the foreground.
        stopPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.getInstance().trackView("1002", "VideoEditActivity", null);//进入页面
        // Attaches the callbacks and the preview window again; it does nothing while the engine or
        // the timeline is null.
        setupPlayback();
        streamingContext.getTimelineCurrentPosition(timeline);
        Log.e("VideoEditActivity", "onResume");
    }

    /**
     * Gives the anonymous callbacks, where this refers to the callback, the activity as a Context.
     */
    public final Context asContext() {
        return this;
    }

}
