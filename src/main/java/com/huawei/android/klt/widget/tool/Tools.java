/*
 * Static helpers for certificate sharing and watermarks. showShareDialog builds share data through
 * buildCertificateShareData, which uses buildDateRangeText, getSortTypeLabel and
 * getUserDisplayName, then opens the share dialog. The dialog's callback goes to showIntegralTips,
 * which reports a share event for share types 0 and 2. loadWatermarkAsync runs loadWatermark on
 * ThreadExecutor, which picks the text from the login user or from the configured watermark text.
 * It then posts applyWatermark to the ImageView, which renders the watermark bitmap into it.
 * getTimeOfDayPeriod sorts the current clock time into three periods.
 */
package com.huawei.android.klt.widget.tool;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.dialog.sharemenu.KltShareDialog;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareBean;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareConfig;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareData;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareUtils;
import com.huawei.android.klt.widget.integral.helper.KltIntegralTipsHelper;
import com.huawei.android.klt.widget.watermark.Watermark;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * @brief 工具类
 */
public class Tools {
    /**
     * 创建证书类型的分享数据
     *
     * @param certificate 证书数据
     * @return ShareData
     */
    public static ShareData buildCertificateShareData(Context context, JSONObject certificate) {
        ShareData shareData = new ShareData();
        shareData.shareType = 2;
        ShareBean shareBean = new ShareBean();
        // optString without a fallback gives "" for absent keys, so missing certificate fields
        // become empty strings.
        shareBean.certificateUrl = certificate.optString("cardImageUrl", "");
        shareBean.content = context.getString(R.string.host_get_certificate_honor);
        shareBean.name = getUserDisplayName();
        shareBean.explanation = buildDateRangeText(context,
                certificate.optString("startTime"), certificate.optString("endTime"), certificate.optString("sortType"));
        shareBean.QRCodeURl = certificate.optString("detailUrl");
        shareBean.headUrl = LoginManager.getInstance().getUserAvatar();
        shareBean.cardType = "certificate";
        shareBean.resourceType = "certificate";
        shareData.shareBean = shareBean;
        shareBean.id = certificate.optString("certificateReceiveId");
        return shareData;
    }

    /**
     * 构建日期和类型的说明文字
     *
     * @param sortType 说明类型
     * @return 日期和类型的说明文字
     */
    public static String buildDateRangeText(Context context, String startTime, String endTime, String sortType) {
        String text;
        // The literal "null" counts as missing, so the whole text is "" unless both times are
        // present.
        if (Tools.isEmptyOrNull(startTime) || Tools.isEmptyOrNull(endTime)) {
            text = "";
        } else {
            // The label starts with a space, so start "A", end "B" and sortType "1" give "A-B "
            // followed by the passed-examination text.
            text = startTime + "-" + endTime + getSortTypeLabel(context, sortType);
        }
        return text;
    }

    /**
     * 获取证书获取类型说明
     *
     * @param sortType 获取类型
     * @return 获取类型对应的文字说明
     */
    public static String getSortTypeLabel(Context context, String sortType) {
        // "1", "2", "0" and "3" pick their own labels; anything else, including null, "" or
        // "null", falls to the learning-finished label.
        String label = "";
        if (Tools.isPassedExamination(sortType)) {
            label = " " + context.getString(R.string.host_passed_examination);
        } else if (Tools.isCompletedLearningMap(sortType)) {
            label = " " + context.getString(R.string.host_completed_learning_map);
        } else if (Tools.isAttended(sortType)) {
            label = " " + context.getString(R.string.host_attended_class);
        } else if ("3".equals(sortType)) {
            label = " " + context.getString(R.string.host_passed_share_examination);
        } else {
            label = " " + context.getString(R.string.host_completed_learning_finish);
        }
        return label;
    }

    /**
     * 获取当前时段
     */
    public static int getTimeOfDayPeriod() {
        // Seconds are ignored: 0 from 05:01 to 12:00, 1 from 12:01 to 18:00, 2 from 18:01 to
        // 05:00.
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int timePeriod = 0;
        // 18:01 to 18:59 goes to period 2 before the range check below would place it in period 1.
        if (hour == 18 && minute > 0) {
            timePeriod = 2;
        } else if (hour == 5 && minute == 0) {
            timePeriod = 2;
        } else if (hour <= 18 && hour >= 5) {
            // 12:00 stays 0 and 12:01 becomes 1; 18:00 reaches this check and becomes 1.
            if (hour == 12 && minute > 0) {
                timePeriod = 1;
            } else if (hour > 12) {
                timePeriod = 1;
            } else {
                timePeriod = 0;
            }
        } else {
            timePeriod = 2;
        }
        return timePeriod;
    }

    /**
     * 获取用户显示名称
     * <p>
     * 优先级：nickName > realName > phone > email
     */
    public static String getUserDisplayName() {
        // Falls through nickname, real name and mobile; the email is returned even when it is
        // empty.
        if (!TextUtils.isEmpty(LoginManager.getInstance().getUserNickName())) {
            return LoginManager.getInstance().getUserNickName();
        } else if (!TextUtils.isEmpty(LoginManager.getInstance().getUserRealName())) {
            return LoginManager.getInstance().getUserRealName();
        } else if (!TextUtils.isEmpty(LoginManager.getInstance().getUserMobile())) {
            return LoginManager.getInstance().getUserMobile();
        } else {
            return LoginManager.getInstance().getUserEmail();
        }
    }


    /**
     * 获取截断的用户显示名称
     * <p>
     * 优先级：realName > nickName > 无
     */
    public static String getTruncatedName() {
        // Real name comes first here, unlike getUserDisplayName; a 10-character name becomes its
        // first 8 characters plus "...".
        final int MAX_LENGTH = 8;
        String name = LoginManager.getInstance().getUserRealName();
        if (TextUtils.isEmpty(name)) {
            name = LoginManager.getInstance().getUserNickName();
        }
        if (!TextUtils.isEmpty(name) && name.length() > MAX_LENGTH) {
            name = name.substring(0, MAX_LENGTH) + "...";
        }
        return name;
    }

    /**
     * 获取截断的用户显示名称
     * <p>
     * 优先级：phone > email
     */
    public static String getWatermarkName() {
        final int MAX_PHONE_LENGTH = 8;
        // Starts with a space so it can follow the truncated name directly in the watermark text.
        String name = " ";
        String phone = LoginManager.getInstance().getUserMobile();
        String mail = LoginManager.getInstance().getUserEmail();
        // 手机号码不存在取邮箱 存在截取手机号码前八位
        if (TextUtils.isEmpty(phone) && !TextUtils.isEmpty(mail)) {
            name += mail;
        } else if (!TextUtils.isEmpty(phone) && phone.length() > MAX_PHONE_LENGTH) {
            // A 12-digit phone becomes a space, its first 8 digits and "...".
            name += phone.substring(0, MAX_PHONE_LENGTH) + "...";
        } else {
            name += phone;
        }
        return name;
    }

    /**
     * 判断字符串是否为空或者null
     */
    public static boolean isEmptyOrNull(String content) {
        // Also treats the literal text "null" as empty, since some values carry that string.
        return TextUtils.isEmpty(content) || "null".equals(content);
    }

    /**
     * 是否为 0，考勤
     *
     * @return 等于时返回 true，否则返回 false
     */
    public static boolean isAttended(String sortType) {
        // Checked before comparing, so null, "" and "null" always give false.
        return isEmptyOrNull(sortType) ? false : TextUtils.equals(sortType, "0");
    }

    /**
     * 是否为 1，通过
     *
     * @return 等于时返回 true，否则返回 false
     */
    public static boolean isPassedExamination(String sortType) {
        return isEmptyOrNull(sortType) ? false : TextUtils.equals(sortType, "1");
    }

    /**
     * 是否为 2
     *
     * @return 等于时返回 true，否则返回 false
     */
    public static boolean isCompletedLearningMap(String sortType) {
        return isEmptyOrNull(sortType) ? false : TextUtils.equals(sortType, "2");
    }

    /**
     * 分享回调
     */
    public static void showIntegralTips(FragmentActivity activity, String cardId, ShareData shareData, int mShareType) {
        // Any other share type reports nothing.
        if (mShareType == 0 || mShareType == 2) {
            KltIntegralTipsHelper.reportShareEvent(activity, cardId, shareData.shareBean.resourceType);
        }
    }

    /**
     * 创建并设置水印
     */
    public static void applyWatermark(
            Context context,
            String watermarkContent,
            int color,
            int alpha,
            ImageView watermarkBgView) {
        // Text and spacing sizes are given in sp and converted to px with the application context.
        watermarkBgView.setImageBitmap(Watermark.newTypeBuilder(context)
                .text(watermarkContent)
                .setColor(0xFFFFFF)
                .setTextSize(DisplayUtils.sp2pxWithContext(SystemUtil.getAppContext(), 12.0f))
                // 水印边距
                .setSpacing(DisplayUtils.sp2pxWithContext(SystemUtil.getAppContext(), 70.0f),
                        DisplayUtils.sp2pxWithContext(SystemUtil.getAppContext(), 50.0f))
                .setSize(color, alpha)
                .setTextColor(0x666666)
                // 角度
                .setRotation(-8)
                .enableDefaults()
                .setAlpha(0.2f)
                .toBitmap());
    }

    /**
     * 加载水印数据
     */
    public static void loadWatermark(ImageView watermarkBgView, Context context, int color, int alpha) {
        String watermarkContent = "";
        // Example of user-based text: "Name..." plus " 12345678..."; otherwise the configured text
        // is cut to 16 characters plus "...".
        if (App.getApi().isUserWatermarkEnabled()) {
            watermarkContent = getTruncatedName() + getWatermarkName();
        } else {
            watermarkContent = App.getApi().getWatermarkText();
            if (!TextUtils.isEmpty(watermarkContent) && watermarkContent.length() > 16) {
                watermarkContent = watermarkContent.substring(0, 16) + "...";
            }
        }

        // Effectively final copy so the lambda below can capture it.
        String finalWatermarkContent = watermarkContent;
        // 切换到主线程设置水印
        if (watermarkBgView != null && context != null) {
            // The text lookup may run on an executor thread; posting moves the bitmap work and
            // setImageBitmap onto the view's thread. A null view or context skips it.
            watermarkBgView.post(() -> {
                applyWatermark(
                        context,
                        finalWatermarkContent,
                        color,
                        alpha,
                        watermarkBgView
                );
            });
        }
    }

    /**
     * 显示分享弹窗
     *
     * @param activity      活动实例
     * @param rptInfo       包含报告信息的 JSONObject
     * @param certificate   包含证书信息的 JSONObject
     * @return 分享弹窗
     */
    public static KltShareDialog showShareDialog(
            FragmentActivity activity,
            JSONObject rptInfo,
            JSONObject certificate
    ) {
        // Built first so the share callback below captures the same ShareData.
        ShareData shareData = Tools.buildCertificateShareData(activity, certificate);

        shareData.reportInfo = rptInfo;

        ShareConfig shareConfig = new ShareConfig();
        shareConfig.isShowSaveToAlbum = true;
        shareConfig.isShowStudyCircle = true;

        // The same key that supplies shareBean.id, passed to the share-event report.
        String cardId = certificate.optString("certificateReceiveId");
        return ShareUtils.createAndShowShareDialog(
                activity,
                shareData,
                shareConfig,
                null,
                null,
                null,
                mShareType -> {
                    showIntegralTips(
                            activity,
                            cardId,
                            shareData,
                            mShareType
                    );
                }
        );
    }

    /**
     * 异步加载水印数据
     */
    public static void loadWatermarkAsync(Context context, ImageView watermarkBgView, int color, int alpha) {
        // Only the text lookup runs on the executor; rendering is posted back inside
        // loadWatermark.
        ThreadExecutor.getInstance().execute(() -> {
            loadWatermark(watermarkBgView, context, color, alpha);
        });
    }
}
