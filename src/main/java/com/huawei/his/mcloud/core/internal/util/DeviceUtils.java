/*
 * Reads the device manufacturer and model from Build on first use and caches them in public static
 * fields. A cached value that StringUtils.isEmpty rejects is read again on the next call.
 */
package com.huawei.his.mcloud.core.internal.util;

import android.os.Build;

import com.huawei.hae.mcloud.bundle.base.util.StringUtils;

public class DeviceUtils {

    public static String manufacturer;

    public static String model;

    public static String getManufacturer() {
        if (StringUtils.isEmpty(manufacturer)) {
            manufacturer = Build.MANUFACTURER;
        }
        return manufacturer;
    }

    public static String getManufacturerAndModel() {
        return getManufacturer() + " " + getModel();
    }

    public static String getModel() {
        if (StringUtils.isEmpty(model)) {
            model = Build.MODEL;
            if (model != null) {
                // The regex removes every whitespace run, so a model such as "AB 12 C" becomes
                // "AB12C"; a null model is stored as empty.
                model = model.trim().replaceAll("\\s*", "");
            } else {
                model = "";
            }
        }
        return model;
    }
}
