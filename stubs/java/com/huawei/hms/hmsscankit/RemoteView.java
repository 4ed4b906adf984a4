// Stand-in for the HMS Scan Kit (com.huawei.hms:scan), which no registry serves here.
// Written from the app's callers only (widget/qrcode/CaptureFragment): a plain FrameLayout that shows
// the back camera's preview in a SurfaceView (android.hardware.Camera) and decodes its frames with zxing.
// Without a camera or without the CAMERA permission it stays a plain black area.
package com.huawei.hms.hmsscankit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.huawei.hms.ml.scan.HmsScan;

import java.io.IOException;
import java.util.List;

/**
 * Camera scanning view. The host forwards its lifecycle (onCreate ... onDestroy) to it.
 */
public class RemoteView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "RemoteView";

    /**
     * Average luma (0-255) under which the scene counts as dark, and over which it counts as bright
     * again. The gap keeps the flash from flickering around one value.
     */
    private static final int DARK_LUMA = 50;
    private static final int BRIGHT_LUMA = 80;

    private final Context hostContext;
    private final Rect boundingBox;
    private final boolean continuouslyScan;
    private final SurfaceView surfaceView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private Camera camera;
    private int previewWidth;
    private int previewHeight;
    private int displayOrientation;
    private boolean surfaceReady;
    private boolean resumed;
    private boolean torchOn;
    private volatile boolean scanFinished;
    private Boolean dark;

    private OnResultCallback resultCallback;
    private OnLightVisibleCallBack lightVisibleCallback;

    RemoteView(Builder builder) {
        super(builder.context);
        this.hostContext = builder.context;
        this.boundingBox = builder.boundingBox == null ? null : new Rect(builder.boundingBox);
        this.continuouslyScan = builder.continuouslyScan;
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(builder.context);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.resultCallback = callback;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
        this.lightVisibleCallback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        surfaceView.getHolder().addCallback(this);
    }

    public void onStart() {
        if (decodeThread == null) {
            decodeThread = new HandlerThread("RemoteViewDecode");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
        }
    }

    public void onResume() {
        resumed = true;
        onStart();
        openCamera();
    }

    public void onPause() {
        resumed = false;
        closeCamera();
    }

    public void onStop() {
        closeCamera();
    }

    public void onDestroy() {
        closeCamera();
        surfaceView.getHolder().removeCallback(this);
        if (decodeThread != null) {
            decodeThread.quitSafely();
            decodeThread = null;
            decodeHandler = null;
        }
    }

    /**
     * @return whether the flash light (torch) is on
     */
    public boolean getLightStatus() {
        return torchOn;
    }

    /**
     * Turns the flash light on when it is off and off when it is on. Does nothing without a camera
     * or without a flash.
     */
    public void switchLight() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            String wanted = torchOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH;
            if (modes == null || !modes.contains(wanted)) {
                return;
            }
            parameters.setFlashMode(wanted);
            camera.setParameters(parameters);
            torchOn = !torchOn;
        } catch (RuntimeException e) {
            Log.w(TAG, "switchLight: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        closeCamera();
    }

    private boolean hasCameraPermission() {
        return hostContext.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void openCamera() {
        if (camera != null || !surfaceReady || !resumed || !hasCameraPermission()) {
            return;
        }
        int cameraId = findBackCamera();
        if (cameraId < 0) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            Log.w(TAG, "open camera failed: " + e.getMessage());
            camera = null;
            return;
        }
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            displayOrientation = (info.orientation - displayRotationDegrees() + 360) % 360;
            camera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(parameters);
            Camera.Size used = camera.getParameters().getPreviewSize();
            previewWidth = used.width;
            previewHeight = used.height;
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            torchOn = false;
            requestFrame();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "start preview failed: " + e.getMessage());
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        } catch (RuntimeException e) {
            Log.w(TAG, "stop preview failed: " + e.getMessage());
        }
        camera.release();
        camera = null;
        torchOn = false;
    }

    private static int findBackCamera() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return count > 0 ? 0 : -1;
    }

    private int displayRotationDegrees() {
        WindowManager windowManager = hostContext instanceof Activity ? ((Activity) hostContext).getWindowManager()
            : (WindowManager) hostContext.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager == null ? Surface.ROTATION_0 : windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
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

    /**
     * The biggest size up to 1920 wide whose shape is nearest to the view's (taking the camera's
     * turn into account).
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        int viewW = Math.max(getWidth(), 1);
        int viewH = Math.max(getHeight(), 1);
        boolean turned = displayOrientation == 90 || displayOrientation == 270;
        float wanted = turned ? (float) viewH / viewW : (float) viewW / viewH;
        Camera.Size best = null;
        float bestScore = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.width > 1920 || size.height > 1080) {
                continue;
            }
            float ratioGap = Math.abs((float) size.width / size.height - wanted);
            float score = ratioGap * 10f - size.width * size.height / (1920f * 1080f);
            if (score < bestScore) {
                bestScore = score;
                best = size;
            }
        }
        return best != null ? best : sizes.get(0);
    }

    private void requestFrame() {
        if (camera != null && !scanFinished) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Handler handler = decodeHandler;
        if (data == null || handler == null) {
            mainHandler.postDelayed(this::requestFrame, 100);
            return;
        }
        final int width = previewWidth;
        final int height = previewHeight;
        final Rect crop = cropRect(width, height);
        handler.post(() -> decodeFrame(data, width, height, crop));
    }

    /**
     * Maps the scan box from view coordinates to preview-frame coordinates. The whole frame when the
     * box is unknown.
     */
    private Rect cropRect(int frameW, int frameH) {
        int viewW = getWidth();
        int viewH = getHeight();
        if (boundingBox == null || viewW <= 0 || viewH <= 0) {
            return new Rect(0, 0, frameW, frameH);
        }
        float left = (float) boundingBox.left / viewW;
        float right = (float) boundingBox.right / viewW;
        float top = (float) boundingBox.top / viewH;
        float bottom = (float) boundingBox.bottom / viewH;
        Rect rect;
        if (displayOrientation == 90 || displayOrientation == 270) {
            // The frame is turned against the screen: its x runs along the view's y.
            rect = new Rect((int) (top * frameW), (int) ((1 - right) * frameH), (int) (bottom * frameW),
                (int) ((1 - left) * frameH));
        } else {
            rect = new Rect((int) (left * frameW), (int) (top * frameH), (int) (right * frameW), (int) (bottom * frameH));
        }
        if (!rect.intersect(0, 0, frameW, frameH) || rect.width() < 16 || rect.height() < 16) {
            return new Rect(0, 0, frameW, frameH);
        }
        return rect;
    }

    private void decodeFrame(byte[] data, int width, int height, Rect crop) {
        if (width <= 0 || height <= 0 || data.length < width * height) {
            mainHandler.post(this::requestFrame);
            return;
        }
        reportBrightness(data, width, height);
        HmsScan[] scans = new HmsScan[0];
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, crop.left, crop.top,
                crop.width(), crop.height(), false);
            // Each result built here carries only the decoded text and zxing's format name,
            // whereas Scan Kit's own HmsScan also gives the code's corner points and a parsed form
            // of its value.
            scans = ZxingDecoder.decode(source, false, false);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "decode: " + e.getMessage());
        }
        if (scans.length > 0) {
            if (!continuouslyScan) {
                scanFinished = true;
            }
            final HmsScan[] found = scans;
            mainHandler.post(() -> {
                if (resultCallback != null) {
                    resultCallback.onResult(found);
                }
                if (continuouslyScan) {
                    requestFrame();
                }
            });
        } else {
            mainHandler.post(this::requestFrame);
        }
    }

    private void reportBrightness(byte[] data, int width, int height) {
        long sum = 0;
        int count = 0;
        int step = 16;
        for (int y = 0; y < height; y += step) {
            int row = y * width;
            for (int x = 0; x < width; x += step) {
                sum += data[row + x] & 0xff;
                count++;
            }
        }
        if (count == 0) {
            return;
        }
        long average = sum / count;
        Boolean nowDark = dark;
        if (average < DARK_LUMA) {
            nowDark = Boolean.TRUE;
        } else if (average > BRIGHT_LUMA) {
            nowDark = Boolean.FALSE;
        }
        if (nowDark != null && !nowDark.equals(dark)) {
            dark = nowDark;
            final boolean visible = nowDark;
            mainHandler.post(() -> {
                if (lightVisibleCallback != null) {
                    lightVisibleCallback.onVisibleChanged(visible);
                }
            });
        }
    }

    /**
     * Builds a RemoteView.
     */
    public static class Builder {
        Context context;
        Rect boundingBox;
        boolean continuouslyScan = true;

        public Builder setContext(Activity activity) {
            this.context = activity;
            return this;
        }

        /**
         * @param rect the scan box in the view's coordinates; codes are looked for inside it
         */
        public Builder setBoundingBox(Rect rect) {
            this.boundingBox = rect;
            return this;
        }

        /**
         * @param continuouslyScan false stops after the first result
         */
        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(this);
        }
    }
}
