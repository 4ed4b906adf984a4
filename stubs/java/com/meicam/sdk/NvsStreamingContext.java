// Stand-in for the Meishe video SDK (com.meicam.sdk), a vendor SDK that no package registry serves.
// The streaming context of the app's shoot and edit screens, done with plain Android classes:
// camera preview and recording with android.hardware.Camera and MediaRecorder, timeline playback with
// MediaPlayer, frames and file info with MediaMetadataRetriever, and compiling (cutting and joining
// the clips of a timeline) with MediaExtractor and MediaMuxer. No effects, filters or beauty.
// Times are in microseconds as in the SDK; callbacks come on the main thread.
package com.meicam.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NvsStreamingContext {
    private static final String TAG = "NvsStreamingContext";

    public static final int STREAMING_ENGINE_STATE_STOPPED = 0;
    public static final int STREAMING_ENGINE_STATE_CAPTUREPREVIEW = 1;
    public static final int STREAMING_ENGINE_STATE_CAPTURERECORDING = 2;
    public static final int STREAMING_ENGINE_STATE_PLAYBACK = 3;
    public static final int STREAMING_ENGINE_STATE_SEEKING = 4;
    public static final int STREAMING_ENGINE_STATE_COMPILE = 5;

    private static final long TICK_MS = 40;

    private static NvsStreamingContext instance;

    /**
     * Preview pictures kept for recordings that stopped before any frame was written (a photo taken
     * by a very short recording), by the path the recording was meant for.
     */
    private static final Map<String, Bitmap> STILLS = new HashMap<>();

    static synchronized Bitmap takeStill(String path) {
        return STILLS.remove(path);
    }

    public interface PlaybackCallback {
        void onPlaybackPreloadingCompletion(NvsTimeline timeline);

        void onPlaybackStopped(NvsTimeline timeline);

        void onPlaybackEOF(NvsTimeline timeline);
    }

    public interface PlaybackCallback2 {
        void onPlaybackTimelinePosition(NvsTimeline timeline, long position);
    }

    public interface StreamingEngineCallback {
        void onStreamingEngineStateChanged(int state);

        void onFirstVideoFramePresented(NvsTimeline timeline);
    }

    public interface CompileCallback {
        void onCompileProgress(NvsTimeline timeline, int progress);

        void onCompileFinished(NvsTimeline timeline);

        void onCompileFailed(NvsTimeline timeline);
    }

    public interface CaptureDeviceCallback {
        void onCaptureDeviceCapsReady(int captureDeviceIndex);

        void onCaptureDevicePreviewResolutionReady(int captureDeviceIndex);

        void onCaptureDevicePreviewStarted(int captureDeviceIndex);

        void onCaptureDeviceError(int captureDeviceIndex, int errorCode);

        void onCaptureDeviceStopped(int captureDeviceIndex);

        void onCaptureDeviceAutoFocusComplete(int captureDeviceIndex, boolean succeeded);
    }

    public interface CaptureRecordingDurationCallback {
        void onCaptureRecordingDuration(int captureDeviceIndex, long duration);
    }

    public interface CaptureRecordingStartedCallback {
        void onCaptureRecordingStarted(int captureDeviceIndex);

        void onCaptureRecordingFinished(int captureDeviceIndex);

        void onCaptureRecordingError(int captureDeviceIndex);
    }

    /**
     * What the open camera can do.
     */
    public static class CaptureDeviceCapability {
        public boolean supportAutoFocus;
        public boolean supportContinuousFocus;
        public boolean supportAutoExposure;
        public boolean supportZoom;
        public int maxZoom;
        public boolean supportFlash;
    }

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int state = STREAMING_ENGINE_STATE_STOPPED;

    private PlaybackCallback playbackCallback;
    private PlaybackCallback2 playbackCallback2;
    private StreamingEngineCallback engineCallback;
    private CompileCallback compileCallback;
    private CaptureDeviceCallback captureDeviceCallback;
    private CaptureRecordingDurationCallback recordingDurationCallback;
    private CaptureRecordingStartedCallback recordingStartedCallback;

    // playback
    private NvsLiveWindow playWindow;
    private NvsTimeline playTimeline;
    private MediaPlayer player;
    private Surface playSurface;
    private List<NvsVideoClip> playClips = Collections.emptyList();
    private int playClipIndex;
    private long playClipOffset;
    private long playEnd;
    private long playPosition;
    private final Runnable playTicker = this::onPlayTick;

    // capture
    private NvsLiveWindow captureWindow;
    private Camera camera;
    private int cameraIndex = -1;
    private MediaRecorder recorder;
    private String recordingPath;
    private long recordingStart;
    private final Runnable recordTicker = this::onRecordTick;

    private NvsStreamingContext(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static synchronized NvsStreamingContext getInstance() {
        return instance;
    }

    /**
     * Makes the shared context. The licence file is not checked by this stand-in.
     */
    public static synchronized NvsStreamingContext init(Context context, String licenseFilePath, int flags) {
        if (instance == null) {
            instance = new NvsStreamingContext(context);
        }
        return instance;
    }

    public static synchronized void close() {
        if (instance != null) {
            instance.stop();
            instance = null;
        }
    }

    // ---- callbacks -------------------------------------------------------------------------

    public void setPlaybackCallback(PlaybackCallback callback) {
        playbackCallback = callback;
    }

    public void setPlaybackCallback2(PlaybackCallback2 callback) {
        playbackCallback2 = callback;
    }

    public void setStreamingEngineCallback(StreamingEngineCallback callback) {
        engineCallback = callback;
    }

    public void setCompileCallback(CompileCallback callback) {
        compileCallback = callback;
    }

    public void setCaptureDeviceCallback(CaptureDeviceCallback callback) {
        captureDeviceCallback = callback;
    }

    public void setCaptureRecordingDurationCallback(CaptureRecordingDurationCallback callback) {
        recordingDurationCallback = callback;
    }

    public void setCaptureRecordingStartedCallback(CaptureRecordingStartedCallback callback) {
        recordingStartedCallback = callback;
    }

    public int getStreamingEngineState() {
        return state;
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        StreamingEngineCallback cb = engineCallback;
        if (cb != null) {
            mainHandler.post(() -> cb.onStreamingEngineStateChanged(newState));
        }
    }

    // ---- files and timelines ----------------------------------------------------------------

    static NvsAVFileInfo readFileInfo(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            long durationMs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            int width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int degrees = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            return new NvsAVFileInfo(durationMs * 1000, width, height, ((degrees % 360 + 360) % 360) / 90);
        } catch (RuntimeException e) {
            Log.w(TAG, "can't read " + path + ": " + e.getMessage());
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing more to free
            }
        }
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Duration (microseconds), size and rotation of a media file; null if it can't be read.
     */
    public NvsAVFileInfo getAVFileInfo(String path) {
        return readFileInfo(path);
    }

    public NvsTimeline createTimeline(NvsVideoResolution videoEditRes, NvsRational videoFps,
                                      NvsAudioResolution audioEditRes) {
        return new NvsTimeline(videoEditRes);
    }

    public boolean removeTimeline(NvsTimeline timeline) {
        if (timeline != null && timeline == playTimeline) {
            stopPlayback(false);
            playTimeline = null;
        }
        return timeline != null;
    }

    public NvsVideoFrameRetriever createVideoFrameRetriever(String videoFilePath) {
        return videoFilePath == null ? null : new NvsVideoFrameRetriever(videoFilePath);
    }

    /**
     * There are no capture effects here, so there is nothing to remove.
     */
    public void removeAllCaptureVideoFx() {
    }

    /**
     * Stops preview, recording, playback or compiling, whichever runs.
     */
    public void stop() {
        stopRecordingInternal(false);
        stopPlayback(true);
        stopCamera();
        setState(STREAMING_ENGINE_STATE_STOPPED);
    }

    void onWindowGone(NvsLiveWindow window) {
        if (window == playWindow) {
            stopPlayback(true);
        }
        if (window == captureWindow && state != STREAMING_ENGINE_STATE_PLAYBACK) {
            stopRecordingInternal(false);
            stopCamera();
            setState(STREAMING_ENGINE_STATE_STOPPED);
        }
    }

    // ---- playback ---------------------------------------------------------------------------

    public boolean connectTimelineWithLiveWindow(NvsTimeline timeline, NvsLiveWindow liveWindow) {
        if (timeline == null || liveWindow == null) {
            return false;
        }
        playTimeline = timeline;
        playWindow = liveWindow;
        return true;
    }

    /**
     * Plays the timeline from startTime to endTime (microseconds; -1 or less for the end) in the
     * connected live window.
     */
    public boolean playbackTimeline(NvsTimeline timeline, long startTime, long endTime, int videoSizeMode,
                                    boolean preload, int flags) {
        // In this stub videoSizeMode, preload and flags are ignored, so playback always starts
        // without preloading and plays at the clip's own size; the Meishe SDK applies all three
        // arguments when it starts playback.
        if (timeline == null || playWindow == null) {
            return false;
        }
        stopRecordingInternal(false);
        stopCamera();
        stopPlayback(false);
        NvsVideoTrack track = timeline.getVideoTrackByIndex(0);
        if (track == null || track.getClipCount() == 0) {
            return false;
        }
        playTimeline = timeline;
        playClips = new ArrayList<>(track.clips);
        long duration = timeline.getDuration();
        playEnd = endTime < 0 || endTime > duration ? duration : endTime;
        long start = Math.max(0, Math.min(startTime, playEnd));
        // find the clip that holds start
        long offset = 0;
        int index = 0;
        while (index < playClips.size() - 1 && offset + playClips.get(index).getDuration() <= start) {
            offset += playClips.get(index).getDuration();
            index++;
        }
        setState(STREAMING_ENGINE_STATE_PLAYBACK);
        final int clipIndex = index;
        final long clipOffset = offset;
        final long seekInClip = start - offset;
        playWindow.whenSurfaceReady(() -> openClip(clipIndex, clipOffset, seekInClip));
        return true;
    }

    private void openClip(int index, long clipOffset, long seekInClip) {
        if (state != STREAMING_ENGINE_STATE_PLAYBACK || playWindow == null) {
            return;
        }
        releasePlayer();
        NvsVideoClip clip = playClips.get(index);
        playClipIndex = index;
        playClipOffset = clipOffset;
        try {
            player = new MediaPlayer();
            player.setDataSource(clip.getFilePath());
            playSurface = new Surface(playWindow.getSurfaceTexture());
            player.setSurface(playSurface);
            player.setOnPreparedListener(mp -> {
                mp.seekTo((int) ((clip.getTrimIn() + seekInClip) / 1000));
                mp.start();
                if (index == 0 || seekInClip > 0) {
                    PlaybackCallback cb = playbackCallback;
                    if (cb != null) {
                        cb.onPlaybackPreloadingCompletion(playTimeline);
                    }
                    StreamingEngineCallback ecb = engineCallback;
                    if (ecb != null) {
                        ecb.onFirstVideoFramePresented(playTimeline);
                    }
                }
                mainHandler.removeCallbacks(playTicker);
                mainHandler.postDelayed(playTicker, TICK_MS);
            });
            player.setOnCompletionListener(mp -> nextClipOrEnd());
            player.setOnErrorListener((mp, what, extra) -> {
                Log.w(TAG, "playback error " + what + "/" + extra);
                stopPlayback(true);
                setState(STREAMING_ENGINE_STATE_STOPPED);
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "can't play " + clip.getFilePath() + ": " + e.getMessage());
            stopPlayback(true);
            setState(STREAMING_ENGINE_STATE_STOPPED);
        }
    }

    private void nextClipOrEnd() {
        NvsVideoClip clip = playClips.get(playClipIndex);
        long nextOffset = playClipOffset + clip.getDuration();
        if (playClipIndex + 1 < playClips.size() && nextOffset < playEnd) {
            openClip(playClipIndex + 1, nextOffset, 0);
        } else {
            endOfPlayback();
        }
    }

    private void onPlayTick() {
        if (state != STREAMING_ENGINE_STATE_PLAYBACK || player == null) {
            return;
        }
        NvsVideoClip clip = playClips.get(playClipIndex);
        long inClip;
        try {
            inClip = player.getCurrentPosition() * 1000L - clip.getTrimIn();
        } catch (IllegalStateException e) {
            return;
        }
        playPosition = playClipOffset + Math.max(0, inClip);
        PlaybackCallback2 cb = playbackCallback2;
        if (cb != null) {
            cb.onPlaybackTimelinePosition(playTimeline, playPosition);
        }
        if (playPosition >= playEnd) {
            endOfPlayback();
            return;
        }
        if (inClip >= clip.getDuration()) {
            nextClipOrEnd();
            return;
        }
        mainHandler.postDelayed(playTicker, TICK_MS);
    }

    private void endOfPlayback() {
        NvsTimeline timeline = playTimeline;
        releasePlayer();
        setState(STREAMING_ENGINE_STATE_STOPPED);
        PlaybackCallback cb = playbackCallback;
        if (cb != null) {
            cb.onPlaybackEOF(timeline);
        }
    }

    private void stopPlayback(boolean notify) {
        boolean wasPlaying = player != null;
        releasePlayer();
        if (wasPlaying && notify) {
            PlaybackCallback cb = playbackCallback;
            if (cb != null) {
                cb.onPlaybackStopped(playTimeline);
            }
        }
    }

    private void releasePlayer() {
        mainHandler.removeCallbacks(playTicker);
        if (player != null) {
            try {
                player.release();
            } catch (RuntimeException ignored) {
                // already gone
            }
            player = null;
        }
        if (playSurface != null) {
            playSurface.release();
            playSurface = null;
        }
    }

    /**
     * Where playback is (or stopped), in timeline microseconds.
     */
    public long getTimelineCurrentPosition(NvsTimeline timeline) {
        return timeline == playTimeline ? playPosition : 0;
    }

    // ---- compile ----------------------------------------------------------------------------

    /**
     * Writes startTime..endTime of the timeline's first track to outputFilePath as MP4 (the clips'
     * streams are copied, not re-encoded, so the resolution and bitrate grades keep the source's).
     */
    public boolean compileTimeline(NvsTimeline timeline, long startTime, long endTime, String outputFilePath,
                                   int videoResolutionGrade, int videoBitrateGrade, int flags) {
        // In this stub the flags argument is ignored, so no compile option passed here changes the
        // output; the Meishe SDK applies these flags when compiling.
        if (timeline == null || outputFilePath == null || timeline.getVideoTrackByIndex(0) == null) {
            return false;
        }
        stopPlayback(true);
        setState(STREAMING_ENGINE_STATE_COMPILE);
        final List<NvsVideoClip> clips = new ArrayList<>(timeline.getVideoTrackByIndex(0).clips);
        final long end = endTime < 0 ? timeline.getDuration() : Math.min(endTime, timeline.getDuration());
        NvsAudioTrack music = timeline.getAudioTrackByIndex(0);
        final String musicPath = music != null && music.getClipCount() > 0 ? music.clips.get(0) : null;
        new Thread(() -> {
            boolean ok;
            try {
                ok = cut(clips, musicPath, Math.max(0, startTime), end, outputFilePath, timeline);
            } catch (Exception e) {
                Log.w(TAG, "compile failed: " + e.getMessage());
                ok = false;
            }
            final boolean success = ok;
            mainHandler.post(() -> {
                setState(STREAMING_ENGINE_STATE_STOPPED);
                CompileCallback cb = compileCallback;
                if (cb != null) {
                    if (success) {
                        cb.onCompileProgress(timeline, 100);
                        cb.onCompileFinished(timeline);
                    } else {
                        cb.onCompileFailed(timeline);
                    }
                }
            });
        }, "NvsCompile").start();
        return true;
    }

    private boolean cut(List<NvsVideoClip> clips, String musicPath, long start, long end, String output,
                        NvsTimeline timeline) throws Exception {
        MediaMuxer muxer = null;
        int videoTrack = -1;
        int audioTrack = -1;
        MediaExtractor music = null;
        int musicSource = -1;
        if (musicPath != null) {
            music = new MediaExtractor();
            try {
                music.setDataSource(musicPath);
                for (int i = 0; i < music.getTrackCount(); i++) {
                    String mime = music.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                    if (mime != null && mime.startsWith("audio/")) {
                        musicSource = i;
                        break;
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "can't read music " + musicPath + ": " + e.getMessage());
            }
            if (musicSource < 0) {
                music.release();
                music = null;
            }
        }
        long clipOffset = 0;
        long total = Math.max(1, end - start);
        boolean wrote = false;
        try {
            for (NvsVideoClip clip : clips) {
                long clipStart = clipOffset;
                long clipEnd = clipOffset + clip.getDuration();
                clipOffset = clipEnd;
                if (clipEnd <= start || clipStart >= end) {
                    continue;
                }
                long from = clip.getTrimIn() + Math.max(0, start - clipStart);
                long to = clip.getTrimIn() + Math.min(clip.getDuration(), end - clipStart);
                MediaExtractor extractor = new MediaExtractor();
                try {
                    extractor.setDataSource(clip.getFilePath());
                    int srcVideo = -1;
                    int srcAudio = -1;
                    for (int i = 0; i < extractor.getTrackCount(); i++) {
                        MediaFormat format = extractor.getTrackFormat(i);
                        String mime = format.getString(MediaFormat.KEY_MIME);
                        if (mime == null) {
                            continue;
                        }
                        if (mime.startsWith("video/") && srcVideo < 0) {
                            srcVideo = i;
                        } else if (mime.startsWith("audio/") && srcAudio < 0) {
                            srcAudio = i;
                        }
                    }
                    if (muxer == null) {
                        muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                        if (srcVideo >= 0) {
                            videoTrack = muxer.addTrack(extractor.getTrackFormat(srcVideo));
                            NvsAVFileInfo info = readFileInfo(clip.getFilePath());
                            if (info != null) {
                                muxer.setOrientationHint(info.rotation * 90);
                            }
                        }
                        if (music != null) {
                            audioTrack = muxer.addTrack(music.getTrackFormat(musicSource));
                        } else if (srcAudio >= 0) {
                            audioTrack = muxer.addTrack(extractor.getTrackFormat(srcAudio));
                        }
                        muxer.start();
                    }
                    long base = clipStart + Math.max(0, start - clipStart) - start;
                    if (srcVideo >= 0 && videoTrack >= 0) {
                        wrote |= copy(extractor, srcVideo, muxer, videoTrack, from, to, base);
                    }
                    if (music == null && srcAudio >= 0 && audioTrack >= 0) {
                        copy(extractor, srcAudio, muxer, audioTrack, from, to, base);
                    }
                } finally {
                    extractor.release();
                }
                final int progress = (int) Math.min(99, 100 * (Math.min(clipEnd, end) - start) / total);
                mainHandler.post(() -> {
                    CompileCallback cb = compileCallback;
                    if (cb != null) {
                        cb.onCompileProgress(timeline, progress);
                    }
                });
            }
            if (music != null && muxer != null && audioTrack >= 0) {
                copy(music, musicSource, muxer, audioTrack, 0, end - start, 0);
            }
        } finally {
            if (music != null) {
                music.release();
            }
            if (muxer != null) {
                try {
                    muxer.stop();
                } catch (IllegalStateException e) {
                    wrote = false;
                }
                muxer.release();
            }
        }
        return wrote;
    }

    /**
     * Copies the samples of one track between from and to (source microseconds); the output time
     * is base plus the time since from.
     */
    private static boolean copy(MediaExtractor extractor, int srcTrack, MediaMuxer muxer, int dstTrack, long from,
                                long to, long base) {
        extractor.selectTrack(srcTrack);
        extractor.seekTo(from, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        ByteBuffer buffer = ByteBuffer.allocate(4 * 1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long first = -1;
        boolean wrote = false;
        while (true) {
            info.offset = 0;
            info.size = extractor.readSampleData(buffer, 0);
            if (info.size < 0) {
                break;
            }
            long time = extractor.getSampleTime();
            if (time > to) {
                break;
            }
            if (first < 0) {
                first = time;
            }
            info.presentationTimeUs = base + (time - first);
            info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                    ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
            muxer.writeSampleData(dstTrack, buffer, info);
            wrote = true;
            extractor.advance();
        }
        extractor.unselectTrack(srcTrack);
        return wrote;
    }

    // ---- capture ----------------------------------------------------------------------------

    public int getCaptureDeviceCount() {
        return Camera.getNumberOfCameras();
    }

    public boolean isCaptureDeviceBackFacing(int captureDeviceIndex) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(captureDeviceIndex, info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public boolean connectCapturePreviewWithLiveWindow(NvsLiveWindow liveWindow) {
        captureWindow = liveWindow;
        return liveWindow != null;
    }

    /**
     * Opens camera captureDeviceIndex and shows its picture in the connected live window. Reports
     * caps ready, resolution ready and preview started to the device callback, or an error.
     */
    public boolean startCapturePreview(int captureDeviceIndex, int videoResolutionGrade, int flags,
                                       NvsRational aspectRatio) {
        // In this stub videoResolutionGrade, flags and aspectRatio are ignored, so the preview
        // size is whatever the camera picks by default; the Meishe SDK uses the grade and the
        // aspect ratio to choose the capture resolution.
        if (captureWindow == null || captureDeviceIndex < 0 || captureDeviceIndex >= getCaptureDeviceCount()) {
            return false;
        }
        stopPlayback(true);
        stopRecordingInternal(false);
        stopCamera();
        try {
            camera = Camera.open(captureDeviceIndex);
        } catch (RuntimeException e) {
            Log.w(TAG, "can't open camera " + captureDeviceIndex + ": " + e.getMessage());
            camera = null;
            notifyDeviceError(captureDeviceIndex, 1);
            return false;
        }
        cameraIndex = captureDeviceIndex;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(captureDeviceIndex, info);
        // The app's screens are portrait.
        int orientation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - info.orientation % 360) % 360 : info.orientation;
        try {
            camera.setDisplayOrientation(orientation);
            Camera.Parameters params = camera.getParameters();
            if (params.getSupportedFocusModes() != null
                    && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(params);
        } catch (RuntimeException e) {
            Log.w(TAG, "camera setup: " + e.getMessage());
        }
        final Camera opened = camera;
        setState(STREAMING_ENGINE_STATE_CAPTUREPREVIEW);
        captureWindow.whenSurfaceReady(() -> {
            if (camera != opened || captureWindow == null) {
                return;
            }
            try {
                opened.setPreviewTexture(captureWindow.getSurfaceTexture());
                opened.startPreview();
            } catch (Exception e) {
                Log.w(TAG, "preview failed: " + e.getMessage());
                notifyDeviceError(captureDeviceIndex, 2);
                return;
            }
            CaptureDeviceCallback cb = captureDeviceCallback;
            if (cb != null) {
                cb.onCaptureDeviceCapsReady(captureDeviceIndex);
                cb.onCaptureDevicePreviewResolutionReady(captureDeviceIndex);
                cb.onCaptureDevicePreviewStarted(captureDeviceIndex);
            }
        });
        return true;
    }

    private void notifyDeviceError(int index, int code) {
        CaptureDeviceCallback cb = captureDeviceCallback;
        if (cb != null) {
            mainHandler.post(() -> cb.onCaptureDeviceError(index, code));
        }
    }

    private void stopCamera() {
        if (camera == null) {
            return;
        }
        int index = cameraIndex;
        try {
            camera.stopPreview();
        } catch (RuntimeException ignored) {
            // not previewing
        }
        camera.release();
        camera = null;
        cameraIndex = -1;
        CaptureDeviceCallback cb = captureDeviceCallback;
        if (cb != null) {
            cb.onCaptureDeviceStopped(index);
        }
    }

    public CaptureDeviceCapability getCaptureDeviceCapability(int captureDeviceIndex) {
        if (camera == null || captureDeviceIndex != cameraIndex) {
            return null;
        }
        Camera.Parameters params;
        try {
            params = camera.getParameters();
        } catch (RuntimeException e) {
            return null;
        }
        CaptureDeviceCapability capability = new CaptureDeviceCapability();
        List<String> focusModes = params.getSupportedFocusModes();
        capability.supportAutoFocus = focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)
                && params.getMaxNumFocusAreas() > 0;
        capability.supportContinuousFocus = focusModes != null
                && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        capability.supportAutoExposure = params.getMaxNumMeteringAreas() > 0;
        capability.supportZoom = params.isZoomSupported();
        capability.maxZoom = params.getMaxZoom();
        capability.supportFlash = params.getSupportedFlashModes() != null;
        return capability;
    }

    /**
     * rect is in live-window pixels; the camera takes areas in -1000..1000.
     */
    private Rect toCameraArea(RectF rect) {
        int w = captureWindow == null ? 0 : captureWindow.getWidth();
        int h = captureWindow == null ? 0 : captureWindow.getHeight();
        if (w <= 0 || h <= 0) {
            return new Rect(-100, -100, 100, 100);
        }
        int left = clamp((int) (rect.left / w * 2000 - 1000));
        int top = clamp((int) (rect.top / h * 2000 - 1000));
        int right = clamp((int) (rect.right / w * 2000 - 1000));
        int bottom = clamp((int) (rect.bottom / h * 2000 - 1000));
        if (right <= left) {
            right = Math.min(1000, left + 1);
        }
        if (bottom <= top) {
            bottom = Math.min(1000, top + 1);
        }
        return new Rect(left, top, right, bottom);
    }

    private static int clamp(int v) {
        return Math.max(-1000, Math.min(1000, v));
    }

    public void startAutoFocus(RectF focusRect) {
        if (camera == null) {
            return;
        }
        final int index = cameraIndex;
        try {
            Camera.Parameters params = camera.getParameters();
            if (params.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> areas = new ArrayList<>();
                areas.add(new Camera.Area(toCameraArea(focusRect), 1000));
                params.setFocusAreas(areas);
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setParameters(params);
            }
            camera.autoFocus((success, cam) -> {
                CaptureDeviceCallback cb = captureDeviceCallback;
                if (cb != null) {
                    cb.onCaptureDeviceAutoFocusComplete(index, success);
                }
            });
        } catch (RuntimeException e) {
            Log.w(TAG, "focus failed: " + e.getMessage());
        }
    }

    public void setAutoExposureRect(RectF exposureRect) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            if (params.getMaxNumMeteringAreas() > 0) {
                List<Camera.Area> areas = new ArrayList<>();
                areas.add(new Camera.Area(toCameraArea(exposureRect), 1000));
                params.setMeteringAreas(areas);
                camera.setParameters(params);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "exposure failed: " + e.getMessage());
        }
    }

    /**
     * Records the camera (and microphone) to outputFilePath as MP4 until stopRecording.
     */
    public boolean startRecording(String outputFilePath) {
        if (camera == null || outputFilePath == null || recorder != null) {
            return false;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraIndex, info);
        MediaRecorder mr = new MediaRecorder();
        try {
            camera.unlock();
            mr.setCamera(camera);
            mr.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mr.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            int quality = CamcorderProfile.hasProfile(cameraIndex, CamcorderProfile.QUALITY_720P)
                    ? CamcorderProfile.QUALITY_720P : CamcorderProfile.QUALITY_HIGH;
            mr.setProfile(CamcorderProfile.get(cameraIndex, quality));
            mr.setOrientationHint(info.orientation);
            mr.setOutputFile(outputFilePath);
            mr.prepare();
            mr.start();
        } catch (Exception e) {
            Log.w(TAG, "recording failed: " + e.getMessage());
            mr.release();
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
                // the camera stays unlocked
            }
            CaptureRecordingStartedCallback cb = recordingStartedCallback;
            if (cb != null) {
                final int index = cameraIndex;
                mainHandler.post(() -> cb.onCaptureRecordingError(index));
            }
            return false;
        }
        recorder = mr;
        recordingPath = outputFilePath;
        recordingStart = System.nanoTime();
        setState(STREAMING_ENGINE_STATE_CAPTURERECORDING);
        CaptureRecordingStartedCallback cb = recordingStartedCallback;
        if (cb != null) {
            cb.onCaptureRecordingStarted(cameraIndex);
        }
        mainHandler.postDelayed(recordTicker, TICK_MS);
        return true;
    }

    private void onRecordTick() {
        if (recorder == null) {
            return;
        }
        long durationUs = (System.nanoTime() - recordingStart) / 1000;
        CaptureRecordingDurationCallback cb = recordingDurationCallback;
        if (cb != null) {
            cb.onCaptureRecordingDuration(cameraIndex, durationUs);
        }
        if (recorder != null) {
            mainHandler.postDelayed(recordTicker, TICK_MS);
        }
    }

    public void stopRecording() {
        stopRecordingInternal(true);
    }

    private void stopRecordingInternal(boolean backToPreview) {
        if (recorder == null) {
            return;
        }
        mainHandler.removeCallbacks(recordTicker);
        MediaRecorder mr = recorder;
        recorder = null;
        boolean ok = true;
        try {
            mr.stop();
        } catch (RuntimeException e) {
            // Stopped before any frame was written: there is no usable file, so the preview's
            // current picture stands in for its first frame.
            ok = false;
            new File(recordingPath).delete();
            if (captureWindow != null && captureWindow.isAvailable()) {
                Bitmap still = captureWindow.getBitmap();
                if (still != null) {
                    synchronized (NvsStreamingContext.class) {
                        STILLS.put(recordingPath, still);
                    }
                }
            }
        }
        mr.release();
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
                // the camera stays unlocked
            }
        }
        if (backToPreview && camera != null) {
            setState(STREAMING_ENGINE_STATE_CAPTUREPREVIEW);
        }
        CaptureRecordingStartedCallback cb = recordingStartedCallback;
        if (cb != null) {
            if (ok) {
                cb.onCaptureRecordingFinished(cameraIndex);
            } else {
                cb.onCaptureRecordingError(cameraIndex);
            }
        }
    }
}
