/*
 * Android Service that holds the wake and Wi-Fi locks while the shared download manager has queued
 * or running threads, and hands clients a local Binder onto that manager. On creation it builds
 * the notification helper and registers itself as the manager's count listener. Each count change
 * then updates the notification and takes or drops the locks. Destruction unregisters the
 * listener, releases the helper and drops any held locks.
 */
package com.huawei.android.klt.widget.mydownload.manager;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.huawei.android.klt.widget.mydownload.listener.OnDownloadCountListener;

/**
 * 后台前台服务
 */
public class KltDownloadService extends Service implements OnDownloadCountListener {
    /**
     * Returned from onBind; each method forwards to the manager singleton.
     */
    public static class DownloadBinder extends Binder {
        public void addTask(KltBaseDownloader downloader) {
            KltDownloaderManager.getInstance().addTask(downloader);
        }

        public void pauseCourse(@NonNull String courseId) {
            KltDownloaderManager.getInstance().pauseCourse(courseId);
        }

        public void resumeTask(int id) {
            KltDownloaderManager.getInstance().resumeTask(id);
        }

        public void resumeCourse(@NonNull String courseId) {
            KltDownloaderManager.getInstance().resumeCourse(courseId);
        }
    }

    public KltDownloadNotificationManager notificationManager;
    public PowerManager.WakeLock wakeLock = null;
    public WifiManager.WifiLock wifiLock = null;

    public DownloadBinder binder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // If the notification helper cannot be built, the service still runs, and every later use
        // checks the field for null.
        try {
            notificationManager = new KltDownloadNotificationManager(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        KltDownloaderManager.getInstance().setCountListener(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered first so no count callback arrives while the helper and locks are being
        // torn down.
        KltDownloaderManager.getInstance().setCountListener(null);
        if (notificationManager != null) {
            notificationManager.release();
        }
        releaseLocks();
        super.onDestroy();
    }

    @Override
    public void onCountChanged(int count) {
        if (notificationManager != null) {
            notificationManager.updateCount(count);
        }
        // A count of 0 drops both locks and any positive count takes them, e.g. 3 queued threads
        // keep the CPU awake and Wi-Fi in high-performance mode.
        updateLocks(count > 0);
    }

    @SuppressLint("InvalidWakeLockTag")
    public final void acquireLocks() {
        // A lock is created only while its field is null, so repeated positive counts acquire it
        // once; if the system service is missing, the field stays null and the next count tries
        // again.
        if (wakeLock == null) {
            PowerManager manager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
            if (manager != null) {
                wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, KltDownloadService.class.getName());
                wakeLock.acquire();
            }
        }

        if (wifiLock == null) {
            WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (manager != null) {
                wifiLock = manager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "MyWifiLock");
                wifiLock.acquire();
            }
        }
    }

    /**
     * Synchronized so concurrent count callbacks do not interleave acquire and release on the lock
     * fields.
     */
    public final synchronized void updateLocks(boolean hasDownloads) {
        if (hasDownloads) {
            acquireLocks();
        } else {
            releaseLocks();
        }
    }

    public final void releaseLocks() {
        // Fields are cleared after release so a later acquire creates fresh locks and a second
        // release skips them.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        if (wifiLock != null) {
            wifiLock.release();
            wifiLock = null;
        }
    }
}
