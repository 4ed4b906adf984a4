/*
 * Declares the host and page events that ApisManager forwards to modules, plus two flags deciding
 * whether a module also gets activity results and permission outcomes.
 */
package com.huawei.android.klt.widget.web.jsbridge;

import android.content.Intent;

import java.util.List;

public interface IJsLifecycle {

    void onCreate();

    void onResume();

    void onPageStart(String url);

    void onPageEnd(String url);

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);

    boolean isPermissionListener();

    boolean isActivityResultListener();
}
