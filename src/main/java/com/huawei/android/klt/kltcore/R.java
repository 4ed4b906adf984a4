package com.huawei.android.klt.kltcore;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {

    public static final class id {

        public static int player = 2131364107;

        public static int titlebar = 2131364684;

        public static int we_content_layout = 2131365797;

        public static int webview = 2131365803;

    }

    public static final class layout {

        public static int host_browser_activity = 2131558733;

        public static int host_player_activity = 2131558939;

    }
}
