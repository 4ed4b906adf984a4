/*
 * After checkContext, opens a UI URI through ModuleMaster with the context and the config extras;
 * a null result becomes Boolean.TRUE and any failure becomes BaseException code 20008.
 */
package com.huawei.android.klt.core.route.uri;

import com.huawei.android.klt.core.exception.BaseException;
import com.huawei.android.klt.core.module.ModuleMaster;

import java.net.URI;

public class UIUri extends AbsUri {

    @Override
    public Object handleUri(URI uri) throws BaseException {
        checkContext();
        try {
            return openModuleUri(uri);
        } catch (Exception e) {
            throw new BaseException(20008, "fail to open uri: " + uri, e);
        }
    }

    public final Object openModuleUri(URI uri) {
        Object result = ModuleMaster.openUriWithBundle(context, uri, config.extras);
        return result == null ? Boolean.TRUE : result;
    }
}
