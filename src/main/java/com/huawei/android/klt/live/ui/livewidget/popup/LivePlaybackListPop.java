/*
 * Keeps one shared handle to the replay video web dialog and pushes the current video into it as a
 * JavaScript event. attach must run first: it stores the context, clears the remembered id and
 * opens the dialog. Until then, notifyVideoChanged sends nothing, and afterwards it sends each new
 * video id once.
 */
package com.huawei.android.klt.live.ui.livewidget.popup;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.klt.live.ui.fragment.LiveWebViewDialogFragment;
import com.huawei.android.klt.live.util.LiveShareManager;

import org.json.JSONObject;

/**
 * 回放视频列表
 */
public class LivePlaybackListPop {
    public String currentVideoId;
    public static LivePlaybackListPop instance;
    public LiveWebViewDialogFragment webViewDialog;
    public Context context;

    /**
     * Singleton shared by every replay dialog.
     */
    public static  synchronized  LivePlaybackListPop getInstance() {
        if (instance == null) {
            instance = new LivePlaybackListPop();
        }
        return instance;
    }

    public void attach(Context context){
        this.context = context;
        currentVideoId = null;
        webViewDialog = LiveShareManager.getInstance().showReplayVideoDialog(context);
    }

    public void notifyVideoChanged(String videoId) {
        if (webViewDialog == null || TextUtils.isEmpty(videoId)) {
            return;
        }
        // Repeated calls with the same id are dropped, so the page gets one event per change.
        if (videoId.equals(currentVideoId)) {
            return;
        }
        currentVideoId = videoId;
        // JSONObject.quote escapes the id, so an id abc is sent as {"videoId":"abc"}.
        webViewDialog.dispatchJsEvent("livePlaybackVideoChange", "0", "success", "{\"videoId\":" + JSONObject.quote(videoId) + "}");
    }
}
