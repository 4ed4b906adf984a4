/*
 * Chooses and applies the app's language from a saved preference, the system locale and
 * environment flags. getSavedLanguage is the central read: it returns the value saved under
 * preferences_klt/system_language or, outside overseas builds, the normalized system language.
 * getSavedLocale turns that value into a Locale, and isChineseLanguage, getDefaultLanguageTag,
 * getLocalizedValue and getDefaultLocaleCode all reduce it to a Chinese-or-not choice.
 * applyResourcesLocale and updateConfigurationLocale write a locale into both the given resources
 * and the system resources, and saveLanguage stores the choice that later reads pick up.
 */
package com.huawei.android.klt.core.utility;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.system.Environment;

import java.util.HashMap;
import java.util.Locale;

import unnamed.LocaleListFactory;
import unnamed.ResetHelper;

/**
 * 语言工具
 */
public class LanguageUtils {
    private static final String TAG = "LanguageUtils";

    /**
     * Maps a two-letter language to the locale code returned by getSavedLocaleCode. The
     * double-brace initializer makes an anonymous HashMap subclass, and the map is public and
     * mutable.
     */
    public static final HashMap<String, String> languageLocaleMap = new HashMap<String, String>() {{
        put("en", "en_US");
        put("zh", "zh_CN");
        put("es", "es_ES");//西班牙语
        put("ru", "ru_RU");//俄罗斯语
        put("ar", "ar_SA");//阿拉伯语
        put("tr", "tr_TR");//土耳其语
        put("pl", "pl_PL");//波兰语
        put("de", "de_DE");//德语
        put("fr", "fr_FR");//法语
        put("ja", "ja_JP");//日语
        put("ko", "ko_KR");//韩语
        put("pt", "pt_BR");//葡萄牙语
    }};

    public static void setAppLanguage(Context context, String lang) {
        if (context != null && !TextUtils.isEmpty(lang)) {
            // Only "zh" in exact case selects simplified Chinese; any other non-empty value, such
            // as "fr", applies English.
            Locale locale = Locale.SIMPLIFIED_CHINESE;
            updateConfigurationLocale(context, !locale.getLanguage().equals(lang) ? Locale.ENGLISH : locale);
        }
    }

    /**
     * 获取默认语言，默认使用英语
     */
    public static String normalizeLanguage(String language) {
        // Keeps the input's own case, so "ZH" comes back as "ZH"; anything else, including null,
        // becomes "en".
        if (!TextUtils.isEmpty(language) && (language.equalsIgnoreCase("zh") || language.equalsIgnoreCase("en"))) {
            return language;
        }
        return Locale.ENGLISH.getLanguage();
    }

    /**
     * 返回语言标识
     */
    public static String getDefaultLanguageTag() {
        return isEnglishLanguage() ? "en-US" : "zh-CN";
    }

    /**
     * 描述：根据语言环境 选择显示返回对应的文本.
     *
     * @param chineseValue 中文文本内容
     * @param englishValue 英文文本内容
     */
    public static String getLocalizedValue(String chineseValue, String englishValue) {
        if (isEnglishLanguage() && !TextUtils.isEmpty(englishValue)) {
            return englishValue;
        } else {
            return !TextUtils.isEmpty(chineseValue) ? chineseValue : "";
        }
    }

    /**
     * 返回缓存的语言信息
     */
    public static String getSavedLanguage() {
        String ln = PreferenceUtils.getStringValue("preferences_klt", "system_language", "");
        // In an overseas environment with nothing saved, an empty string is returned, which
        // getSavedLocale maps to English.
        if (TextUtils.isEmpty(ln) && !Environment.isOverseas()) {
            ln = normalizeLanguage(getSystemLanguage());
        }
        return ln;
    }

    /**
     * 获取缓存的 Locale 配置
     */
    public static Locale getSavedLocale() {
        String languageInSp = getSavedLanguage();
        Locale newLocale;
        // Unmatched values, including the empty string and upper-case codes, fall through to
        // English.
        switch (languageInSp) {
            case "zh":
                newLocale = Locale.SIMPLIFIED_CHINESE;
                break;
            case "ru":
                newLocale = new Locale("ru");
                break;
            case "ar":
                newLocale = new Locale("ar");
                break;
            case "tr":
                newLocale = new Locale("tr");
                break;
            case "es":
                newLocale = new Locale("es");
                break;
            case "pl":
                newLocale = new Locale("pl");
                break;
            case "de":
                newLocale = new Locale("de");
                break;
            case "fr":
                newLocale = new Locale("fr");
                break;
            case "ja":
                newLocale = new Locale("ja");
                break;
            case "ko":
                newLocale = new Locale("ko");
                break;
            case "pt":
                newLocale = new Locale("pt");
                break;
            case "en":
            default:
                newLocale = Locale.ENGLISH;
                break;
        }
        return newLocale;
    }

    /**
     * 获取本地对应的区域代码 example: zh_CN , en_US
     */
    public static String getSavedLocaleCode() {
        String language;
        // Example: not mobile, not school-only, saved "fr" and system "de". Because "fr" is in the
        // map, the system's "de_DE" is returned; with school-only set it would be "fr_FR". A
        // language missing from the map gives "en_US".
        if (Environment.isMobileEnabled() && !Environment.isSchoolOnly()) {
            language = getSystemLanguage();
        } else {
            language = getSavedLanguage();
        }
        if (!TextUtils.isEmpty(language) && languageLocaleMap.containsKey(language)) {
            if (Environment.isSchoolOnly()) {
                return languageLocaleMap.get(language);
            } else {
                return languageLocaleMap.containsKey(getSystemLanguage()) ? languageLocaleMap.get(getSystemLanguage()) : "en_US";
            }
        } else {
            return "en_US";
        }
    }

    /**
     * 获取默认的区域代码
     */
    public static String getDefaultLocaleCode() {
        return isEnglishLanguage() ? "en_US" : "zh_CN";
    }

    /**
     * 获取当前系统语言设置
     */
    public static String getSystemLanguage() {
        // Reads the configuration of Resources.getSystem(), which applyResourcesLocale and
        // updateConfigurationLocale also update.
        return Resources.getSystem().getConfiguration().locale.getLanguage();
    }

    /**
     * 是否非中文
     */
    public static boolean isEnglishLanguage() {
        // True for every saved language other than Chinese, including "fr" or an empty value.
        return !isChineseLanguage();
    }

    /**
     * 是否中文
     */
    public static boolean isChineseLanguage() {
        return Locale.SIMPLIFIED_CHINESE.getLanguage().equalsIgnoreCase(getSavedLanguage());
    }

    /**
     * 是否中文区域代码
     */
    public static boolean isChineseLocale(String localeCode) {
        return "zh_CN".equalsIgnoreCase(localeCode);
    }

    /**
     * 应用语言配置
     */
    @SuppressWarnings("deprecation")
    public static void applyResourcesLocale(Resources resources) {
        if (resources == null) {
            return;
        }

        // 这里获取的是新locale
        Locale newLocale = getSavedLocale();
        Configuration config = resources.getConfiguration();
        // Returns without updating when the locales are equal; for example, saved "zh" against a
        // zh_CN configuration stops here.
        if (newLocale.equals(config.locale)) {
            return;
        } else {
            HostLogger.logDebugTagged(TAG, "Locale in sp is: " + newLocale + ", Locale in res is: " + config.locale);
        }

        // The font scale is forced to 1 along with the locale, replacing any other scale in these
        // resources.
        config.fontScale = 1f;
        config.locale = newLocale;
        // Layout direction, such as right-to-left for "ar", is set only outside production builds.
        if (!PackageUtils.isProduction()) {
            config.setLayoutDirection(newLocale);
        }
        // 保存设置语言的编辑
        resources.updateConfiguration(config, null);
        // The same configuration is pushed into the system resources so that reads through
        // Resources.getSystem() see the new locale.
        Resources.getSystem().updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * 保存当前语言信息。主要用于用户切换语言
     */
    public static void saveLanguage(String language) {
        // Empty or null input is logged and ignored, leaving the previously saved value in place.
        if (TextUtils.isEmpty(language)) {
            HostLogger.logErrorTagged(TAG, "[method:saveLanguage] saveLanguage is null.");
            return;
        }
        PreferenceUtils.saveStringCommit("preferences_klt", "system_language", language);
    }

    /**
     * 更新语言设置
     */
    @SuppressWarnings("deprecation")
    public static void updateConfigurationLocale(Context context, Locale locale) {
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        // Above API 24 the locale list is replaced with a single entry; older versions set only
        // the legacy locale field.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            config.setLocale(locale);
            ResetHelper.reset();
            LocaleList localeList = LocaleListFactory.createLocaleList(new Locale[]{
                    locale
            });
            config.setLocales(localeList);
            context.createConfigurationContext(config);
        } else {
            config.locale = locale;
        }
        // Applied on both branches before writing to the app and system resources, as in
        // applyResourcesLocale.
        config.fontScale = 1f;
        res.updateConfiguration(config, null);
        Resources.getSystem().updateConfiguration(config, res.getDisplayMetrics());
    }
}
