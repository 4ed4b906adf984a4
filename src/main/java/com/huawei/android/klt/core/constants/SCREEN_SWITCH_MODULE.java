/*
 * Interned module keys for screen-switch statistics: getModule returns one shared instance per
 * key, creating it on first request and caching it in a static map, and maps a null or empty key
 * to ALL. The constants below are built through the same cache, so getModule("exam") == EXAM
 * holds.
 */
package com.huawei.android.klt.core.constants;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 切屏统计，模块位置
 */
public class SCREEN_SWITCH_MODULE implements Serializable {
    private static final long serialVersionUID = -4587433351639057069L;
    /**
     * Declared before the constants so it is initialised before their getModule calls run; moved
     * below them it would still be null during class setup.
     */
    private static final Map<String, SCREEN_SWITCH_MODULE> moduleMap = new HashMap<>();

    public static SCREEN_SWITCH_MODULE ALL = getModule("all"); // 全部
    public static SCREEN_SWITCH_MODULE COURSE = getModule("course");// 课程
    public static SCREEN_SWITCH_MODULE EXAM = getModule("exam");// 考试
    public static SCREEN_SWITCH_MODULE LIVE = getModule("live");// 直播
    public static SCREEN_SWITCH_MODULE SHORT_VIDEO = getModule("shortVideo");// 微课
    public static SCREEN_SWITCH_MODULE ARTICLE = getModule("article");// 文章
    public static SCREEN_SWITCH_MODULE COMMUNITY = getModule("community");// 互动社区
    public static SCREEN_SWITCH_MODULE DOCUMENT_LIBRARY = getModule("documentLibrary");// 文档库

    public final String key;

    /**
     * A direct constructor call bypasses the cache, so such an instance is not identical to the
     * one getModule returns for the same key.
     */
    public SCREEN_SWITCH_MODULE(String key) {
        this.key = key;
    }

    public static SCREEN_SWITCH_MODULE getModule(String key) {
        if (TextUtils.isEmpty(key)) {
            return SCREEN_SWITCH_MODULE.ALL;
        }
        if (!moduleMap.containsKey(key)) {
            moduleMap.put(key, new SCREEN_SWITCH_MODULE(key));
        }
        return moduleMap.get(key);
    }

    public String getKey() {
        return key;
    }
}
