/*
 * Keeps the view-side state (surface holder, image view, listeners, last zoom level) and passes
 * each operation to the KltCameraInterface singleton, deriving the preview ratio from the surface
 * frame. Listener calls and image updates are posted to the main looper, whatever thread the
 * singleton calls back on. init must run before focusing works, and a surface holder must be set
 * before preview, switching or recording. The AutoFocusManager starts with a successful preview,
 * stops with the preview, and is locked for the length of a recording.
 */
package com.huawei.android.klt.widget.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import com.huawei.android.klt.widget.camera.listener.ErrorListener;
import com.huawei.android.klt.widget.camera.listener.FocusListener;
import com.huawei.android.klt.widget.camera.util.KltCameraInterface;

/**
 * ICamera 的相机实现：CameraImpl 的设置直接调用这里，相机操作经 JCameraThread 在相机线程调用这里。
 * 实际的相机操作交给 KltCameraInterface；手机由移动转为静止时自动对焦（AutoFocusManager）。
 */
public class CameraInterface {
    /**
     * setFlashMode 的取值：关闭
     */
    public static final int FLASH_MODE_OFF = 0;

    /**
     * setFlashMode 的取值：常亮
     */
    public static final int FLASH_MODE_ON = 1;

    /**
     * Holds the application context, not the caller's context.
     */
    public Context context;
    public SurfaceHolder surfaceHolder;
    public ImageView imageView;
    public ErrorListener errorListener;
    public FocusListener focusListener;
    /**
     * Created once by init; when the phone comes to rest it calls focusCenter.
     */
    public AutoFocusManager autoFocusManager;
    /**
     * Last level passed to setZoomLevel, starting at 0; setZoom does not update it.
     */
    public float zoomLevel;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A repeated call replaces only the context; the existing AutoFocusManager is kept.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        if (autoFocusManager == null) {
            autoFocusManager = new AutoFocusManager();
            autoFocusManager.setFocusListener(this::focusCenter);
        }
    }

    /**
     * Restarts the preview only when a surface holder was set earlier.
     */
    public void onResume(Context context) {
        if (this.context == null) {
            init(context);
        }
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    public void setFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * @param path 录像保存目录
     */
    public void setSavePath(String path) {
        KltCameraInterface.getInstance().setSavePath(path);
    }

    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    /**
     * @param flashMode FLASH_MODE_OFF 或 FLASH_MODE_ON
     */
    public void setFlashMode(int flashMode) {
        // Any value other than FLASH_MODE_OFF turns the torch on.
        if (flashMode == FLASH_MODE_OFF) {
            KltCameraInterface.getInstance().turnOffFlash();
        } else {
            KltCameraInterface.getInstance().turnOnFlash();
        }
    }

    /**
     * @param cameraId 0 后置，1 前置（与 Camera.CameraInfo.facing 一致）
     */
    public void setCameraId(int cameraId) {
        // Passed through as the facing, which takes effect at the next open.
        KltCameraInterface.getInstance().setCameraFacing(cameraId);
    }

    /**
     * 设置缩放级别（相机的 zoom 级数）
     */
    public void setZoomLevel(float zoomLevel) {
        // KltCameraInterface.zoom moves by a quarter of its argument, so four times the step moves
        // by exactly the step.
        KltCameraInterface.getInstance().zoom((zoomLevel - this.zoomLevel) * 4);
        // Stored even if the zoom was refused, for example while recording, so the next step is
        // measured from the requested level; going from 2 to 5 calls zoom(12), which adds 3.
        this.zoomLevel = zoomLevel;
    }

    /**
     * 按手势变化量缩放
     */
    public void setZoom(float zoom) {
        // The raw gesture delta: the singleton divides it by four and truncates, and zoomLevel
        // stays as it was.
        KltCameraInterface.getInstance().zoom(zoom);
    }

    /**
     * Height over width of the surface frame, so 1080x2160 gives 2.0; without a holder or with
     * zero width it returns 0, which turns off ratio matching.
     */
    public float previewRatio() {
        if (surfaceHolder == null) {
            return 0;
        }
        Rect frame = surfaceHolder.getSurfaceFrame();
        return frame.width() > 0 ? (float) frame.height() / frame.width() : 0;
    }

    public void startPreview() {
        if (surfaceHolder == null) {
            return;
        }
        // The singleton's startPreview reports nothing, so failure is detected through
        // isPreviewing; the error is posted to the main thread and auto focus is not started.
        KltCameraInterface.getInstance().startPreview(surfaceHolder, previewRatio());
        if (!KltCameraInterface.getInstance().isPreviewing()) {
            if (errorListener != null) {
                mainHandler.post(errorListener::onPreviewError);
            }
            return;
        }
        if (autoFocusManager != null) {
            autoFocusManager.start();
        }
    }

    public void stopPreview() {
        if (autoFocusManager != null) {
            autoFocusManager.stop();
        }
        KltCameraInterface.getInstance().stopPreview();
    }

    public void switchCamera() {
        if (surfaceHolder == null) {
            return;
        }
        KltCameraInterface.getInstance().switchCamera(surfaceHolder, previewRatio());
    }

    public void startRecord() {
        if (surfaceHolder == null) {
            return;
        }
        if (autoFocusManager != null) {
            autoFocusManager.lockFocus();
        }
        // A failed start calls errorListener.onError from the singleton, on this thread rather
        // than the main thread.
        KltCameraInterface.getInstance().startRecord(surfaceHolder.getSurface(), previewRatio(), errorListener);
    }

    public void stopRecord() {
        stopRecordWithCallback(false, false, null);
    }

    /**
     * @param isShortRecord 录得太短，丢弃这一段
     * @param intelligentRecord 由调用方的智能录制触发；录像本身不区分
     * @param callback 回调视频路径与第一帧
     */
    public void stopRecordWithCallback(boolean isShortRecord, boolean intelligentRecord,
        ICamera.StopRecordCallback callback) {
        if (autoFocusManager != null) {
            // Focus is unlocked even when no recording was running.
            autoFocusManager.unlockFocus();
        }
        // isShortRecord is passed as discard, so a short segment is deleted and the callback gets
        // a null path and no frame.
        KltCameraInterface.getInstance().stopRecord(isShortRecord, (url, firstFrame) -> {
            showImage(firstFrame);
            if (callback != null) {
                callback.onRecordStopped(url, firstFrame);
            }
        });
    }

    public void takePicture(ICamera.TakePictureCallback callback) {
        KltCameraInterface.getInstance().takePicture((bitmap, success) -> {
            if (!success && errorListener != null) {
                mainHandler.post(errorListener::onError);
            }
            showImage(bitmap);
            if (callback != null) {
                // The flag is true for portrait or square pictures and when there is no bitmap:
                // 3000x4000 gives true, 4000x3000 gives false.
                callback.onPictureTaken(bitmap, bitmap == null || bitmap.getHeight() >= bitmap.getWidth());
            }
        });
    }

    /**
     * 对焦到指定坐标（屏幕像素）
     */
    public void focus(float x, float y) {
        // Does nothing before init has set the context.
        if (context == null) {
            return;
        }
        if (focusListener != null) {
            mainHandler.post(focusListener::onFocusStart);
        }
        KltCameraInterface.getInstance().focusOnTouch(context, x, y, () -> {
            if (focusListener != null) {
                mainHandler.post(focusListener::onFocusEnd);
            }
        });
    }

    public final void focusCenter() {
        if (context == null) {
            return;
        }
        // Focuses on the centre of the display, in display pixels.
        focus(context.getResources().getDisplayMetrics().widthPixels / 2f,
            context.getResources().getDisplayMetrics().heightPixels / 2f);
    }

    public final void showImage(Bitmap bitmap) {
        // A null bitmap, for example from a failed capture or a discarded segment, leaves the
        // image view unchanged.
        if (imageView != null && bitmap != null) {
            mainHandler.post(() -> imageView.setImageBitmap(bitmap));
        }
    }
}
