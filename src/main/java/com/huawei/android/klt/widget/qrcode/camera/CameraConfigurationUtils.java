/*
 * Holds a shared compiled pattern that splits text at semicolons.
 */
package com.huawei.android.klt.widget.qrcode.camera;

import java.util.regex.Pattern;

public final class CameraConfigurationUtils {

    public static final Pattern SEMICOLON_PATTERN = Pattern.compile(";");
}
