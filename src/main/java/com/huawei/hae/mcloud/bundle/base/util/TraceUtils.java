/*
 * Forwards trace events to MCloud.trace with a fixed module name and version, optionally adding a
 * data source.
 */
package com.huawei.hae.mcloud.bundle.base.util;

import com.huawei.his.mcloud.core.MCloud;

public class TraceUtils {

    public static void trace(String category, String action, long value) {
        MCloud.trace("lark-base", "1.16.6", category, action, value);
    }

    public static void trace(String category, String action, long value, String datasource) {
        MCloud.trace("lark-base", "1.16.6", category, action, value, datasource);
    }
}
