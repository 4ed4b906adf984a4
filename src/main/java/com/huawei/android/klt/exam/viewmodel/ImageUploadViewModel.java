/*
 * Uploads a picture file as static content and reports the result through two LiveData fields.
 * uploadImage works out the file's MIME type from its extension, falling back to JPEG, then hands
 * the upload to UploadHelper. A successful upload posts the static url to imageUrl, while an
 * error, or a result of an unexpected type, posts 0 to uploadStatus.
 */
package com.huawei.android.klt.exam.viewmodel;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.huawei.android.klt.core.app.upload.UploadCallback;
import com.huawei.android.klt.core.app.upload.UploadResult;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.widget.filehelper.UploadHelper;
import com.huawei.android.klt.widget.filehelper.bean.UploadUrlBean;

/**
 * Uploads a picture picked as an answer. imageUrl gets its static url; uploadStatus gets 0 when the
 * upload fails.
 */
public class ImageUploadViewModel extends BaseViewModel {
    /**
     * Used when the extension is missing or unknown, so every upload carries a MIME type.
     */
    private static final String DEFAULT_MIME_TYPE = "image/jpeg";

    public KltLiveData<String> imageUrl = new KltLiveData<>();
    public KltLiveData<Integer> uploadStatus = new KltLiveData<>();

    public void uploadImage(String path) {
        // The extension is read from the end of the path, for example "png" from "/sdcard/a.png".
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String mimeType = TextUtils.isEmpty(extension) ? null
            : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        UploadHelper.uploadToStaticContent(path, TextUtils.isEmpty(mimeType) ? DEFAULT_MIME_TYPE : mimeType,
            new UploadCallback() {
                @Override
                public void onSuccess(UploadResult result) {
                    // Only an UploadUrlBean carries staticUrl; any other result type counts as a
                    // failed upload.
                    if (result instanceof UploadUrlBean) {
                        imageUrl.postValue(((UploadUrlBean) result).staticUrl);
                    } else {
                        uploadStatus.postValue(0);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    uploadStatus.postValue(0);
                }

                // A cancelled upload posts nothing, so observers of either field are not told
                // about it.
                @Override
                public void onCancel() {
                }

                @Override
                public void onProgress(long bytesWritten, long totalBytes) {
                }
            });
    }
}
