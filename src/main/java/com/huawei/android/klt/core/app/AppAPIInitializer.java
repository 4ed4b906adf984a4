/*
 * Installs AppAPIImpl as App.api on the first call; any later call returns at once.
 */
package com.huawei.android.klt.core.app;

public class AppAPIInitializer {
    public static boolean initialized;

    public static void initialize() {
        if (initialized) {
            return;
        }
        App.api = new AppAPIImpl();
        initialized = true;
    }
}
