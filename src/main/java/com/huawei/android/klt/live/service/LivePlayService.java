/*
 * Keeps a foreground service alive while a live stream plays: creating it sets the shared running
 * flag and posts the playback notification, each start command refreshes that notification, and
 * destroying it removes the notification and clears the flag.
 */
package com.huawei.android.klt.live.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LivePlayService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();

        LivePlaySeviceUtils.setServiceRunning(true);
        LivePlaySeviceUtils.updateForegroundNotification(this);
    }

    @Override
    public void onDestroy() {
        stopForeground(true);

        super.onDestroy();

        LivePlaySeviceUtils.setServiceRunning(false);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LivePlaySeviceUtils.updateForegroundNotification(this);
        return super.onStartCommand(intent, flags, startId);
    }
}
