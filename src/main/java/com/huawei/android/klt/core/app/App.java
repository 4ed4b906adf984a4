/*
 * Holds the process-wide AppAPI in a static field; getApi returns null until
 * AppAPIInitializer.initialize has stored AppAPIImpl there.
 */
package com.huawei.android.klt.core.app;

public class App {
    public static AppAPI api;

    public static AppAPI getApi() {
        return api;
    }
}
