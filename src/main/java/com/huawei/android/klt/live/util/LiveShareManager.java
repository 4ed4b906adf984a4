/*
 * Opens the live room's H5 pages in a LiveWebViewDialogFragment over a LiveMainActivity, and
 * builds the data for the share menu. Each show method builds a URL from activity state and
 * configures a fragment, normally through createDialogFragment. It then hands the fragment to
 * showDialog, which checks the network, stores the URL as an argument, shows the fragment and
 * installs a delegating JS bridge if none is set. Show and dismiss callbacks set the activity's
 * web-dialog flag to true and, in some layouts, back to false after 600 ms. Sharing loads the
 * cover image asynchronously, and CoverBitmapListener then builds LiveShareData, converts it to
 * ShareData and opens the share menu.
 */
package com.huawei.android.klt.live.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.glide.BitmapListener;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.data.LiveShareData;
import com.huawei.android.klt.live.data.bean.LiveDetailResult;
import com.huawei.android.klt.live.data.bean.SpeedBean;
import com.huawei.android.klt.live.data.klt.livedetail.LiveIntroduceDetailBean;
import com.huawei.android.klt.live.player.util.ActivityUtil;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.live.ui.fragment.LiveWebViewDialogFragment;
import com.huawei.android.klt.live.viewmodel.LiveViewModel;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareData;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareUtils;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

/**
 * Keeps no per-dialog fields: each call creates its own fragment, URL and listeners, so one shared
 * instance serves every call.
 */
public class LiveShareManager {
    public static LiveShareManager instance;

    /**
     * Created lazily on the first call; the method is synchronized so concurrent first calls get
     * the same instance.
     */
    public static synchronized LiveShareManager getInstance() {
        if (instance == null) {
            instance = new LiveShareManager();
        }
        return instance;
    }

    /**
     * Receives the speed the user picked on the H5 playback-rate page.
     */
    public interface OnSpeedItemClickListener {
        void onSpeedItemClick(SpeedBean speedBean);
    }

    /**
     * Unlike the other show methods, the caller supplies the fragment, and the layout follows
     * isFullScreen rather than the activity state. Returns silently on a fast repeat click, a
     * non-LiveMainActivity context, or missing introduce detail.
     */
    public void showPlaybackRateDialog(Activity context,
                                       LiveWebViewDialogFragment mWebViewFragment,
                                       String playbackRateCurrentSpeed,
                                       boolean isFullScreen,
                                       OnSpeedItemClickListener listener) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (!(context instanceof LiveMainActivity)) {
            return;
        }
        final LiveMainActivity activity = (LiveMainActivity) context;
        LiveIntroduceDetailBean liveIntroduceDetailBean = activity.getIntroduceDetail();
        if (liveIntroduceDetailBean == null || liveIntroduceDetailBean.data == null) {
            return;
        }

        // All values are inserted as-is with %s, with no URL encoding; e.g. a speed of "1.5" ends
        // the query with playbackRate=1.5.
        String url = String.format("%s/ilive/playbackRate.htm?liveId=%s&replayId=%s&tenant_id=%s&playbackRate=%s",
            activity.getWebBaseUrl(), liveIntroduceDetailBean.data.id,
            activity.getReplayId(), liveIntroduceDetailBean.data.schoolId,
            playbackRateCurrentSpeed);
        if (isFullScreen) {
            // 全屏
            mWebViewFragment.setUseSidePadding(!SystemUtil.isTablet()); // padding
            mWebViewFragment.setRadiusEnabled(SystemUtil.isTablet()); // radius
            mWebViewFragment.setDimEnabled(true); // 是否有蒙层
        } else {
            // 半屏
            mWebViewFragment.setUseSidePadding(false);
            mWebViewFragment.setDimEnabled(false);
            mWebViewFragment.setRadiusEnabled(true);
        }
        mWebViewFragment.setDraggable(false); // 不可拖动
        mWebViewFragment.setAutoHeight(true); // h5自动计算高度
        mWebViewFragment.setWatermarkText("LIVE_WATERMARK_SWITCH");
        // Set before showDialog is called, because showDialog installs its own delegating bridge
        // only when hasApiContext() is false.
        mWebViewFragment.setApiContext(new IApiContext() {
            @Override
            public Activity getContext() {
                return activity;
            }

            @Override
            public boolean handleLocalCall(String method, KltJsCallbackBean jsCallbackBean) {
                // A missing rate defaults to "1.0"; e.g. rate "1.25" yields speed 1.25f and text
                // "1.25X". The call is reported handled even when no parameters arrive.
                if ("setLivePlaybackRate".equals(method)) {
                    if (jsCallbackBean != null && jsCallbackBean.paramJson != null) {
                        String rate = jsCallbackBean.paramJson.optString("rate", "1.0");

                        SpeedBean speedBean = new SpeedBean();
                        speedBean.setSpeed(Float.parseFloat(rate));
                        speedBean.setSpeedText(rate + "X");
                        // The listener and the dismiss run through postToMainThread rather than
                        // directly in the bridge callback.
                        ThreadExecutor.getInstance().postToMainThread(() -> {
                            selectSpeed(speedBean);

                        });
                    }
                    return true;
                }
                // Every other bridge method goes to the fragment's own handler.
                return mWebViewFragment.handleLocalCall(method, jsCallbackBean);
            }

            @Override
            public void onBridgeError(String errorCode) {
            }


            // Notifies the listener first, then dismisses, which triggers restoreScreenOnClose
            // through the dismiss listener.
            private void selectSpeed(SpeedBean speedBean) {
                listener.onSpeedItemClick(speedBean);
                mWebViewFragment.dismiss();
            }

        });

        // While the page is shown, the activity's web-dialog flag is true.
        mWebViewFragment.setOnShowCallback(() -> {
            enableFullScreenOnClose(activity);
        });

        mWebViewFragment.setDismissListener(() -> {
            restoreScreenOnClose(isFullScreen, activity);
        });

        KltLiveDialogConfig dialogConfig = new KltLiveDialogConfig(activity, "fullHalfScreen");
        showDialog(activity, mWebViewFragment, url, dialogConfig);
    }

    private void enableFullScreenOnClose(LiveMainActivity activity) {
        activity.setWebDialogShowing(true);
    }


    private void disableFullScreenOnClose(LiveMainActivity activity) {
        activity.setWebDialogShowing(false);
    }


    /**
     * Clears the web-dialog flag 600 ms after dismiss, but only in half screen or on a tablet; for
     * full screen on a phone, no reset is scheduled here.
     */
    private void restoreScreenOnClose(boolean isFullScreen,LiveMainActivity activity) {
        if (!isFullScreen || SystemUtil.isTablet()) {
            ThreadExecutor.getInstance().postToMainThreadDelayed(() -> {
                disableFullScreenOnClose(activity);
            }, 600);
        }
    }


    /**
     * 展示回放视频控制面板
     */
    public LiveWebViewDialogFragment showReplayVideoDialog(Context context) {
        // Returns null for a non-LiveMainActivity context. Otherwise it returns the fragment even
        // when showDialog gave up for lack of network and never showed it.
        if (!(context instanceof LiveMainActivity)) {
            return null;
        }
        LiveMainActivity activity = (LiveMainActivity) context;
        // isLogin is "1" or "0" from the school-login state, and liveType is "replay" in playback
        // mode, otherwise "viewer".
        String url = String.format("%s/ilive/liveReplayVideoControl.htm?liveId=%s&tenant_id=%s&isLogin=%s&liveType=%s&videoId=%s",
            activity.getWebBaseUrl(), activity.getLiveId(), activity.getSchoolIdOrDefault(),
            App.getApi().isSchoolLogin() ? "1" : "0",
            activity.isPlaybackMode() ? "replay" : "viewer",
            activity.getReplayId());

        LiveWebViewDialogFragment webViewFragment = createDialogFragment(activity, "fullHalfScreen");
        KltLiveDialogConfig dialogConfig = new KltLiveDialogConfig(activity, "fullHalfScreen");
        showDialog(activity, webViewFragment, url, dialogConfig);

        return webViewFragment;
    }

    /**
     * 展示用户信息面板
     */
    public void showUserInformationDialog(Context context, String uId, String uName, String lecturerId,
                                          String anonymousName, String qa) {
        // The user-supplied values are Uri.encode'd, while the base URL, live id and tenant id are
        // inserted as-is.
        if (!(context instanceof LiveMainActivity)) {
            return;
        }
        LiveMainActivity activity = (LiveMainActivity) context;
        // 拼接H5
        String url = String.format("%s/ilive/userInformation.htm?liveId=%s&userId=%s&userName=%s&lecturer=%s&anonymous=%s" +
                "&tenant_id=%s&chatMsg=%s",
            activity.getWebBaseUrl(), activity.getLiveId(),
            Uri.encode(uId), Uri.encode(uName), Uri.encode(lecturerId), Uri.encode(anonymousName),
            activity.getSchoolIdOrDefault(),
            Uri.encode(qa));
        LiveWebViewDialogFragment webViewFragment = createDialogFragment(activity, "fullHalfScreen");
        KltLiveDialogConfig dialogConfig = new KltLiveDialogConfig(activity, "fullHalfScreen");
        showDialog(activity, webViewFragment, url, dialogConfig);
    }

    private void disableFullScreenOnHalf(LiveMainActivity activity) {
        activity.setWebDialogShowing(false);
    }

    private void enableFullScreenOnHalf(LiveMainActivity activity) {
        activity.setWebDialogShowing(true);
    }

    /**
     * Decides whether to clear the web-dialog flag 600 ms after dismiss. For "fullHalfScreen" it
     * clears only when isReplay or on a tablet, e.g. a phone in full mode gets no reset. For
     * "allHalfScreen" it never clears, and any other type, such as "allFullScreen", always clears.
     */
    private void restoreScreenAfterDelay(String dialogType, boolean isReplay, LiveMainActivity activity) {
        boolean needPostDelay = true;
        if ("fullHalfScreen".equals(dialogType)) {
            needPostDelay = isReplay || SystemUtil.isTablet();
        } else if ("allHalfScreen".equals(dialogType)) {
            needPostDelay = false;
        }

        if (needPostDelay) {
            ThreadExecutor.getInstance().postToMainThreadDelayed(() -> {
                disableFullScreenOnHalf(activity);
            }, 600);
        }
    }
    /**
     * 展示成员列表
     */
    public void showMemberListDialog(Context context) {
        if (!(context instanceof LiveMainActivity)) {
            return;
        }
        LiveMainActivity activity = (LiveMainActivity) context;
        // wsUserId carries the activity's currently confirmed websocket user.
        String url = String.format("%s/ilive/memberList.htm?liveId=%s&tenant_id=%s&wsUserId=%s",
                activity.getWebBaseUrl(), activity.getLiveId(), activity.getSchoolIdOrDefault(), activity.getConfirmedUser());

        LiveWebViewDialogFragment webViewFragment = createDialogFragment(activity, "fullHalfScreen");
        KltLiveDialogConfig dialogConfig = new KltLiveDialogConfig(activity, "fullHalfScreen");
        showDialog(activity, webViewFragment, url, dialogConfig);

        // 监听回调
        LiveViewModel liveViewModel = activity.getLiveViewModel();
        if (liveViewModel == null) {
            return;
        }
        // Registered after showDialog, even if no network kept the page from opening. Each later
        // change pushes JSON to the page, e.g. uId "u1" sends {"wsUserId":"u1"} with code "0" and
        // method "success". uId is concatenated without JSON escaping.
        liveViewModel.setConfirmUserIdChangeListener(uId -> {
            String bridgeCode = "0";
            String resultMethod = "success";
            String resultData = "{\"wsUserId\":\"" + uId + "\"}";
            sendConnectedWsUserId(webViewFragment, bridgeCode, resultMethod, resultData);
        });
    }

    /**
     * 把当前连接的 websocket 用户 id 同步给 H5
     */
    private static void sendConnectedWsUserId(LiveWebViewDialogFragment webViewFragment,
                                              String bridgeCode, String resultMethod, String resultData) {
        // Fires the liveCurrentConnectedWebsocketUserId event into the page with the given code,
        // method and payload.
        webViewFragment.dispatchJsEvent("liveCurrentConnectedWebsocketUserId", bridgeCode, resultMethod, resultData);
    }

    /**
     * Loads the cover of detailResult, then opens the share menu for the live on activity with
     * shareType as the share channel id.
     */
    public void share(androidx.fragment.app.FragmentActivity activity, LiveDetailResult detailResult, int shareType) {
        // A null activity or detail returns without loading anything.
        if (activity == null || detailResult == null) {
            return;
        }
        // The load is asynchronous, so the listener carries the activity, channel and detail it
        // needs when the bitmap arrives.
        CoverBitmapListener coverListener = new CoverBitmapListener();
        coverListener.activity = activity;
        coverListener.shareType = shareType;
        coverListener.detailResult = detailResult;
        com.huawei.android.klt.core.glide.ImageLoader.getInstance().loadPath(detailResult.cover).withContext(activity)
            .withListener(coverListener).load();
    }

    /**
     * The title pairs the start time with the live title, and the description includes the school
     * display name. The URL is built as non-train, with the current school id, the scope parsed by
     * NumUtils.safeParseInt and an empty domain suffix, so it uses the server URL. The thumbnail
     * is added only when a cover bitmap exists.
     */
    public LiveShareData buildShareData(LiveDetailResult detailResult, Bitmap coverBitmap) {
        if (detailResult == null) {
            return null;
        }
        LiveShareData shareData = new LiveShareData();
        shareData.title = buildShareTitle(detailResult.title, detailResult.startTime);
        shareData.des = buildShareDescription(detailResult.lecturer, true);
        shareData.url = buildShareUrl(detailResult.id, detailResult.actid, false,
            SchoolManager.getInstance().getSchoolId(), NumUtils.safeParseInt(detailResult.scope), "");
        if (coverBitmap != null) {
            shareData.bitmap = prepareShareBitmap(coverBitmap);
        }
        return shareData;
    }

    /**
     * Joins two string resources into one format and fills it with liveId, activityId, "1" or "0"
     * for isTrain, tenantId and liveScope. buildMobileViewerUrl then wraps the result.
     */
    public final String buildShareUrl(String liveId, String activityId, boolean isTrain, String tenantId, int liveScope, String domainSuffix) {
        return buildMobileViewerUrl(String.format(SystemUtil.getAppContext()
                                        .getString(R.string.live_share_base_url) + SystemUtil.getAppContext()
                                        .getString(R.string.live_share_url), liveId,
                                    activityId,
                                    isTrain ? "1" : "0",
                                    tenantId, liveScope),
                                    tenantId, domainSuffix);
    }

    /**
     * An empty tenantId falls back to the current school id. The inner URL is Base64-encoded into
     * the url parameter. With an empty domainSuffix the host is Environment.getServerUrl();
     * otherwise it is the HTTPS scheme followed by domainSuffix.
     */
    public String buildMobileViewerUrl(String url, String tenantId, String domainSuffix) {
        if (TextUtils.isEmpty(tenantId)) {
            tenantId = SchoolManager.getInstance().getSchoolId();
        }

        String shareUrlSuffix = "/live/liveMobile/mobileViewer.htm?tenantId=" + tenantId + "&url=" + StringUtils.base64Encode(url);
        if (TextUtils.isEmpty(domainSuffix)) {
            return Environment.getServerUrl() + shareUrlSuffix;
        }
        String shareUrl = Environment.getHttpsScheme() + domainSuffix + shareUrlSuffix;
        return shareUrl;
    }

    /**
     * With isIncludeAdminName, the school display name and the lecturer fill the template;
     * otherwise only the lecturer does.
     */
    public final String buildShareDescription(String lecturer, boolean isIncludeAdminName) {
        if (!isIncludeAdminName) {
            return SystemUtil.getAppContext().getResources().getString(R.string.live_share_desc_lecture, lecturer);
        }

        return SystemUtil.getAppContext().getResources().getString(R.string.live_share_desc,
            SchoolManager.getInstance().getDisplayName(), lecturer);
    }


    /**
     * startTime is an ISO date shown as "MM.dd HH:mm", e.g. "03.15 19:30", ahead of the title in
     * the resource template.
     */
    public final String buildShareTitle(String title, String startTime) {
        return SystemUtil.getAppContext().getResources().getString(R.string.live_share_title,
            DateTimeUtils.convertIsoDate(startTime, "MM.dd HH:mm"), title);
    }

    /**
     * Returns null for null data; otherwise it passes all four fields and the platform id to
     * ShareUtils.
     */
    public ShareData toShareMenuData(LiveShareData shareData, int sharePlatId) {
        if (shareData == null) {
            return null;
        }
        return ShareUtils.createShareData(shareData.title, shareData.des, shareData.url, shareData.bitmap,
            sharePlatId);
    }

    /**
     * Turns the cover into a share thumbnail overlaid with a play icon; null in gives null out.
     */
    public Bitmap prepareShareBitmap(Bitmap bigBitmap) {
        if (bigBitmap == null) {
            return null;
        }
        return ShareUtils.buildThumbWithPlayIcon(bigBitmap);
    }

    /**
     * Returns null for a null detail; otherwise it gives the same result as buildShareData.
     */
    public LiveShareData createShareData(LiveDetailResult detailResult, Bitmap coverBitmap) {
        if (detailResult == null) {
            return null;
        }
        return buildShareData(detailResult, coverBitmap);
    }

    /**
     * The layout comes from the activity at creation time, and dialogType only affects what
     * happens on dismiss. The show callback sets the web-dialog flag, and the dismiss callback may
     * clear it through restoreScreenAfterDelay.
     */
    public final LiveWebViewDialogFragment createDialogFragment(LiveMainActivity activity, String dialogType) {
        LiveWebViewDialogFragment liveWebViewDialogFragment = new LiveWebViewDialogFragment(true);
        // isReplay is true only when the activity is neither landscape nor in portrait full mode,
        // and it selects the half-screen layout below.
        boolean isReplay = (!activity.isLandscape() && !activity.isPortraitFullMode());
        if (isReplay) {
            // 半屏
            liveWebViewDialogFragment.setUseSidePadding(false);
            liveWebViewDialogFragment.setDimEnabled(false);
            liveWebViewDialogFragment.setRadiusEnabled(true);
        } else {
            // 全屏
            liveWebViewDialogFragment.setUseSidePadding(!SystemUtil.isTablet()); // padding
            liveWebViewDialogFragment.setRadiusEnabled(SystemUtil.isTablet()); // radius
            liveWebViewDialogFragment.setDimEnabled(true); // 是否有蒙层
        }
        liveWebViewDialogFragment.setDraggable(false); // 不可拖动
        liveWebViewDialogFragment.setAutoHeight(true); // h5自动计算高度
        liveWebViewDialogFragment.setWatermarkText("LIVE_WATERMARK_SWITCH");

        liveWebViewDialogFragment.setOnShowCallback(() -> {
            enableFullScreenOnHalf(activity);
        });

        liveWebViewDialogFragment.setDismissListener(() -> {
            restoreScreenAfterDelay(dialogType, isReplay, activity);
        });

        return liveWebViewDialogFragment;
    }

    /**
     * 展示课件查看器
     */
    public void showCoursewareViewer(Context context) {
        // Uses its own 500 ms repeat-click window, and needs introduce detail for the school and
        // live ids.
        if (FastClickUtils.isFastClickWithin(500L)) {
            return;
        }
        if (!(context instanceof LiveMainActivity)) {
            return;
        }
        LiveMainActivity activity = (LiveMainActivity) context;
        LiveIntroduceDetailBean liveIntroduceDetailBean = activity.getIntroduceDetail();
        if (liveIntroduceDetailBean == null || liveIntroduceDetailBean.data == null) {
            return;
        }
        // Closes the tips popup before the viewer covers the screen.
        activity.dismissTipsPopup();
        String url = String.format("%s/live/mobileCoursewareViewer.htm?tenantId=%s&liveId=%s", activity.getWebBaseUrl(),
            liveIntroduceDetailBean.data.schoolId, liveIntroduceDetailBean.data.id);

        LiveWebViewDialogFragment webViewFragment = createDialogFragment(activity, "fullHalfScreen");
        KltLiveDialogConfig dialogConfig = new KltLiveDialogConfig(activity, "fullHalfScreen");
        showDialog(activity, webViewFragment, url, dialogConfig);
    }

    /**
     * Returns null for a non-LiveMainActivity context; otherwise it returns the fragment even if
     * it was not shown.
     */
    public LiveWebViewDialogFragment showExperienceDialog(Context context, String experienceId, String experienceType) {
        if (!(context instanceof LiveMainActivity)) {
            return null;
        }
        LiveMainActivity activity = (LiveMainActivity) context;
        // modalHeight is the longest screen side minus the back-to-introduce top and the
        // navigation bar height, converted to dp. For example, 2400 − 600 − 120 = 1680 px before
        // conversion.
        String url = String.format("%s/ilive/liveExperience.htm?liveId=%s&replayId=%s&tenant_id=%s&modalHeight=%s",
            activity.getWebBaseUrl(), activity.getLiveId(), activity.getReplayId(),
            activity.getSchoolIdOrDefault(),
            ScreenUtils.pxToDp(context, KeyboardUtil.getScreenLongestSide() - activity.getBackToIntroduceTop() - KeyboardUtil.getNavigationBarHeight(activity)));
        // 是否带上评价的参数
        if (!TextUtils.isEmpty(experienceId) && !TextUtils.isEmpty(experienceType)) {
            // The experience parameters are appended only when both are non-empty.
            url += String.format("&experienceId=%s&experienceType=%s", experienceId, experienceType);
        }

        // With "allFullScreen", restoreScreenAfterDelay always clears the web-dialog flag 600 ms
        // after dismiss.
        LiveWebViewDialogFragment webViewLiveExperienceFragment = createDialogFragment(activity, "allFullScreen");
        // Slide-to-dismiss is on only in landscape or portrait full mode, the opposite of the
        // half-screen case.
        webViewLiveExperienceFragment.setSlideDismissEnabled(!(!activity.isLandscape() && !activity.isPortraitFullMode()));
        KltLiveDialogConfig dialogConfig = new KltLiveDialogConfig(activity, "allFullScreen");
        showDialog(activity, webViewLiveExperienceFragment, url, dialogConfig);
        return webViewLiveExperienceFragment;
    }

    /**
     * Without network it shows a toast and returns: the fragment is not shown and gets no bridge.
     * Otherwise the config and URL argument are set before show. A bridge is added afterwards only
     * if none was set earlier.
     */
    public final void showDialog(LiveMainActivity activity, LiveWebViewDialogFragment webViewDialogFragment, String url,
                            KltLiveDialogConfig config) {
        if (!NetworkUtils.hasInternetCapability()) {
            KltToast.makeText(SystemUtil.getAppContext(), activity.getString(R.string.live_network_die)).show();
            return;
        }
        webViewDialogFragment.setDialogInitListener(config);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        webViewDialogFragment.setArguments(bundle);
        webViewDialogFragment.show(activity.getSupportFragmentManager(), "liveWebDialog");
        if (webViewDialogFragment.hasApiContext()) {
            return;
        }
        // This default bridge sends every call to the fragment's own handler and ignores bridge
        // errors.
        webViewDialogFragment.setApiContext(new IApiContext() {
            @Override
            public Activity getContext() {
                return activity;
            }

            @Override
            public boolean handleLocalCall(String method, KltJsCallbackBean jsCallbackBean) {
                return webViewDialogFragment.handleLocalCall(method, jsCallbackBean);
            }

            @Override
            public void onBridgeError(String errorCode) {

            }
        });
    }

    /**
     * Its fields are filled by share before the load starts.
     */
    private static class CoverBitmapListener implements BitmapListener {
        public FragmentActivity activity;

        public int shareType;
        public LiveDetailResult detailResult;

        @Override
        public boolean onLoadFinished(boolean success, Exception e) {
            return false;
        }

        @Override
        public boolean onBitmapReady(Bitmap bitmap, LoaderOptions loaderOptions) {
            // Skips the share menu when ActivityUtil reports the activity unavailable by the time
            // the bitmap arrives.
            if (ActivityUtil.isActivityUnavailable(activity)) {
                return false;
            }
            LiveShareData data = LiveShareManager.getInstance().createShareData(detailResult, bitmap);
            ShareData shareData = LiveShareManager.getInstance().toShareMenuData(data, shareType);
            ShareUtils.showDefaultShareDialog(activity, shareData);
            return false;
        }
    }
}
