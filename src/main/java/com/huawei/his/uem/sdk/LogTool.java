package com.huawei.his.uem.sdk;

import com.huawei.his.uem.sdk.config.Config;

/**
 * Turns the SDK's debug log on or off from the config given to UemTracker.init.
 */
public final class LogTool {
    private LogTool() {
    }

    public static void init(Config config) {
        UemLog.debug = config != null && config.isDebug();
    }
}
