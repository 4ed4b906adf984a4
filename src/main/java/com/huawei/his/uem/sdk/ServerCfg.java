/*
 * Picks the server endpoints for configuration and for data collection. The choice depends on the
 * config's edition, whether its env is "pro", and its MAG flag. The static URLs are null until
 * initUrl loads them from a Properties object, and they stay null for any key that is missing. A
 * collector URL already stored in the control config takes precedence over all of them.
 */
package com.huawei.his.uem.sdk;

import android.text.TextUtils;

import com.huawei.his.uem.sdk.config.Config;

import java.util.Properties;

import org.jetbrains.annotations.NotNull;

public class ServerCfg {

    public static final String SCHEMA_EXCEPTION_DATA = "dmm:org.w3/ExceptionInfo/jsonschema/1-0-0";
    public static final String SCHEMA_FIRST = "dmm:com.huawei.his.hwa.analytics/payload_data/jsonschema/1-0-4";
    public static final String SCHEMA_CO_DATA = "dmm:com.huawei.his.hwa.analytics/contexts/jsonschema/1-0-0";
    public static final String SCHEMA_CUSTOM_DATA = "dmm:com.huawei.his.hwa.analytics/web_page_custom/jsonschema/1-0-0";
    public static final String SCHEMA_SUB_APPDATA = "dmm:com.huawei.his.hwa.analytics/web_page_performances/jsonschema/1-0-0";
    public static final String SCHEMA_SEARCH_DATA = "dmm:com.huawei.his.hwa.analytics/site_search/jsonschema/1-0-0";

    /**
     * Set only by initUrl.
     */
    private static String sCommUrlDebug;
    private static String sCommUrlRelease;
    private static String sMagUrlDebug;
    private static String sMagUrlRelease;
    private static String sCommCollectDebug;
    private static String sMagCollectDebug;
    private static String sCommCollectRelease;
    private static String sCommHedsCollectRelease;
    private static String sMagHedsCollectRelease;
    private static String sCommHedsUrlDebug;


    /**
     * 获取收集数据的服务器
     */
    public static String getCollectorUrl() {
        // A non-empty stored collector URL is returned as is.
        String collector = SprefUtils.getCtrlCfg().getCollectorUrl();
        if (!TextUtils.isEmpty(collector)) {
            return collector;
        }
        collector = SprefUtils.getAppCfg().isMAG() ? sMagCollectDebug : sCommCollectDebug;
        // When env is "pro", the result is sCommCollectRelease even for MAG, because there is no
        // MAG release collector field. Other envs choose the MAG or the common debug collector.
        return "pro".equals(SprefUtils.getAppCfg().getEnv()) ? sCommCollectRelease : collector;
    }

    /**
     * 获取配置服务器
     */
    public static String getConfigUrl(Config config) {

        String urlStr;
        // The HIS choice is the default, replaced only for the "heds" and "granular" editions; any
        // other edition, including null, keeps it.
        urlStr = getHisConfig(config);

        if ("heds".equals(config.getEdition())) {
            urlStr = getHedsConfig(config);
        } else if ("granular".equals(config.getEdition())) {
            urlStr = getGranularConfig(config);
        }

        return urlStr;
    }

    /**
     * The granular edition takes its URL straight from the config.
     */
    private static String getGranularConfig(Config config) {
        return config.getConfigUrl();
    }

    @NotNull
    private static String getHedsConfig(Config config) {
        String urlStr;
        urlStr = sCommHedsUrlDebug; // 初始化
        if ("pro".equals(config.getEnv())) {
            if (config.isMAG()) {
                urlStr = sMagHedsCollectRelease;
            } else {
                urlStr = sCommHedsCollectRelease;
            }
        }
        return urlStr;
    }


    @NotNull
    private static String getHisConfig(Config config) {
        String url;
        if (config.isMAG()) {
            url = sMagUrlDebug;
        } else {
            url = sCommUrlDebug;
        }
        final String env = config.getEnv();
        if ("pro".equals(env)) {
            if (config.isMAG()) {
                url = sMagUrlRelease;
            } else {
                url = sCommUrlRelease;
            }
        }
        return url;
    }


    /**
     * Overwrites all ten URLs, so a key missing from properties resets its field to null. It must
     * run before any getter that reads these fields.
     */
    public static void initUrl(Properties properties) {
        sCommUrlDebug = properties.getProperty("COMM_URL_DEBUG");
        sCommUrlRelease = properties.getProperty("COMM_URL_RELEASE");

        sMagUrlDebug = properties.getProperty("MAG_URL_DEBUG");
        sMagUrlRelease = properties.getProperty("MAG_URL_RELEASE");

        sCommCollectDebug = properties.getProperty("COMM_COLLECT_DEBUG");
        sMagCollectDebug = properties.getProperty("MAG_COLLECT_DEBUG");

        sCommCollectRelease = properties.getProperty("COMM_COLLECT_RELEASE");

        sCommHedsUrlDebug = properties.getProperty("COMM_HEDS_URL_DEBUG");
        // The heds release keys fill the fields that getHedsConfig returns as configuration URLs.
        sCommHedsCollectRelease = properties.getProperty("COMM_HEDS_URL_RELEASE");
        sMagHedsCollectRelease = properties.getProperty("MAG_HEDS_URL_RELEASE");
    }
}
