/*
 * Collects user feedback for the suggestions screen and sends it over the network. uploadLogsAsync
 * moves to a background thread, zips the chosen log files and submits them with device, school and
 * user details. submitSuggestion, uploadImagesAsync and fetchSuggestionExtend handle plain
 * feedback, image uploads and extra configuration. Results come back through the KltLiveData
 * fields (errorCode, uploadResult, imageUrls, extendInfo), posted with postValue from worker or
 * callback threads. The zipFile field is shared between uploadLogs and the StringCallback it
 * creates, which copies the reference at construction so each request deletes the archive it sent.
 */
package com.huawei.android.klt.widget.suggestions;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.app.upload.UploadCallback;
import com.huawei.android.klt.core.app.upload.UploadResult;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.data.BaseResultBean;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.system.Zip;
import com.huawei.android.klt.core.utility.OSUtils;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.huawei.android.klt.widget.suggestions.bean.LogFileBean;
import com.huawei.android.klt.widget.suggestions.bean.SuggestionExtendBean;
import com.huawei.android.klt.widget.suggestions.bean.SuggestionUploadBean;
import com.huawei.android.klt.widget.suggestions.util.ImageUtils;
import com.huawei.android.klt.widget.suggestions.util.KLTExternalLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SuggestionsViewModel extends BaseViewModel {
    /**
     * Receives the list of static URLs gathered by uploadImages once every image has been
     * uploaded, has failed or has been skipped.
     */
    public KltLiveData<List<String>> imageUrls = new KltLiveData<>();
    public KltLiveData<SuggestionExtendBean> extendInfo = new KltLiveData<>();
    /**
     * Multipart body for the log upload, rebuilt on every uploadLogs call; when no files are
     * selected it is a form part with an empty name and value.
     */
    public MultipartBody.Part filePart;
    /**
     * Copy of the selected set in its iteration order, so the filePaths array built from it lines
     * up index by index.
     */
    public List<LogFileBean> logFiles;
    public KltLiveData<Boolean> uploadResult = new KltLiveData<>();
    /**
     * Archive made by the latest uploadLogs call; it is null when no files were chosen or before
     * zipping finishes.
     */
    public File zipFile;
    /**
     * Outcome of the log upload: 200 when the server's JSON code is "200", and 500 for any I/O,
     * network, HTTP, empty-body or parse failure.
     */
    public KltLiveData<Integer> errorCode = new KltLiveData<>();

    /**
     * Zipping and reading the external log touch the disk, so the work runs on the ThreadExecutor
     * pool; the caller returns at once and learns the result through errorCode.
     */
    public void uploadLogsAsync(HashSet<LogFileBean> selectedFiles, String problemContent, int hostSdkVersion, int mobileModel, String userEmail, String logId) {
        ThreadExecutor.getInstance().execute(() -> {
            doUploadLogs(selectedFiles, problemContent, hostSdkVersion, mobileModel, userEmail, logId);
        });
    }

    public final void doUploadLogs(HashSet<LogFileBean> selectedFiles, String problemContent, int hostSdkVersion, int mobileModel, String userEmail, String logId) {
        uploadLogs(selectedFiles, problemContent, hostSdkVersion, mobileModel, userEmail, logId);
    }

    /**
     * Zips the selected files into a timestamp-named archive in the log directory, wraps it as the
     * "file" part and enqueues submitFeedbackWithLog; a null set sends an empty form part instead.
     * An IOException from path resolution, zipping or reading the external log posts 500 and
     * removes the archive.
     */
    public final void uploadLogs(HashSet<LogFileBean> selectedFiles, String problemContent, int hostSdkVersion, int mobileModel, String userEmail, String logId) {
        try {
            // Cleared first so that a failure before zipping does not make the catch block delete
            // an earlier call's archive.
            zipFile = null;
            if (selectedFiles == null) {
                filePart = MultipartBody.Part.createFormData("", "");
            } else {
                logFiles = new ArrayList<>(selectedFiles);
                String[] filePaths = new String[logFiles.size()];
                for (int i = 0; i < logFiles.size(); i++) {
                    // Canonical paths resolve relative segments and links; this call can throw
                    // IOException, which sends control to the catch block.
                    String canonicalPath = logFiles.get(i).file.getCanonicalPath();
                    filePaths[i] = canonicalPath;
                }
                // The current time in milliseconds names the archive, e.g. a value of
                // 1234567890123 gives 1234567890123.zip in the log directory.
                String logFileName = System.currentTimeMillis() + "";
                String zipPath = LogTool.getLogDirPath() + logFileName + ".zip";
                Zip.zipFiles(filePaths, zipPath, "log zip", false, true);
                zipFile = new File(zipPath);

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-zip-compressed"), zipFile);
                this.filePart = MultipartBody.Part.createFormData("file", zipFile.getName(), requestBody);
            }
            // A null or empty email is sent as an empty string.
            if (userEmail == null || TextUtils.isEmpty(userEmail)) {
                userEmail = "";
            }
            // The external log text is read now and sent with the request; it is cleared only
            // after the server answers with code 200.
            String externalLog = KLTExternalLogger.readExternalLogContent();
            // The StringCallback is constructed here, after zipFile has been assigned, so it
            // captures this call's archive.
            RetrofitHelper.getDefault().createService(ISuggestionService.class)
                    .submitFeedbackWithLog(filePart, mobileModel, problemContent,
                            hostSdkVersion, userEmail,
                            SchoolManager.getInstance().getSchoolId(),
                            SchoolManager.getInstance().getSchoolNameCn(),
                            LoginManager.getInstance().getUserId(),
                            LoginManager.getInstance().getFullDisplayName(),
                            LoginManager.getInstance().getUserMobile(),
                            logId,
                            2,
                            OSUtils.getOsName(),
                            String.format("%s %s", OSUtils.getOsRelease(), OSUtils.getOsBuildVersion()),
                            android.os.Build.BRAND,
                            android.os.Build.MODEL,
                            PackageUtils.getVersionName(), externalLog).enqueue(new StringCallback());
        } catch (IOException e) {
            errorCode.postValue(500);
            deleteZipFile();
        }
    }

    /**
     * Handles the log-upload response and deletes the archive it captured, whatever later uploads
     * assign to zipFile.
     */
    public class StringCallback implements Callback<String> {
        /**
         * Captured from the outer field when the callback is created; it is null when no files
         * were zipped.
         */
        private final File zip = zipFile;

        private void deleteOwnZip() {
            if (zip != null && zip.exists()) {
                zip.delete();
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            LogTool.error("SuggestionsViewModel", t.getMessage());
            errorCode.postValue(500);
            deleteOwnZip();
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            // The archive is removed before any checks, so it is gone whatever the response holds.
            deleteOwnZip();
            if (!response.isSuccessful()) {
                errorCode.postValue(500);
                return;
            }
            if (TextUtils.isEmpty(response.body())) {
                errorCode.postValue(500);
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(response.body());
                if (!jsonObject.has("code")) {
                    errorCode.postValue(500);
                    return;
                }
                // Compares the code as a string; getString also converts a numeric 200 in the JSON
                // to "200", so either form matches.
                if (TextUtils.equals("200", jsonObject.getString("code"))) {
                    // The pending external log is cleared only on success, so a failed submit
                    // sends it again next time.
                    KLTExternalLogger.clearExternalLog();
                    errorCode.postValue(200);
                } else {
                    errorCode.postValue(500);
                }
            } catch (JSONException e) {
                LogTool.warn("SuggestionsViewModel", e.getMessage());
                errorCode.postValue(500);
            }
        }
    }

    public final void deleteZipFile() {
        if (zipFile != null && zipFile.exists()) {
            zipFile.delete();
        }
    }

    /**
     * Shows the activity's loading state, posts the bean as JSON and hides loading on either
     * outcome; uploadResult gets true for a 2xx response and false otherwise.
     */
    public void submitSuggestion(BaseActivity activity, SuggestionUploadBean bean) {
        activity.showLoading();
        RetrofitHelper.getDefault().createService(ISuggestionService.class)
                .submitFeedback(ParserUtils.toJson2(bean)).enqueue(new Callback<BaseResultBean>() {
                    @Override
                    public void onFailure(Call<BaseResultBean> call, Throwable t) {
                        uploadResult.postValue(false);
                        activity.hideLoading();
                    }

                    @Override
                    public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                        if (!response.isSuccessful()) {
                            // Non-2xx responses go through onFailure, so the false result and
                            // hideLoading happen in one place.
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        uploadResult.postValue(true);
                        activity.hideLoading();
                    }
                });
    }

    /**
     * The latch is sized to the image count; every path through uploadImages counts it down once
     * per image, so the worker's await ends when all images have reported.
     */
    public void uploadImagesAsync(Context context, List<MediaItem> imagesPaths) {
        CountDownLatch latch = new CountDownLatch(imagesPaths.size());
        ArrayList<String> urls = new ArrayList<>();
        ThreadExecutor.getInstance().execute(() -> {
            uploadImages(imagesPaths, context, urls, latch);
        });
    }

    /**
     * Runs on a worker thread and blocks there in await; upload callbacks fill urls, and the list
     * is then posted as a whole.
     */
    public final void uploadImages(List<MediaItem> imagesPaths, Context context, ArrayList<String> urls, CountDownLatch latch) {
        for (MediaItem imagesPath : imagesPaths) {
            String source = imagesPath.path;
            String path;
            // images larger than 4 MB are compressed before upload
            if (imagesPath.size > 4194304L) {
                path = ImageUtils.compressImage(EasyPermissions.hasStoragePermissions(context), source);
            } else {
                path = source;
            }
            // Falls back to the original file when compression returns nothing.
            if (TextUtils.isEmpty(path)) {
                path = source;
            }
            // An image with no usable path counts down at once so the latch can still reach zero.
            if (!StringUtils.isValidString(path)) {
                latch.countDown();
                continue;
            }
            final String uploadPath = path;
            // True only for a compressed temporary file, which is deleted after the upload ends;
            // the picked original is never deleted here.
            final boolean isTempCopy = imagesPath.size > 4194304L && !TextUtils.equals(uploadPath, source);
            App.getApi().uploadFile(context, uploadPath, "image/*", new UploadCallback() {
                @Override
                public void onProgress(long progress, long speed) {
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (isTempCopy) {
                        ImageUtils.deletePath(uploadPath);
                    }
                    latch.countDown();
                }

                @Override
                public void onCancel() {
                    if (isTempCopy) {
                        ImageUtils.deletePath(uploadPath);
                    }
                    latch.countDown();
                }

                @Override
                public void onSuccess(UploadResult result) {
                    if (result != null && !TextUtils.isEmpty(result.getStaticUrl())) {
                        // A successful upload without a static URL is not added, so the posted
                        // list can be shorter than the input.
                        urls.add(result.getStaticUrl());
                    }
                    latch.countDown();
                    if (isTempCopy) {
                        ImageUtils.deletePath(uploadPath);
                    }
                }
            });
        }
        try {
            // Blocks until every image has reported; if the wait is interrupted, the partial list
            // is posted anyway.
            latch.await();
        } catch (InterruptedException e) {
            LogTool.error("SuggestionsViewModel", e.getMessage());
        }
        imageUrls.postValue(urls);
    }

    /**
     * Requests two business config keys in one comma-separated parameter and posts the body to
     * extendInfo on a 2xx response; failures and other statuses leave extendInfo unchanged.
     */
    public void fetchSuggestionExtend() {
        RetrofitHelper.getDefault().createService(ISuggestionService.class)
                .fetchBusinessConfig("CUSTOMER_SERVICE_INFORMATION_SWITCH"
                        + ",CUSTOMER_SERVICE_INFORMATION").enqueue(new Callback<SuggestionExtendBean>() {
                    @Override
                    public void onFailure(Call<SuggestionExtendBean> call, Throwable t) {

                    }

                    @Override
                    public void onResponse(Call<SuggestionExtendBean> call, Response<SuggestionExtendBean> response) {
                        if (!response.isSuccessful()) {
                            return;
                        }
                        extendInfo.postValue(response.body());
                    }
                });
    }
}
