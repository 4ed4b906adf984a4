/*
 * Captures one screenshot of a given activity through MediaProjection while running as a
 * foreground service. onStartCommand checks the projection grant and the target activity, releases
 * any earlier capture, and then startCapture routes a virtual display into an ImageReader. The
 * first frame triggers processScreenshot after a delay. That step renders the activity's decor
 * view, keeps only its status-bar and navigation-bar bands, and draws them over the projected
 * frame. finishScreenshot then releases the state held in the shared fields, restores the
 * activity's secure flag if it was cleared, saves a non-null result and stops the service.
 */
package com.huawei.android.klt.widget.tool.screenshot;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.screenshot.ControlScreenSecureUtil;
import com.huawei.android.klt.core.utility.screenshot.ScreenShotMode;
import com.huawei.android.klt.widget.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;


/**
 * screenshot service
 *
 */
public class GlobalScreenShotService extends Service {
    /**
     * The projection, virtual display, pipeline subscription and reader are per-capture state.
     * releaseResources releases each one and sets it to null, so a non-null field means a capture
     * may still be running.
     */
    public MediaProjection mediaProjection;
    public VirtualDisplay virtualDisplay;
    public Disposable disposable;
    private ImageReader captureImageReader;

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();
    }

    /**
     * The service is only started through onStartCommand; returning null refuses binding.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消前台服务的通知
        cancelNotification();
        // 停止录屏时释放资源
        releaseResources();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any start other than the screenshot action stops the service without capturing. This
        // includes a restart with a null intent.
        if (intent == null || !TextUtils.equals(intent.getAction(), "action_screenshot")) {
            stopSelf();
        } else {
            int resultCode = intent.getIntExtra("param_result_code", 0);
            Intent mediaProjectionData = intent.getParcelableExtra("param_result_data");
            String activityName = intent.getStringExtra("param_curr_activity");
            final Activity currActivity = GlobalScreenShotUtil.findActivityByName(activityName);
            // A capture needs an approved projection grant (RESULT_OK plus its data intent) and an
            // activity found by name; if any of these is missing, the service stops.
            if (resultCode != Activity.RESULT_OK || mediaProjectionData == null || currActivity == null) {
                stopSelf();
            } else {
                // 释放资源
                releaseResources();
                // 启动录屏
                startCapture(currActivity, resultCode, mediaProjectionData,
                    intent.getIntExtra("param_curr_activity_width", 0),
                    intent.getIntExtra("param_curr_activity_height", 0),
                    intent.getIntExtra("param_curr_activity_status_h", 0),
                    intent.getIntExtra("param_curr_activity_nav_h", 0),
                    intent.getIntExtra("param_curr_activity_density_dpi", 0));
            }
        }
        // The default return value decides how the system restarts this service. A restart that
        // arrives with a null intent is stopped by the first check above.
        return super.onStartCommand(intent, flags, startId);
    }

    public final void startForegroundNotification() {
        // Below API 26, no channel is created and startForeground is never called, so the service
        // runs without a foreground notification there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0 以后需要加渠道
            String channelName = "Shot Foreground Service";
            NotificationChannel notificationChannel = new NotificationChannel(
                "com.huawei.android.klt.shot.notification", channelName, NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            Intent notificationIntent = new Intent(this, GlobalScreenShotService.class);
            PendingIntent pendingIntent;
            // From API 31, a PendingIntent must declare FLAG_MUTABLE or FLAG_IMMUTABLE, so the
            // flag is chosen by SDK level. Tapping the notification restarts this service with no
            // action, which onStartCommand answers by stopping it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent
                    .getService(this, 0, notificationIntent, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent
                    .getService(this, 0, notificationIntent, 0);
            }
            Notification builder = new NotificationCompat.Builder(this, "com.huawei.android.klt.shot.notification")
                .setContentTitle(getResources().getString(R.string.host_forbid_shot_shoting))
                .setContentIntent(pendingIntent).build();
            // Id 1 is shared with cancelNotification, which must use the same id to remove this
            // notice.
            startForeground(1, builder);
        }
    }

    public final void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(
            Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
    }

    /**
     * The pipeline is disposed first, then the virtual display is released before the reader whose
     * surface it draws into, and the projection is stopped last. Each released field is set to
     * null, so later calls do nothing further. This covers the call from the projection's onStop
     * callback.
     */
    public final void releaseResources() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (captureImageReader != null) {
            captureImageReader.close();
            captureImageReader = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    public final void startCapture(Activity currActivity, int resultCode, Intent mediaProjectionData,
            int activityWidth, int activityHeight, int activityStatusH, int activityNavH, int densityDpi) {
        // 截图期间临时取消安全标志
        final boolean isSecure = ControlScreenSecureUtil.isActivitySecure(currActivity);
        // When the activity is secure, its flag is cleared for the capture and the mode is set to
        // SHOT. isSecure is carried through every later step, so finishScreenshot or the
        // pipeline's dispose handler can put both back.
        if (isSecure) {
            ControlScreenSecureUtil.setActivitySecure(currActivity, false);
            GlobalScreenShotUtil.setScreenShotMode(ScreenShotMode.SHOT);
        }
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(
            Context.MEDIA_PROJECTION_SERVICE);
        mediaProjection = mediaProjectionManager
            .getMediaProjection(resultCode, mediaProjectionData);

        // 开始截图
        final ImageReader imageReader = ImageReader
            .newInstance(activityWidth, activityHeight, PixelFormat.RGBA_8888, 2);
        // The reader is sized to the activity's width and height and holds at most 2 images. It is
        // stored so releaseResources can close it. With a null handler, its listener runs on the
        // looper of the thread calling startCapture.
        captureImageReader = imageReader;
        imageReader.setOnImageAvailableListener(imageReader1 -> onImageAvailable(imageReader, currActivity,
            isSecure, activityWidth, activityHeight, activityStatusH, activityNavH, imageReader1), null);
        // If the projection is stopped, whether by the system or by releaseResources, this
        // callback runs on the main thread and releases whatever remains.
        mediaProjection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
                // 读取流输出终止时(停止录屏时，会调用其停止方法)，资源回收
                releaseResources();
            }
        }, new Handler(Looper.getMainLooper()));
        // 创建 VirtualDisplay，将显示内容输出到 ImageReader
        virtualDisplay = mediaProjection.createVirtualDisplay("screenshot",
            activityWidth, activityHeight, densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
            imageReader.getSurface(), null, null);
    }

    /**
     * Clearing the listener on the first frame means only one capture is processed per start.
     * Processing waits 300 ms on the main thread, and combineImageWithBitmap then takes the latest
     * image, which need not be the frame that fired.
     */
    public final void onImageAvailable(ImageReader imageReader, Activity currActivity,
            boolean isSecure, int activityWidth, int activityHeight, int activityStatusH, int activityNavH,
            ImageReader reader) {
        // 取消监听，防截多次
        imageReader.setOnImageAvailableListener(null, null);
        ThreadExecutor.getInstance().postToMainThreadDelayed(() -> {
            processScreenshot(currActivity, imageReader, isSecure, activityWidth, activityHeight, activityStatusH,
                activityNavH);
        }, 300L);
    }

    /**
     * The decor-view bitmap is drawn on the main thread, as view access requires; banding and
     * compositing run on an io thread, and the result returns to the main thread. The Disposable
     * is stored so releaseResources can cancel an unfinished run, which also runs the handler that
     * restores the secure flag. RxJava does not allow a null item from map, so a null from
     * combineImageWithBitmap ends in onScreenshotError.
     */
    public final void processScreenshot(Activity currActivity, ImageReader imageReader,
            boolean isSecure, int activityWidth, int activityHeight, int activityStatusH, int activityNavH) {
        // 异步管道方式：获取Activity的视图bitmap并与录屏图像拼接
        disposable = Observable
            .just("")
            .observeOn(AndroidSchedulers.mainThread())
            .map(s -> captureActivityBitmap(currActivity))
            .observeOn(Schedulers.io())
            // 把顶部和底部的状态栏合并
            .map(bitmap -> mergeBitmapBands(bitmap,
                activityWidth, activityHeight, activityStatusH, activityNavH))
            // 把截出来的两部分进行拼接
            .map(bitmap -> combineImageWithBitmap(imageReader, bitmap, activityWidth, activityHeight))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnDispose(() -> {
                if (isSecure) {
                    GlobalScreenShotUtil.setScreenShotMode(ScreenShotMode.NORMAL);
                    ControlScreenSecureUtil.setActivitySecure(currActivity, true);
                }
            })
            .subscribe(bitmap -> onScreenshotSuccess(currActivity, isSecure, bitmap),
                throwable -> onScreenshotError(currActivity, isSecure, throwable));
    }

    /**
     * 捕获当前对应Activity的view
     */
    public final Bitmap captureActivityBitmap(Activity activity) {
        return BitmapUtils.createViewBitmap(activity.getWindow().getDecorView());
    }

    /**
     * 只保留视图顶部状态栏和底部导航栏区域
     */
    public final Bitmap mergeBitmapBands(Bitmap middleBitmap, int activityWidth, int activityHeight,
            int activityStatusH, int activityNavH) {
        // The output starts fully transparent, and only two bands of the view bitmap are copied to
        // the same positions. For example, with width 1080, height 2340, status 80 and nav 130,
        // rows 0–80 and 2210–2340 are copied. The middle stays clear for the projected frame, and
        // a band of zero height copies nothing.
        Bitmap combinedBitmap = Bitmap
            .createBitmap(activityWidth, activityHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combinedBitmap);
        // 合并顶部状态栏部分
        Rect srcRectStatusBar = new Rect(0, 0, activityWidth, activityStatusH);
        Rect dstRectStatusBar = new Rect(0, 0, activityWidth, activityStatusH);
        canvas.drawBitmap(middleBitmap, srcRectStatusBar, dstRectStatusBar, null);

        // 底部导航栏部分
        Rect srcRectNavBar = new Rect(0, activityHeight - activityNavH, activityWidth, activityHeight);
        Rect dstRectNavBar = new Rect(0, activityHeight - activityNavH, activityWidth, activityHeight);
        canvas.drawBitmap(middleBitmap, srcRectNavBar, dstRectNavBar, null);
        canvas.save();
        canvas.restore();
        return combinedBitmap;
    }

    public final Bitmap combineImageWithBitmap(ImageReader imageReader, Bitmap middleBitmap,
            int activityWidth, int activityHeight) {
        Image image = null;
        // A failing acquireLatestImage is logged and treated like no image; in both cases the
        // method returns null.
        try {
            image = imageReader.acquireLatestImage();
        } catch (Exception e) {
            LogTool.warn("GlobalScreenShotService", "imageReader 获取失败");
        }
        if (image == null) {
            return null;
        }
        Bitmap bitmap = imageToBitmap(activityWidth, activityHeight, image);
        // 拼接两张静态图
        Bitmap combinedBitmap = Bitmap
            .createBitmap(activityWidth, activityHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combinedBitmap);
        // Draw order matters here. The projected frame goes first and the band bitmap goes on top,
        // so the copied status and navigation rows replace the frame's rows while the transparent
        // middle keeps the frame.
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(middleBitmap, 0, 0, null);
        canvas.save();
        canvas.restore();
        return combinedBitmap;
    }

    /**
     * The Image is converted, resized to the activity's size, and closed right away. Closing
     * returns its buffer to the reader, which holds at most 2 images.
     */
    public final Bitmap imageToBitmap(int activityWidth, int activityHeight, Image image) {
        Bitmap bitmap = BitmapUtils.resizeBitmap(BitmapUtils.imageToBitmap(image),
            activityWidth, activityHeight);
        image.close();
        return bitmap;
    }

    public final void onScreenshotSuccess(Activity currActivity, boolean isSecure, Bitmap bitmap) {
        finishScreenshot(currActivity, bitmap, isSecure);
    }

    /**
     * The throwable is dropped, so an error ends the same way as a success except that no bitmap
     * is saved.
     */
    public final void onScreenshotError(Activity currActivity, boolean isSecure, Throwable throwable) {
        finishScreenshot(currActivity, null, isSecure);
    }

    /**
     * Both outcomes end here. releaseResources runs first and cancels the pipeline if it is still
     * active. Then the secure flag is restored when it had been cleared, the bitmap is saved if
     * present, and the service stops.
     */
    public final void finishScreenshot(Activity currActivity, Bitmap bitmap, boolean isSecure) {
        // 释放VI相关资源
        releaseResources();
        if (isSecure) {
            GlobalScreenShotUtil.setScreenShotMode(ScreenShotMode.NORMAL);
            ControlScreenSecureUtil.setActivitySecure(currActivity, true);
        }
        if (bitmap != null) {
            GlobalScreenShotUtil.saveBitmap(currActivity, bitmap);
        }
        // 截图完成之后，停止服务
        stopSelf();
    }
}
