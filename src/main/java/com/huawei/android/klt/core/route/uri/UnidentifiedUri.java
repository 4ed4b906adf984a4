package com.huawei.android.klt.core.route.uri;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.huawei.android.klt.core.exception.BaseException;

import java.net.URI;

/**
 * Any scheme other than ui, method and http(s) (for example klt://, market://, tel:). The URI is
 * handed to the system as a VIEW intent, so an app (or this app's own intent filter) registered
 * for the scheme opens it.
 */
public class UnidentifiedUri extends AbsUri {

    @Override
    public Object handleUri(URI uri) throws BaseException {
        // Like UIUri, the context is checked first. A URI that no activity handles is rethrown with
        // code 20008.
        checkContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        if (config != null && config.extras != null) {
            intent.putExtras(config.extras);
        }
        if (!(context instanceof Activity) || (config != null && config.needNewTask)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new BaseException(20008, "unidentified uri: " + uri, e);
        }
        return Boolean.TRUE;
    }
}
