/*
 * Two camera device helpers. The first maps a pair of x/y axis readings to a rotation angle of 0,
 * 90, 180 or 270. The second detects a HUAWEI or HONOR tablet with magic window enabled by reading
 * system properties through reflection.
 */
package com.huawei.android.klt.widget.camera.util;

import android.os.Build;
import android.text.TextUtils;

import com.huawei.android.klt.core.log.LogTool;

import java.lang.reflect.Method;

/**
 * the angle util
 */
public class AngleUtil {
    private static final String TAG = "AngleUtil";
    /**
     * The horizontal branch needs |x| above 4 to pick an angle, and the vertical branch needs |y|
     * above 7.
     */
    private static final float ROTATION_BOUNDARY_VALUE1 = 4.0f;
    private static final float ROTATION_BOUNDARY_VALUE2 = 7.0f;

    /**
     * getRotationAngle
     *
     * @param x x
     * @param y y
     * @return 角度0，90，180，270
     * @internal
     */
    public static int getRotationAngle(float x, float y) {
        // The axis with the larger magnitude decides, and ties go to the vertical branch. For
        // example, x=5, y=2 gives 270; x=-3, y=1 stays within ±4 and gives 0; x=1, y=-8 gives 180.
        boolean isHorizontal = (Math.abs(x) > Math.abs(y));
        if (isHorizontal) {
            if (x > ROTATION_BOUNDARY_VALUE1) {
                return 270;
            } else if (x < -ROTATION_BOUNDARY_VALUE1) {
                return 90;
            } else {
                return 0;
            }
        }
        // Only y below -7 gives 180. A large positive y and a small y both give 0.
        if (y > ROTATION_BOUNDARY_VALUE2) {
            return 0;
        } else if (y < -ROTATION_BOUNDARY_VALUE2) {
            return 180;
        } else {
            return 0;
        }
    }

    /**
     * 判断设备是否为支持魔法窗口的华为/荣耀平板
     *
     * @return 是否是该设备
     */
    public static boolean isHuaweiMagicWindowTablet() {
        // Stays false for other brands, an empty brand, or any reflection error.
        boolean isHuaweiMagicWindowTablet = false;
        String brand = Build.BRAND;
        if (!TextUtils.isEmpty(brand)) {
            if (brand.equalsIgnoreCase("HUAWEI") || brand.equalsIgnoreCase("HONOR")) {
                try {
                    // android.os.SystemProperties is a hidden class, so its static get(String) is
                    // looked up by reflection and invoked with a null receiver.
                    Class c = Class.forName("android.os.SystemProperties");
                    Method method = c.getMethod("get", String.class);
                    boolean isTabletDevice = "tablet".equalsIgnoreCase((String) method.invoke(null,
                            "ro.build.characteristics"));
                    Object isSupportMagicWindowString = method.invoke(null,
                            "ro.config.hw_magic_window_enable");
                    Object isMagicWindowCreationString = method.invoke(null,
                            "sys.multiwin_for_camera");
                    // All three checks must pass: the build characteristics are "tablet", the
                    // magic window flag is "true", and the camera multiwindow property is not
                    // "-1".
                    isHuaweiMagicWindowTablet = isTabletDevice && "true".equalsIgnoreCase(
                            isSupportMagicWindowString.toString()) && !"-1".equalsIgnoreCase(
                            isMagicWindowCreationString.toString());
                } catch (Exception exception) {
                    //反射直接用Exception捕获即可
                    LogTool.log(TAG, "checkDeviceType: " + exception.getMessage());
                }
            }
        }
        return isHuaweiMagicWindowTablet;
    }
}
