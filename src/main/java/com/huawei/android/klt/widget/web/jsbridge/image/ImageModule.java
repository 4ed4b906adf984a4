/*
 * Serves web-page bridge calls to preview images, pick an office document, pick or capture photos
 * and videos, and save a remote image to the gallery. invoke dispatches on the API name. Actions
 * that open another screen store their callback in pendingCallback, and onActivityResult sends the
 * result by request code to a handler that builds JSON, answers that callback and clears it. A
 * picked document is copied into a cache file inside an Rx chain, and the reply is sent from the
 * observer. Saving loads the image through ImageLoader, and MyBitmapListener writes it to
 * MediaStore and answers its own callback.
 */
package com.huawei.android.klt.widget.web.jsbridge.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import androidx.documentfile.provider.DocumentFile;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.app.bean.ImagePreviewConfig;
import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.glide.BitmapListener;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.MainThreadExecutor;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.RxUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.camera.KltCamera;
import com.huawei.android.klt.widget.camera.data.CameraMode;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.imagepicker.ImagePicker;
import com.huawei.android.klt.widget.imagepicker.model.ImagePickerMode;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.widget.integral.util.OpenHelper;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.huawei.android.klt.widget.premissions.KltPermissionsPopHelper;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.huawei.android.klt.widget.web.jsbridge.BaseJsApi;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageModule extends BaseJsApi {
    /**
     * The single slot shared by chooseDocument, chooseImages, openFilmAndPhoto and every result
     * handler, each of which sets it to null after answering; a second launch before a result
     * arrives overwrites the earlier callback, which then gets no reply.
     */
    public KltJsCallbackBean pendingCallback = null;

    public ImageModule(IApiContext apiContext) {
        super(apiContext);
    }

    @Override
    public void invoke(String apiName, KltJsCallbackBean bean) {
        // With no context nothing runs and no callback is answered; an API name that matches no
        // branch below is likewise left unanswered.
        if (apiContext == null) return;

        if ("previewImage".equals(apiName)) {
            this.previewImage(bean);
        } else if ("chooseDocument".equals(apiName)) {
            this.chooseDocument(bean);
        } else if ("chooseImages".equals(apiName)) {
            this.chooseImages(bean);
        } else if ("saveTheImage".equals(apiName)) {
            this.saveImage(bean);
        } else if ("openFilmAndPhoto".equals(apiName)) {
            if (bean.paramJson != null) {
                // Stored before the camera opens so that the later activity result can answer this
                // same callback.
                pendingCallback = bean;
                // optInt falls back to 60 and 5 when a key is missing or not numeric.
                int maxSeconds = bean.paramJson.optInt("maxSeconds", 60);
                int minSeconds = bean.paramJson.optInt("minSeconds", 5);
                OpenHelper.openCameraForVideo(apiContext.getContext(), maxSeconds, minSeconds);
            } else {
                // Failures are also reported through callbackSuccess, told apart only by the "-1"
                // code and message.
                callbackSuccess(bean, "-1", "param is empty", "{}");
            }
        }
    }

    @Override
    public String[] getApiNames() {
        // These strings must match the names compared in invoke, or a listed API will reach invoke
        // and do nothing.
        return new String[]{
                "previewImage",
                "chooseDocument",
                "chooseImages",
                "saveTheImage",
                "openFilmAndPhoto",
        };
    }

    @Override
    public boolean isActivityResultListener() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10002: document chooser, 10001: image picker, 65210/65221: camera
        if (requestCode == 10002) {
            // A cancelled chooser or one that returns no Intent answers "failed".
            if (resultCode != Activity.RESULT_OK || data == null) {
                callbackSuccess(pendingCallback, "-1", "failed", "{}");
                pendingCallback = null;
                return;
            }
            handleDocumentResult(data);
        } else if (requestCode == 10001) {
            JSONArray parsePath = new JSONArray();
            // Only result code 65112 reads the selection; any other code, including a cancel,
            // skips this block and still answers "0" success with the empty array "[]".
            if (resultCode == 65112) {
                if (data == null) {
                    callbackSuccess(pendingCallback, "-1", "failed", "{}");
                    pendingCallback = null;
                    return;
                }
                List<MediaItem> mediaResult = data.getParcelableArrayListExtra("selectedResult");
                for (MediaItem mediaItem : mediaResult) {
                    // Null entries and entries without a path are dropped, so the array can be
                    // shorter than the selection.
                    if (mediaItem == null || TextUtils.isEmpty(mediaItem.path)) continue;

                    JSONObject object = new JSONObject();
                    try {
                        object.put("filePath", mediaItem.path);
                        object.put("height", mediaItem.height);
                        object.put("width", mediaItem.width);
                        object.put("size", mediaItem.size);
                        // Any item for which isImage is false is labelled "video".
                        object.put("mediaType", mediaItem.isImage() ? "image" : "video");
                    } catch (Exception e) {
                        LogTool.error(tag, e);
                    }
                    // The object is appended even if a put failed, so an entry may lack the later
                    // keys.
                    parsePath.put(object);
                }
            }
            callbackSuccess(pendingCallback, "0", "success", parsePath.toString());
            pendingCallback = null;
        } else if (requestCode == 65210
                || requestCode == 65221) {
            // Both camera request codes share one handler, which branches on resultCode instead.
            handleMediaResult(resultCode, data);
        }
    }

    /**
     * MIME filter handed to the document picker: Word, PDF, PowerPoint and Excel formats,
     * including macro-enabled and template variants.
     */
    public final static String[] documentMimeTypes = new String[]{
            "application/msword",
            "application/vnd.ms-word.document.macroenabled.12",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/pdf",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.slideshow",
            "application/vnd.openxmlformats-officedocument.presentationml.template",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.ms-excel",
            "application/vnd.ms-excel.sheet.macroenabled.12",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-excel.sheet.binary.macroenabled.12",
    };

    public final void chooseDocument(KltJsCallbackBean bean) {
        // Request code 10002 is how onActivityResult routes the chosen document back to this
        // stored callback.
        pendingCallback = bean;
        SystemUtil.pickDocument(apiContext.getContext(), documentMimeTypes, 10002);
    }

    public final void chooseImages(KltJsCallbackBean bean) {
        // A repeated tap within the fast-click window returns without answering the callback or
        // replacing pendingCallback.
        if (FastClickUtils.isFastClick()) return;

        pendingCallback = bean;
        // flag 1 (the default) opens the gallery picker; any other value opens the camera, and
        // both read imagePickerMode to pick a mode.
        int flag = bean.paramJson.optInt("flag", 1);
        String format = bean.paramJson.optString("imagePickerMode", "All");
        int maxSelectedCount = bean.paramJson.optInt("maxSelectedCount", 9);
        int defaultFacing = bean.paramJson.optInt("cameraFacing", 0);
        if (flag == 1) {
            // Max count is clamped to at least 1, so 0 or -3 becomes 1; a missing key gives 9.
            ImagePicker.ImagePickerBuilder builder = ImagePicker.builder()
                    .setMaxCount(Math.max(maxSelectedCount, 1))
                    .setMode(parseImagePickerMode(format));
            // The picker is started from the fragment when there is one, otherwise from the
            // context, both with request code 10001 that onActivityResult matches.
            if (apiContext.getFragment() != null) {
                builder.startPickerFromFragment(apiContext.getFragment(), 10001);
            } else {
                builder.startPickerForResult(apiContext.getContext(), 10001);
            }
        } else {
            KltCamera.CameraBuilder builder = KltCamera.builder().setFacing(defaultFacing)
                    .setCameraMode(parseCameraMode(format));
            if (apiContext.getFragment() != null) {
                builder.startCameraFromFragment(apiContext.getFragment());
            } else {
                builder.startCameraActivity(apiContext.getContext());
            }

        }
    }


    public final CameraMode parseCameraMode(String mode) {
        // Matching is case-sensitive: "VIDEO" gives VIDEO, but "video" and the default "All" fall
        // through to ALL, as do null and empty strings.
        if (TextUtils.isEmpty(mode)) return CameraMode.ALL;
        if ("VIDEO".equals(mode)) {
            return CameraMode.VIDEO;
        } else if ("IMAGE".equals(mode)) {
            return CameraMode.IMAGE;
        } else {
            return CameraMode.ALL;
        }
    }

    /**
     * Same mapping as parseCameraMode, producing the picker's mode type.
     */
    public final ImagePickerMode parseImagePickerMode(String mode) {
        if (TextUtils.isEmpty(mode)) return ImagePickerMode.ALL;
        if ("VIDEO".equals(mode)) {
            return ImagePickerMode.VIDEO;
        } else if ("IMAGE".equals(mode)) {
            return ImagePickerMode.IMAGE;
        } else {
            return ImagePickerMode.ALL;
        }
    }

    public final void handleDocumentResult(Intent data) {
        // resolveDocumentFile runs in the map step, and any Throwable it raises reaches onError
        // below, which answers "failed".
        Observable.just(data)
                .map(this::resolveDocumentFile)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new BaseObserver<Pair<File, String>>() {
                    @Override
                    public void onNext(Pair<File, String> pair) {
                        super.onNext(pair);

                        File file = pair.first;
                        String displayName = pair.second;
                        String realPath;
                        try {
                            // The reported path is the canonical form of the cache copy, not the
                            // content URI the user picked.
                            realPath = file.getCanonicalPath();
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                        JSONObject result = new JSONObject();
                        try {
                            result.put("filePath", realPath);
                            // Size is the byte length of the copied file.
                            result.put("size", file.length());
                            // fileName is the picker's display name, without the timestamp prefix
                            // that the cached file name carries.
                            result.put("fileName", displayName);
                        } catch (Exception e) {
                            LogTool.error(tag, e);
                        }
                        callbackSuccess(pendingCallback, "0", "success", result.toString());
                        pendingCallback = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogTool.error(tag, e);
                        // Reached when resolveDocumentFile throws, for example on a null URI or a
                        // failed copy.
                        callbackSuccess(pendingCallback, "-1", "failed", "{}");
                        pendingCallback = null;
                    }
                });
    }

    /**
     * Holds the bean of its own save request rather than using pendingCallback, so overlapping
     * saves each answer their own caller.
     */
    public class MyBitmapListener implements BitmapListener {
        public final KltJsCallbackBean callbackBean;

        public MyBitmapListener(KltJsCallbackBean callbackBean) {
            this.callbackBean = callbackBean;
        }

        @Override
        public boolean onBitmapReady(Bitmap resource, LoaderOptions options) {
            // Insertion is skipped once the activity is destroyed, yet onLoadFinished still
            // reports according to the loader's result.
            if (!SystemUtil.isActivityDestroyed(apiContext.getContext())) {
                MediaStore.Images.Media.insertImage(
                        apiContext.getContext().getContentResolver(),
                        resource,
                        "klt_" + System.currentTimeMillis(),
                        "description");
            }
            return false;
        }

        @Override
        public boolean onLoadFinished(boolean isSuccess, Exception e) {
            // Success and failure here follow the loader's isSuccess flag, not whether insertImage
            // ran; each path answers the callback and shows a toast with a matching icon.
            if (isSuccess) {
                callbackSuccess(callbackBean, "0", "success", "{}");
                Drawable checkedDrawable = ViewUtils.getTintedDrawable(com.huawei.android.klt.resource.R.drawable.common_checkbox_selected_line, androidx.media3.ui.R.color.exo_white);
                KltToast.makeTextImgCentre(apiContext.getContext(), apiContext.getContext().getString(R.string.host_saved_successfully), BitmapUtils.drawableToBitmap(checkedDrawable)).show();
            } else {
                callbackSuccess(callbackBean, "-1", "saveImage error", "{}");
                Drawable checkedDrawable = ViewUtils.getTintedDrawable(com.huawei.android.klt.resource.R.drawable.common_clear_line, androidx.media3.ui.R.color.exo_white);
                KltToast.makeTextImgCentre(apiContext.getContext(), apiContext.getContext().getString(R.string.host_saved_failed), BitmapUtils.drawableToBitmap(checkedDrawable)).show();
            }
            return false;
        }
    }

    public final void showFileNotExistToast() {
        // With no context the toast is skipped silently.
        if (apiContext.getContext() != null) {
            KltToast.makeText(apiContext.getContext(), apiContext.getContext().getString(R.string.host_file_resource_not_exist)).show();
        }
    }

    // Copies the chosen document into the app's cache folder
    public final Pair<File, String> resolveDocumentFile(Intent data) throws Throwable {
        Uri uri;
        // The URI is assigned inside the condition; a missing context, Intent or URI throws a bare
        // Throwable so the Rx chain ends in onError.
        if (apiContext.getContext() == null || data == null || (uri = data.getData()) == null) {
            throw new Throwable();
        }

        DocumentFile documentFile = DocumentFile.fromSingleUri(apiContext.getContext(), uri);
        if (documentFile == null) {
            throw new Throwable();
        }

        // The name is the current milliseconds, "_", then the last segment of the display name;
        // for "dir/report.pdf" at 1234 ms that gives "1234_report.pdf", and a null name yields
        // "1234_null" through string concatenation.
        File destFile = new File(FileUtils.getCacheDir2(), System.currentTimeMillis() + "_" + lastPathSegment(documentFile.getName()));
        if (!FileUtils.writeUriToFile(apiContext.getContext(), uri, destFile)) {
            // Posted to the main thread because this method runs inside the Rx map step rather
            // than directly on the UI.
            ThreadExecutor.getInstance().postToMainThread(this::showFileNotExistToast);
            throw new Throwable();
        }

        // The second value is the unstripped display name, which becomes the reported fileName.
        return new Pair<>(destFile, documentFile.getName());
    }

    private static String lastPathSegment(String name) {
        if (name == null) {
            return null;
        }
        // File.getName keeps only what follows the last separator, so "a/b/c.docx" becomes
        // "c.docx".
        return new File(name).getName();
    }

    // 65211: photo taken, 65212: video recorded
    public final void handleMediaResult(int resultCode, Intent data) {
        // A missing Intent answers "failed" whatever the result code is.
        if (data == null) {
            callbackSuccess(pendingCallback, "-1", "failed", "{}");
            pendingCallback = null;
            return;
        }
        JSONArray parsePath = new JSONArray();
        // A result code matching neither branch skips both and answers success with "[]".
        if (resultCode == 65211) {
            String path = data.getStringExtra("path");
            // Missing extras default to 0, so a photo can be reported with zero width, height or
            // size.
            int height = data.getIntExtra("height", 0);
            int width = data.getIntExtra("width", 0);
            long size = data.getLongExtra("size", 0);
            if (TextUtils.isEmpty(path)) {
                callbackSuccess(pendingCallback, "-1", "failed", "{}");
                pendingCallback = null;
                return;
            }
            JSONObject object = new JSONObject();
            try {
                object.put("filePath", path);
                object.put("height", height);
                object.put("width", width);
                object.put("size", size);
                object.put("mediaType", "image");
            } catch (JSONException e) {
                LogTool.error(tag, e);
            }
            parsePath.put(object);
        } else if (resultCode == 65212) {
            String path = data.getStringExtra("path");
            int time = data.getIntExtra("time", 0);
            long size = data.getLongExtra("size", 0);
            if (TextUtils.isEmpty(path)) {
                callbackSuccess(pendingCallback, "-1", "failed", "{}");
                pendingCallback = null;
                return;
            }
            JSONObject object = new JSONObject();
            try {
                object.put("filePath", path);
                // Video entries carry "time" in place of width and height.
                object.put("time", time);
                object.put("mediaType", "video");
                object.put("size", size);
            } catch (JSONException e) {
                LogTool.error(tag, e);
            }
            parsePath.put(object);
        }
        callbackSuccess(pendingCallback, "0", "success", parsePath.toString());
        pendingCallback = null;
    }

    //权限申请弹框
    public final void showPermissionPopup() {
        // Only shows the read/write permission prompt; the caller returns without answering the
        // save callback.
        KltPermissionsPopHelper.requestReadWritePermission(apiContext.getContext(), apiContext.getContext(), null, null);
    }

    //网络不可用
    public final void showNetworkWeakToast() {
        // The toast is shown on the application context while the text comes from the bridge's
        // context resources.
        KltToast.makeText(SystemUtil.getAppContext(), apiContext.getContext().getResources().getString(R.string.host_network_weak_error_toast)).show();
    }

    /**
     * 图片预览
     */
    public final void previewImage(KltJsCallbackBean bean) {
        // A fast repeat tap returns without any callback.
        if (FastClickUtils.isFastClick()) return;
        if (bean.paramJson == null) {
            callbackSuccess(bean, "-1", "paramJson is empty", "{}");
            return;
        }
        try {
            int index = bean.paramJson.optInt("index", 0);
            // The "statusGif" key is what controls the page indicator.
            boolean isShowIndicator = bean.paramJson.optBoolean("statusGif", false);
            // getJSONArray throws when "images" is missing or not an array, which the catch below
            // answers with "exception".
            JSONArray jsonArray = bean.paramJson.getJSONArray("images");
            String[] images = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                images[i] = jsonArray.getString(i);
            }
            // An empty array is rejected before any preview starts.
            if (images.length <= 0) {
                callbackSuccess(bean, "-1", "images length == 0", "{}");
                return;
            }
            boolean isWatermark = bean.paramJson.optBoolean("watermark", false);
            // When the page sends no "module", the key of the module resolved from this bridge
            // context is used.
            String moduleName = bean.paramJson.optString("module", GlobalScreenController.getApiModule(apiContext).getKey());
            boolean isNeedScreenshotCheck = GlobalScreenController.isH5AntiEnabled(apiContext);
            // The start index is passed through unchecked; the bottom bar is shown only when H5
            // screenshot protection is enabled.
            ImagePreviewConfig config = ImagePreviewConfig.create(images, isWatermark).setStartPosition(index).setShowBottom(isNeedScreenshotCheck)
                    .setShowIndicator(isShowIndicator).setScreenSwitchModule(SCREEN_SWITCH_MODULE.getModule(moduleName));
            App.getApi().startImagePreview(apiContext.getContext(), config);
            // Success is reported once the preview has been launched, not when it closes.
            callbackSuccess(bean, "0", "success", "{}");
        } catch (Exception e) {
            callbackSuccess(bean, "-1", "exception", "{}");
            LogTool.error(tag, e);
        }
    }

    /**
     * 保存图片
     */
    public final void saveImage(KltJsCallbackBean bean) {
        if (bean.paramJson == null) {
            callbackSuccess(bean, "-1", "paramJson is empty", "{}");
            return;
        }
        // optString returns "" for a missing key, which the emptiness check then rejects.
        String url = bean.paramJson.optString("url");

        if (TextUtils.isEmpty(url)) {
            callbackSuccess(bean, "-1", "url is empty", "{}");
            return;
        }
        // Without storage permission the prompt is shown on the main thread and the method returns
        // without answering the callback; the network check below behaves the same way.
        if (!EasyPermissions.hasStoragePermissions(apiContext.getContext())) {
            MainThreadExecutor.getInstance().execute(this::showPermissionPopup);
            return;
        }
        if (!NetworkUtils.hasInternetCapability()) {
            MainThreadExecutor.getInstance().execute(this::showNetworkWeakToast);
            return;
        }

        // The load is set up with circle crop and grayscale, and the listener both saves the
        // bitmap and answers this request's bean.
        ImageLoader.getInstance()
                .loadPath(url)
                .withContext(apiContext.getContext())
                .withCircleCrop(true)
                .withGrayscale(true)
                .withListener(new MyBitmapListener(bean))
                .load();
    }
}
