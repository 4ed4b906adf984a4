/*
 * Exposes dialogs, toasts, share sheets, point and sign-in tips, and a video control notification
 * to page JavaScript through the JS bridge. invoke first offers each call to
 * apiContext.handleLocalCall and, when that declines, dispatches on the sub-API name; most
 * handlers are posted to the main thread, but "singInTipsEveryDay" runs on the calling thread.
 * Handlers read their inputs from paramJson and usually answer through callbackSuccess with code
 * "0" and "success" or "-1" and "failed". The video notification path shares three permission
 * fields with onPermissionsGranted and onPermissionsDenied, and onDestroy schedules the
 * notification helper to unbind.
 */
package com.huawei.android.klt.widget.web.jsbridge.dialog;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.glide.BitmapListener;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.KltAgreementUtil;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.sharemenu.KltBottomShareDialog;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareBean;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareData;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareUtils;
import com.huawei.android.klt.widget.integral.dialog.KltExperienceTipsPopup;
import com.huawei.android.klt.widget.integral.helper.KltSignInHelper;
import com.huawei.android.klt.widget.integral.model.KltIntegralViewModel;
import com.huawei.android.klt.widget.notification.VideoControlNotificationBroadCastReceiver;
import com.huawei.android.klt.widget.notification.VideoControlNotificationHelper;
import com.huawei.android.klt.widget.web.jsbridge.BaseJsApi;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowDialogModule extends BaseJsApi {
    /**
     * Request code passed with the POST_NOTIFICATIONS request; the two permission callbacks change
     * state only when the returned code matches it.
     */
    private static final int REQ_NOTIFICATION = 20250616;
    /**
     * Counts notification permission requests made; once it reaches 3, showVideoNotification
     * returns at its gate without doing anything.
     */
    public int permissionRequestCount = 0;
    /**
     * Set once posting notifications is known to be allowed, or on devices below Android 13, so
     * later calls skip the permission check; a denial resets it to false.
     */
    public boolean notificationChecked = false;
    /**
     * True from a permission request until its grant or deny callback; while set, video
     * notification calls are dropped.
     */
    public boolean permissionPending = false;

    public ShowDialogModule(IApiContext apiContext) {
        super(apiContext);
    }

    /**
     * Main-thread target for "experienceTips"; it only forwards to showExperienceTips.
     */
    public final void onExperienceTips(KltJsCallbackBean jsCallbackBean) {
        showExperienceTips(jsCallbackBean);
    }

    @Override
    public String[] getApiNames() {
        // "showCustomizeShareDialog" and "shareSatisfaction" both reach the same handler in
        // invoke.
        return new String[]{
            "singInTipsEveryDay", "showToast",
            "showCustomizeShareDialog", "shareSatisfaction",
            "shareDialog", "integralTips",
            "videoNotification", "experienceTips",
            "showLivePoster", "cancelVideoNotification"
        };
    }

    @Override
    public void invoke(String subJsApiName, KltJsCallbackBean jsCallbackBean) {
        if (apiContext == null) {
            return;
        }
        // A true result means the context handled the call itself, so the module does nothing
        // more.
        boolean invoke = apiContext.handleLocalCall(subJsApiName, jsCallbackBean);
        if (invoke) {
            return;
        }
        // Names not matched below are ignored, and no callback is sent for them.
        if ("experienceTips".equals(subJsApiName)) {
            ThreadExecutor.getInstance().postToMainThread(() -> onExperienceTips(jsCallbackBean));
        } else if ("cancelVideoNotification".equals(subJsApiName)) {
            ThreadExecutor.getInstance().postToMainThread(() -> cancelVideoNotification(jsCallbackBean));
        } else if ("videoNotification".equals(subJsApiName)) {
            ThreadExecutor.getInstance().postToMainThread(() -> startVideoNotification(jsCallbackBean));
        } else if ("shareDialog".equals(subJsApiName)) {
            ThreadExecutor.getInstance().postToMainThread(() -> handleShareDialog(jsCallbackBean));
        } else if ("integralTips".equals(subJsApiName)) {
            ThreadExecutor.getInstance().postToMainThread(() -> handleIntegralTips(jsCallbackBean));
        } else if ("showCustomizeShareDialog".equals(subJsApiName) || "shareSatisfaction".equals(subJsApiName)) {
            ThreadExecutor.getInstance().postToMainThread(() -> handleCustomizeShare(jsCallbackBean));
        } else if ("showToast".equals(subJsApiName)) {
            ThreadExecutor.getInstance().postToMainThread(() -> handleShowToast(jsCallbackBean));
        } else if ("singInTipsEveryDay".equals(subJsApiName)) {
            // Not posted like the others, so it runs on whatever thread invoke was called on.
            handleSignInTips(jsCallbackBean);
        }
    }

    /**
     * Takes no parameters and reports success after cancelling, whether or not a notification was
     * showing.
     */
    public final void cancelVideoNotification(KltJsCallbackBean jsCallbackBean) {
        VideoControlNotificationHelper.getInstance().cancelNotification();
        callbackSuccess(jsCallbackBean, "0", "success", "{}");
    }

    public final void startVideoNotification(KltJsCallbackBean jsCallbackBean) {
        showVideoNotification(jsCallbackBean);
    }

    public final void handleShareDialog(KltJsCallbackBean jsCallbackBean) {
        shareWithContent(jsCallbackBean);
    }

    public final void handleIntegralTips(KltJsCallbackBean jsCallbackBean) {
        awardIntegral(jsCallbackBean);
    }

    public final void handleCustomizeShare(KltJsCallbackBean jsCallbackBean) {
        shareCustomized(jsCallbackBean);
    }

    public final void handleShowToast(KltJsCallbackBean jsCallbackBean) {
        showToast(jsCallbackBean);
    }

    /**
     * Returns without any callback on a null bean or params, a fast click, or a missing "extra"
     * object. With a coverUrl, the share dialog appears later from MyBitmapListener once the image
     * load ends; otherwise it is shown at once. Either way success is reported right after the
     * dialog is shown or the load starts, so "success" does not mean the user shared anything.
     */
    public final void shareCustomized(KltJsCallbackBean jsCallbackBean) {
        if (jsCallbackBean == null || jsCallbackBean.paramJson == null) {
            return;
        }
        if (FastClickUtils.isFastClick()) {
            return;
        }
        ShareData shareData = new ShareData();
        shareData.shareType = jsCallbackBean.paramJson.optInt("shareType", 0);
        shareData.title = jsCallbackBean.paramJson.optString("title");
        shareData.desc = jsCallbackBean.paramJson.optString("desc");
        shareData.url = jsCallbackBean.paramJson.optString("url");
        shareData.reportInfo = jsCallbackBean.paramJson.optJSONObject("reportInfo");
        // optString yields "" for a missing key, so the emptiness check below also covers an
        // absent coverUrl.
        String coverUrl = jsCallbackBean.paramJson.optString("coverUrl");

        JSONObject extra = jsCallbackBean.paramJson.optJSONObject("extra");
        if (extra == null) {
            return;
        }
        ShareBean shareBean = new ShareBean();
        shareBean.cardType = ShareUtils.parseShareChannel(jsCallbackBean.paramJson);
        shareBean.jsonPosterParams = extra.optJSONObject("poster");
        shareData.shareBean = shareBean;
        // Copied only after shareData.title is set above, so the card and the share data carry the
        // same title.
        shareBean.title = shareData.title;

        JSONArray shareIcons = extra.optJSONArray("shareIcons");
        if (!TextUtils.isEmpty(coverUrl)) {
            // Requests a 150 by 150 center-cropped, circular, grayscale thumbnail; the listener
            // receives the result.
            ImageLoader.getInstance().loadPath(coverUrl).withContext(apiContext.getContext()).centerCrop().withOverrideSize(150, 150).withCircleCrop(true).withGrayscale(true).withListener(new MyBitmapListener(shareData, shareIcons)).load();
        } else {
            ShareUtils.createAndShowShareDialog((BaseMvvmActivity) apiContext.getContext(), shareData, ShareUtils.parseShareConfig(shareIcons), ShareUtils.parseShareItems(shareIcons, apiContext.getContext()), null, null, null);
        }
        callbackSuccess(jsCallbackBean, "0", "success", "{}");
    }

    /**
     * Holds the share data and icon config captured when the load started, so the dialog can be
     * built after the asynchronous image load. A ready bitmap becomes the thumbnail, and a failed
     * load still shows the dialog without one.
     */
    public class MyBitmapListener implements BitmapListener {
        public final ShareData shareData;
        public final JSONArray shareIcons;

        public MyBitmapListener(ShareData shareData, JSONArray shareIcons) {
            this.shareData = shareData;
            this.shareIcons = shareIcons;
        }

        @Override
        public boolean onBitmapReady(Bitmap bitmap, LoaderOptions options) {
            // Checked again because the load finishes later, possibly after the page's activity
            // was destroyed.
            if (!SystemUtil.isActivityDestroyed(apiContext.getContext())) {
                shareData.thumb = bitmap;
                // 展示分享视图
                ShareUtils.createAndShowShareDialog((BaseMvvmActivity) apiContext.getContext(), shareData, ShareUtils.parseShareConfig(shareIcons), ShareUtils.parseShareItems(shareIcons, apiContext.getContext()), null, null, null);
            }
            return false;
        }

        @Override
        public boolean onLoadFinished(boolean success, Exception exception) {
            // Only the failure case shows the dialog here; a successful load is handled in
            // onBitmapReady.
            if (!success && !SystemUtil.isActivityDestroyed(apiContext.getContext())) {
                // 展示分享视图
                ShareUtils.createAndShowShareDialog((BaseMvvmActivity) apiContext.getContext(), shareData, ShareUtils.parseShareConfig(shareIcons), ShareUtils.parseShareItems(shareIcons, apiContext.getContext()), null, null, null);
            }
            return false;
        }
    }

    /**
     * A fast click fails with a message body in the data JSON; a null context fails with an empty
     * body, which is tested before getWindow is reached.
     */
    public final void showExperienceTips(KltJsCallbackBean jsCallbackBean) {
        if (FastClickUtils.isFastClick()) {
            callbackSuccess(jsCallbackBean, "-1", "failed", "{\"msg\":\"Repeated operations are prohibited.\"}");
            return;
        }
        if (apiContext.getContext() == null) {
            callbackSuccess(jsCallbackBean, "-1", "failed", "{}");
            return;
        }
        // The popup is anchored to the window's decor view, so the context must be one that has a
        // window.
        new KltExperienceTipsPopup(apiContext.getContext()).show(apiContext.getContext().getWindow().getDecorView());
        callbackSuccess(jsCallbackBean, "0", "success", "{}");
    }

    /**
     * Missing fields fall back to 0, "" and false. For example
     * {"timesToday":2,"points":"10","resourceType":"course"} calls showTipsPopup(context,
     * "course", 2, "10", false). A fast click fails before the params are read.
     */
    public final void awardIntegral(KltJsCallbackBean jsCallbackBean) {
        if (FastClickUtils.isFastClick() || jsCallbackBean.paramJson == null) {
            callbackSuccess(jsCallbackBean, "-1", "failed", "{}");
            return;
        }
        int timesToday = jsCallbackBean.paramJson.optInt("timesToday", 0);
        String points = jsCallbackBean.paramJson.optString("points", "");
        String resourceType = jsCallbackBean.paramJson.optString("resourceType", "");
        boolean isTask = jsCallbackBean.paramJson.optBoolean("isTask", false);
        KltIntegralViewModel.showTipsPopup(apiContext.getContext(), resourceType, timesToday, points, isTask);
        callbackSuccess(jsCallbackBean, "0", "success", "{}");
    }

    /**
     * Option 0 shares the text through the app API, and option 1 copies it to the clipboard and
     * shows a toast; any other option does nothing. The agreement check comes before the
     * share-enabled check, so an unsigned user sees the agreement dialog instead of the install
     * hint.
     */
    public final void showShareDialog(String shareContent) {
        KltBottomShareDialog bottomShareDialog = new KltBottomShareDialog();
        bottomShareDialog.setShareListener(new KltBottomShareDialog.OnShareListener() {
            @Override
            public void onShare(int shareType) {
                if (shareType == 0) {
                    //处理微信分享的逻辑
                    if (!KltAgreementUtil.isAgreementSigned()) {//没有签署隐私协议
                        App.getApi().showAgreementDialog(apiContext.getContext(), null);
                        return;
                    }
                    if (!App.getApi().isShareEnabled()) {//未安装微信
                        KltToast.makeText(apiContext.getContext(),
                            apiContext.getContext().getString(R.string.host_klt_dialog_share_tips_installwechat)).show();
                        return;
                    }
                    // Reached only when the agreement is signed and sharing is enabled.
                    App.getApi().shareText(shareContent);
                } else if (shareType == 1) {
                    //处理复制的逻辑
                    SystemUtil.copyToClipboard(apiContext.getContext(), shareContent);
                    KltToast.makeText(apiContext.getContext(),
                        apiContext.getContext().getString(R.string.host_klt_dialog_share_tips_copycdkey)).show();
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        // The cast relies on shareWithContent having already checked that the context is a
        // BaseMvvmActivity.
        bottomShareDialog.show(((BaseMvvmActivity) apiContext.getContext()).getSupportFragmentManager(), "share");
    }

    /**
     * Every early exit is silent, and no path sends a callback, including the one that shows the
     * dialog.
     */
    public final void shareWithContent(KltJsCallbackBean jsCallbackBean) {
        if (FastClickUtils.isFastClick()) return;
        // Guards the BaseMvvmActivity cast inside showShareDialog.
        if (!(apiContext.getContext() instanceof BaseMvvmActivity)) {
            return;
        }
        if (jsCallbackBean.paramJson == null) return;
        String shareContent = jsCallbackBean.paramJson.optString("content");
        if (!TextUtils.isEmpty(shareContent)) {
            showShareDialog(shareContent);
        }
    }

    /**
     * Both resourceId and resourceType must be non-empty or the call fails. On the valid path the
     * clock-in is handed to KltSignInHelper and this method sends no callback.
     */
    public final void handleSignInTips(KltJsCallbackBean jsCallbackBean) {
        if (jsCallbackBean.paramJson == null) {
            callbackSuccess(jsCallbackBean, "-1", "failed", "{}");
            return;
        }
        String resourceId = jsCallbackBean.paramJson.optString("resourceId");
        String resourceType = jsCallbackBean.paramJson.optString("resourceType");
        if (TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(resourceType)) {
            callbackSuccess(jsCallbackBean, "-1", "failed", "{}");
            return;
        }
        KltSignInHelper.clockIn(apiContext.getContext(), resourceId, resourceType);
    }

    /**
     * Fails when params are missing or "toast" is empty; otherwise shows the text and reports
     * success.
     */
    public final void showToast(KltJsCallbackBean jsCallbackBean) {
        JSONObject jsonObject = jsCallbackBean.paramJson;
        if (jsonObject == null) {
            callbackSuccess(jsCallbackBean, "-1", "failed", "{}");
            return;
        }
        String toast = jsonObject.optString("toast");
        if (TextUtils.isEmpty(toast)) {
            callbackSuccess(jsCallbackBean, "-1", "failed", "{}");
            return;
        }
        KltToast.makeText(apiContext.getContext(), toast).show();
        callbackSuccess(jsCallbackBean, "0", "success", "{}");
    }

    /**
     * The first call on Android 13 or later without the permission only starts a request: pending
     * becomes true, the count becomes 1, and nothing is shown. The page must call again after the
     * grant callback has set notificationChecked, and that call goes straight to update.
     */
    public final void showVideoNotification(KltJsCallbackBean jsCallbackBean) {
        if (!(apiContext.getContext() instanceof BaseMvvmActivity)) {
            return;
        }
        if (jsCallbackBean.paramJson == null) return;
        if (permissionPending || permissionRequestCount >= 3) return;
        if (!notificationChecked) {
            // 判断是否需要请求通知权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Below Android 13 this block is skipped, so notificationChecked is set on the
                // first call.
                if (ContextCompat.checkSelfPermission(apiContext.getContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    // 申请权限
                    ActivityCompat.requestPermissions(apiContext.getContext(), new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQ_NOTIFICATION);
                    permissionPending = true;
                    permissionRequestCount++;
                    return;
                }
            }
            notificationChecked = true;
        }
        // Every button event calls callbackSuccess on the same bean, so the page can get many
        // callbacks, told apart by "type". Rewind and forward are reported as onFastRewind and
        // onFastForward, not by their listener method names.
        VideoControlNotificationHelper.getInstance().update(apiContext.getContext(), jsCallbackBean.paramJson, new VideoControlNotificationBroadCastReceiver.VideoListener() {
            @Override
            public void onRewind() {
                callbackSuccess(jsCallbackBean, "0", "success", "{\"type\":\"onFastRewind\"}");
            }

            @Override
            public void onPlaying() {
                callbackSuccess(jsCallbackBean, "0", "success", "{\"type\":\"onPlaying\"}");
            }

            @Override
            public void onForward() {
                callbackSuccess(jsCallbackBean, "0", "success", "{\"type\":\"onFastForward\"}");
            }

            @Override
            public void onPause() {
                callbackSuccess(jsCallbackBean, "0", "success", "{\"type\":\"onPause\"}");
            }
        });
    }

    @Override
    public boolean isPermissionListener() {
        return true;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Clears pending and marks the check done, so the next videoNotification call posts the
        // notification.
        if (requestCode == REQ_NOTIFICATION) {
            notificationChecked = true;
            permissionPending = false;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Clears pending but leaves the check undone, so the next call asks again until three
        // requests have been made.
        if (requestCode == REQ_NOTIFICATION) {
            notificationChecked = false;
            permissionPending = false;
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding is scheduled, not done at once, and the context is passed along for it.
        VideoControlNotificationHelper.getInstance().scheduleUnbind(apiContext.getContext());
    }
}
