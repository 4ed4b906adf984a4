/*
 * Records the battery level as a percent each time a battery-changed broadcast arrives, for any
 * reader of the static getter.
 */
package com.huawei.his.uem.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the battery level (percent) from the battery-changed broadcast.
 */
public class UemReceiver extends BroadcastReceiver {
    /**
     * Stays -1 until a broadcast arrives with a level of zero or more and a positive scale.
     */
    private static volatile int batteryLevel = -1;

    public static int getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level >= 0 && scale > 0) {
            // Integer division rounds down: level 45 on scale 50 gives 90, and level 1 on scale 3
            // gives 33.
            batteryLevel = level * 100 / scale;
        }
    }
}
