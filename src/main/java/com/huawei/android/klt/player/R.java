package com.huawei.android.klt.player;

public final class R {
    public static final class attr {
        public static int chatBottomBackground = 2130772216;
        public static int isPortrait = 2130772858;
        public static int liveTitleBarBgColor = 2130773063;
        public static int metaButtonBarButtonStyle = 2130773158;
        public static int metaButtonBarStyle = 2130773159;
        public static int playerControllerMode = 2130773264;
    }
    public static final class color {
        public static int black_overlay = 2131099682;
        public static int live_color_chat_msg_hint = 2131099950;
        public static int live_color_cover_blur = 2131099951;
        public static int live_color_player_status_bg = 2131099952;
        public static int live_color_progress_time = 2131099954;
        public static int live_color_setting_des = 2131099955;
        public static int live_color_setting_des_land = 2131099956;
        public static int live_color_setting_title_land = 2131099958;
        public static int live_color_watcher_list_land = 2131099961;
        public static int live_color_watcher_list_portrait = 2131099962;
        public static int live_player_end_status_bg = 2131099971;
    }
    public static final class dimen {
        public static int live_dp_0_5 = 2131165557;
        public static int live_dp_1 = 2131165558;
        public static int live_dp_10 = 2131165559;
        public static int live_dp_12 = 2131165560;
        public static int live_dp_13 = 2131165561;
        public static int live_dp_14 = 2131165562;
        public static int live_dp_15 = 2131165563;
        public static int live_dp_16 = 2131165564;
        public static int live_dp_17 = 2131165565;
        public static int live_dp_18 = 2131165566;
        public static int live_dp_2 = 2131165567;
        public static int live_dp_20 = 2131165568;
        public static int live_dp_202 = 2131165569;
        public static int live_dp_212 = 2131165570;
        public static int live_dp_22 = 2131165571;
        public static int live_dp_25 = 2131165572;
        public static int live_dp_3 = 2131165573;
        public static int live_dp_32 = 2131165574;
        public static int live_dp_330 = 2131165575;
        public static int live_dp_4 = 2131165576;
        public static int live_dp_48 = 2131165577;
        public static int live_dp_494 = 2131165578;
        public static int live_dp_5 = 2131165579;
        public static int live_dp_56 = 2131165580;
        public static int live_dp_6 = 2131165581;
        public static int live_dp_7 = 2131165582;
        public static int live_dp_8 = 2131165583;
    }
    public static final class string {
        public static int live_developing = 2131822984;
        public static int live_ended_status = 2131822985;
        public static int live_full_chat_hint_note = 2131822989;
        public static int live_network_die = 2131823010;
        public static int live_playback_current_playing = 2131823049;
        public static int live_playback_playing_error = 2131823056;
        public static int live_player_loading_note = 2131823057;
        public static int live_preparing = 2131823096;
        public static int live_video_mode_text = 2131823122;
        public static int live_video_playing_speed = 2131823124;
    }
    public static final class styleable {
        /**
         * 按钮栏主题
         */
        public static int[] ButtonBarContainerTheme = { 2130773158, 2130773159 };
        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;
        /**
         * 聊天窗的主题设置
         */
        public static int[] LiveBottomChatTheme = { 2130772216 };
        public static int LiveBottomChatTheme_chatBottomBackground = 0;
        /**
         * 屏幕方向
         */
        public static int[] LiveOrientationTheme = { 2130772858 };
        public static int LiveOrientationTheme_isPortrait = 0;
        /**
         * 标题栏背景色
         */
        public static int[] LivePageTitleTheme = { 2130773063 };
        public static int LivePageTitleTheme_liveTitleBarBgColor = 0;
        /**
         * 播放器控制器的样式
         */
        public static int[] PlayerControllerModeTheme = { 2130773264 };
        public static int PlayerControllerModeTheme_playerControllerMode = 0;
    }
}
