/*
 * Holds one process-wide Application in a static field; it stays null until setApplication is
 * called.
 */
package com.huawei.android.klt.core.system;

import android.app.Application;

public class BasicApplication {
    public static Application application;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application app) {
        application = app;
    }
}
