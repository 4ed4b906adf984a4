/*
 * Maps the device's sensor angle to a requested activity orientation, acting only while system
 * auto-rotate is on and setLocked(false) is in effect. lockPortrait and lockLandscape force an
 * orientation at once and set a flag that blocks automatic switching to the other orientation. The
 * flag clears only when the sensor reaches the locked orientation while the activity already
 * requests it. Callbacks arrive only after enable() is called on this listener.
 */
package com.huawei.android.klt.widget.mydownload.manager;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.huawei.android.klt.widget.mydownload.utils.PublicUtil;

public class KltCommonOrientationManager extends OrientationEventListener {
    public Activity activity;
    /**
     * Set by lockLandscape; while true, portrait angles do not switch the activity back to
     * portrait.
     */
    public boolean landscapeLocked = false;
    /**
     * When true, canAutoRotate is false and every sensor callback is ignored, independent of the
     * two lock flags.
     */
    public boolean locked = false;
    public boolean portraitLocked = false;

    public KltCommonOrientationManager(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public boolean canAutoRotate() {
        return isSystemAutoRotateOn() && !this.locked;
    }

    public boolean isSystemAutoRotateOn() {
        boolean autoRotateOn = false;
        try {
            // "accelerometer_rotation" is Settings.System.ACCELEROMETER_ROTATION, where 1 means
            // on; a missing setting counts as off.
            if (Settings.System.getInt(this.activity.getContentResolver(), "accelerometer_rotation") == 1) {
                autoRotateOn = true;
            }
            return autoRotateOn;
        } catch (Settings.SettingNotFoundException unused) {
            return false;
        }
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void lockLandscape() {
        this.landscapeLocked = true;
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void lockPortrait() {
        this.portraitLocked = true;
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (canAutoRotate()) {
            int requestedOrientation = this.activity.getRequestedOrientation();
            // Angles 61-119 map to reverse landscape and 240-299 map to landscape.
            if (orientation > 60 && orientation < 120) {
                // A portrait lock blocks this switch. Once reverse landscape is already requested,
                // the landscape lock is cleared because the device has reached landscape.
                if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    if (this.portraitLocked) {
                        return;
                    }
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    this.landscapeLocked = false;
                }
            } else if (orientation < 150 || orientation >= 210) {
                if (orientation < 300 && orientation >= 240) {
                    if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        if (this.portraitLocked) {
                            return;
                        }
                        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        this.landscapeLocked = false;
                    }
                } else if ((orientation > 30 || orientation < 0) && orientation < 330) {
                } else {
                    // The landscape lock blocks the switch to portrait. If portrait is already
                    // requested, reaching it clears the portrait lock.
                    if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        if (this.landscapeLocked) {
                            return;
                        }
                        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        this.portraitLocked = false;
                    }
                }
            } else if (!PublicUtil.shouldIgnoreOrientation(this.activity)) {
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    this.portraitLocked = false;
                } else if (!this.landscapeLocked) {
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
