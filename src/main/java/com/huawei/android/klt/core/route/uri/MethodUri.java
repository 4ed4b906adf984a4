/*
 * Opens a method URI through ModuleMaster with the stored context and wraps any failure in a
 * BaseException with code 20008 and the URI text.
 */
package com.huawei.android.klt.core.route.uri;

import com.huawei.android.klt.core.exception.BaseException;
import com.huawei.android.klt.core.module.ModuleMaster;

import java.net.URI;

public class MethodUri extends AbsUri {

    @Override
    public Object handleUri(URI uri) throws BaseException {
        try {
            return ModuleMaster.openUri(context, uri);
        } catch (Exception e) {
            throw new BaseException(20008, "open method failed: " + uri.toString(), e);
        }
    }
}
