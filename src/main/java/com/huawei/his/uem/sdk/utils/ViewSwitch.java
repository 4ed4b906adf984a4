package com.huawei.his.uem.sdk.utils;

import android.app.Dialog;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Checks on views and dialogs that the event tracker makes, and the id hash of its events.
 */
public final class ViewSwitch {
    private ViewSwitch() {
    }

    public static boolean isDialog(Dialog dialog) {
        return dialog != null;
    }

    public static boolean isSwitchCompat(View view) {
        if (view == null) {
            return false;
        }
        for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if ("androidx.appcompat.widget.SwitchCompat".equals(name)
                    || "android.support.v7.widget.SwitchCompat".equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static String md5Hash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(String.valueOf(text).hashCode());
        }
    }
}
