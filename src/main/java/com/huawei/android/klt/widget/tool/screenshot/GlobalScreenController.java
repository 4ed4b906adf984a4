/*
 * Decides, per activity, the boolean passed to ControlScreenSecureUtil.setActivitySecure. It
 * combines the per-page module list from SchoolManager with what native and H5 pages have recorded
 * in GlobalScreenShotUtil. Native pages go through applyModuleScreen, which stores the page URL
 * and module key before applying. H5 pages go through controlH5Anti, which stores an H5AntiMsg
 * that refreshSecureFlag and the query methods read back later. Several entry points ask
 * KltSchoolModel to sync configuration after applying the value from the configuration already
 * held.
 */
package com.huawei.android.klt.widget.tool.screenshot;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.screenshot.ControlScreenSecureUtil;
import com.huawei.android.klt.widget.school.KltSchoolModel;
import com.huawei.android.klt.widget.tool.screencontrol.GlobalScreenUtil;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenShotUtil.H5AntiMsg;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenShotUtil.ScreenShotUtilSet;
import com.huawei.android.klt.widget.web.KltApiContext;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;

/**
 * 全局截屏录屏总管理器
 */
public class GlobalScreenController {

    /**
     * 判断防截屏录屏后台全屏配置是否存在
     *
     * @param target moduleName
     * @param all    配置集合
     */
    public static boolean containsModule(String all, String target) {
        // 空，所有APP均可截屏录屏
        if (TextUtils.isEmpty(all)) {
            return false;
        }

        // Entries are compared exactly, without trimming. For the list "a,b" the target "b"
        // matches, but "a, b" does not, since the entry there is " b". The ALL key anywhere in the
        // list matches every target, null included.
        String[] allArr = all.split(",");
        for (String oneStr : allArr) {
            // 配置中含有all
            if (TextUtils.equals(oneStr, SCREEN_SWITCH_MODULE.ALL.getKey())) {
                return true;
            }
            // 判断目标字符串存在
            if (TextUtils.equals(oneStr, target)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 控制当前场景截屏录屏权限 主要用于原生界面
     */
    public static void controlModuleScreen(Activity pageActivity, SCREEN_SWITCH_MODULE currentModule) {
        // Native pages pass no URL, so the sync in applyModuleScreen depends only on the module
        // key.
        applyModuleScreen(pageActivity, currentModule, null);
    }

    /**
     * 控制当前场景截屏录屏权限
     */
    public static void applyModuleScreen(Activity pageActivity, SCREEN_SWITCH_MODULE currentModule,
        String pageUrl) {
        if (pageActivity == null) {
            return;
        }
        if (currentModule == null) {
            return;
        }
        LogTool.info("GlobalScreenController",
            "Module to which the current page belongs：" + currentModule + " page：" + pageActivity);
        String moduleName = currentModule.getKey();
        // The page record is stored before applying, so that GlobalScreenUtil.applyAll can later
        // judge this page again from its URL and module.
        GlobalScreenShotUtil.setPageInfo(pageActivity, pageUrl, moduleName);
        applySecureFlag(pageActivity, pageUrl, moduleName);

        // Starts a config sync when the page has a URL other than the server URL, or a module
        // other than ALL. For example, controlModuleScreen with ALL skips the sync.
        if ((!TextUtils.isEmpty(pageUrl) && !TextUtils.equals(pageUrl, Environment.getServerUrl())) || (!TextUtils.isEmpty(
            moduleName) && !TextUtils.equals(moduleName, SCREEN_SWITCH_MODULE.ALL.getKey()))) {
            KltSchoolModel.getInstance().syncAntiScreenConfig(pageUrl);
        }
    }

    /**
     * 控制H5页面设置的截屏录屏权限
     */
    public static void controlH5Anti(Activity pageActivity, String pageUrl, final String key) {
        if (pageActivity == null) {
            return;
        }
        LogTool.info("GlobalScreenController", "controlH5Anti：" + key + " page：" + pageActivity);
        // The H5 message and page key must be recorded first, because refreshSecureFlag reads them
        // back from this activity's record.
        GlobalScreenShotUtil.setAntiMsgMessage(pageActivity, pageUrl, key);

        GlobalScreenShotUtil.setPageKey(pageActivity, pageUrl);
        refreshSecureFlag(pageActivity);

        if (!TextUtils.isEmpty(key) && !TextUtils.equals(key, SCREEN_SWITCH_MODULE.ALL.getKey())) {
            KltSchoolModel.getInstance().syncSchoolSwitchDefault();
        }
    }

    /**
     * 全量重新判断截屏录屏权限
     */
    public static void resetScreenControl() {
        GlobalScreenUtil.applyAll();
        KltSchoolModel.getInstance().syncSchoolSwitchDefault();
    }

    /**
     * 将判断结果与是否允许截屏录屏权限的逻辑应用到实际场景
     *
     * @param pageUrl pageUrl
     */
    public static void applySecureFlag(Activity pageActivity, String pageUrl, String key) {
        if (pageActivity == null) {
            return;
        }
        // isModuleAllowed is true when the module list for pageUrl names key or ALL, and that
        // result is passed straight through.
        ControlScreenSecureUtil.setActivitySecure(
            pageActivity,
            isModuleAllowed(pageUrl, key)
        );
    }

    /**
     * 已有截屏录屏配置，根据此配置再次刷新当前Activity允许截屏录屏权限
     */
    public static void refreshSecureFlag(Activity pageActivity) {
        ScreenShotUtilSet utilSet = GlobalScreenShotUtil.getScreenShotSet(pageActivity);
        // Order of precedence: (1) with no record, the configuration for a null URL and key
        // decides; (2) a record without an H5 message uses its stored URL and page name; (3) an H5
        // message whose isAllowed is true is judged against the configuration, with its message as
        // the module key; (4) any other H5 message decides directly through isDisallowed.
        boolean allow;
        if (utilSet == null) {
            // 无页面记录，由后台配置决定
            allow = isModuleAllowed(null, null);
        } else {
            H5AntiMsg antiMsg = utilSet.getAntiMsg();
            if (antiMsg == null) {
                // 无H5设置，由后台配置决定
                allow = isModuleAllowed(utilSet.getPageUrl(), utilSet.getPageName());
            } else {
                if (antiMsg.isAllowed()) {
                    allow = isModuleAllowed(utilSet.getPageUrl(), antiMsg.getMessage());
                } else {
                    allow = antiMsg.isDisallowed();
                }
            }
        }
        ControlScreenSecureUtil.setActivitySecure(pageActivity, allow);
    }


    /**
     * 判断指定模块是否在后台截屏录屏配置中
     */
    public static boolean isModuleAllowed(String pageUrl, String key) {
        // The module list is looked up per page URL, so the same key can give different results on
        // different pages.
        String moduleText = SchoolManager.getInstance().getModuleFor(pageUrl);
        return containsModule(
            moduleText,
            key
        );
    }

    /**
     * 获取当前页面对应模块
     *
     * @param apiContext apiContext
     */
    public static SCREEN_SWITCH_MODULE getApiModule(IApiContext apiContext) {
        // A KltApiContext resolves the module from its page URL. Other contexts use the H5 message
        // recorded for their context. Every missing piece (context, record, message, empty text)
        // falls back to ALL.
        if (apiContext == null) {
            return SCREEN_SWITCH_MODULE.ALL;
        }
        if (apiContext instanceof KltApiContext) {
            return SCREEN_SWITCH_MODULE.getModule(((KltApiContext) apiContext).getPageUrl());
        }

        ScreenShotUtilSet utilSet = GlobalScreenShotUtil.getScreenShotSet(apiContext.getContext());
        if (utilSet == null) {
            return SCREEN_SWITCH_MODULE.ALL;
        }
        H5AntiMsg antiMsg = utilSet.getAntiMsg();
        if (antiMsg == null) {
            return SCREEN_SWITCH_MODULE.ALL;
        }

        String message = antiMsg.getMessage();
        if (TextUtils.isEmpty(message)) {
            return SCREEN_SWITCH_MODULE.ALL;
        }
        return SCREEN_SWITCH_MODULE.getModule(message);
    }

    /**
     * 设置当前页面记录中的截屏禁用状态
     *
     * @param screenShotDisabled 截屏禁用状态
     * @param pageActivity activity
     */
    public static void setScreenShotEnabled(Activity pageActivity, boolean screenShotDisabled) {
        ScreenShotUtilSet utilSet = GlobalScreenShotUtil.getScreenShotSet(pageActivity);
        if (utilSet == null) {
            return;
        }
        // Does nothing for pages without a record. The value is only stored on the record and is
        // not applied here.
        utilSet.setScreenShotDisabled(screenShotDisabled);
    }

    /**
     * 判断当前页面的截屏录屏限制状态
     *
     * @param pageActivity activity
     */
    public static boolean isScreenshotBlocked(Activity pageActivity) {
        // Returns true when there is no record, no H5 message, or an H5 message naming a module
        // other than EXAM. Only an empty message or the EXAM key is judged against the
        // configuration for the stored page URL.
        ScreenShotUtilSet utilSet = GlobalScreenShotUtil.getScreenShotSet(pageActivity);
        if (utilSet == null) {
            return true;
        }
        H5AntiMsg antiMsg = utilSet.getAntiMsg();
        if (antiMsg == null) {
            return true;
        }
        String message = antiMsg.getMessage();
        // H5设置了考试以外的模块时直接返回
        if (!TextUtils.isEmpty(message) && !TextUtils.equals(message, SCREEN_SWITCH_MODULE.EXAM.getKey())) {
            return true;
        }
        return isModuleAllowed(utilSet.getPageUrl(), message);
    }

    /**
     * 检查当前页面H5设置的截屏录屏状态
     *
     * @param apiContext IApiContext对象
     */
    public static boolean isH5AntiEnabled(IApiContext apiContext) {
        // Reports only what H5 set: false without a record or H5 message, otherwise the message's
        // isDisallowed value. The backend configuration is not consulted.
        ScreenShotUtilSet utilSet = GlobalScreenShotUtil.getScreenShotSet(apiContext.getContext());
        if (utilSet == null) {
            return false;
        }
        H5AntiMsg antiMsg = utilSet.getAntiMsg();
        if (antiMsg == null) {
            return false;
        }

        return antiMsg.isDisallowed();
    }
}
