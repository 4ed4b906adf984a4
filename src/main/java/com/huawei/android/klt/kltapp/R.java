package com.huawei.android.klt.kltapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {

    public static final class color {

        public static int black = 2131099681;

        public static int purple_200 = 2131100463;

        public static int purple_500 = 2131100464;

        public static int purple_700 = 2131100465;

        public static int teal_200 = 2131100487;

        public static int teal_700 = 2131100488;

        public static int white = 2131100534;

    }

    public static final class drawable {

        public static int ic_launcher_background = 2131232097;

        public static int ic_launcher_foreground = 2131232098;

        public static int ic_shortcut_my_task = 2131232108;

        public static int ic_shortcut_scan = 2131232109;

        public static int ic_shortcut_search = 2131232110;

    }

    public static final class mipmap {

        public static int ic_launcher = 2131624163;

        public static int ic_launcher_round = 2131624164;

    }

    public static final class string {

        public static int app_name = 2131820644;

    }

    public static final class style {

        public static int Theme_KLTAndroid = 2131886740;

    }

    public static final class xml {

        public static int host_file_paths = 2132017152;

        public static int host_klt_shortcuts = 2132017153;

    }
}
