package com.huawei.android.klt.core;

public final class R {
    public static final class anim {
        public static int host_widget_dialog_spiner_processing = 2130968637;
    }

    public static final class attr {
        public static int bottomPaddingLG = 2130772141;

        public static int bottomPaddingMD = 2130772142;

        public static int bottomPaddingSM = 2130772143;

        public static int itemMarginsLG = 2130772870;

        public static int itemMarginsMD = 2130772871;

        public static int itemMarginsSM = 2130772872;

        public static int leftPaddingLG = 2130773033;

        public static int leftPaddingMD = 2130773034;

        public static int leftPaddingSM = 2130773035;

        public static int rightPaddingLG = 2130773326;

        public static int rightPaddingMD = 2130773327;

        public static int rightPaddingSM = 2130773328;

        public static int spanCountLG = 2130773487;

        public static int spanCountMD = 2130773488;

        public static int spanCountSM = 2130773489;

        public static int topPaddingLG = 2130773800;

        public static int topPaddingMD = 2130773801;

        public static int topPaddingSM = 2130773802;
    }

    public static final class color {
        public static int home_blur_foreground = 2131099785;

        public static int host_black = 2131099815;

        public static int host_main_bg = 2131099854;

        public static int host_main_color = 2131099855;

        public static int host_main_disable_color = 2131099856;

        public static int host_main_gray_color = 2131099857;

        public static int host_main_light_bg = 2131099858;

        public static int host_main_pale = 2131099859;

        public static int host_main_translucent_color = 2131099860;

        public static int host_primary_color = 2131099867;

        public static int host_special_blue = 2131099876;

        public static int host_transparent = 2131099888;

        public static int host_transparent_half = 2131099891;

        public static int host_white = 2131099895;
    }

    public static final class id {
        public static int host_tag_LayoutListener = 2131362618;

        public static int iv_loading_img = 2131363019;

        public static int tv_confirm = 2131365023;
    }

    public static final class layout {
        public static int host_loading_dialog = 2131558902;

        public static int host_server_error_dialog = 2131558992;
    }

    public static final class mipmap {
        public static int host_dialog_loading_progress = 2131623984;

        public static int host_dialog_loading_progress_small = 2131623985;
    }

    public static final class string {
        public static int host_app_name_beta = 2131821358;

        public static int host_app_name_beta_sit = 2131821359;

        public static int host_app_name_beta_uat = 2131821360;

        public static int host_core_hour_ago = 2131821499;

        public static int host_core_minute_ago = 2131821500;

        public static int host_core_yesterday = 2131821501;

        public static int host_klt_error_restart_go = 2131821992;

        public static int host_klt_error_restart_tips = 2131821993;

        public static int host_link_jump_tip = 2131822004;

        public static int host_login_type_email = 2131822042;

        public static int host_login_type_enterprise = 2131822043;

        public static int host_login_type_huawei = 2131822044;

        public static int host_login_type_phone = 2131822045;

        public static int host_login_type_uniportal = 2131822046;

        public static int host_network_error = 2131822086;

        public static int host_network_error_504 = 2131822087;

        public static int host_network_error_token = 2131822088;

        public static int host_state_limit_visit = 2131822456;
    }

    public static final class style {
        public static int HostAppTheme = 2131886398;

        public static int HostBaseDialog = 2131886403;

        public static int HostBaseDialogTrans = 2131886404;

        public static int HostBaseTheme = 2131886405;

        public static int HostBgDimDialog = 2131886406;

        public static int HostDarkTheme = 2131886415;

        public static int HostDefaultTheme = 2131886417;

        public static int HostEditTextStyle_Alignment = 2131886419;

        public static int HostLoadingDialog = 2131886422;

        public static int HostTextViewStyle_TextDirection = 2131886441;

        public static int HostTranslucentTheme = 2131886446;
    }

    public static final class styleable {
        public static int[] klt_grid_recycler_view_styleable = {
                                                                   2130772141, 2130772142, 2130772143, 2130772870,
                                                                   2130772871, 2130772872, 2130773033, 2130773034,
                                                                   2130773035, 2130773326, 2130773327, 2130773328,
                                                                   2130773487, 2130773488, 2130773489, 2130773800,
                                                                   2130773801, 2130773802
                                                               };

        public static int klt_grid_recycler_view_styleable_bottomPaddingLG = 0;

        public static int klt_grid_recycler_view_styleable_bottomPaddingMD = 1;

        public static int klt_grid_recycler_view_styleable_bottomPaddingSM = 2;

        public static int klt_grid_recycler_view_styleable_itemMarginsLG = 3;

        public static int klt_grid_recycler_view_styleable_itemMarginsMD = 4;

        public static int klt_grid_recycler_view_styleable_itemMarginsSM = 5;

        public static int klt_grid_recycler_view_styleable_leftPaddingLG = 6;

        public static int klt_grid_recycler_view_styleable_leftPaddingMD = 7;

        public static int klt_grid_recycler_view_styleable_leftPaddingSM = 8;

        public static int klt_grid_recycler_view_styleable_rightPaddingLG = 9;

        public static int klt_grid_recycler_view_styleable_rightPaddingMD = 10;

        public static int klt_grid_recycler_view_styleable_rightPaddingSM = 11;

        public static int klt_grid_recycler_view_styleable_spanCountLG = 12;

        public static int klt_grid_recycler_view_styleable_spanCountMD = 13;

        public static int klt_grid_recycler_view_styleable_spanCountSM = 14;

        public static int klt_grid_recycler_view_styleable_topPaddingLG = 15;

        public static int klt_grid_recycler_view_styleable_topPaddingMD = 16;

        public static int klt_grid_recycler_view_styleable_topPaddingSM = 17;
    }
}
