/*
 * Chooses which bulletin address to use for the current build and region, and decides whether a
 * bulletin should pop up. It remembers in preferences which bulletin was last seen and whether it
 * was read. shouldShowBulletin stores the id it evaluates, and markBulletinRead marks whichever id
 * was stored last, so shouldShowBulletin must have run for the bulletin being marked.
 */
package com.huawei.android.klt.home.index.utils;

import android.text.TextUtils;

import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.home.data.bean.HomeBulletinBean;
import com.huawei.android.klt.widget.web.utils.KltWidgetUtils;

import java.util.Map;

/**
 * 公告相关工具类
 */
public class BulletinUtils {
    private static final String PREFERENCES_KLT = "preferences_klt";
    private static final String HOME_BULLETIN_ID = "home_bulletin_id";

    /**
     * 根据环境和区域获取公告
     */
    public static String getBulletinByRegion(Map<String, String> bulletinMap) {
        // The map key comes from the build type. Overseas production builds key on the current
        // school id instead, and an unmatched school or a null widget call leaves the key null.
        String targetKey = null;
        if (PackageUtils.isSit()) {
            targetKey = "sit";
        } else if (PackageUtils.isUat()) {
            targetKey = "uat";
        } else if (PackageUtils.isProduction()) {
            if (!Environment.isOverseas()) {
                targetKey = "prod";
            } else {
                KltWidgetUtils.IWidgetCall widgetCall = KltWidgetUtils.getWidgetCall();
                if (widgetCall != null) {
                    String schoolId = widgetCall.getCurrentSchoolId();
                    if (TextUtils.equals("01", schoolId)) {
                        targetKey = "singapore";
                    } else if (TextUtils.equals("02", schoolId)) {
                        targetKey = "paris";
                    } else if (TextUtils.equals("03", schoolId)) {
                        targetKey = "russia";
                    }
                }
            }
        }

        String bulletin = bulletinMap.get(targetKey);
        // A missing or empty entry falls back to the CDN address. Non-release builds replace that
        // with the SIT address on SIT and the UAT address on UAT.
        if (TextUtils.isEmpty(bulletin)) {
            bulletin = Environment.getStaticContentCdn();
            if (!PackageUtils.isProduction()) {
                if (PackageUtils.isSit()) {
                    bulletin = Environment.getStaticContentSit();
                } else if (PackageUtils.isUat()) {
                    bulletin = Environment.getStaticContentUat();
                }
            }
        }
        return bulletin;
    }

    public static boolean shouldShowBulletin(HomeBulletinBean bulletinEntity) {
        // 是否需要展示公告
        boolean result = false;
        if (bulletinEntity == null) {
            return false;
        }
        // Preferences hold one string entry naming the last seen bulletin id, plus one boolean
        // entry per bulletin id recording that it was read.
        String lastBulletinId = PreferenceUtils.getStringValue(PREFERENCES_KLT, HOME_BULLETIN_ID, "");
        long currentTime = System.currentTimeMillis();
        boolean timeResult = false;
        // Only status 1 counts as active, and the window includes both ends. With startTime 1000
        // and endTime 2000, the bulletin is in time at 1000 and at 2000 but not at 2001.
        if (bulletinEntity.status == 1) {
            // 公告在开启状态, 判断时间
            if (currentTime >= bulletinEntity.startTime && currentTime <= bulletinEntity.endTime) {
                timeResult = true;
            }
        }
        boolean readResult = PreferenceUtils.getBooleanValue(PREFERENCES_KLT, bulletinEntity.id, false);
        // For the same bulletin as last time, it is shown only if it is in time and not yet read.
        if (!TextUtils.isEmpty(lastBulletinId) && bulletinEntity.id.equals(lastBulletinId)) {
            return timeResult && !readResult ? true : result;
        }
        // For a new bulletin, the stored id is replaced and the previous bulletin's read flag is
        // removed. The result then depends on the time window alone.
        PreferenceUtils.saveStringCommit(PREFERENCES_KLT, HOME_BULLETIN_ID, bulletinEntity.id);
        if (!TextUtils.isEmpty(lastBulletinId)) {
            PreferenceUtils.removeKey(PREFERENCES_KLT, lastBulletinId);
        }
        return timeResult;
    }

    /**
     * 读过公告了,就不要弹了
     */
    public static void markBulletinRead() {
        // Uses whatever id shouldShowBulletin last stored as the key for the read flag.
        String key = PreferenceUtils.getStringValue(PREFERENCES_KLT, HOME_BULLETIN_ID, "");
        PreferenceUtils.saveBooleanCommit(PREFERENCES_KLT, key, true);
    }
}
