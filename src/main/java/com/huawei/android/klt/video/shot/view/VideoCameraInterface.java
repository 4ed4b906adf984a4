/*
 * Wraps one android.hardware.Camera and one MediaRecorder in a lazily made singleton, with the
 * camera, facing, orientation, flash, recorder, recording flag and output path all guarded by the
 * instance lock. The expected order is openCamera or startPreview, doStartPreview once the surface
 * is valid, then startRecord and stopRecord, and finally releaseCamera when the surface goes.
 * While recording, the camera is unlocked and handed to MediaRecorder. releaseRecorder locks it
 * again, and every path that ends or fails a recording goes through it.
 */
package com.huawei.android.klt.video.shot.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.video.shot.view.listener.VideoShotErrorListener;
import com.huawei.android.klt.widget.camera.util.CameraParamUtil;
import com.huawei.android.klt.widget.camera.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 短视频拍摄用的相机单例（android.hardware.Camera + MediaRecorder）：预览、切换摄像头、闪光灯、对焦、缩放和录像。
 * 与 widget 相机引擎 KltCameraInterface 同样的做法；相机对象的访问都加锁，可在工作线程调用。
 */
public class VideoCameraInterface {
    private static final String TAG = "VideoCameraInterface";

    /**
     * zoomBy 的类型：录像中的缩放
     */
    public static final int TYPE_RECORDER = 144;

    /**
     * zoomBy 的类型：预览（未录像）时的缩放
     */
    public static final int TYPE_CAPTURE = 145;

    /**
     * volatile so the double-checked getInstance publishes a fully built object to other threads.
     */
    private static volatile VideoCameraInterface instance;

    /**
     * Null while closed; only openCameraLocked sets it to an open camera, and releaseCamera clears
     * it.
     */
    private Camera camera;
    /**
     * Id of the opened camera, read when the orientation is worked out; -1 before the first open.
     */
    private int cameraId = -1;
    /**
     * The facing to open next; it survives releaseCamera and switchCamera flips it.
     */
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Last value passed to setDisplayOrientation; toCameraArea rotates tap coordinates by it.
     */
    private int displayOrientation = 90;
    private boolean previewing;
    /**
     * Null leaves the camera's own flash setting; otherwise it is applied on every preview start.
     */
    private String flashMode;

    private MediaRecorder mediaRecorder;
    private boolean recording;
    private String videoPath;
    private String saveDir;
    /**
     * Bit rate in bit/s; 0 or less means it is derived from the video size.
     */
    private int mediaQuality;
    private VideoShotErrorListener errorListener;
    /**
     * Application context, kept for handleFocus when a call passes none.
     */
    private Context context;

    /**
     * 对焦完成回调
     */
    public interface FocusCallback {
        void focusSuccess();
    }

    /**
     * 录像停止回调：视频路径（失败或丢弃时为 null）与第一帧
     */
    public interface StopRecordCallback {
        void recordResult(String videoPath, Bitmap firstFrame);
    }

    /**
     * 相机打开后回调，由回调方开始预览
     */
    public interface CameraOpenOverCallback {
        void startCameraPreview();
    }

    public static VideoCameraInterface getInstance() {
        if (instance == null) {
            synchronized (VideoCameraInterface.class) {
                if (instance == null) {
                    instance = new VideoCameraInterface();
                }
            }
        }
        return instance;
    }

    /**
     * 设置录像保存目录，为空时使用相册目录
     */
    public synchronized void setSaveVideoPath(String dir) {
        this.saveDir = dir;
    }

    /**
     * 录像码率（bit/s），0 或更小时按视频尺寸估算
     */
    public synchronized void setMediaQuality(int quality) {
        this.mediaQuality = quality;
    }

    /**
     * 相机不可用或录像失败时回调
     */
    public synchronized void setErrorListener(VideoShotErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public synchronized void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    /**
     * 页面暂停：停止预览（相机在 Surface 销毁时释放）
     */
    public synchronized void pause(Context context) {
        // Also stores the context, so focus taps after a pause still have one.
        this.context = context.getApplicationContext();
        if (camera == null) {
            return;
        }
        try {
            camera.stopPreview();
        } catch (RuntimeException e) {
            LogTool.error(TAG, "pause failed: " + e.getMessage());
        }
        previewing = false;
    }

    /**
     * 页面恢复：记下对焦换算坐标要用的 Context，预览由调用方重新开始
     */
    public synchronized void resume(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 在当前线程打开相机，打开后回调开始预览；打不开时通知错误监听
     */
    public void openCamera(CameraOpenOverCallback callback) {
        // The open runs under the lock, but the error listener and the callback run after the lock
        // is released.
        boolean opened;
        synchronized (this) {
            opened = openCameraLocked();
        }
        if (!opened) {
            notifyError();
            return;
        }
        if (callback != null) {
            callback.startCameraPreview();
        }
    }

    /**
     * The caller holds the lock. An already open camera counts as success; on any failure camera
     * stays null.
     */
    private boolean openCameraLocked() {
        if (camera != null) {
            return true;
        }
        int id = findCamera(facing);
        if (id < 0) {
            LogTool.error(TAG, "no camera");
            return false;
        }
        try {
            camera = Camera.open(id);
            cameraId = id;
            return true;
        } catch (RuntimeException e) {
            LogTool.error(TAG, "open camera failed: " + e.getMessage());
            camera = null;
            return false;
        }
    }

    /**
     * Returns the first camera with the wanted facing; if none matches, camera 0 when any exists,
     * else -1. A device with only a front camera that asks for the back one gets 0.
     */
    private static int findCamera(int wantedFacing) {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wantedFacing) {
                return i;
            }
        }
        return count > 0 ? 0 : -1;
    }

    /**
     * 打开相机（如尚未打开）并开始预览
     */
    public synchronized void startPreview(SurfaceHolder holder, float ratio) {
        if (!openCameraLocked()) {
            return;
        }
        doStartPreview(holder, ratio);
    }

    /**
     * 在已打开的相机上开始预览；ratio 为预览区域的高宽比，为 0 时不按比例选尺寸。
     * 相机未打开或 Surface 尚未创建时不做事，等 Surface 创建后打开相机再预览。
     */
    public synchronized void doStartPreview(SurfaceHolder holder, float ratio) {
        if (camera == null || holder == null || holder.getSurface() == null || !holder.getSurface().isValid()) {
            return;
        }
        try {
            // A running preview must stop before its size and parameters change.
            if (previewing) {
                camera.stopPreview();
                previewing = false;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            int degrees = displayRotationDegrees();
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Front sensors are mirrored, so the rotation is taken the other way: sensor 270
                // at display 0 gives (360 - 270) % 360 = 90.
                displayOrientation = (360 - (info.orientation + degrees) % 360) % 360;
            } else {
                // Back camera: sensor 90 at display rotation 90 gives (90 - 90 + 360) % 360 = 0.
                displayOrientation = (info.orientation - degrees + 360) % 360;
            }
            camera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size previewSize = CameraParamUtil.chooseSize(parameters.getSupportedPreviewSizes(), ratio, 1920);
            // A null choice keeps the camera's current preview size.
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            // Uses continuous video focus where the camera offers it, so recording refocuses by
            // itself.
            if (CameraParamUtil.isSupportedFocusMode(parameters.getSupportedFocusModes(),
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            List<String> flashModes = parameters.getSupportedFlashModes();
            // The stored flash mode is applied again only if this camera lists it.
            if (flashMode != null && flashModes != null && flashModes.contains(flashMode)) {
                parameters.setFlashMode(flashMode);
            }
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewing = true;
        } catch (IOException | RuntimeException e) {
            LogTool.error(TAG, "start preview failed: " + e.getMessage());
            previewing = false;
        }
    }

    /**
     * 停止录像和预览并释放相机
     */
    public synchronized void releaseCamera() {
        // The recorder goes first so the camera is locked again before it is released.
        releaseRecorder();
        if (camera == null) {
            return;
        }
        stopPreviewLocked();
        camera.release();
        camera = null;
    }

    /**
     * The caller holds the lock. Besides stopping, this clears the frame callback and detaches the
     * surface; previewing ends false even if a step throws.
     */
    private void stopPreviewLocked() {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.setPreviewDisplay(null);
        } catch (IOException | RuntimeException e) {
            LogTool.error(TAG, "stop preview failed: " + e.getMessage());
        }
        previewing = false;
    }

    /**
     * 前后摄像头切换并重新预览；录像中不切换
     */
    public synchronized void switchCamera(SurfaceHolder holder, float ratio) {
        // The camera can't change in the middle of a recording, and with one camera there is
        // nothing to switch to.
        if (recording || Camera.getNumberOfCameras() < 2) {
            return;
        }
        releaseCamera();
        // Flipped after the release so startPreview opens the other side; if that side is missing,
        // findCamera falls back to camera 0.
        facing = facing == Camera.CameraInfo.CAMERA_FACING_FRONT
            ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        startPreview(holder, ratio);
    }

    /**
     * 闪光灯模式（"auto"、"on"、"off"），相机不支持时保持不变；也用于之后打开的相机
     */
    public synchronized void setFlashMode(String mode) {
        // Stored first, so a mode the current camera lacks, or one set while the camera is closed,
        // is tried again on the next preview start.
        this.flashMode = mode;
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            LogTool.error(TAG, "set flash failed: " + e.getMessage());
        }
    }

    /**
     * 缩放；delta 为手势两指距离的变化（像素），为正放大、为负缩小。
     * type 为 TYPE_RECORDER 时只在录像中缩放，为 TYPE_CAPTURE 时只在未录像时缩放。
     */
    public synchronized void setZoom(float delta, int type) {
        // Goes on only when recording matches the type: TYPE_CAPTURE while recording gives false
        // != true, so it returns.
        if (camera == null || (type == TYPE_RECORDER) != recording) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (!parameters.isZoomSupported()) {
                return;
            }
            // Every 50 px of pinch is one zoom step, truncated toward zero: +120 px adds 2 and +40
            // px adds nothing. The result is then clamped to 0..getMaxZoom().
            int zoom = parameters.getZoom() + (int) (delta / 50);
            zoom = Math.max(0, Math.min(zoom, parameters.getMaxZoom()));
            parameters.setZoom(zoom);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            LogTool.error(TAG, "zoom failed: " + e.getMessage());
        }
    }

    /**
     * 点击对焦：把屏幕坐标换算到相机坐标（-1000..1000），对焦完成后回调
     */
    public synchronized void handleFocus(Context context, float x, float y, FocusCallback callback) {
        if (camera == null) {
            // The callback runs even without a camera, so the caller's focus indicator always
            // finishes.
            notifyFocus(callback);
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Without focus areas or auto focus a tap can't steer focus, but the callback still
            // runs.
            if (parameters.getMaxNumFocusAreas() <= 0
                || !CameraParamUtil.isSupportedFocusMode(parameters.getSupportedFocusModes(),
                Camera.Parameters.FOCUS_MODE_AUTO)) {
                notifyFocus(callback);
                return;
            }
            // Prefers the given context, else the one stored by pause or resume; if both are null,
            // the exception is caught below and the callback still runs.
            Context ctx = context != null ? context : this.context;
            DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
            // The mapping uses the whole screen size, so it matches a preview that fills the
            // screen.
            Rect area = toCameraArea(x, y, metrics.widthPixels, metrics.heightPixels);
            List<Camera.Area> areas = new ArrayList<>();
            // Weight 800 of the API's 1..1000 range; with a single area, the weight has nothing to
            // compete with.
            areas.add(new Camera.Area(area, 800));
            // Any focus scan still running is cancelled before the mode and area change.
            camera.cancelAutoFocus();
            parameters.setFocusAreas(areas);
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(parameters);
            // The scan result is ignored: onAutoFocusDone runs whether focus succeeded or not.
            camera.autoFocus((success, cam) -> onAutoFocusDone(callback));
        } catch (RuntimeException e) {
            LogTool.error(TAG, "focus failed: " + e.getMessage());
            notifyFocus(callback);
        }
    }

    /**
     * Puts the camera back on continuous video focus after the tap scan, then calls back. Errors
     * are logged and the callback still runs.
     */
    private synchronized void onAutoFocusDone(FocusCallback callback) {
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                if (CameraParamUtil.isSupportedFocusMode(parameters.getSupportedFocusModes(),
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    camera.cancelAutoFocus();
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    camera.setParameters(parameters);
                }
            } catch (RuntimeException e) {
                LogTool.error(TAG, "restore focus failed: " + e.getMessage());
            }
        }
        notifyFocus(callback);
    }

    private static void notifyFocus(FocusCallback callback) {
        if (callback != null) {
            callback.focusSuccess();
        }
    }

    /**
     * Builds camera-to-view as a mirror (front camera only), a rotation by displayOrientation, a
     * scale from 2000 units to the view and a shift to its centre, then maps a 200 px square
     * around the tap through the inverse. On a 1080x1920 screen with a back camera at 90°, a tap
     * at the centre becomes left -104, top -185, right 104, bottom 185.
     */
    private Rect toCameraArea(float x, float y, int viewWidth, int viewHeight) {
        // Same mapping as the widget camera engine: camera coordinates run from -1000 to 1000,
        // the matrix maps them to the view and its inverse maps the tap back.
        Matrix matrix = new Matrix();
        matrix.setScale(facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? -1 : 1, 1);
        matrix.postRotate(displayOrientation);
        matrix.postScale(viewWidth / 2000f, viewHeight / 2000f);
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        // Half the side of the tap square, in screen pixels before mapping.
        float half = 100f;
        RectF rect = new RectF(x - half, y - half, x + half, y + half);
        inverse.mapRect(rect);
        Rect area = new Rect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right),
            Math.round(rect.bottom));
        area.left = clamp(area.left);
        area.top = clamp(area.top);
        area.right = clamp(area.right);
        area.bottom = clamp(area.bottom);
        // A rect squeezed flat by clamping at an edge falls back to a 200-unit square at the
        // centre.
        if (area.width() <= 0 || area.height() <= 0) {
            area.set(-100, -100, 100, 100);
        }
        return area;
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    /**
     * 开始录像，保存到 setSaveVideoPath 设置的目录（未设置时为相册目录）；失败时通知错误监听
     *
     * @param surface 预览 Surface
     * @param ratio 预览区域的高宽比
     */
    public synchronized void startRecord(Surface surface, float ratio) {
        // A second start while already recording is ignored.
        if (recording) {
            return;
        }
        if (camera == null) {
            notifyError();
            return;
        }
        // A null or empty directory falls back to the album directory. A failed mkdirs is only
        // logged, and recording goes on.
        String dir = saveDir == null || saveDir.isEmpty() ? FileUtil.getAlbumDir() : saveDir;
        File dirFile = new File(dir);
        if (!dirFile.exists() && !dirFile.mkdirs()) {
            LogTool.error(TAG, "create dir failed: " + dir);
        }
        // Named by the current time in milliseconds.
        videoPath = dir + File.separator + "video_" + System.currentTimeMillis() + ".mp4";
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();
            // Uses video sizes when the camera lists them separately, otherwise preview sizes;
            // getSupportedVideoSizes returns null when the two are the same.
            Camera.Size videoSize = CameraParamUtil.chooseSize(
                videoSizes != null ? videoSizes : parameters.getSupportedPreviewSizes(), ratio, 1920);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            // The camera must be unlocked before MediaRecorder can take it; releaseRecorder locks
            // it again.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            // MediaRecorder needs this order: sources, then output format, then encoders and size,
            // then output file, then prepare and start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            if (videoSize != null) {
                mediaRecorder.setVideoSize(videoSize.width, videoSize.height);
                // Unless a rate was set, 4 bits per pixel with a floor of 1,000,000: 1920x1080
                // gives 8,294,400 bit/s and 320x240 gives 1,000,000.
                mediaRecorder.setVideoEncodingBitRate(mediaQuality > 0 ? mediaQuality
                    : Math.max(videoSize.width * videoSize.height * 4, 1_000_000));
            } else if (mediaQuality > 0) {
                mediaRecorder.setVideoEncodingBitRate(mediaQuality);
            }
            // Tags the file with the sensor orientation so players turn it upright; the display
            // rotation is not added.
            mediaRecorder.setOrientationHint(info.orientation);
            mediaRecorder.setOutputFile(videoPath);
            if (surface != null) {
                mediaRecorder.setPreviewDisplay(surface);
            }
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
        } catch (IOException | RuntimeException e) {
            // On any failure the recorder is released and the camera locked again, the partial
            // file is deleted, the path is cleared and the error listener is told, all while this
            // method still holds the lock.
            LogTool.error(TAG, "start record failed: " + e.getMessage());
            releaseRecorder();
            FileUtils.deleteFile(videoPath);
            videoPath = null;
            notifyError();
        }
    }

    /**
     * 停止录像
     *
     * @param discard true 时删除这一段，回调的路径为 null
     * @param callback 回调视频路径和第一帧
     */
    public void stopRecord(boolean discard, StopRecordCallback callback) {
        // The stop happens under the lock; reading the first frame and the callback come after the
        // lock is released.
        String path;
        synchronized (this) {
            path = videoPath;
            // If nothing was recording, the clip counts as not stopped, so any leftover file is
            // deleted and null is reported.
            boolean stopped = recording;
            if (mediaRecorder != null && recording) {
                try {
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                    // Stopping right after start leaves no valid file.
                    LogTool.error(TAG, "stop record failed: " + e.getMessage());
                    // A stop that throws marks the clip as failed, so its file is deleted below.
                    stopped = false;
                }
            }
            releaseRecorder();
            videoPath = null;
            // Failed or discarded clips are deleted and reported as a null path.
            if (!stopped || discard) {
                if (path != null) {
                    FileUtils.deleteFile(path);
                }
                path = null;
            } else {
                // The kept clip is played back on the preview surface, so the camera lets go of it;
                // the preview is started again when the clip is confirmed or deleted.
                stopPreviewLocked();
            }
        }
        // The frame can still be null if it can't be read; the path is reported anyway.
        Bitmap firstFrame = path == null ? null : readFirstFrame(path);
        if (callback != null) {
            callback.recordResult(path, firstFrame);
        }
    }

    /**
     * The caller holds the lock. The camera is locked again only when a recorder existed, and
     * recording always ends false.
     */
    private void releaseRecorder() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.reset();
                mediaRecorder.release();
            } catch (RuntimeException e) {
                LogTool.error(TAG, "release recorder failed: " + e.getMessage());
            }
            mediaRecorder = null;
            if (camera != null) {
                try {
                    camera.lock();
                } catch (RuntimeException e) {
                    LogTool.error(TAG, "lock camera failed: " + e.getMessage());
                }
            }
        }
        recording = false;
    }

    /**
     * Reads the listener under the lock; the listener itself runs outside this block.
     */
    private void notifyError() {
        VideoShotErrorListener listener;
        synchronized (this) {
            listener = errorListener;
        }
        if (listener != null) {
            listener.onError();
        }
    }

    /**
     * Reads the frame at time 0 of the saved file; the retriever is released in finally on both
     * paths.
     */
    private static Bitmap readFirstFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            LogTool.error(TAG, "read first frame failed: " + e.getMessage());
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException e) {
                LogTool.error(TAG, "release retriever failed: " + e.getMessage());
            }
        }
    }

    /**
     * Display rotation from the app context; 0 when there is no context or no window manager.
     */
    private static int displayRotationDegrees() {
        Context context = SystemUtil.getAppContext();
        WindowManager windowManager = context == null ? null
            : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
