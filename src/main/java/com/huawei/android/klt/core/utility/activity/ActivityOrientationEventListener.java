/*
 * Turns an activity's requested orientation to follow the physical angle reported by
 * OrientationEventListener. This happens only while the system auto-rotate setting is on and
 * locked is false. Four angle bands map to the four orientations, and angles in the gaps between
 * bands leave the orientation as it is. Events arrive only after enable() is called on the
 * listener.
 */
package com.huawei.android.klt.core.utility.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.huawei.android.klt.core.log.LogTool;

public class ActivityOrientationEventListener extends OrientationEventListener {
    public final Activity activity;
    public boolean locked = false;

    public ActivityOrientationEventListener(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public boolean isAutoRotateEnabled() {
        boolean autoRotateOn = false;
        try {
            // A value of 1 means auto-rotate is on; a missing setting is logged and treated as
            // off.
            int autoRotateSwitch = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            if (autoRotateSwitch == 1) { autoRotateOn = true;}
        } catch (Settings.SettingNotFoundException e) {
            LogTool.error("ActivityOrientationEventListener", "获取自动旋转设置失败：" + e.getMessage());
        }
        return autoRotateOn;
    }

    public boolean canRotate() {
        // The system setting is read on every call, so switching it takes effect at the next
        // event.
        return isAutoRotateEnabled() && !locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (!canRotate()) {
            return;
        }
        int requestOrientation = activity.getRequestedOrientation();
        // The bands are 61–119 for reverse landscape, 150–209 for reverse portrait, 240–299 for
        // landscape, and 0–30 or 330 and above for portrait. An angle such as 45 or 130, or -1
        // when the device lies flat, matches no band and changes nothing.
        if ((orientation > 60 && orientation < 120)) {
            // The orientation is requested only when it differs, so the same angle repeated does
            // not re-request it.
            if (requestOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
        } else if (orientation >= 150 && orientation < 210) {
            if (requestOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            }
        } else if (orientation >= 240 && orientation < 300) {
            if (requestOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if ((orientation >= 0 && orientation <= 30) || orientation >= 330) {
            if (requestOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }
}
