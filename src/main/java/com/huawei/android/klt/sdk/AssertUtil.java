/*
 * Reads a text asset as UTF-8 and returns its lines joined with no separators, so line breaks are
 * lost.
 */
package com.huawei.android.klt.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.klt.core.log.LogTool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 文件读取器
 *
 */
public class AssertUtil {
    public static String readAsset(String fileName, Context context) {
        // A null or empty file name, or a null context, returns null rather than empty text.
        if (TextUtils.isEmpty(fileName) || context == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8));
            String lineString;
            while ((lineString = reader.readLine()) != null) {
                builder.append(lineString);
            }
        } catch (IOException e) {
            LogTool.error("AssertUtil", e.getMessage());
        } finally {
            // The reader is closed in every case; a failure to close is only logged.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogTool.error("AssertUtil", e.getMessage());
                }
            }
        }
        return builder.toString();
    }
}
