/*
 * Fallback static versions of two context operations: handleJsCallback always reports the callback
 * as unhandled by returning false, and getFragment always returns null.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

public abstract class ApiContextHelper {
    public static boolean handleJsCallback(IApiContext iApiContext, String api, KltJsCallbackBean kltJsCallbackBean) {
        return false;
    }

    public static Fragment getFragment(IApiContext iApiContext) {
        return null;
    }
}
