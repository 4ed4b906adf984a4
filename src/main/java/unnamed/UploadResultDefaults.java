package unnamed;

import com.huawei.android.klt.core.app.upload.UploadResult;

/**
 * Default answers of UploadResult for results that carry no document: an upload of a plain file
 * or media has no document id and no separate file name, so both are empty, as in
 * data.bean.upload.UploadUrlBean.
 */
public abstract class UploadResultDefaults {
    public static String getDocId(UploadResult result) {
        return "";
    }

    public static String getFileName(UploadResult result) {
        return "";
    }
}
