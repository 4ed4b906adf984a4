/*
 * Bridges WebView file chooser requests to the in-app image picker. registerLauncher must run
 * first so that activityLauncher exists. launchFileChooser then stores the WebView callback,
 * derives the picker mode and count from the request and launches the picker, and onFileChosen
 * hands the result to that callback and clears it.
 */
package com.huawei.android.klt.widget.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.huawei.android.klt.widget.imagepicker.ImagePicker;
import com.huawei.android.klt.widget.imagepicker.Utils;
import com.huawei.android.klt.widget.imagepicker.model.ImagePickerMode;

import java.util.Locale;

/**
 * 文件选择辅助类，封装 activityLauncher 注册与结果投递逻辑。
 */
public class KltWebFileChooserHelper {
    public ActivityResultLauncher activityLauncher;
    public ValueCallback<Uri[]> filePathCallback;

    public final ImagePickerMode resolvePickerMode(WebChromeClient.FileChooserParams fileChooserParams) {
        if (fileChooserParams == null) {
            return ImagePickerMode.ALL;
        }
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        if (acceptTypes == null || acceptTypes.length == 0) {
            return ImagePickerMode.ALL;
        }
        boolean hasImage = false;
        boolean hasVideo = false;
        for (String acceptType : acceptTypes) {
            if (acceptType == null) {
                continue;
            }
            String[] splits = acceptType.split(",");
            for (String split : splits) {
                String normalized = split.trim().toLowerCase(Locale.ROOT);
                if (normalized.startsWith("image/")) {
                    hasImage = true;
                } else if (normalized.startsWith("video/") || normalized.startsWith("audio/")) {
                    hasVideo = true;
                }
            }
        }
        if (hasImage && hasVideo) {
            return ImagePickerMode.ALL;
        }
        if (hasVideo) {
            return ImagePickerMode.VIDEO;
        }
        if (hasImage) {
            return ImagePickerMode.IMAGE;
        }
        return ImagePickerMode.ALL;
    }

    /**
     * AndroidX requires registration before the caller reaches the started state, so this has to
     * be called during creation.
     */
    public void registerLauncher(ActivityResultCaller caller) {
        activityLauncher = caller.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onFileChosen);
    }

    public final void onFileChosen(ActivityResult result) {
        Utils.deliverSelectedResult(filePathCallback, result.getResultCode(), result.getData());
        // Cleared so each stored callback receives a result only once.
        filePathCallback = null;
    }

    public void launchFileChooser(ValueCallback<Uri[]> filePathCallback,
                                  WebChromeClient.FileChooserParams fileChooserParams) {
        this.filePathCallback = filePathCallback;
        ImagePickerMode pickerMode = resolvePickerMode(fileChooserParams);
        // Nine items for multiple-selection requests, otherwise one; a null params object means
        // single selection.
        int maxSelectNum = fileChooserParams != null
                && fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
                ? 9
                : 1;
        ImagePicker.builder()
                .setMode(pickerMode)
                .setMaxCount(maxSelectNum)
                .launchPicker(activityLauncher);
    }
}
