package com.huawei.android.klt.resource;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {

    public static final class drawable {

        public static int center_arrow_down_line_black = 2131233280;

        public static int center_arrow_down_line_blue = 2131233281;

        public static int center_arrow_up_line_blue = 2131233282;

        public static int common_ai_default_icon = 2131233283;

        public static int common_arrow_down = 2131233284;

        public static int common_arrow_down_line = 2131233285;

        public static int common_arrow_down_line_white = 2131233286;

        public static int common_arrow_drop_down = 2131233287;

        public static int common_arrow_right_dark = 2131233288;

        public static int common_arrow_right_dark_disable = 2131233289;

        public static int common_arrow_right_gray = 2131233290;

        public static int common_arrow_up_line = 2131233291;

        public static int common_avatar = 2131233292;

        public static int common_back_black = 2131233293;

        public static int common_back_black_towhite = 2131233294;

        public static int common_back_close_top_line = 2131233295;

        public static int common_back_top_line = 2131233296;

        public static int common_blog_line = 2131233297;

        public static int common_browse_line = 2131233298;

        public static int common_browse_line_grey = 2131233299;

        public static int common_checkbox_checked = 2131233300;

        public static int common_checkbox_checked_map = 2131233301;

        public static int common_checkbox_normal = 2131233302;

        public static int common_checkbox_not_selectable = 2131233303;

        public static int common_checkbox_selected_line = 2131233304;

        public static int common_checkbox_selected_line48 = 2131233305;

        public static int common_checkbox_small_checked = 2131233306;

        public static int common_checkbox_small_normal = 2131233307;

        public static int common_clear_line = 2131233308;

        public static int common_close_line = 2131233309;

        public static int common_contact_line = 2131233310;

        public static int common_default_avatar = 2131233311;

        public static int common_default_avatar_fill = 2131233312;

        public static int common_delete_round = 2131233313;

        public static int common_document_video = 2131233314;

        public static int common_edit_round = 2131233315;

        public static int common_fail_line = 2131233316;

        public static int common_float_pause = 2131233317;

        public static int common_float_play = 2131233318;

        public static int common_home_sort_line = 2131233319;

        public static int common_icon_ai_withbg = 2131233320;

        public static int common_knowledge_crated_tips = 2131233321;

        public static int common_knowledge_place_holder = 2131233322;

        public static int common_lightning_white = 2131233323;

        public static int common_load_failed = 2131233324;

        public static int common_pass_line = 2131233325;

        public static int common_pause_fill = 2131233326;

        public static int common_permissions_bluetooth = 2131233327;

        public static int common_permissions_calendar = 2131233328;

        public static int common_permissions_camera = 2131233329;

        public static int common_permissions_location = 2131233330;

        public static int common_permissions_microphone = 2131233331;

        public static int common_permissions_storage = 2131233332;

        public static int common_placeholder = 2131233333;

        public static int common_play_fill = 2131233334;

        public static int common_portrait_line = 2131233335;

        public static int common_radio_line_blue = 2131233336;

        public static int common_school = 2131233337;

        public static int common_school_member = 2131233338;

        public static int common_school_sub = 2131233339;

        public static int common_share_circle = 2131233340;

        public static int common_share_line = 2131233341;

        public static int common_share_poster = 2131233342;

        public static int common_share_report = 2131233343;

        public static int common_share_save = 2131233344;

        public static int common_share_study_circle = 2131233345;

        public static int common_share_system = 2131233346;

        public static int common_share_wechat = 2131233347;

        public static int common_sharedlg_icon_report = 2131233348;

        public static int common_sifting_fill = 2131233349;

        public static int common_sifting_line = 2131233350;

        public static int common_skin_radio_line_pale = 2131233351;

        public static int common_state_empty_data = 2131233352;

        public static int common_state_failed_to_load = 2131233353;

        public static int common_state_no_network = 2131233354;

        public static int common_state_no_permission = 2131233355;

        public static int common_state_search_not_result = 2131233356;

        public static int common_state_server_err_500 = 2131233357;

        public static int common_state_under_construction = 2131233358;

        public static int common_study_room_good_study = 2131233359;

        public static int common_study_room_good_study_en = 2131233360;

        public static int common_task_status_completed = 2131233361;

        public static int common_task_status_over = 2131233362;

        public static int common_team_def_selected_icon = 2131233363;

        public static int common_team_selected_icon = 2131233364;

        public static int common_unlightning_white = 2131233365;

        public static int common_upcoming = 2131233366;

        public static int common_video_cancel_full_screen = 2131233367;

        public static int common_video_collection_fill = 2131233368;

        public static int common_video_full_screen = 2131233369;

        public static int common_warning_hollow_fill_palered = 2131233370;

        public static int common_wechat = 2131233371;

        public static int host_course_next = 2131233372;

        public static int host_course_next_unable = 2131233373;

        public static int host_course_pause = 2131233374;

        public static int host_course_play = 2131233375;

        public static int host_course_previous = 2131233376;

        public static int host_course_previous_unable = 2131233377;

        public static int host_dialog_share_copycdkey = 2131233378;

        public static int host_inteagral_gold_grey = 2131233379;

        public static int host_loading_course_details = 2131233380;

        public static int host_loading_course_learning = 2131233381;

        public static int host_loading_exam_details = 2131233382;

        public static int host_loading_exam_ongoing = 2131233383;

        public static int host_loading_home = 2131233384;

        public static int host_loading_knowledge = 2131233385;

        public static int host_loading_knowledge_details = 2131233386;

        public static int host_model_video_loading = 2131233387;

        public static int host_splash_lg = 2131233388;

        public static int host_splash_md = 2131233389;

        public static int host_splash = 2131243565;

        public static int me_integral_gold = 2131233390;

        public static int video_common_share = 2131233391;

    }

    public static final class string {

        public static int common_home_bg_color_responsive_str = 2131824128;

    }
}
