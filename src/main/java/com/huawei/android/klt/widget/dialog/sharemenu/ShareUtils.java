/*
 * Builds, shows and carries out share actions from a ShareData payload and a set of channel
 * switches. Callers either parse a JSON channel list into a ShareConfig or a list of
 * ShareDialogItem, or they use one of the showXxx wrappers; all of these reach
 * createAndShowShareDialog. That method builds a KltShareDialog whose MyKltShareDialogListener
 * sends each tapped channel code to shareToWeChat, shareToWeChatMoments, shareBySystem or
 * saveImageToAlbum, or reopens the dialog in poster mode. A ShareData with shareType 0 is shared
 * as url, title and description text, and one with shareType 2 is shared as a bitmap. A separate
 * path, showWebShareDialog, opens a web-based share dialog and can replace it with a poster
 * dialog.
 */
package com.huawei.android.klt.widget.dialog.sharemenu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ImageUtils;
import com.huawei.android.klt.core.utility.KltAgreementUtil;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.resource.R;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.widget.dialog.KltDialogInitListener;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareUtils {
    /**
     * Hook that dispatchShareEvent forwards event codes to. It is static and public, so whatever
     * was set last is shared by every caller in the process, and leaving it null turns dispatch
     * off.
     */
    public static ShareInterceptor shareInterceptor;

    /**
     * Receives the tapped channel of one share dialog. It holds the data, the dialog and the host
     * activity so the static share methods can capture the dialog's views and start intents from
     * that activity.
     */
    public static class MyKltShareDialogListener implements KltShareDialogListener {
        public final ShareData shareData;
        public final KltShareDialog shareDialog;
        public final KltShareSuccessInterface successListener;
        public final FragmentActivity activity;

        public MyKltShareDialogListener(ShareData shareData,
                                        KltShareDialog shareDialog,
                                        FragmentActivity activity,
                                        KltShareSuccessInterface successListener) {
            this.shareData = shareData;
            this.shareDialog = shareDialog;
            this.activity = activity;
            this.successListener = successListener;
        }

        @Override
        public void onDismiss() {
            // Tracking runs on every dismissal, whether or not anything was shared.
            ShareEventCode.trackCourseShare(shareData);
        }

        @Override
        public void onShare(int shareType, String channel) {
            // Tracking comes first, so a tap is recorded even when the agreement check below stops
            // the share.
            ShareEventCode.trackShareType(shareType, this.shareData, shareDialog.isShowPoster());
            // WeChat channels need the user agreement first
            if (shareType == 0 || shareType == 2) {
                if (!KltAgreementUtil.isAgreementSigned()) {
                    App.getApi().showAgreementDialog(activity, null);
                    return;
                }
            }
            // Channel codes match those that addShareItem assigns: 0 chat, 2 moments, 3 system
            // share, 5 save to album, 4 generated poster, 6 learning circle and 7 QR code. Any
            // other code is ignored.
            switch (shareType) {
                case 0:
                    ShareUtils.shareToWeChat(activity, successListener, shareData, shareDialog, channel);
                    break;
                case 2:
                    ShareUtils.shareToWeChatMoments(activity, successListener, shareData, shareDialog, channel);
                    break;
                case 3:
                    ShareUtils.shareBySystem(successListener, shareData, activity, shareDialog, channel);
                    break;
                case 6:
                    // For the learning circle, the success listener is the whole action, so a
                    // caller that passes no listener gets no effect from this code.
                    if (successListener != null) {
                        successListener.onShareSuccess(6);
                    }
                    break;
                case 7:
                // Codes 7 and 4 both report code 4 to the listener, so a listener cannot tell the
                // QR code tap from the poster tap.
                case 4:
                    if (successListener != null) {
                        successListener.onShareSuccess(4);
                    }
                    // Reopen the share dialog in image mode to show the poster
                    ShareData posterData = shareData;
                    // The poster dialog opens only from a link share (shareType 0). If the data is
                    // already an image share (2), the tap does nothing more than report success.
                    // For code 7, posterData is the same object as shareData, so the caller's
                    // ShareData is switched to shareType 2 in place.
                    if (posterData.shareType == 0) {
                        posterData.shareType = 2;
                        if (shareType == 4) {
                            // For code 4 a detached copy is made by a JSON round trip through
                            // ParserUtils. The copy carries shareType 2 because that field was set
                            // just above, and the original object is not touched any further.
                            posterData = (ShareData) ParserUtils.parseType(
                                    ParserUtils.toJson2(posterData), new TypeToken<ShareData>() {
                                    }.getType()
                            );
                            if (posterData != null) {
                                // Only the copy loses its report info, so the poster dialog's
                                // ExtraListener captures a null reportInfo and sends extra id 8 to
                                // the delegate instead of reporting it.
                                posterData.reportInfo = null;
                            }
                        }
                        if (posterData != null) {
                            // The bean is set again from the original object by reference, so both
                            // dialogs point at the same bean whatever the JSON copy held. If
                            // parsing failed, posterData stays null and createAndShowShareDialog
                            // returns without showing anything.
                            posterData.shareBean = shareData.shareBean;
                        }
                        // The poster dialog offers chat and system share plus saving. The poster
                        // entry is hidden so the user cannot loop back into this branch.
                        ShareConfig config = new ShareConfig();
                        config.isShowWeChat = true;
                        config.isShowSystemShare = true;
                        config.isShowGeneratedPoster = false;
                        config.isShowSaveToAlbum = true;
                        // The watermark is carried over from the dialog being left, so the poster
                        // shows the same mark.
                        config.markType = shareDialog.getWatermarkText();
                        // No share items, extras or extra listener are passed. The poster dialog's
                        // ExtraListener therefore wraps a null delegate.
                        ShareUtils.createAndShowShareDialog(
                                activity, posterData, config,
                                null, null, null, successListener
                        );
                    }
                    break;
                case 5:
                    ShareUtils.saveImageToAlbum(successListener, shareData, shareDialog, activity, channel);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Wraps a caller's extra listener. It handles extra id 8 itself by reporting an event, and
     * only when the ShareData held report info at the moment the listener was built.
     */
    public static class ExtraListener implements KltShareDialogExtraListener {
        public KltShareDialogExtraListener delegateListener;
        public JSONObject reportInfo;
        public Context context;

        public ExtraListener(Context activity, ShareData data, KltShareDialogExtraListener delegateListener) {
            this.delegateListener = delegateListener;
            // reportInfo is read once here. Later changes to data.reportInfo are not seen by this
            // listener.
            this.reportInfo = data.reportInfo;
            this.context = activity;
        }

        @Override
        public void onExtraSelected(int extra) {

        }

        @Override
        public void onExtraAction(View v, int extraId) {
            // Id 8 is intercepted only when reportInfo is non-null. Every other id, and id 8
            // without report info, goes to delegateListener.
            if (extraId == 8 && reportInfo != null) {
                App.getApi().reportEvent(context, reportInfo);
            } else {
                delegateListener.onExtraAction(v, extraId);
            }
        }
    }


    /**
     * Shares to the chat target. Link shares (shareType 0) go through App.getApi().shareContent.
     * Image shares (2) send a bitmap through shareBitmap with isShareToSession true.
     */
    public static void shareToWeChat(FragmentActivity activity, KltShareSuccessInterface successListener,
                                     ShareData shareData, KltShareDialog shareDialog, String channel) {
        // When sharing is not enabled, the user sees a toast and the success listener is not told.
        if (!App.getApi().isShareEnabled()) {
            KltToast.makeText(activity.getApplicationContext(),
                    activity.getString(com.huawei.android.klt.widget.R.string.host_klt_dialog_share_tips_installwechat)).show();
        } else {
            // Success is reported before the share call is made, so it means the share was
            // started, not that it finished.
            if (successListener != null) {
                successListener.onShareSuccess(0);
            }
            // A shareType other than 0 or 2 falls through and does nothing after success has been
            // reported.
            if (shareData.shareType == 0) {
                App.getApi().shareContent(SystemUtil.getAppContext(), shareData.url, shareData.title, shareData.desc, shareData.thumb);
            } else if (shareData.shareType == 2) {
                if (shareData.shareBean != null && shareDialog != null) {
                    // With a share bean and a dialog, the picture is a capture of the dialog's
                    // rendered view. The "certificate" channel captures host_layout_circle, and
                    // any other channel captures the scroll view host_share_sv. Without a bean or
                    // a dialog, the preset thumb is sent instead.
                    if ("certificate".equals(channel)) {
                        ConstraintLayout certificateConstraintLayout =
                                Objects.requireNonNull(shareDialog.getView()).findViewById(com.huawei.android.klt.widget.R.id.host_layout_circle);
                        Bitmap thumb = ShareBitmapUtils.captureViewGroup(certificateConstraintLayout);
                        shareBitmap(activity, true, thumb);
                    } else {
                        NestedScrollView scrollView =
                                Objects.requireNonNull(shareDialog.getView()).findViewById(com.huawei.android.klt.widget.R.id.host_share_sv);
                        Bitmap thumb = ShareBitmapUtils.captureViewGroup(scrollView);
                        shareBitmap(activity, true, thumb);
                    }
                } else {
                    shareBitmap(activity, true, shareData.thumb);
                }
            }
        }
    }

    /**
     * Mirrors shareToWeChat for the moments target. Link shares use shareWithImage instead of
     * shareContent, image shares call shareBitmap with isShareToSession false, and success code 2
     * is reported.
     */
    public static void shareToWeChatMoments(FragmentActivity activity, KltShareSuccessInterface successListener,
                                            ShareData shareData, KltShareDialog shareDialog, String channel) {
        if (!App.getApi().isShareEnabled()) {
            KltToast.makeText(activity.getApplicationContext(), activity.getString(com.huawei.android.klt.widget.R.string.host_klt_dialog_share_tips_installwechat)).show();
        } else {
            if (successListener != null) {
                successListener.onShareSuccess(2);
            }
            if (shareData.shareType == 0) {
                App.getApi().shareWithImage(SystemUtil.getAppContext(), shareData.url, shareData.title, shareData.desc, shareData.thumb);
            } else if (shareData.shareType == 2) {
                if (shareData.shareBean != null && shareDialog != null) {
                    if ("certificate".equals(channel)) {
                        ConstraintLayout certificateConstraintLayout =
                                Objects.requireNonNull(shareDialog.getView()).findViewById(com.huawei.android.klt.widget.R.id.host_layout_circle);
                        Bitmap thumb = ShareBitmapUtils.captureViewGroup(certificateConstraintLayout);
                        shareBitmap(activity, false, thumb);
                    } else {
                        NestedScrollView scrollView =
                                Objects.requireNonNull(shareDialog.getView()).findViewById(com.huawei.android.klt.widget.R.id.host_share_sv);
                        Bitmap thumb = ShareBitmapUtils.captureViewGroup(scrollView);
                        shareBitmap(activity, false, thumb);
                    }
                } else {
                    shareBitmap(activity, false, shareData.thumb);
                }
            }
        }
    }

    /**
     * Opens the platform share chooser. It reports success code 3 before trying anything and logs
     * any exception instead of passing it on. ShareTypes other than 0 and 2 do nothing after the
     * report.
     */
    public static void shareBySystem(KltShareSuccessInterface successListener,
                                     ShareData shareData,
                                     FragmentActivity activity,
                                     KltShareDialog shareDialog,
                                     String channel) {
        if (successListener != null) {
            successListener.onShareSuccess(3);
        }
        if (shareData.shareType == 0) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, getShareText(shareData));
                // The subject is the title when it is non-empty, else the description. If both are
                // empty, no subject extra is set.
                if (!TextUtils.isEmpty(shareData.title)) {
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareData.title);
                } else if (!TextUtils.isEmpty(shareData.desc)) {
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareData.desc);
                }
                intent.setType("text/plain");
                Context context = SystemUtil.getAppContext();
                activity.startActivity(Intent.createChooser(intent, context.getString(com.huawei.android.klt.widget.R.string.host_klt_dialog_share_title)));
            } catch (Exception e) {
                LogTool.e("ShareUtils", "error" + e.getMessage());
            }
        } else if (shareData.shareType == 2) {
            // Image shares send an image stream. The bitmap is first written to the album by
            // SystemUtil.saveBitmapToAlbum, and the returned path is parsed into the EXTRA_STREAM
            // URI.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                if (shareData.shareBean != null && shareDialog != null) {
                    if ("certificate".equals(channel)) {
                        ConstraintLayout certificateConstraintLayout =
                                Objects.requireNonNull(shareDialog.getView()).findViewById(com.huawei.android.klt.widget.R.id.host_layout_circle);
                        // The capture overwrites shareData.thumb on the caller's object, so later
                        // actions on the same data, such as saveImageToAlbum, see this capture.
                        shareData.thumb = ShareBitmapUtils.captureViewGroup(certificateConstraintLayout);
                    } else {
                        NestedScrollView scrollView =
                                Objects.requireNonNull(shareDialog.getView()).findViewById(com.huawei.android.klt.widget.R.id.host_share_sv);
                        shareData.thumb = ShareBitmapUtils.captureViewGroup(scrollView);
                    }
                    if (shareData.thumb != null) {
                        String path = SystemUtil.saveBitmapToAlbum(activity, shareData.thumb);
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                    }
                    intent.setType("image/*");
                    Context context = SystemUtil.getAppContext();
                    activity.startActivity(Intent.createChooser(intent, context.getString(com.huawei.android.klt.widget.R.string.host_klt_dialog_share_title)));
                } else {
                    // Without a bean or a dialog, the preset thumb is saved and sent as it is.
                    String path = SystemUtil.saveBitmapToAlbum(activity, shareData.thumb);
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                    intent.setType("image/*");
                    Context context = SystemUtil.getAppContext();
                    activity.startActivity(Intent.createChooser(intent, context.getString(com.huawei.android.klt.widget.R.string.host_klt_dialog_share_title)));
                }
            } catch (Exception e) {
                LogTool.e("ShareUtils", "error" + e.getMessage());
            }
        }
    }

    /**
     * Saves the share image to the album, reports success code 5 first, and shows a toast when the
     * save call returns without throwing. When shareData.shareBean is set, shareDialog must be
     * non-null and have a view, because the capture goes through Objects.requireNonNull on
     * getView.
     */
    public static void saveImageToAlbum(KltShareSuccessInterface successListener, ShareData shareData, KltShareDialog shareDialog, FragmentActivity activity, String channel) {
        if (successListener != null) {
            successListener.onShareSuccess(5);
        }
        // As in shareBySystem, a capture replaces shareData.thumb on the caller's object:
        // host_layout_circle for the "certificate" channel and host_share_sv otherwise.
        if (shareData.shareBean != null) {
            if ("certificate".equals(channel)) {
                ConstraintLayout certificateConstraintLayout =
                        Objects.requireNonNull(shareDialog.getView()).findViewById(com.huawei.android.klt.widget.R.id.host_layout_circle);
                shareData.thumb = ShareBitmapUtils.captureViewGroup(certificateConstraintLayout);
            } else {
                NestedScrollView scrollView =
                        Objects.requireNonNull(shareDialog.getView()).findViewById(com.huawei.android.klt.widget.R.id.host_share_sv);
                shareData.thumb = ShareBitmapUtils.captureViewGroup(scrollView);
            }
        }
        // Saving happens only for image shares (shareType 2) whose bitmap exists and has not been
        // recycled. For a link share the method only reports success.
        if (shareData.thumb != null && !shareData.thumb.isRecycled() && shareData.shareType == 2) {
            try {
                SystemUtil.saveBitmapToAlbum(activity, shareData.thumb);
                // The toast text depends on the bean's cardType, not on the channel argument. A
                // "certificate" card gets the saved-successfully text, and everything else gets
                // the share-save tips text.
                if (shareData.shareBean != null && "certificate".equals(shareData.shareBean.cardType)) {
                    KltToast.makeText(activity, activity.getString(com.huawei.android.klt.widget.R.string.host_saved_successfully)).show();
                } else {
                    KltToast.makeText(activity, activity.getString(com.huawei.android.klt.widget.R.string.host_share_save_image_tips)).show();
                }
            } catch (Exception e) {
                LogTool.e("ShareUtils", "error" + e.getMessage());
            }
        }
    }

    /**
     * True only for payloads whose "type" maps to a known channel in parseShareChannel, which is
     * "formteam" or "classSatisfaction".
     */
    public static boolean hasShareChannel(JSONObject jsonObject) {
        return !TextUtils.isEmpty(parseShareChannel(jsonObject));
    }


    /**
     * Appends one dialog item for a channel name, using the same codes that
     * MyKltShareDialogListener.onShare switches on. Unknown names add nothing, and nothing stops a
     * repeated name from adding a second item.
     */
    public static void addShareItem(Context context, List<ShareDialogItem> shareItems, String
            shareType) {
        // A null shareType throws here, because a string switch on null throws
        // NullPointerException. parseShareItems never passes null, since optString falls back to
        // "".
        switch (shareType) {
            case "wechat":
                // Both chat entries are left out in standalone mode. System share, save, poster,
                // learning circle and QR code are always added.
                if (!Environment.isStandalone()) {
                    shareItems.add(new ShareDialogItem(R.drawable.common_share_wechat,
                            context.getString(com.huawei.android.klt.widget.R.string.host_klt_dialog_share_wechat),
                            0));
                }
                break;
            case "timeline":
                if (!Environment.isStandalone()) {
                    shareItems.add(new ShareDialogItem(R.drawable.common_share_circle,
                            context.getString(com.huawei.android.klt.widget.R.string.host_klt_dialog_share_wechat_moment),
                            2));
                }
                break;
            case "systemShare":
                shareItems.add(new ShareDialogItem(R.drawable.common_share_system,
                        context.getString(com.huawei.android.klt.widget.R.string.host_klt_dialog_share_system_share),
                        3));
                break;
            case "saveAlbum":
                shareItems.add(new ShareDialogItem(R.drawable.common_share_save,
                        context.getString(com.huawei.android.klt.widget.R.string.host_klt_dialog_share_save_to_album),
                        5));
                break;
            case "genPoster":
                shareItems.add(new ShareDialogItem(R.drawable.common_share_poster,
                        context.getString(com.huawei.android.klt.widget.R.string.host_klt_dialog_share_generated_poster),
                        4));
                break;
            case "learningCircle":
                shareItems.add(new ShareDialogItem(R.drawable.common_share_study_circle,
                        context.getString(com.huawei.android.klt.widget.R.string.host_klt_dialog_share_study_circle),
                        6));
                break;
            case "qrCode":
                shareItems.add(new ShareDialogItem(com.huawei.android.klt.widget.R.drawable.host_share_qr_code,
                        context.getString(com.huawei.android.klt.widget.R.string.host_integral_qr_code),
                        7));
                break;
            default:
                break;
        }
    }

    /**
     * Turns a JSON array of channel names into dialog switches. A null array returns a ShareConfig
     * with its class defaults untouched.
     */
    public static ShareConfig parseShareConfig(JSONArray channels) {
        ShareConfig shareConfig = new ShareConfig();
        if (channels == null) {
            return shareConfig;
        }
        // Five switches start off so that only the listed channels turn on. isShowWeChat is left
        // at its default, because chat channels are not read from this array.
        shareConfig.isShowSystemShare = false;
        shareConfig.isShowGeneratedPoster = false;
        shareConfig.isShowSaveToAlbum = false;
        shareConfig.isShowStudyCircle = false;
        shareConfig.isShowQrCode = false;
        // A QR code alone is shared as an image
        if (channels.length() == 1 && "qrCode".equals(channels.optString(0, ""))) {
            shareConfig.isShowSystemShare = true;
            shareConfig.isShowSaveToAlbum = true;
            return shareConfig;
        }
        // Order and repeats make no difference here, because each name only sets a flag to true.
        // Unknown names and non-string entries, which optString turns into "" or their string
        // form, are skipped.
        for (int i = 0; i < channels.length(); i++) {
            String channel = channels.optString(i, "");
            switch (channel) {
                case "systemShare":
                    shareConfig.isShowSystemShare = true;
                    break;
                case "learningCircle":
                    shareConfig.isShowStudyCircle = true;
                    break;
                case "qrCode":
                    shareConfig.isShowQrCode = true;
                    break;
                case "genPoster":
                    shareConfig.isShowGeneratedPoster = true;
                    break;
                case "saveAlbum":
                    shareConfig.isShowSaveToAlbum = true;
                    break;
                default:
                    break;
            }
        }
        return shareConfig;
    }

    /**
     * Builds the list of dialog items from channel names, in array order. A null array gives an
     * empty list.
     */
    public static List<ShareDialogItem> parseShareItems(JSONArray channels, Context context) {
        List<ShareDialogItem> shareItems = new ArrayList<>();
        if (channels == null) {
            return shareItems;
        }
        // A lone "qrCode" gives a fixed image-share set in place of the QR item: chat and moments
        // (left out in standalone mode), then save to album, then system share.
        if (channels.length() == 1 && "qrCode".equals(channels.optString(0, ""))) {
            if (!Environment.isStandalone()) {
                shareItems.add(new ShareDialogItem(R.drawable.common_share_wechat,
                        context.getString(com.huawei.android.klt.widget.R.string.host_klt_dialog_share_wechat),
                        0));
                shareItems.add(new ShareDialogItem(R.drawable.common_share_circle,
                        context.getString(com.huawei.android.klt.widget.R.string.host_klt_dialog_share_wechat_moment),
                        2));
            }
            shareItems.add(new ShareDialogItem(R.drawable.common_share_save,
                    context.getString(com.huawei.android.klt.widget.R.string.host_klt_dialog_share_save_to_album),
                    5));
            shareItems.add(new ShareDialogItem(R.drawable.common_share_system,
                    context.getString(com.huawei.android.klt.widget.R.string.host_klt_dialog_share_system_share),
                    3));
            return shareItems;
        }
        // In every other case each name goes through addShareItem. For example,
        // ["saveAlbum","foo","systemShare"] gives two items, with codes 5 then 3.
        for (int i = 0; i < channels.length(); i++) {
            addShareItem(context, shareItems, channels.optString(i, ""));
        }
        return shareItems;
    }

    /**
     * Maps the payload's "type" to a channel name: "formteam" becomes "qrCode",
     * "classSatisfaction" passes through, and anything else, including a missing key, gives "".
     */
    public static String parseShareChannel(JSONObject jsonObject) {

        String channel = jsonObject.optString("type", "");
        if ("formteam".equals(channel)) {
            return "qrCode";
        } else if ("classSatisfaction".equals(channel)) {
            return "classSatisfaction";
        }
        return "";
    }

    /**
     * Writes the bitmap as a JPEG and shares it with the saved path. An empty path means nothing
     * is shared and no error is raised. shareBitmap calls this on a ThreadExecutor thread.
     */
    public static void saveBitmapAndShare(Context context, Bitmap bitmap, boolean isShareToSession) {
        String path = ImageUtils.saveBitmapAsJpeg(context, bitmap);
        if (!TextUtils.isEmpty(path)) {
            App.getApi().shareImage(isShareToSession, bitmap, path);
        }
    }

    /**
     * Sends a bitmap to the chat target. isShareToSession true is used by shareToWeChat and false
     * by shareToWeChatMoments. A null bitmap or a destroyed activity drops the share without any
     * message.
     */
    public static void shareBitmap(Context context, boolean isShareToSession, Bitmap thumb) {
        if (thumb == null || SystemUtil.isActivityDestroyed(context)) {
            return;
        }
        int w = thumb.getWidth();
        int h = thumb.getHeight();
        // The limit is a pixel count of 1800 × 1800 = 3,240,000. A 2000 × 1700 image (3,400,000)
        // goes through the file path, and a 1800 × 1800 image (exactly at the limit) is passed
        // directly with a null path.
        if (w * h > 1800 * 1800) {
            // Large images are written to a file off the main thread before sharing
            ThreadExecutor.getInstance().execute(
                    () -> saveBitmapAndShare(context, thumb, isShareToSession)
            );
        } else {
            App.getApi().shareImage(isShareToSession, thumb, null);
        }
    }

    /**
     * Builds the plain text for the system chooser: the description and the url on separate lines,
     * or just the url when there is no description. A null ShareData gives "".
     */
    public static String getShareText(ShareData shareData) {
        if (shareData == null) {
            return "";
        }
        String url = "";
        if (!TextUtils.isEmpty(shareData.url)) {
            url = shareData.url;
        }
        if (TextUtils.isEmpty(shareData.desc)) {
            return url;
        }
        // With description "Intro" and a null url, the result is "Intro\n": the line break stays
        // because url falls back to "".
        String res = shareData.desc + "\n" +
                url;
        return res;
    }

    /**
     * Builds a link-type ShareData (shareType 0). A thumb that is wider or taller than 150 px is
     * passed to BitmapUtils.scale with 150 × 150, and a null bitmap leaves thumb unset.
     */
    public static ShareData createShareData(String title, String desc, String redirectUrl, Bitmap bitmap,
                                            int shareFrom) {
        ShareData shareData = new ShareData();
        shareData.shareType = 0;
        shareData.title = title;
        shareData.desc = desc;
        shareData.url = redirectUrl;
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // Either side over 150 triggers the scale. A 300 × 100 bitmap is scaled, and a 150 ×
            // 150 bitmap is kept as it is.
            if (w > 150 || h > 150) {
                bitmap = BitmapUtils.scale(bitmap, 150, 150);
            }
            shareData.thumb = bitmap;
        }
        shareData.shareFrom = shareFrom;
        return shareData;
    }

    /**
     * Makes a video-style thumb: the same 150 px limit as createShareData, then a 14 dp play icon
     * laid over it by BitmapUtils.overlay. A null source gives null.
     */
    public static Bitmap buildThumbWithPlayIcon(Bitmap srcBitmap) {
        if (srcBitmap == null) {
            return null;
        }
        int w = srcBitmap.getWidth();
        int h = srcBitmap.getHeight();
        if (w > 150 || h > 150) {
            srcBitmap = BitmapUtils.scale(srcBitmap, 150, 150);
        }
        // The icon may be any drawable, not only a bitmap, so it is drawn into a bitmap.
        Drawable drawable = SystemUtil.getAppContext()
                .getDrawable(com.huawei.android.klt.widget.R.mipmap.host_share_play);
        // If the icon cannot be loaded, the scaled source is returned without the overlay.
        if (drawable == null) {
            return srcBitmap;
        }
        Bitmap playBitmap = BitmapUtils.drawableToBitmap(drawable);
        playBitmap = BitmapUtils.scale(
                playBitmap,
                DisplayUtils.dp2pxInt(14f),
                DisplayUtils.dp2pxInt(14f)
        );
        return BitmapUtils.overlay(srcBitmap, playBitmap);
    }

    /**
     * Passes an event code to the static shareInterceptor. It does nothing when no interceptor is
     * set or the code is empty.
     */
    public static void dispatchShareEvent(Context context, String eventCode) {
        if (shareInterceptor == null || TextUtils.isEmpty(eventCode)) {
            return;
        }
        shareInterceptor.shouldInterceptShare(context, eventCode);
    }

    /**
     * Lists the activities that can receive ACTION_SEND with any MIME type and the default
     * category, as reported by PackageManager.queryIntentActivities with no flags.
     */
    public static List<ResolveInfo> queryShareActivities(Context context) {
        Intent targetIntent = new Intent(Intent.ACTION_SEND, null);
        targetIntent.addCategory(Intent.CATEGORY_DEFAULT);
        targetIntent.setType("*/*");
        PackageManager packageManager = context.getPackageManager();
        //noinspection deprecation
        return packageManager.queryIntentActivities(targetIntent, 0);
    }

    /**
     * The single entry point that builds, configures and shows a share dialog. It returns null,
     * and shows nothing, when the activity is null, finishing or destroyed, or when shareData is
     * null.
     */
    public static KltShareDialog createAndShowShareDialog(FragmentActivity activity,
                                                          ShareData shareData,
                                                          ShareConfig shareConfig,
                                                          List originShareItems,
                                                          List extraItems,
                                                          KltShareDialogExtraListener extraListener,
                                                          KltShareSuccessInterface successListener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()
                || shareData == null) {
            return null;
        }
        KltShareDialog shareDialog = createShareDialog(activity, shareData, successListener);
        // With a null config, none of the setters below run and the dialog keeps its own defaults.
        // System share and the share list follow the config whenever it is present.
        if (shareConfig != null) {
            shareDialog.setShowSystemShare(shareConfig.isShowSystemShare);
            shareDialog.setShowShareList(shareConfig.isShowWeChat);
            // Poster, save, study circle, watermark, QR code, the integral setting and
            // setShareData are applied only when the data has a share bean. Without one, those
            // config switches are ignored.
            if (shareData.shareBean != null) {
                // The bean's showGenPoster takes over the poster switch unless saving is on. For
                // example, showGenPoster true with isShowSaveToAlbum false shows the poster even
                // if isShowGeneratedPoster is false. With saving on, the config switch decides.
                if (shareData.shareBean.showGenPoster && !shareConfig.isShowSaveToAlbum) {
                    shareDialog.setShowPoster(true);
                } else {
                    shareDialog.setShowPoster(shareConfig.isShowGeneratedPoster);
                }
                shareDialog.setShowSaveAlbum(shareConfig.isShowSaveToAlbum);
                shareDialog.setShowStudyCircle(shareConfig.isShowStudyCircle);
                shareDialog.setWatermarkText(shareConfig.markType);
                shareDialog.setShowQrCode(shareConfig.isShowQrCode);
                shareDialog.setIntegralEnabled(shareConfig.isTryShowBlackBG);
                shareDialog.setShareData(shareData);
            }
        }
        // Extras always get an ExtraListener, even when extraListener is null, so extra id 8 can
        // still be reported from reportInfo.
        shareDialog.setExtras(extraItems, new ExtraListener(activity, shareData, extraListener));
        // Tracking runs after show, so it records that a dialog was shown, not any share.
        shareDialog.setShareItems(originShareItems);
        shareDialog.show(activity.getSupportFragmentManager(), "share");
        ShareEventCode.trackShareShow(shareData, "ShareUtils");
        return shareDialog;
    }

    /**
     * Default dialog: chat, system share and generated poster on, save to album off, and no items,
     * extras or success listener.
     */
    public static KltShareDialog showDefaultShareDialog(FragmentActivity activity, ShareData shareData) {
        return showShareDialog(activity, shareData, true, null, null);
    }

    public static KltShareDialog showDefaultShareDialogWithSuccess(FragmentActivity activity, ShareData shareData, KltShareSuccessInterface
            share) {
        return showShareDialogWithSuccess(activity, shareData, true, null, null, share);
    }

    /**
     * Goes through showShareDialogWithOptions with chat forced on. Only the system-share switch is
     * left to the caller.
     */
    public static KltShareDialog showShareDialog(FragmentActivity activity, ShareData shareData,
                                                 boolean isShowSystemShare,
                                                 List originShareItems,
                                                 KltShareDialogExtraListener extraListener) {
        return showShareDialogWithOptions(
                activity, shareData, true, isShowSystemShare, originShareItems, extraListener, null
        );
    }

    public static KltShareDialog showShareDialogWithSuccess(FragmentActivity activity,
                                                            ShareData shareData,
                                                            boolean isShowSystemShare,
                                                            List originShareItems,
                                                            KltShareDialogExtraListener extraListener,
                                                            KltShareSuccessInterface successListener) {
        return showShareDialogWithOptions(
                activity, shareData, true, isShowSystemShare, originShareItems, extraListener, successListener
        );
    }

    /**
     * Chat and system share are always on here. The caller chooses poster and save, and nothing is
     * passed for items, extras or a success listener.
     */
    public static KltShareDialog showPosterAndAlbumShareDialog(FragmentActivity activity,
                                                               ShareData shareData,
                                                               boolean isShowGeneratedPoster,
                                                               boolean isShowSaveToAlbum
    ) {
        ShareConfig shareConfig = new ShareConfig();
        shareConfig.isShowWeChat = true;
        shareConfig.isShowSystemShare = true;
        shareConfig.isShowGeneratedPoster = isShowGeneratedPoster;
        shareConfig.isShowSaveToAlbum = isShowSaveToAlbum;
        return createAndShowShareDialog(activity, shareData,
                shareConfig, null, null, null, null);
    }

    /**
     * Same switches as showPosterAndAlbumShareDialog, with a success listener attached.
     */
    public static KltShareDialog showPosterAndAlbumShareDialogWithSuccess(FragmentActivity activity, ShareData shareData, boolean isShowGeneratedPoster, boolean isShowSaveToAlbum, KltShareSuccessInterface successListener) {
        ShareConfig shareConfig = new ShareConfig();
        shareConfig.isShowWeChat = true;
        shareConfig.isShowSystemShare = true;
        shareConfig.isShowGeneratedPoster = isShowGeneratedPoster;
        shareConfig.isShowSaveToAlbum = isShowSaveToAlbum;
        return createAndShowShareDialog(activity, shareData,
                shareConfig, null, null, null, successListener);
    }

    /**
     * Adds poster on and save to album off on top of the caller's chat and system-share switches.
     */
    public static KltShareDialog showShareDialogWithOptions(FragmentActivity activity,
                                                            ShareData shareData,
                                                            boolean isShowWeChat,
                                                            boolean isShowSystemShare,
                                                            List originShareItems,
                                                            KltShareDialogExtraListener extraListener,
                                                            KltShareSuccessInterface successListener) {
        return showShareDialogWithFlags(
                activity, shareData, isShowWeChat, isShowSystemShare, true, false, originShareItems,
                extraListener, successListener
        );
    }

    /**
     * Every showXxx wrapper except the poster-and-album pair ends here. It packs the flags into a
     * new ShareConfig.
     */
    public static KltShareDialog showShareDialogWithFlags(FragmentActivity activity,
                                                          ShareData shareData,
                                                          boolean isShowWeChat,
                                                          boolean isShowSystemShare,
                                                          boolean isShowGenPoster,
                                                          boolean isShowSaveAlbum,
                                                          List originShareItems,
                                                          KltShareDialogExtraListener extraListener,
                                                          KltShareSuccessInterface successListener) {

        ShareConfig shareConfig = new ShareConfig();
        shareConfig.isShowSystemShare = isShowSystemShare;
        shareConfig.isShowWeChat = isShowWeChat;
        shareConfig.isShowGeneratedPoster = isShowGenPoster;
        shareConfig.isShowSaveToAlbum = isShowSaveAlbum;
        // originShareItems is passed in the extraItems slot, so it reaches setExtras, and null is
        // passed to setShareItems.
        return createAndShowShareDialog(activity, shareData,
                shareConfig, null, originShareItems, extraListener, successListener);
    }

    /**
     * Like showShareDialogWithFlags with chat and system share on and saving off. The created
     * dialog, or the null returned when guards fail, is not passed back.
     */
    public static void showShareDialogWithGenPoster(FragmentActivity activity, ShareData shareData, List originShareItems, boolean isShowGenPoster, KltShareDialogExtraListener extraListener, KltShareSuccessInterface successListener) {
        showShareDialogWithFlags(
                activity, shareData, true, true, isShowGenPoster,
                false, originShareItems, extraListener, successListener
        );
    }

    /**
     * Opens the web share dialog for a page, not in live mode.
     */
    public static void shareWebPage(
            FragmentActivity fragmentActivity,
            String title, String url,
            KltShareWebDialog.ShareListener listener
    ) {
        showWebShareDialog(fragmentActivity, title, url, false, listener);
    }

    /**
     * Shows a KltShareWebDialog that loads url from its arguments, uses title as the watermark,
     * and routes bridge calls through the IApiContext below. It does nothing if the activity is
     * null, finishing or destroyed.
     */
    public static void showWebShareDialog(
            FragmentActivity fragmentActivity,
            String title, String url,
            boolean isShareLive,
            KltShareWebDialog.ShareListener listener
    ) {
        if (fragmentActivity == null || fragmentActivity.isFinishing() || fragmentActivity.isDestroyed()) {
            return;
        }
        KltShareWebDialog dialog = new KltShareWebDialog(isShareLive);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        dialog.setWatermarkText(title);
        dialog.setArguments(bundle);
        dialog.setShareListener(listener);
        dialog.setApiContext(new IApiContext() {
            @Override
            public Activity getContext() {
                return fragmentActivity;
            }

            @Override
            public boolean handleLocalCall(String name, KltJsCallbackBean bean) {
                // "showLivePoster" is handled here and never reaches the dialog. A non-empty "url"
                // in the parameters replaces this dialog with a live-mode one for that url, posted
                // to the main thread because bridge calls may come from elsewhere.
                if ("showLivePoster".equals(name)) {
                    if (bean.paramJson != null) {
                        String posterUrl = bean.paramJson.optString("url");
                        if (!TextUtils.isEmpty(posterUrl)) {
                            ThreadExecutor.getInstance().postToMainThread(
                                    () -> dismissAndShareCompact(dialog, fragmentActivity, title, posterUrl, listener)
                            );
                        }
                    }
                    // The call counts as handled even when the url is missing or empty, in which
                    // case nothing happens.
                    return true;
                }
                // Every other bridge name goes to the dialog's own handler.
                return dialog.handleLocalCall(name, bean);
            }

            @Override
            public void onBridgeError(String api) {
            }
        });
        dialog.show(fragmentActivity.getSupportFragmentManager(), "webShare");
    }

    /**
     * Dismisses the current web dialog before opening the next one, so only one stays on screen.
     * The same title and listener are carried over.
     */
    private static void dismissAndShareCompact(
            KltShareWebDialog dialog,
            FragmentActivity fragmentActivity,
            String title, String url,
            KltShareWebDialog.ShareListener listener
    ) {
        dialog.dismiss();
        ShareUtils.shareWebPageCompact(fragmentActivity, title, url, listener);
    }

    /**
     * Live-mode version of shareWebPage: the web dialog is built with isShareLive true.
     */
    public static void shareWebPageCompact(
            FragmentActivity fragmentActivity, String title,
            String url,
            KltShareWebDialog.ShareListener listener
    ) {
        showWebShareDialog(fragmentActivity, title, url, true, listener);
    }

    /**
     * Builds an unshown KltShareDialog that sizes its window when it opens and sends channel taps
     * to a MyKltShareDialogListener holding the same data, activity and success listener.
     */
    public static KltShareDialog createShareDialog(FragmentActivity activity,
                                                   ShareData shareData,
                                                   KltShareSuccessInterface successListener) {
        KltShareDialog shareDialog = new KltShareDialog();
        shareDialog.setInitListener(new KltDialogInitListener() {
            @Override
            public void onWindowInit(
                    Configuration configuration,
                    Window window,
                    WindowManager.LayoutParams attributes
            ) {
                // Window setup is skipped whenever any of the three is missing.
                if (window == null || attributes == null || configuration == null) {
                    return;
                }
                // Full width, anchored to the bottom. An image share (shareType 2) with a bean
                // also fills the height, so the whole card can be shown and captured, and other
                // shares wrap their content.
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Image shares with a share bean take the full screen
                if (shareData.shareBean != null && shareData.shareType == 2) {
                    attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                } else {
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
                attributes.gravity = Gravity.BOTTOM;
                window.setAttributes(attributes);
            }

            @Override
            public void onWindowUpdate(Configuration configuration, Window window, WindowManager.LayoutParams attributes) {

            }
        });
        // The listener keeps a reference to this dialog, so share actions can capture its views
        // later.
        MyKltShareDialogListener shareListener = new MyKltShareDialogListener(
                shareData, shareDialog, activity, successListener
        );
        shareDialog.setShareListener(shareListener);
        return shareDialog;
    }

    /**
     * Shows a message dialog with cancel and confirm buttons. Cancel only dismisses it, and
     * confirm dismisses it and opens a fixed web page.
     */
    public static void showNoWeLinkDialog(Context context) {
        KltDialog dialog = new KltDialog(context);
        dialog.setMessage(context.getString(com.huawei.android.klt.widget.R.string.host_share_no_welink));
        dialog.setMessageColor(context.getColor(com.huawei.android.klt.widget.R.color.host_gray_99));
        dialog.setMessageGravity(1);
        dialog.setNegativeButton(
                context.getString(com.huawei.android.klt.widget.R.string.host_btn_cancel),
                ShareUtils::dismissDialog
        );
        dialog.setPositiveButton(
                context.getString(com.huawei.android.klt.widget.R.string.host_btn_confirm),
                (which, listener) -> openOneBadgeWebsite(context, which, listener)
        );
        dialog.show();
    }

    /**
     * Closes the dialog, then starts ACTION_VIEW on a fixed URI with the given context. The int
     * argument named listener is the button value and is not used.
     */
    public static void openOneBadgeWebsite(Context context, DialogInterface which, int listener) {
        which.dismiss();
        Uri issuedDate = Uri.parse("http://w3m.example/m/servlet/show?name=OneBadge");
        context.startActivity(new Intent(Intent.ACTION_VIEW, issuedDate));
    }

    /**
     * Button handler that only dismisses. The int argument is ignored.
     */
    public static void dismissDialog(DialogInterface which, int listener) {
        which.dismiss();
    }
}
