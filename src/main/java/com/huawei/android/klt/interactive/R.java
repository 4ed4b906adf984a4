package com.huawei.android.klt.interactive;

public final class R {

    public static final class id {
        public static int ivTopBg = 0x7f0a041e;
        public static int btnCreateTeam = 0x7f0a00a3;
        public static int btnAddTeam = 0x7f0a009e;
        public static int llMsg = 0x7f0a0768;
        public static int tvMsgCount = 0x7f0a0bcb;
        public static int rlNoneTeam = 0x7f0a0989;
        public static int tvMsgText = 0x7f0a0bcc;
        public static int banner = 0x7f0a007b;
        public static int rightStarAnim = 0x7f0a097b;
        public static int rlTeamList = 0x7f0a098e;
        public static int tvTeam = 0x7f0a0c0a;
        public static int tv_should_completed = 0x7f0a0e3d;
        public static int tvUndoneNum = 0x7f0a0c26;
        public static int titleBack = 0x7f0a0b3d;
        public static int tvLabel = 0x7f0a0bc1;
        public static int recyclerView = 0x7f0a0951;
        public static int leftStarAnim = 0x7f0a0677;
        public static int layoutLeftStar = 0x7f0a05ca;
        public static int rlMsgText = 0x7f0a0988;
        public static int tv_undone = 0x7f0a0ebc;
        public static int tvListDataStatics = 0x7f0a0bc7;
        public static int loadingView = 0x7f0a07ef;
        public static int tvShouldCompletedNum = 0x7f0a0bf9;
        public static int clTitle = 0x7f0a0115;
        public static int refresh_layout = 0x7f0a0964;
        public static int tvResourceTitle = 0x7f0a0be4;
        public static int tvIntearalState = 0x7f0a0bbd;
        public static int tvNoneListDataStatics = 0x7f0a0bd1;
        public static int layout_title_msg = 0x7f0a0669;
        public static int ll_title = 0x7f0a07db;
        public static int layoutNoNetwok = 0x7f0a05cb;
        public static int tvType = 0x7f0a0c20;
        public static int uploadProgressBar = 0x7f0a0ef8;
        public static int cl_bg = 0x7f0a011f;
        public static int cl_unfinished = 0x7f0a013b;
        public static int tvTitle = 0x7f0a0c12;
        public static int layout_anim = 0x7f0a05eb;
        public static int layout_interactive_home = 0x7f0a061f;
    }

    public static final class drawable {
        public static int interactive_form_team_earth = 0x7f080577;
        public static int interactive_msg_quantity_bg = 0x7f08057e;
        public static int interactive_label_bg = 0x7f080579;
        public static int interactive_list_item_bg1 = 0x7f08057a;
        public static int interactive_list_item_bg2 = 0x7f08057b;
        public static int interactive_list_item_bg3 = 0x7f08057c;
        public static int interactive_night_sky_bg = 0x7f08057f;
        public static int interactive_recyclerview_item_bg1 = 0x7f080580;
        public static int interactive_recyclerview_item_bg2 = 0x7f080581;
        public static int interactive_recyclerview_item_bg3 = 0x7f080582;
        public static int interactive_add_team_btn_bg = 0x7f080575;
        public static int interactive_msg_bg = 0x7f08057d;
        public static int interactive_create_team_btn_bg = 0x7f080576;
        public static int interactive_satellite_bg = 0x7f080583;
        public static int interactive_icon_plus = 0x7f080578;
        public static int interactive_type_bg = 0x7f080584;
    }

    public static final class string {
        public static int interactive_detail_my_team_create_team_success = 0x7f11082d;
        public static int interactive_confirm = 0x7f110828;
        public static int interactive_cancel = 0x7f110827;
        public static int interactive_none_list_data_statics_text = 0x7f110835;
        public static int interactive_should_completed = 0x7f110838;
        public static int interactive_team_text = 0x7f110839;
        public static int interactive_public = 0x7f110837;
        public static int interactive_course = 0x7f110829;
        public static int interactive_loading_please_wait_text = 0x7f110834;
        public static int interactive_i_joined = 0x7f110831;
        public static int interactive_loading_no_more_study_groups_text = 0x7f110833;
        public static int interactive_i_created = 0x7f110830;
        public static int interactive_unfinished = 0x7f11083a;
        public static int interactive_list_data_statics_text = 0x7f110832;
        public static int interactive_home_team_learning = 0x7f11082f;
        public static int interactive_created_team = 0x7f11082b;
        public static int interactive_exam = 0x7f11082e;
        public static int interactive_create_home_team = 0x7f11082a;
        public static int interactive_people = 0x7f110836;
        public static int interactive_detail_my_team_create_team_fail = 0x7f11082c;
    }

    public static final class layout {
        public static int interactive_task_recyclerview_item_layout = 0x7f0d02a0;
        public static int interactive_home_fragment_layout = 0x7f0d029d;
        public static int interactive_home_activity_layout = 0x7f0d029c;
        public static int interactive_list_item_banner = 0x7f0d029e;
        public static int interactive_recyclerview_item_layout = 0x7f0d029f;
    }
}
