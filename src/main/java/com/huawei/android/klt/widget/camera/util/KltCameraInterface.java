/*
 * Opens the camera lazily: initCamera, openCamera and startPreview all go through
 * openCameraLocked, which does nothing while a camera is already open. startPreview fixes
 * displayOrientation and the preview and picture sizes. takePicture and toCameraArea later reuse
 * that orientation to rotate photos and map taps. For recording, the camera is unlocked and handed
 * to a MediaRecorder. stopRecord then stops and releases the recorder through releaseRecorder,
 * which locks the camera again, and reads the first frame of the kept file. The shared fields
 * camera, previewing, recording, facing and displayOrientation are read and written only under
 * this instance's lock.
 */
package com.huawei.android.klt.widget.camera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.huawei.android.klt.widget.camera.listener.ErrorListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 相机操作单例（android.hardware.Camera + MediaRecorder）：预览、切换摄像头、闪光灯、对焦、缩放、拍照和分段录像。
 * 方法可在主线程或工作线程调用，相机对象的访问都加锁。
 */
public class KltCameraInterface {
    private static final String TAG = "KltCameraInterface";

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile KltCameraInterface instance;

    private Camera camera;
    /**
     * Index passed to Camera.open; it stays -1 until the first successful open, and releaseCamera
     * does not reset it.
     */
    private int cameraId = -1;
    /**
     * Facing wanted for the next open; switchCamera flips it. findCamera falls back to camera 0
     * when no camera has this facing, so this field can differ from the open camera's real facing.
     */
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Last value passed to setDisplayOrientation; takePicture and toCameraArea reuse it.
     */
    private int displayOrientation = 90;
    private boolean previewing;
    private SurfaceHolder surfaceHolder;
    private float previewRatio;

    private MediaRecorder mediaRecorder;
    /**
     * Set only after MediaRecorder.start succeeds and cleared by releaseRecorder; zoom and a
     * second startRecord are refused while it is true.
     */
    private boolean recording;
    /**
     * Path of the segment being recorded; stopRecord takes it and clears it.
     */
    private String videoPath;
    /**
     * Recording directory; null or empty selects FileUtil.getAlbumDir().
     */
    private String saveDir;

    /**
     * 对焦完成回调
     */
    public interface FocusCallback {
        void onFocusFinished();
    }

    /**
     * 录像停止回调：视频路径与第一帧
     */
    public interface StopRecordCallback {
        void onRecordStopped(String videoPath, Bitmap firstFrame);
    }

    /**
     * 拍照回调：照片（已按拍摄方向旋转）与是否成功
     */
    public interface TakePictureCallback {
        void onPictureTaken(Bitmap bitmap, boolean success);
    }

    /**
     * 相机打开回调
     */
    public interface CameraOpenOverCallback {
        void cameraHasOpened();
    }

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads that both passed the first check from each creating an instance.
     */
    public static KltCameraInterface getInstance() {
        if (instance == null) {
            synchronized (KltCameraInterface.class) {
                if (instance == null) {
                    instance = new KltCameraInterface();
                }
            }
        }
        return instance;
    }

    /**
     * 设置下次打开的摄像头朝向
     *
     * @param cameraFacing Camera.CameraInfo.CAMERA_FACING_BACK 或 CAMERA_FACING_FRONT
     */
    public synchronized void setCameraFacing(int cameraFacing) {
        // Takes effect only at the next open; a camera already open keeps its facing until
        // releaseCamera.
        this.facing = cameraFacing;
    }

    /**
     * 设置录像保存目录，为空时使用相册目录
     */
    public synchronized void setSavePath(String dir) {
        this.saveDir = dir;
    }

    /**
     * 在当前线程打开相机，完成后回调（相机打不开时也回调，由调用方决定后续预览）
     */
    public void initCamera(CameraOpenOverCallback callback) {
        // The callback runs outside the lock, and it also runs when openCameraLocked left camera
        // null.
        synchronized (this) {
            openCameraLocked();
        }
        if (callback != null) {
            callback.cameraHasOpened();
        }
    }

    /**
     * 打开相机并开始预览
     */
    public synchronized void openCamera(SurfaceHolder holder, float ratio) {
        // Java monitors are reentrant, so calling the synchronized startPreview while holding the
        // lock is allowed; startPreview also retries the open if this one failed.
        openCameraLocked();
        startPreview(holder, ratio);
    }

    /**
     * Caller must hold the lock. If Camera.open throws, for example because the camera is in use,
     * the error is logged and camera stays null, so every caller checks camera afterwards.
     */
    private void openCameraLocked() {
        if (camera != null) {
            return;
        }
        int id = findCamera(facing);
        if (id < 0) {
            LogTool.error(TAG, "no camera");
            return;
        }
        try {
            camera = Camera.open(id);
            cameraId = id;
        } catch (RuntimeException e) {
            LogTool.error(TAG, "open camera failed: " + e.getMessage());
            camera = null;
        }
    }

    /**
     * Returns the first index whose facing matches, otherwise 0, and -1 only when the device
     * reports no cameras; a phone with only a back camera that is asked for the front one opens
     * camera 0.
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
     * 开始预览；ratio 为预览区域的高宽比，为 0 时不按比例选尺寸
     */
    public synchronized void startPreview(SurfaceHolder holder, float ratio) {
        // Without a holder, nothing is opened or stored.
        if (holder == null) {
            return;
        }
        openCameraLocked();
        if (camera == null) {
            return;
        }
        surfaceHolder = holder;
        previewRatio = ratio;
        try {
            // Preview size can't be changed while the preview runs, so a running preview is
            // stopped before new parameters are applied.
            if (previewing) {
                camera.stopPreview();
                previewing = false;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            int degrees = displayRotationDegrees();
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // The front sensor is mirrored, so its angle is counted the other way; a front
                // sensor at 270 with the display at rotation 0 gives (360 - 270) % 360 = 90.
                displayOrientation = (360 - (info.orientation + degrees) % 360) % 360;
            } else {
                // A back sensor at 90 with the display at rotation 90 gives (90 - 90 + 360) % 360
                // = 0.
                displayOrientation = (info.orientation - degrees + 360) % 360;
            }
            camera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = camera.getParameters();
            // The preview is capped at 1920 and the picture at 4096 on the long side; chooseSize
            // falls back to the last listed size when none fits the cap, and returns null only for
            // a null or empty list.
            Camera.Size previewSize = CameraParamUtil.chooseSize(parameters.getSupportedPreviewSizes(), ratio, 1920);
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            Camera.Size pictureSize = CameraParamUtil.chooseSize(parameters.getSupportedPictureSizes(), ratio, 4096);
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            // Continuous picture focus is set only where the camera supports it; otherwise the
            // current focus mode stays.
            if (CameraParamUtil.isSupportedFocusMode(parameters.getSupportedFocusModes(),
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // All choices are applied in one call; a rejected combination throws a
            // RuntimeException, which the catch below turns into previewing = false.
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
     * Also clears the preview callback and detaches the surface, so the next startPreview must be
     * given a holder again; previewing is cleared even when stopping fails.
     */
    public synchronized void stopPreview() {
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
     * 停止录像和预览并释放相机
     */
    public synchronized void releaseCamera() {
        // The recorder goes first, because releaseRecorder locks the camera back before it is
        // released.
        releaseRecorder();
        if (camera == null) {
            return;
        }
        stopPreview();
        camera.release();
        camera = null;
        previewing = false;
    }

    public synchronized boolean isPreviewing() {
        return previewing;
    }

    public synchronized boolean isFrontCamera() {
        return facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * 前后摄像头切换并重新预览
     */
    public synchronized void switchCamera(SurfaceHolder holder, float ratio) {
        // With fewer than two cameras nothing changes. Otherwise the camera is released, the
        // wanted facing is flipped, and openCamera reopens the camera and restarts the preview on
        // the given holder.
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        releaseCamera();
        facing = isFrontCamera() ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        openCamera(holder, ratio);
    }

    /**
     * 打开闪光灯（常亮）
     */
    public synchronized void turnOnFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /**
     * 关闭闪光灯
     */
    public synchronized void turnOffFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * 拍照结束后关闭拍照时打开的闪光灯
     */
    public synchronized void turnOffCaptureFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * Applies only a mode that the camera lists; a camera without flash returns null from
     * getSupportedFlashModes and is left unchanged.
     */
    private void setFlashMode(String mode) {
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
     * 缩放；delta 为手势距离变化（像素/5），为正放大、为负缩小
     */
    public synchronized void zoom(float delta) {
        // No zooming while recording or without a camera.
        if (camera == null || recording) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (!parameters.isZoomSupported()) {
                return;
            }
            // The delta is divided by four, truncated toward zero and clamped to 0..getMaxZoom:
            // zoom 10 with delta 18 becomes 10 + (int) 4.5 = 14, while a delta of 3 adds (int)
            // 0.75 = 0.
            int zoom = parameters.getZoom() + (int) (delta / 4);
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
    public synchronized void focusOnTouch(Context context, float x, float y, FocusCallback callback) {
        // Whenever no focus pass can run, the callback fires at once, so the caller's focus
        // indicator is not left waiting.
        if (camera == null) {
            notifyFocus(callback);
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getMaxNumFocusAreas() <= 0
                || !CameraParamUtil.isSupportedFocusMode(parameters.getSupportedFocusModes(),
                Camera.Parameters.FOCUS_MODE_AUTO)) {
                notifyFocus(callback);
                return;
            }
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // The tap is mapped against the full display size, not the size of the preview
            // surface.
            Rect area = toCameraArea(x, y, metrics.widthPixels, metrics.heightPixels);
            List<Camera.Area> areas = new ArrayList<>();
            // A single focus area with weight 800; Camera.Area weights range from 1 to 1000.
            areas.add(new Camera.Area(area, 800));
            // A running focus pass is cancelled before AUTO mode and the new area are set;
            // autoFocus then runs one pass.
            camera.cancelAutoFocus();
            parameters.setFocusAreas(areas);
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(parameters);
            // onAutoFocusDone is synchronized, so it waits for this lock before it touches the
            // camera.
            camera.autoFocus((success, cam) -> onAutoFocusDone(callback));
        } catch (RuntimeException e) {
            LogTool.error(TAG, "focus failed: " + e.getMessage());
            notifyFocus(callback);
        }
    }

    /**
     * Puts the camera back into continuous picture focus where supported, so a tap does not leave
     * the focus fixed; the callback fires even if the camera was released in the meantime.
     */
    private synchronized void onAutoFocusDone(FocusCallback callback) {
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                if (CameraParamUtil.isSupportedFocusMode(parameters.getSupportedFocusModes(),
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    camera.cancelAutoFocus();
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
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
            callback.onFocusFinished();
        }
    }

    /**
     * Builds the camera-to-view transform: mirror for the front camera, rotate by
     * displayOrientation, scale 2000 units to the view size, then centre it in the view. A
     * 200-pixel square around the tap is mapped back through the inverse. For a back camera at
     * orientation 0 in a 1000x2000 view, a tap at the centre gives the area (-200, -100, 200,
     * 100).
     */
    private Rect toCameraArea(float x, float y, int viewWidth, int viewHeight) {
        // Camera coordinates run from -1000 to 1000 on the sensor; the matrix maps them to the view,
        // its inverse maps the tap back.
        Matrix matrix = new Matrix();
        matrix.setScale(isFrontCamera() ? -1 : 1, 1);
        matrix.postRotate(displayOrientation);
        matrix.postScale(viewWidth / 2000f, viewHeight / 2000f);
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float half = 100f;
        RectF rect = new RectF(x - half, y - half, x + half, y + half);
        inverse.mapRect(rect);
        Rect area = new Rect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right),
            Math.round(rect.bottom));
        area.left = clamp(area.left);
        area.top = clamp(area.top);
        area.right = clamp(area.right);
        area.bottom = clamp(area.bottom);
        // Clamping leaves the area empty only when the square lies wholly outside -1000..1000;
        // such an area becomes a 200-unit square at the sensor centre.
        if (area.width() <= 0 || area.height() <= 0) {
            area.set(-100, -100, 100, 100);
        }
        return area;
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    /**
     * 拍照，预览随之停止
     */
    public synchronized void takePicture(TakePictureCallback callback) {
        // Without a camera or a running preview, the callback reports failure at once.
        if (camera == null || !previewing) {
            if (callback != null) {
                callback.onPictureTaken(null, false);
            }
            return;
        }
        // Orientation and facing are copied now, because a startPreview or switchCamera before the
        // JPEG arrives would change the fields.
        final int orientation = displayOrientation;
        final boolean front = isFrontCamera();
        try {
            // Only the JPEG callback is given. The camera stops its preview after a capture, so
            // previewing is cleared and a new startPreview is needed to see the preview again.
            camera.takePicture(null, null, (data, cam) -> {
                synchronized (KltCameraInterface.this) {
                    previewing = false;
                }
                // Decoding and the callback run outside the lock.
                Bitmap bitmap = decodePicture(data, orientation, front);
                if (callback != null) {
                    callback.onPictureTaken(bitmap, bitmap != null);
                }
            });
        } catch (RuntimeException e) {
            LogTool.error(TAG, "take picture failed: " + e.getMessage());
            if (callback != null) {
                callback.onPictureTaken(null, false);
            }
        }
    }

    /**
     * Rotates front pictures the other way and mirrors them; a front camera at orientation 90 is
     * rotated by 270 and then flipped horizontally. Undecodable data or running out of memory
     * yields null, which takePicture reports as failure.
     */
    private static Bitmap decodePicture(byte[] data, int orientation, boolean front) {
        if (data == null) {
            return null;
        }
        try {
            Bitmap raw = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (raw == null) {
                return null;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(front ? (360 - orientation) % 360 : orientation);
            if (front) {
                // Selfies are shown mirrored in the preview; keep the photo as the user saw it.
                matrix.postScale(-1, 1);
            }
            Bitmap rotated = Bitmap.createBitmap(raw, 0, 0, raw.getWidth(), raw.getHeight(), matrix, true);
            // createBitmap can return the same bitmap when the matrix changes nothing, so raw is
            // recycled only when a new bitmap was made.
            if (rotated != raw) {
                raw.recycle();
            }
            return rotated;
        } catch (OutOfMemoryError | RuntimeException e) {
            LogTool.error(TAG, "decode picture failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * 开始录制一段视频，保存到相册目录（或 setSavePath 设置的目录）
     *
     * @param surface 预览 Surface
     * @param ratio 预览区域的高宽比
     * @param errorListener 失败时回调，可为 null
     */
    public synchronized void startRecord(Surface surface, float ratio, ErrorListener errorListener) {
        // Returns silently, without calling errorListener, when there is no camera or a recording
        // is running.
        if (camera == null || recording) {
            return;
        }
        String dir = saveDir == null || saveDir.isEmpty() ? FileUtil.getAlbumDir() : saveDir;
        // The file name comes from the current time in milliseconds.
        videoPath = dir + File.separator + "video_" + System.currentTimeMillis() + ".mp4";
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();
            // getSupportedVideoSizes returns null on cameras without separate video sizes; preview
            // sizes are used then.
            Camera.Size videoSize = CameraParamUtil.chooseSize(
                videoSizes != null ? videoSizes : parameters.getSupportedPreviewSizes(), ratio, 1920);
            if (CameraParamUtil.isSupportedFocusMode(parameters.getSupportedFocusModes(),
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                camera.setParameters(parameters);
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            // MediaRecorder.setCamera needs the camera unlocked; releaseRecorder locks it again.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            // MediaRecorder needs this order: sources, then output format, then encoders, size and
            // output file, then prepare and start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            if (videoSize != null) {
                mediaRecorder.setVideoSize(videoSize.width, videoSize.height);
                // The bit rate is four times the pixel count, with a floor of 1,000,000: 1920x1080
                // gives 8,294,400, while 320x240 gives 307,200 and so gets the floor.
                mediaRecorder.setVideoEncodingBitRate(Math.max(videoSize.width * videoSize.height * 4, 1_000_000));
            }
            // Only the sensor orientation is written as the rotation hint; the display rotation
            // used for the preview is not added.
            mediaRecorder.setOrientationHint(info.orientation);
            mediaRecorder.setOutputFile(videoPath);
            if (surface != null) {
                mediaRecorder.setPreviewDisplay(surface);
            }
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
        } catch (IOException | RuntimeException e) {
            // The recorder is released, which locks the camera back, the partial file is deleted,
            // and the listener is called on the calling thread.
            LogTool.error(TAG, "start record failed: " + e.getMessage());
            releaseRecorder();
            FileUtils.deleteFile(videoPath);
            videoPath = null;
            if (errorListener != null) {
                errorListener.onError();
            }
        }
    }

    /**
     * 停止录制
     *
     * @param discard true 时删除这一段，回调的路径为 null
     * @param callback 回调视频路径和第一帧
     */
    public void stopRecord(boolean discard, StopRecordCallback callback) {
        // Only the recorder work happens under the lock; reading the first frame and the callback
        // run outside it.
        String path;
        synchronized (this) {
            path = videoPath;
            // Calling this while nothing is recording counts as a failed stop.
            boolean stopped = recording;
            if (mediaRecorder != null && recording) {
                try {
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                    // Stopping right after start leaves no valid file.
                    LogTool.error(TAG, "stop record failed: " + e.getMessage());
                    stopped = false;
                }
            }
            releaseRecorder();
            videoPath = null;
            // A failed stop, a call while not recording, or discard all delete the file and report
            // a null path; stopRecord(true, cb) after a good segment still yields (null, null).
            if (!stopped || discard) {
                FileUtils.deleteFile(path);
                path = null;
            }
        }
        Bitmap firstFrame = path == null ? null : readFirstFrame(path);
        if (callback != null) {
            callback.onRecordStopped(path, firstFrame);
        }
    }

    /**
     * Caller must hold the lock. The camera is locked back only when a recorder existed, since
     * only startRecord unlocks it; recording is cleared in every case.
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
     * Returns the frame nearest time 0, or null on any failure; the retriever is released on every
     * path.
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
     * Uses the application context's default display; with no context or window manager it assumes
     * rotation 0.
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
