/*
 * Static helpers for the home module that build route or web URLs and launch screens, format
 * counts, durations, dates and prices for display, and read device navigation-bar settings.
 * Navigation methods compose a URL from their arguments plus login or school state, then hand it
 * to the route API, the web view helper or an Intent; most of them swallow any exception, so a
 * failed launch does nothing. Number helpers work on strings: parseNumberPair and divideDecimal
 * feed formatCount, and isPositiveLessThan feeds getPriceVisibility. The URL checks
 * isMemberCenterUrl and isExternalLink decide which custom pages filterNavigationPages keeps. No
 * state is held here; calls read shared singletons such as the login, school and environment
 * managers.
 */
package com.huawei.android.klt.home.index.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.route.Config;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.data.bean.HomeTabBean;
import com.huawei.android.klt.home.data.bean.LearnResBean;
import com.huawei.android.klt.home.index.ui.home.LearnDetailsActivity;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareData;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareUtils;
import com.huawei.android.klt.widget.integral.util.OpenHelper;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class HomeUtils {
    /**
     * Opens the learning-circle H5 page in LearnDetailsActivity with a share button. One URL
     * serves both as the page address and as the share link. The userId query parameter is added
     * only for a logged-in user, so for a guest the URL ends at tenantId.
     */
    public static void shareLearningCircle(Context context, String tenantId, String circleId, String shareTitle, String shareDescription, String reserved) {
        String userIdParam;
        if (LoginManager.getInstance().isLoggedIn()) {
            userIdParam = "&userId=" + LoginManager.getInstance().getUserId();
        } else {
            userIdParam = "";
        }
        String serverUrl = Environment.getServerUrl();
        StringBuilder sb = new StringBuilder();
        sb.append("/ih5-discuss/learningCircle.html?circleId=");
        sb.append(circleId);
        sb.append("&tenantId=");
        sb.append(tenantId);
        String url = serverUrl + sb.toString() + userIdParam;
        try {
            ShareData createShareData = ShareUtils.createShareData(shareTitle, shareDescription, url, null, 0);
            Intent intent = new Intent(context, LearnDetailsActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("screenMode", false);
            intent.putExtra("statusBarMode", false);
            intent.putExtra("rightShare", true);
            intent.putExtra("isLearnDetails", true);
            intent.putExtra("circleId", circleId);
            // When no share data is produced, the extra is left out instead of being stored as
            // null.
            if (createShareData != null) {
                intent.putExtra("shareData", createShareData);
            }
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public static void openMeSpace(Activity activity, String userId) {
        try {
            // Route failures are ignored, so on error nothing opens and the caller is not told.
            Route.getApi().navigate(activity, "ui://klt.me/MeSpaceActivity?user_id=" + userId);
        } catch (Exception ignored) {
        }
    }

    public static void openUserWebPage(Activity activity, String userId) {
        // The path embeds the current school id before the given user id and is appended to the
        // server URL from Environment.
        String path = String.format("/h5/weportal/#/user/%s/%s?type=1", SchoolManager.getInstance().getSchoolId(), userId);
        KltWebUtils.startWebViewActivity(activity, new KltWebUtils.WebStartBuilder().setUrl(Environment.getServerUrl() + path));
    }

    /**
     * Decides whether the device shows an on-screen navigation bar. The framework's
     * config_showNavigationBar boolean gives the default, and the emulator property can override
     * it. Any failure reading the resource returns false. A failure reading the property falls
     * back to the resource value.
     */
    public static boolean hasSoftNavigationBar(Context context) {
        boolean showNavigationBar;
        try {
            Resources resources = context.getResources();
            // getIdentifier returns 0 when the resource does not exist, and that case is treated
            // as no navigation bar.
            int identifier = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            if (identifier > 0) {
                showNavigationBar = resources.getBoolean(identifier);
            } else {
                showNavigationBar = false;
            }
        } catch (Exception e) {
            return false;
        }
        try {
            // The emulator property overrides the resource value: "1" means hardware keys, "0" a soft navigation bar
            Class<?> cls = Class.forName("android.os.SystemProperties");
            String mainKeys = (String) cls.getMethod("get", String.class).invoke(cls, "qemu.hw.mainkeys");
            if (!"1".equals(mainKeys)) {
                if ("0".equals(mainKeys)) {
                    return true;
                }
                return showNavigationBar;
            }
            return false;
        } catch (Exception e) {
            return showNavigationBar;
        }
    }

    /**
     * Divides two decimal strings exactly to the given number of fraction digits, using a
     * BigDecimal rounding-mode constant, and returns the string form. For example, "1250" / "1000"
     * with scale 1 and mode 4 (ROUND_HALF_UP) gives "1.3". A negative scale or a zero divisor
     * throws IllegalArgumentException, and an unparseable string throws NumberFormatException from
     * BigDecimal.
     */
    public static String divideDecimal(String dividend, String divisor, int scale, int roundingMode) {
        if (scale >= 0) {
            BigDecimal dividendValue = new BigDecimal(dividend);
            BigDecimal divisorValue = new BigDecimal(divisor);
            if (divisorValue.doubleValue() != 0.0d) {
                return dividendValue.divide(divisorValue, scale, roundingMode).toString();
            }
            throw new IllegalArgumentException("The b2 must be a non-zero number.");
        }
        throw new IllegalArgumentException("The scale must be a positive integer or zero");
    }

    /**
     * Filters the list in place. Pages whose pageId is not "0" are always kept. Pages with pageId
     * "0" stay only if their diyUrl is a member-center URL or points outside the platform hosts. A
     * null list, or one with fewer than two entries, is left unchanged.
     */
    public static void filterNavigationPages(List<HomeTabBean.NavigationPage> list) {
        if (list != null && list.size() > 1) {
            ArrayList filtered = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                HomeTabBean.NavigationPage navigationPage = list.get(i);
                String diyUrl = navigationPage.diyUrl;
                if ("0".equals(navigationPage.pageId)) {
                    if (isMemberCenterUrl(diyUrl) || isExternalLink(diyUrl)) {
                        filtered.add(navigationPage);
                    }
                } else {
                    filtered.add(navigationPage);
                }
            }
            // Clearing then refilling keeps the caller's list instance, so every reference to it
            // sees the filtered result.
            list.clear();
            list.addAll(filtered);
        }
    }

    /**
     * Builds a duration string from seconds: days with a unit, then hours with a unit, then a bare
     * minute count with no unit. For 3725 seconds there are 0 days, 1 hour and 125 s left, which
     * gives 2 minutes, so the result is "1" + home_hour + "2". Zero seconds returns "1" directly.
     * Otherwise leftover seconds are dropped, so 90 seconds shows "1".
     */
    public static String formatDuration(long seconds) {
        int minutesShown;
        if (seconds == 0) {
            return "1";
        }
        long millis = seconds * 1000;
        int days = (int) (millis / 86400000);
        long dayRemainder = millis % 86400000;
        int hours = (int) (dayRemainder / 3600000);
        long hourRemainder = dayRemainder % 3600000;
        int minutes = (int) (hourRemainder / 60000);
        // Less than a minute but some seconds left counts as one minute
        if (hourRemainder % 60000 / 1000 > 0 && minutes == 0) {
            minutesShown = 1;
        } else {
            minutesShown = minutes;
        }
        StringBuilder sb = new StringBuilder();
        if (days != 0) {
            sb.append(days);
            sb.append(SystemUtil.getAppContext().getString(R.string.home_day));
        }
        if (hours != 0) {
            sb.append(hours);
            sb.append(SystemUtil.getAppContext().getString(R.string.home_hour));
        }
        sb.append(minutesShown);
        return sb.toString();
    }

    /**
     * Returns the page's showName shortened for tab display. The language code from
     * SchoolManager's name-and-code pair picks the limit: 8 characters for Chinese and 16
     * otherwise, with "..." appended after the cut. A ten-character name in a Chinese locale
     * becomes its first 8 characters plus "...". A null or empty showName is returned as is.
     */
    public static String getPageDisplayName(HomeTabBean.NavigationPage navigationPage) {
        Pair<String, String> nameAndCode = SchoolManager.getInstance().getNameAndCode(navigationPage.name, navigationPage.nameEn, true);
        String showName = navigationPage.showName;
        if (LanguageUtils.isChineseLocale(nameAndCode.second)) {
            if (!TextUtils.isEmpty(showName) && showName.length() > 8) {
                showName = showName.substring(0, 8) + "...";
            }
        } else if (!TextUtils.isEmpty(showName) && showName.length() > 16) {
            showName = showName.substring(0, 16) + "...";
        }
        return showName;
    }

    public static String getLearnShareDesc(String name) {
        // Fills the learn_share_desc format string with the school's display name followed by the
        // given name.
        return SystemUtil.getAppContext().getResources().getString(R.string.learn_share_desc, SchoolManager.getInstance().getDisplayName(), name);
    }

    public static String getLearningMapModeText(Context context, int mode) {
        // Mode 2 selects the list-mode label; every other value selects the default label.
        return context.getString(mode == 2 ? R.string.home_learning_map_mode_list : R.string.home_learning_map_mode);
    }

    /**
     * Returns the system status_bar_height dimension only when hasSoftNavigationBar reports an
     * on-screen navigation bar, and 0 otherwise.
     */
    public static int getStatusBarHeight(Context context) {
        if (!hasSoftNavigationBar(context)) {
            return 0;
        }
        try {
            Resources resources = context.getResources();
            return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    /**
     * Formats an ISO timestamp with the given patterns. For the year check the input must match
     * yyyy-MM-dd'T'HH:mm:ss.SSS. Empty or null input returns an empty string.
     */
    public static String formatDateTime(String dateTime, String datePattern, String timePattern) {
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        // Dates in the current year are shown without the date part of the pattern
        if (DateTimeUtils.getCurrentYear() == DateTimeUtils.getYearOf(dateTime, "yyyy-MM-dd'T'HH:mm:ss.SSS")) {
            return DateTimeUtils.convertIsoDate(dateTime, timePattern);
        }
        // Other years join the date pattern directly to the time pattern, so any separator must be
        // part of one of the patterns.
        return DateTimeUtils.convertIsoDate(dateTime, datePattern + timePattern);
    }

    /**
     * Abbreviates a count string for display. Empty or unparseable input becomes "0", and values
     * below 1000 are returned unchanged. From 1000 up, the value is divided by 1000 to one decimal
     * with half-up rounding, so "1250" gives "1.3k". The bound 9998950 is where that rounding
     * would reach 9999.0; from there on the result is fixed at "9999k+".
     */
    public static String formatCount(String count) {
        Pair<String, Double> parseNumberPair = parseNumberPair(count);
        Double value = parseNumberPair.second;
        if (value == null) {
            return parseNumberPair.first;
        }
        if (value.doubleValue() >= 1000.0d && value.doubleValue() < 9998950.0d) {
            // The original string, not the parsed double, goes to divideDecimal, so BigDecimal
            // works on the exact digits.
            return String.format("%sk", divideDecimal(count, "1000", 1, 4));
        }
        if (value.doubleValue() >= 9998950.0d) {
            return String.format("%sk+", "9999");
        }
        return count;
    }

    /**
     * Adds one to, or subtracts one from, a reservation count string. An unparseable or null count
     * is logged and treated as 0, so increasing "abc" yields "1" and decreasing it yields "-1".
     */
    public static String adjustReservationCount(boolean increase, String count) {
        long value;
        try {
            value = Long.parseLong(count);
        } catch (Exception e) {
            LogTool.warn("getReservationPeoples---", e.getMessage());
            value = 0;
        }
        if (increase) {
            value++;
        } else {
            value--;
        }
        return String.valueOf(value);
    }

    /**
     * Shortens a decimal string for display. Empty input returns "0", and a string with no dot is
     * returned as is. Everything from the first ".0" onward is removed, so "12.0" gives "12".
     * Otherwise one fraction digit is kept, so "3.456" gives "3.4". If the dot is the last
     * character, the substring throws and the input comes back unchanged.
     */
    public static String trimNumberString(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        if (!number.contains(".")) {
            return number;
        }
        try {
            if (number.contains(".0")) {
                return number.substring(0, number.indexOf(".0"));
            }
            return number.substring(0, number.indexOf(".") + 2);
        } catch (Exception e) {
            return number;
        }
    }

    /**
     * Turns null into "" so callers can use the result without null checks; an empty string stays
     * empty.
     */
    public static String nullToEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Returns true when the URL's host is not one that Environment.isKltHost accepts. A null URL
     * or a parse failure returns false, so such links are not treated as external.
     */
    public static boolean isExternalLink(String url) {
        boolean isKltHost;
        if (url == null) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return false;
            }
            isKltHost = Environment.isKltHost(uri.getHost());
        } catch (Exception e) {
            LogTool.printException(e);
            return false;
        }
        return !isKltHost;
    }

    /**
     * Returns true only when the URL contains one of the two member-center page paths and its host
     * is a platform host. Null or failing input returns false.
     */
    public static boolean isMemberCenterUrl(String url) {
        if (url == null) {
            return false;
        }
        try {
            if (Uri.parse(url) == null) {
                return false;
            }
            boolean isMemberCenter = false;
            if ((url.contains("/commonUsage/memberCenter.htm") || url.contains("/commonUsage/memberCenterPC.htm"))
                    && Environment.isKltHost(Uri.parse(url).getHost())) {
                isMemberCenter = true;
            }
            return isMemberCenter;
        } catch (Exception e) {
            LogTool.printException(e);
            return false;
        }
    }

    /**
     * Parses both strings as doubles and tests 0 < value < limit. With limit "100", a value of
     * "50" gives TRUE, while "0", "100" or a non-number gives FALSE. Any parse failure, including
     * null, yields FALSE rather than an exception.
     */
    public static Boolean isPositiveLessThan(String limit, String value) {
        boolean result = false;
        try {
            if (Double.valueOf(value).doubleValue() > 0.0d && Double.valueOf(value).doubleValue() < Double.valueOf(limit).doubleValue()) {
                result = true;
            }
            return Boolean.valueOf(result);
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    /**
     * Returns View.VISIBLE (0) when the value lies strictly between zero and the limit, and
     * View.GONE (8) otherwise.
     */
    public static int getPriceVisibility(String limit, String value) {
        if (isPositiveLessThan(limit, value).booleanValue()) {
            return 0;
        }
        return 8;
    }

    /**
     * TRUE only for a non-empty string that parses to a number above zero; parse failures give
     * FALSE.
     */
    public static Boolean isPositiveNumber(String value) {
        boolean result = false;
        try {
            if (!TextUtils.isEmpty(value) && Double.valueOf(value).doubleValue() > 0.0d) {
                result = true;
            }
            return Boolean.valueOf(result);
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    /**
     * Opens the live room for the resource. redirectType "0" sends rePlay=0, and any other value,
     * including null, sends rePlay=1. A null bean does nothing.
     */
    public static void openLiveRoom(Activity activity, LearnResBean learnResBean) {
        if (learnResBean != null) {
            boolean equals = "0".equals(learnResBean.redirectType);
            try {
                Route.getApi().navigate(activity, "ui://klt.live/LiveMainActivity?id=" + learnResBean.liveId + "&rePlay=" + (!equals ? "1" : "0") + "&scope=" + learnResBean.scope);
            } catch (Exception ignored) {
            }
        }
    }

    public static void openUrl(Context context, String url) {
        openRouteUrl(context, url, false);
    }

    /**
     * Routes a URL, with two knowledge pages handled specially. A knowledgeList.htm URL opens the
     * points knowledge tab. A libList.htm URL is rewritten to the native document library list,
     * using its communityId, libId and catalogId query parameters. Every other URL goes to the
     * route API, with needNewTask set from the flag. Empty input does nothing, and exceptions are
     * only logged.
     */
    public static void openRouteUrl(Context context, String url, boolean newTask) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            if (!url.contains("knowledge/knowledgeList.htm") && !url.contains("knowledge/libList.htm")) {
                Config config = new Config();
                config.needNewTask = newTask;
                Route.getApi().navigateWithConfig(context, url, config);
            } else if (url.contains("knowledge/knowledgeList.htm")) {
                OpenHelper.openPointsKnowledgeTab();
            } else {
                Uri uri = Uri.parse(url);
                String communityId = uri.getQueryParameter("communityId");
                String libId = uri.getQueryParameter("libId");
                String catalogId = uri.getQueryParameter("catalogId");
                Route.getApi().navigate(context, "ui://klt.knowledge/documentLibraryList?communityId=" + communityId + "&libId=" + libId + "&catalogId=" + catalogId);
            }
        } catch (Exception e) {
            LogTool.error(e.getMessage());
        }
    }

    /**
     * Returns the original string with its parsed double, or ("0", null) when the input is empty
     * or not a number. A null second value tells callers such as formatCount that parsing failed.
     */
    public static Pair<String, Double> parseNumberPair(String value) {
        if (TextUtils.isEmpty(value)) {
            return new Pair<>("0", null);
        }
        try {
            return new Pair<>(value, Double.valueOf(Double.parseDouble(value)));
        } catch (Exception e) {
            LogTool.warn("getPeopleFormRules---", e.getMessage());
            return new Pair<>("0", null);
        }
    }

    /**
     * Builds the course detail route URL from whichever arguments are non-empty and navigates to
     * it. Only courseId and classId are URL-encoded; the other values are appended as given.
     * Navigation failures are swallowed.
     */
    public static void openCourseDetail(Context context, String pageType, String courseId, String classId, String courseResourceId, String applicationType, String courseStatus, String sessionsId) {
        try {
            StringBuilder sb = new StringBuilder(130);
            sb.append("ui://klt.course/CourseDetail?");
            if (!TextUtils.isEmpty(pageType)) {
                sb.append("pageType=" + pageType);
            }
            if (!TextUtils.isEmpty(courseId)) {
                sb.append("&courseId=" + URLEncoder.encode(courseId, "UTF-8"));
            }
            if (!TextUtils.isEmpty(classId)) {
                sb.append("&classId=" + URLEncoder.encode(classId, "UTF-8"));
            }
            if (!TextUtils.isEmpty(courseResourceId)) {
                sb.append("&courseResourceId=" + courseResourceId);
            }
            if (!TextUtils.isEmpty(applicationType)) {
                sb.append("&applicationType=" + applicationType);
            }
            if (!TextUtils.isEmpty(courseStatus)) {
                sb.append("&courseStatus=" + courseStatus);
            }
            if (!TextUtils.isEmpty(sessionsId)) {
                sb.append("&sessionsId=" + sessionsId);
            }
            Route.getApi().navigate(context, sb.toString());
        } catch (Exception ignored) {
        }
    }

    /**
     * Replaces each null string field listed here with "", so display code can use those fields
     * directly. The bean itself must be non-null.
     */
    public static void sanitizeContentsBean(HomePageBean.DataBean.PageDetailsBean.ContentsBean contentsBean) {
        contentsBean.author = nullToEmpty(contentsBean.author);
        contentsBean.cover = nullToEmpty(contentsBean.cover);
        contentsBean.deptName = nullToEmpty(contentsBean.deptName);
        contentsBean.id = nullToEmpty(contentsBean.id);
        contentsBean.name = nullToEmpty(contentsBean.name);
        contentsBean.reservationCount = nullToEmpty(contentsBean.reservationCount);
        contentsBean.startTime = nullToEmpty(contentsBean.startTime);
        contentsBean.endTime = nullToEmpty(contentsBean.endTime);
        contentsBean.status = nullToEmpty(contentsBean.status);
        contentsBean.type = nullToEmpty(contentsBean.type);
        contentsBean.viewCount = nullToEmpty(contentsBean.viewCount);
    }

    /**
     * Shows the course price in priceView. With no discount, or a discount equal to the price,
     * only the price is shown and originalPriceView is left untouched. When the price is higher
     * than the discount, the discount is shown and the original price appears struck through. If
     * the discount is higher, neither view changes, and a non-numeric price is swallowed by the
     * catch.
     */
    public static void setPriceText(TextView priceView, TextView originalPriceView, boolean flag, String price, String discountPrice) {
        try {
            if (TextUtils.isEmpty(discountPrice) || price.equals(discountPrice)) {
                priceView.setText(CourseUtil.buildCourseSpan(priceView.getContext(), "￥", price));
            } else if (Double.valueOf(price).doubleValue() > Double.valueOf(discountPrice).doubleValue()) {
                priceView.setText(CourseUtil.buildCourseSpan(priceView.getContext(), "￥", discountPrice));
                originalPriceView.setVisibility(View.VISIBLE);
                // Strike through the original price
                originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPriceView.setText("￥" + price);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets the view's top margin from dp converted to pixels. The view must sit in a
     * ConstraintLayout, or the cast throws ClassCastException. Setting the params back makes the
     * layout apply the new margin.
     */
    public static void setTopMargin(View view, float dp) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dp2pxInt(dp);
        view.setLayoutParams(layoutParams);
    }
}
