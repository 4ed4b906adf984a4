/*
 * Lazily created singleton that forwards a share request to LiveShareManager's user information
 * dialog, turning the scope and rePlay booleans into the "1" or "0" strings that dialog takes.
 */
package com.huawei.android.klt.live.ui.livewidget.popup;

import android.content.Context;

import com.huawei.android.klt.live.util.LiveShareManager;

/**
 * 直播详情popUp
 */
public class LiveMainInfoPop {
    public static LiveMainInfoPop instance;

    public static synchronized LiveMainInfoPop getInstance() {
        if (instance == null) {
            instance = new LiveMainInfoPop();
        }
        return instance;
    }

    /**
     * For example, scope true and rePlay false are passed on as "1" and "0".
     */
    public void share(Context context, String liveId, String actId, boolean scope, boolean rePlay, String cover) {
        LiveShareManager.getInstance().showUserInformationDialog(context, liveId, actId, scope ? "1" : "0", rePlay ? "1" : "0", cover);
    }

}
