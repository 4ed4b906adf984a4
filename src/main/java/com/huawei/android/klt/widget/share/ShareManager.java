package com.huawei.android.klt.widget.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.Environment;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sharing to WeChat through the WeChat open SDK, with the app id from Environment.getWechatAppId.
 * init is called once the privacy agreement is accepted and release when it is withdrawn; until
 * then every share is dropped.
 */
public class ShareManager {
    private static final String TAG = "ShareManager";
    private static final int THUMB_SIZE = 150;

    public IWXAPI wxApi;
    public BroadcastReceiver refreshReceiver;

    public static ShareManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Creates the WeChat api and registers the app id with WeChat.
     */
    public synchronized void init(Context context) {
        String appId = Environment.getWechatAppId();
        if (context == null || TextUtils.isEmpty(appId)) {
            LogTool.info(TAG, "wechat app id is empty");
            return;
        }
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        }
        wxApi.registerApp(appId);
    }

    public synchronized void release() {
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
    }

    /**
     * WeChat asks apps to register again when it starts; the receiver does that while the main
     * screen is open.
     */
    public void register(Context context) {
        if (context == null || refreshReceiver != null) {
            return;
        }
        init(context);
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (wxApi != null) {
                    wxApi.registerApp(Environment.getWechatAppId());
                }
            }
        };
        context.registerReceiver(refreshReceiver, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
    }

    public void unregister(Context context) {
        if (context == null || refreshReceiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(refreshReceiver);
        } catch (IllegalArgumentException e) {
            LogTool.error(TAG, e.getMessage());
        }
        refreshReceiver = null;
    }

    /**
     * Hands WeChat's answer (WXEntryActivity's intent) to the handler.
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (wxApi == null || intent == null) {
            return;
        }
        wxApi.handleIntent(intent, handler);
    }

    public boolean isWeChatInstalled() {
        return wxApi != null && wxApi.isWXAppInstalled();
    }

    /**
     * Sharing goes through WeChat, so it is possible only when WeChat is installed.
     */
    public boolean isShareEnabled() {
        return isWeChatInstalled();
    }

    public void shareToWeChat(String url, String title, String desc, Bitmap thumb) {
        shareWebPage(url, title, desc, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * A web page to a WeChat chat.
     */
    public void shareContent(String url, String title, String desc, Bitmap thumb) {
        shareWebPage(url, title, desc, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * A web page to WeChat Moments.
     */
    public void shareWithImage(String url, String title, String desc, Bitmap thumb) {
        shareWebPage(url, title, desc, thumb, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * An image to a WeChat chat (toSession) or to Moments. A saved file path is preferred to the
     * bitmap.
     */
    public void shareImage(boolean toSession, Bitmap bitmap, String imagePath) {
        WXImageObject imageObject;
        if (!TextUtils.isEmpty(imagePath)) {
            imageObject = new WXImageObject();
            imageObject.setImagePath(imagePath);
        } else if (bitmap != null) {
            imageObject = new WXImageObject(bitmap);
        } else {
            return;
        }
        WXMediaMessage message = new WXMediaMessage(imageObject);
        setThumb(message, bitmap);
        send(message, toSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Plain text to a WeChat chat.
     */
    public void shareText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage message = new WXMediaMessage(textObject);
        message.description = text;
        send(message, SendMessageToWX.Req.WXSceneSession);
    }

    public final void shareWebPage(String url, String title, String desc, Bitmap thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = desc;
        setThumb(message, thumb);
        send(message, scene);
    }

    public final void setThumb(WXMediaMessage message, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // WeChat rejects thumbnails over 32 KB, so the thumb is scaled down.
        message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
    }

    public final void send(WXMediaMessage message, int scene) {
        if (wxApi == null) {
            LogTool.info(TAG, "wechat is not initialized");
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    public static class Holder {
        public static final ShareManager INSTANCE = new ShareManager();
    }
}
