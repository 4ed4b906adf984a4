package com.huawei.android.klt.widget.qrcode.camera;

/**
 * Enumerates behaviors related to the camera flash.
 *
 */
public enum FrontLightMode {

    ON,
    AUTO,
    OFF;

    public static FrontLightMode getFrontLightMode() {
        // This always returns OFF.
        return fromString(String.valueOf(OFF));
    }

    /**
     *
     * @param modeString string
     * @return front light mode
     */
    public static FrontLightMode fromString(String modeString) {
        // Any other string must match a constant name exactly, or valueOf throws
        // IllegalArgumentException.
        if (modeString == null) {
            return OFF;
        }

        return valueOf(modeString);
    }

    /**
     *
     * @return all modes of front light mode
     */
    public static FrontLightMode[] allModes() {
        // A new array is built on each call.
        return new FrontLightMode[] { ON, AUTO, OFF };
    }
}
