package unnamed;

import com.huawei.android.klt.core.app.upload.UploadCallback;

/**
 * Default handlers for UploadCallback, for callbacks that have nothing of their own to do.
 */
public abstract class UploadCallbackDefaults {
    /**
     * A cancelled upload needs no handling by default: nothing was created and nothing is shown.
     */
    public static void onCancel(UploadCallback callback) {
    }
}
