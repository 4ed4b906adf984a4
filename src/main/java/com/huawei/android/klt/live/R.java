package com.huawei.android.klt.live;

public final class R {

    public static final class anim {

        public static int live_side_up_out = 2130968641;

        public static int side_bottom_in = 2130968651;

        public static int side_bottom_out = 2130968652;

        public static int side_left_in = 2130968653;

        public static int side_left_out = 2130968654;
    }

    public static final class attr {

        public static int chatBottomBackground = 2130772216;

        public static int isPortrait = 2130772858;

        public static int liveTitleBarBgColor = 2130773063;

        public static int metaButtonBarButtonStyle = 2130773158;

        public static int metaButtonBarStyle = 2130773159;
    }

    public static final class color {
        public static int host_gray_99 = 0x7f0600b7;
        public static int host_transparent = 2131099888;
        public static int host_white = 2131099895;

        public static int black_overlay = 2131099682;

        public static int live_chat_hightlight_blue = 2131099948;

        public static int live_chat_hightlight_orange = 2131099949;

        public static int live_color_chat_msg_hint = 2131099950;

        public static int live_color_cover_blur = 2131099951;

        public static int live_color_player_status_bg = 2131099952;

        public static int live_color_portrait_chat_bottom_bar_bg = 2131099953;

        public static int live_color_progress_time = 2131099954;

        public static int live_color_setting_des = 2131099955;

        public static int live_color_setting_des_land = 2131099956;

        public static int live_color_setting_title = 2131099957;

        public static int live_color_setting_title_land = 2131099958;

        public static int live_color_start_disable = 2131099959;

        public static int live_color_start_enable = 2131099960;

        public static int live_color_watcher_list_land = 2131099961;

        public static int live_color_watcher_list_portrait = 2131099962;

        public static int live_color_watcher_list_portrait_name = 2131099963;

        public static int live_green = 2131099964;

        public static int live_loading_bg = 2131099965;

        public static int live_operator_shadow_linkin_apply = 2131099966;

        public static int live_operator_shadow_linkin_hangup = 2131099967;

        public static int live_operator_shadow_note = 2131099968;

        public static int live_operator_shadow_quiz = 2131099969;

        public static int live_orange = 2131099970;

        public static int live_player_end_status_bg = 2131099971;

        public static int live_red = 2131099972;

        public static int live_selector_video_mode = 2131099973;

        public static int live_xianliu_bg1 = 2131099974;

        public static int live_xianliu_bg2 = 2131099975;

        public static int live_xianliu_shadow = 2131099976;
    }

    public static final class dimen {

        public static int live_dp_12 = 2131165560;
    }

    public static final class drawable {
        public static int live_status_note_bg = 0x7f087a00;
        public static int common_back_black = 2131233293;
        public static int common_checkbox_selected_line48 = 2131233305;
        public static int common_clear_line = 2131233308;
        public static int common_close_line = 2131233309;
        public static int common_placeholder = 2131233333;
        public static int live_water_wave = 0x7f084400;

        public static int ic_live_mark_screenshot = 2131232100;

        public static int icon_xinde_all_close = 2131232115;

        public static int icon_xinde_all_open2 = 2131232116;

        public static int live_beauty_tab_indicator = 2131232218;

        public static int live_bg_player_end = 2131232219;

        public static int live_biji_default_img = 2131232220;

        public static int live_bottom_bg3 = 2131232221;

        public static int live_browse_line = 2131232222;

        public static int live_btn_appointment_shape_bg = 2131232223;

        public static int live_btn_appointment_shape_disable_bg = 2131232224;

        public static int live_btn_watch_together_bg = 2131232225;

        public static int live_btn_write_xinde_shape_bg_new = 2131232226;

        public static int live_chat_layout_bg = 2131232227;

        public static int live_check_button_icon = 2131232228;

        public static int live_checkbox_custom = 2131232229;

        public static int live_checkbox_custom_new = 2131232230;

        public static int live_common_radio_normal = 2131232232;

        public static int live_common_radio_select = 2131232233;

        public static int live_create_cover_bg = 2131232234;

        public static int live_create_cover_bg_small = 2131232235;

        public static int live_download_icon = 2131232236;

        public static int live_download_line_icon = 2131232237;

        public static int live_ic_add_cover = 2131232238;

        public static int live_ic_add_cover_small = 2131232239;

        public static int live_ic_bulletin = 2131232240;

        public static int live_ic_bulletin_close = 2131232241;

        public static int live_ic_close_bg = 2131232242;

        public static int live_ic_mine_add = 2131232243;

        public static int live_ic_mine_close = 2131232244;

        public static int live_ic_mine_create = 2131232245;

        public static int live_ic_mine_push = 2131232246;

        public static int live_ic_onging = 2131232247;

        public static int live_ic_search = 2131232248;

        public static int live_ic_search_small = 2131232249;

        public static int live_ic_share_gray = 2131232250;

        public static int live_ic_video_small = 2131232251;

        public static int live_icon_arrow_left_white = 2131232252;

        public static int live_icon_audio_mode = 2131232253;

        public static int live_icon_back_bg = 2131232254;

        public static int live_icon_beauty_gray = 2131232255;

        public static int live_icon_beauty_hongrun_blue = 2131232256;

        public static int live_icon_beauty_hongrun_gray = 2131232257;

        public static int live_icon_beauty_meibai_blue = 2131232258;

        public static int live_icon_beauty_meibai_gray = 2131232259;

        public static int live_icon_beauty_mopi_blue = 2131232260;

        public static int live_icon_beauty_mopi_gray = 2131232261;

        public static int live_icon_bottom_more_new = 2131232262;

        public static int live_icon_bottom_more_setting_white = 2131232263;

        public static int live_icon_bullet_screen_close = 2131232264;

        public static int live_icon_bullet_screen_open = 2131232265;

        public static int live_icon_default = 2131232266;

        public static int live_icon_default_person = 2131232267;

        public static int live_icon_detail_left_in_arrow_white = 2131232268;

        public static int live_icon_dot_6_dp = 2131232269;

        public static int live_icon_edit_white = 2131232270;

        public static int live_icon_emotion_white = 2131232271;

        public static int live_icon_feedback_gray = 2131232272;

        public static int live_icon_feedback_white = 2131232273;

        public static int live_icon_fire = 2131232274;

        public static int live_icon_flip_gray = 2131232275;

        public static int live_icon_flip_white = 2131232276;

        public static int live_icon_flip_white_bg = 2131232277;

        public static int live_icon_floating_window_close = 2131232278;

        public static int live_icon_hidedoc = 2131232279;

        public static int live_icon_hidedoc_w = 2131232280;

        public static int live_icon_hidevideo = 2131232281;

        public static int live_icon_hidevideo_w = 2131232282;

        public static int live_icon_left_arrow_white = 2131232283;

        public static int live_icon_lianmai_apply = 2131232284;

        public static int live_icon_lianmai_guide = 2131232285;

        public static int live_icon_lianmai_hangup = 2131232286;

        public static int live_icon_lianmai_waiting = 2131232287;

        public static int live_icon_more_dark = 2131232288;

        public static int live_icon_note = 2131232289;

        public static int live_icon_note_guide_new = 2131232290;

        public static int live_icon_play_center = 2131232291;

        public static int live_icon_play_white = 2131232292;

        public static int live_icon_playback_meun = 2131232293;

        public static int live_icon_portrait = 2131232294;

        public static int live_icon_push_over_nick_bg = 2131232295;

        public static int live_icon_quiz = 2131232296;

        public static int live_icon_report = 2131232297;

        public static int live_icon_report_white = 2131232298;

        public static int live_icon_right_arrow_gray = 2131232299;

        public static int live_icon_share_green_new = 2131232300;

        public static int live_icon_share_white_new = 2131232301;

        public static int live_icon_showdoc = 2131232302;

        public static int live_icon_showvideo = 2131232303;

        public static int live_icon_smile_lines = 2131232304;

        public static int live_icon_switch_close = 2131232305;

        public static int live_icon_switch_open = 2131232306;

        public static int live_icon_video_fullscreen_icon = 2131232307;

        public static int live_icon_video_pause_icon = 2131232308;

        public static int live_icon_video_play_icon = 2131232309;

        public static int live_info_btn_shape = 2131232310;

        public static int live_linkin_default_avatar_new = 2131232311;

        public static int live_list_divider = 2131232312;

        public static int live_loading = 2131232313;

        public static int live_mark_locked = 2131232314;

        public static int live_net_go_on_see_bg = 2131232315;

        public static int live_net_notsee_bg = 2131232316;

        public static int live_player_loading = 2131232317;

        public static int live_pop_back_left = 2131232318;

        public static int live_pop_bg = 2131232319;

        public static int live_pop_close = 2131232320;

        public static int live_pop_triangle = 2131232321;

        public static int live_privacy_check_bg = 2131232322;

        public static int live_pwd_edit_bg_normal = 2131232323;

        public static int live_rectangle_green = 2131232324;

        public static int live_seek_ball = 2131232325;

        public static int live_selector_appointment = 2131232326;

        public static int live_selector_bullet_screen = 2131232327;

        public static int live_selector_playback_list_item = 2131232328;

        public static int live_selector_switch = 2131232329;

        public static int live_selector_video_play = 2131232330;

        public static int live_shape_activity_top_bar_bg = 2131232331;

        public static int live_shape_appointment_fragment_top_bar_bg = 2131232332;

        public static int live_shape_audio_mode_back_bg = 2131232333;

        public static int live_shape_bottom_bg = 2131232334;

        public static int live_shape_chat_face_gray = 2131232335;

        public static int live_shape_check_icon_bg = 2131232336;

        public static int live_shape_checkin_bg = 2131232337;

        public static int live_shape_count_down_parent_root_bg = 2131232338;

        public static int live_shape_follow_bottom_bg = 2131232339;

        public static int live_shape_follow_tow_bottom_bg = 2131232340;

        public static int live_shape_fullscreen_video_bottom_bg = 2131232341;

        public static int live_shape_fullscreen_video_top_bg = 2131232342;

        public static int live_shape_info_h_bg = 2131232343;

        public static int live_shape_info_v_bg = 2131232344;

        public static int live_shape_input_msg_bg_black = 2131232345;

        public static int live_shape_input_msg_bg_grey = 2131232346;

        public static int live_shape_input_msg_bg_white = 2131232347;

        public static int live_shape_play_back_tag_bg = 2131232348;

        public static int live_shape_playback_list_item_normal_bg = 2131232349;

        public static int live_shape_playback_list_item_selected_bg = 2131232350;

        public static int live_shape_recyclerview_vertical_line_bar_bg = 2131232351;

        public static int live_shape_right_top_brief_bg = 2131232352;

        public static int live_shape_scroll_vertical_line_bar_bg = 2131232353;

        public static int live_shape_status_bg = 2131232354;

        public static int live_shape_vertical_line_bg_blue = 2131232355;

        public static int live_shape_video_mode_bottom_bg = 2131232356;

        public static int live_shape_video_mode_top_bg = 2131232357;

        public static int live_shape_video_model_type_bg = 2131232358;

        public static int live_shape_watch_list_title_bg = 2131232359;

        public static int live_shape_xianliu_bg = 2131232360;

        public static int live_shape_xinde_delete_bg = 2131232361;

        public static int live_shape_xinde_edit_bg = 2131232362;

        public static int live_share_icon = 2131232363;

        public static int live_share_icon_deep = 2131232364;

        public static int live_share_icon_v = 2131232365;

        public static int live_share_wechat = 2131232366;

        public static int live_speed_shape_bg = 2131232367;

        public static int live_speed_shape_land_bg = 2131232368;

        public static int live_tab_indicator = 2131232369;

        public static int live_tag_lecture = 2131232370;

        public static int live_tag_me = 2131232371;

        public static int live_test_button_icon = 2131232372;

        public static int live_tool_icon = 2131232373;

        public static int live_xianliu = 2131232374;

        public static int live_xinde_more_edit_delete = 2131232375;

        public static int live_xinde_red_point = 2131232376;

        public static int scroll_thumb = 2131232564;
    }

    public static final class id {

        public static int stage_mode_layout = 2131382283;

        public static int normal_mode_layout = 2131382282;

        public static int tv_seen_count = 2131382281;

        public static int count_layout = 2131382280;

        public static int info_layout = 2131382279;

        public static int tv_speak_count = 2131382278;

        public static int tv_view_count = 2131365583;

        public static int btn_close = 2131361972;

        public static int tv_duration = 2131365096;

        public static int tv_name = 2131365284;

        public static int iv_avatar = 2131382277;

        public static int card_layout = 2131382276;

        public static int state_title_bar = 2131382275;

        public static int tv_create_live = 2131382274;

        public static int tv_prepare_live = 2131382273;

        public static int view_cancel = 2131382272;
        public static int btn_submit = 0x7f0a443e;
        public static int btn_top = 0x7f0a443d;
        public static int iv_ongoing = 0x7f0a443c;
        public static int layout_item = 0x7f0a443b;
        public static int empty_view = 2131362272;
        public static int rv_live_list = 0x7f0a443a;
        public static int refresh_layout = 2131364196;
        public static int btn_department = 0x7f0a4400;
        public static int btn_endtime_value = 0x7f0a4401;
        public static int btn_introduce = 0x7f0a4402;
        public static int btn_time_value = 0x7f0a4403;
        public static int cb_read = 0x7f0a4404;
        public static int centerGuideline = 0x7f0a4405;
        public static int et_introduce = 0x7f0a4406;
        public static int et_name = 2131362295;
        public static int in_menu = 0x7f0a4407;
        public static int iv_add = 2131362862;
        public static int iv_menu = 0x7f0a4408;
        public static int iv_scope_right = 0x7f0a4409;
        public static int l_chat_bg = 0x7f0a440a;
        public static int l_confirm = 0x7f0a440b;
        public static int l_edit = 0x7f0a440c;
        public static int l_read = 0x7f0a440d;
        public static int l_replay = 0x7f0a440e;
        public static int l_scope = 0x7f0a440f;
        public static int l_top_bg = 0x7f0a4410;
        public static int lfe_introduce = 0x7f0a4411;
        public static int line3 = 0x7f0a4412;
        public static int line_endtime = 0x7f0a4413;
        public static int line_top = 0x7f0a4414;
        public static int line_wathc_scope = 0x7f0a4415;
        public static int liveCreateRoot = 0x7f0a4416;
        public static int liveShareButton = 0x7f0a4417;
        public static int liveShareContainer = 0x7f0a4418;
        public static int liveTvPrivacyView = 0x7f0a4419;
        public static int liveWatchNumTe = 0x7f0a441a;
        public static int live_bottom_bar = 0x7f0a441b;
        public static int live_check_top = 0x7f0a441c;
        public static int live_create_check_fra = 0x7f0a441d;
        public static int live_room_chat_bottom_tip = 0x7f0a441e;
        public static int live_setting_widget = 0x7f0a441f;
        public static int live_view = 0x7f0a4420;
        public static int playMarkView = 0x7f0a4421;
        public static int replayMarkView = 0x7f0a4422;
        public static int sv_content = 2131377707;
        public static int tab_line = 0x7f0a4423;
        public static int tv_add = 2131364933;
        public static int tv_add_introduction = 0x7f0a4424;
        public static int tv_add_layer = 0x7f0a4425;
        public static int tv_add_watch_scope = 0x7f0a4426;
        public static int tv_count = 2131365031;
        public static int tv_create_time = 0x7f0a4427;
        public static int tv_endtime = 0x7f0a4428;
        public static int tv_endtime_s = 0x7f0a4429;
        public static int tv_mark_play = 0x7f0a442a;
        public static int tv_mark_replay = 0x7f0a442b;
        public static int tv_mark_time_desc = 0x7f0a442c;
        public static int tv_name_s = 0x7f0a442d;
        public static int tv_net_status = 0x7f0a442e;
        public static int tv_organization = 0x7f0a442f;
        public static int tv_organization_s = 0x7f0a4430;
        public static int tv_play = 0x7f0a4431;
        public static int tv_privacy = 2131365334;
        public static int tv_push_desc = 0x7f0a4432;
        public static int tv_push_time = 0x7f0a4433;
        public static int tv_read = 0x7f0a4434;
        public static int tv_teacher = 0x7f0a4435;
        public static int tv_teacher_show = 0x7f0a4436;
        public static int tv_time_s = 0x7f0a4437;
        public static int tv_timer = 2131365525;
        public static int tv_watch_scope = 0x7f0a4438;
        public static int v_cover = 0x7f0a0f01;
        public static int v_empty = 0x7f0a4439;
        public static int view_pager = 2131365744;

        public static int backToIntroduce = 2131361910;

        public static int base_view = 2131361921;

        public static int bg = 2131361927;

        public static int btnReport = 2131361965;

        public static int btn_back = 2131361970;

        public static int btn_mark = 2131361984;

        public static int chatItemContent = 2131362050;

        public static int cl_edit = 2131362086;

        public static int cl_normal = 2131362094;

        public static int divider = 2131362235;

        public static int et_mark = 2131362293;

        public static int et_search = 2131362299;

        public static int et_text = 2131362301;

        public static int f_info = 2131362365;

        public static int f_setting = 2131362366;

        public static int fl_click = 2131362392;

        public static int fl_flow_net_bg = 2131362396;

        public static int fl_flow_net_bg_full = 2131362397;

        public static int fl_small_player_content = 2131362410;

        public static int fl_whiteboard_big = 2131362413;

        public static int fl_whiteboard_small = 2131362414;

        public static int floating = 2131362421;

        public static int guideLine_top = 2131362470;

        public static int guideline2 = 2131362475;

        public static int host_share_bg = 2131362558;

        public static int host_xinde_cancel = 2131362636;

        public static int host_xinde_delete = 2131362637;

        public static int host_xinde_edit = 2131362638;

        public static int ivDocControl = 2131362782;

        public static int iv_back = 2131362880;

        public static int iv_beauty = 2131362884;

        public static int iv_bg = 2131362885;

        public static int iv_check = 2131362914;

        public static int iv_check_in = 2131362915;

        public static int iv_close = 2131362921;

        public static int iv_cover = 2131362937;

        public static int iv_edit_delete = 2131362947;

        public static int iv_expression = 2131362960;

        public static int iv_flip = 2131362964;

        public static int iv_gif = 2131362968;

        public static int iv_head = 2131362972;

        public static int iv_img = 2131362993;

        public static int iv_live_cover = 2131363017;

        public static int iv_menu_1 = 2131363024;

        public static int iv_menu_2 = 2131363025;

        public static int iv_menu_2_text = 2131363026;

        public static int iv_menu_3 = 2131363027;

        public static int iv_menu_3_text = 2131363028;

        public static int iv_more = 2131363031;

        public static int iv_nick_bg = 2131363037;

        public static int iv_normal_close = 2131363039;

        public static int iv_screenshot = 2131363073;

        public static int iv_screenshot_bg = 2131363074;

        public static int iv_search = 2131363075;

        public static int iv_share = 2131363091;

        public static int iv_test = 2131363126;

        public static int iv_welink = 2131363158;

        public static int iv_xinde_see_type = 2131363162;

        public static int kltLiveMark = 2131363166;

        public static int klt_live_mark = 2131363169;

        public static int l_beauty = 2131363220;

        public static int l_check = 2131363222;

        public static int l_content = 2131363223;

        public static int l_flip = 2131363225;

        public static int l_head = 2131363226;

        public static int l_mark = 2131363230;

        public static int l_menu_2 = 2131363231;

        public static int l_menu_3 = 2131363232;

        public static int l_test = 2131363236;

        public static int l_user = 2131363239;

        public static int l_welink = 2131363241;

        public static int land_tv_speed = 2131363245;

        public static int layoutBottom = 2131363255;

        public static int layout_edit = 2131363343;

        public static int layout_list = 2131363376;

        public static int layout_mine_empty = 2131363382;

        public static int layout_other_edit = 2131363393;

        public static int layout_other_empty = 2131363394;

        public static int layout_other_empty_parent = 2131363395;

        public static int line1 = 2131363457;

        public static int line2 = 2131363458;

        public static int liveChatItem = 2131363473;

        public static int liveCheckReadBox = 2131363474;

        public static int liveDetailBottomBar = 2131363475;

        public static int liveDownloadBtn = 2131363476;

        public static int liveExit = 2131363477;

        public static int liveFloatContent = 2131363478;

        public static int liveFloatFragment = 2131363479;

        public static int liveFullAudioWidget = 2131363480;

        public static int liveFullPlaybackTag = 2131363481;

        public static int liveFullScreenBottomTitle = 2131363482;

        public static int liveFullScreenTopTitle = 2131363483;

        public static int liveFullShareBtn = 2131363484;

        public static int liveFullscreenController = 2131363485;

        public static int liveInfo = 2131363486;

        public static int liveInfoAttention = 2131363487;

        public static int liveInfoCenter = 2131363488;

        public static int liveInfoDepartment = 2131363489;

        public static int liveInfoEnter = 2131363490;

        public static int liveInfoFans = 2131363491;

        public static int liveInfoFollow = 2131363492;

        public static int liveInfoHead = 2131363493;

        public static int liveInfoJob = 2131363494;

        public static int liveInfoLeft = 2131363495;

        public static int liveInfoName = 2131363496;

        public static int liveInfoPraise = 2131363497;

        public static int liveInfoRight = 2131363498;

        public static int liveIntroduceBase = 2131363499;

        public static int liveIntroduceContentLayout = 2131363500;

        public static int liveIntroduceRoot = 2131363501;

        public static int liveJumpView = 2131363502;

        public static int liveLandListBtn = 2131363503;

        public static int liveLoginMan = 2131363504;

        public static int livePlayBackProgressBar = 2131363505;

        public static int livePlayBackRoot = 2131363506;

        public static int livePlayButton = 2131363507;

        public static int livePlaybackGoing = 2131363508;

        public static int livePlaybackItemLength = 2131363509;

        public static int livePlaybackLength = 2131363510;

        public static int livePlaybackListItemRoot = 2131363511;

        public static int livePlaybackListPlay = 2131363512;

        public static int livePlaybackListTitle = 2131363513;

        public static int livePlaybackMenuBtn = 2131363514;

        public static int livePlaybackPlayingBtn = 2131363515;

        public static int livePlaybackRecyclerView = 2131363516;

        public static int livePlaybackTitle = 2131363517;

        public static int livePlaybackVListRoot = 2131363518;

        public static int livePlayerPortraitContainer = 2131363519;

        public static int livePortraitVertical = 2131363520;

        public static int liveReplayEditBtnRoot = 2131363521;

        public static int liveShare = 2131363522;

        public static int liveStatusFrameContent = 2131363523;

        public static int liveTagLecture = 2131363524;

        public static int liveTagMe = 2131363525;

        public static int liveTopBar = 2131363526;

        public static int liveTopPlayController = 2131363527;

        public static int liveTvPrivacy = 2131363528;

        public static int liveTvRead = 2131363529;

        public static int liveVBottom = 2131363530;

        public static int liveVbg = 2131363531;

        public static int liveVerticalAudioModeView = 2131363532;

        public static int liveVerticalControllerRoot = 2131363533;

        public static int liveVerticalControllerRoot_fit = 2131363534;

        public static int liveVideoView = 2131363535;

        public static int liveVplayImg = 2131363536;

        public static int liveVplayNote = 2131363537;

        public static int liveVplaybackItemtitle = 2131363538;

        public static int liveVplaybackLength = 2131363539;

        public static int liveWatchListClose = 2131363540;

        public static int liveWatchPeopleIcon = 2131363541;

        public static int liveWatchPeopleName = 2131363542;

        public static int liveWatcherListTitle = 2131363543;

        public static int live_audio_back = 2131363545;

        public static int live_barrage_view = 2131363547;

        public static int live_barrage_view_root = 2131363548;

        public static int live_btn_appointment = 2131363549;

        public static int live_btn_root = 2131363550;

        public static int live_btn_share_and_watch = 2131363551;

        public static int live_bullet_message_switch = 2131363552;

        public static int live_bullet_message_switch_btn = 2131363553;

        public static int live_chat_item = 2131363555;

        public static int live_controller_root = 2131363556;

        public static int live_cover_blur = 2131363557;

        public static int live_end_jump_knowledge = 2131363558;

        public static int live_exam_icon = 2131363559;

        public static int live_exam_time = 2131363560;

        public static int live_feedback_image_view = 2131363561;

        public static int live_feedback_txt_note = 2131363562;

        public static int live_floating_close = 2131363563;

        public static int live_floating_cover = 2131363564;

        public static int live_floating_expand_up = 2131363565;

        public static int live_fragment_container = 2131363566;

        public static int live_full_chat_msg_input = 2131363567;

        public static int live_full_setting_btn = 2131363568;

        public static int live_full_video_btn = 2131363569;

        public static int live_fullscreen_audio_mode_btn = 2131363570;

        public static int live_fullscreen_back = 2131363571;

        public static int live_fullscreen_back2 = 2131363572;

        public static int live_fullscreen_back_btn = 2131363573;

        public static int live_fullscreen_controller = 2131363574;

        public static int live_info_ll = 2131363575;

        public static int live_land_playback_tag = 2131363576;

        public static int live_lianmai_guide = 2131363577;

        public static int live_lianmai_icon = 2131363578;

        public static int live_lianmai_waiting = 2131363579;

        public static int live_linkin_shadow = 2131363580;

        public static int live_loading = 2131363581;

        public static int live_loading_root = 2131363582;

        public static int live_loading_view = 2131363583;

        public static int live_login_man_button = 2131363584;

        public static int live_login_man_button_widget = 2131363585;

        public static int live_man_name = 2131363586;

        public static int live_message_input_bar = 2131363587;

        public static int live_more_setting_cancel = 2131363588;

        public static int live_mrtc_recyclerview = 2131363589;

        public static int live_msg_floating_input = 2131363590;

        public static int live_msg_input_text = 2131363591;

        public static int live_note_guide = 2131363592;

        public static int live_note_icon = 2131363593;

        public static int live_note_icon_fl = 2131363594;

        public static int live_note_shadow = 2131363595;

        public static int live_operate_view_mobile = 2131363596;

        public static int live_operate_view_pc_h = 2131363597;

        public static int live_operate_view_pc_v = 2131363598;

        public static int live_play_back_bottom_controller_bar = 2131363599;

        public static int live_play_back_rate = 2131363600;

        public static int live_play_back_rate_textview = 2131363601;

        public static int live_play_back_top_widget = 2131363602;

        public static int live_play_background_setting_switch = 2131363603;

        public static int live_play_speed_rate_radio_group = 2131363604;

        public static int live_play_status_layout = 2131363605;

        public static int live_playback_audiomode = 2131363606;

        public static int live_playback_root = 2131363607;

        public static int live_playback_tag = 2131363608;

        public static int live_playback_up_expand = 2131363609;

        public static int live_playback_video_mode = 2131363610;

        public static int live_playback_video_mode_choice = 2131363611;

        public static int live_player_cover = 2131363612;

        public static int live_player_going_time = 2131363613;

        public static int live_player_status_note = 2131363614;

        public static int live_pop_bulletin_close = 2131363615;

        public static int live_pop_bulletin_content = 2131363616;

        public static int live_pop_bulletin_diver = 2131363617;

        public static int live_pop_bulletin_root = 2131363618;

        public static int live_pop_bulletin_title = 2131363619;

        public static int live_pop_not_login_avatar = 2131363620;

        public static int live_pop_not_login_name = 2131363621;

        public static int live_progress = 2131363622;

        public static int live_quiz_shadow = 2131363623;

        public static int live_radio_1080p = 2131363624;

        public static int live_radio_480p = 2131363625;

        public static int live_radio_720p = 2131363626;

        public static int live_room_bulletin_close = 2131363627;

        public static int live_room_bulletin_content = 2131363628;

        public static int live_room_bulletin_mobile = 2131363629;

        public static int live_room_bulletin_pc_h = 2131363630;

        public static int live_room_bulletin_pc_v = 2131363631;

        public static int live_room_chat_bottom_tip_mobile = 2131363632;

        public static int live_room_chat_bottom_tip_pc = 2131363633;

        public static int live_room_top = 2131363634;

        public static int live_room_top_full = 2131363635;

        public static int live_setting_background_note_des = 2131363636;

        public static int live_setting_background_note_title = 2131363637;

        public static int live_setting_report_des = 2131363638;

        public static int live_setting_report_img = 2131363639;

        public static int live_setting_small_window_note_des = 2131363640;

        public static int live_setting_small_window_note_title = 2131363641;

        public static int live_show_small_window_setting_switch = 2131363642;

        public static int live_small_window_show_note = 2131363643;

        public static int live_soft_input_root = 2131363644;

        public static int live_speed_0_75x = 2131363645;

        public static int live_speed_1_25x = 2131363646;

        public static int live_speed_1_5x = 2131363647;

        public static int live_speed_1x = 2131363648;

        public static int live_speed_2x = 2131363649;

        public static int live_speed_rate_layout_root = 2131363650;

        public static int live_status_net_btn = 2131363651;

        public static int live_status_net_layout = 2131363652;

        public static int live_stop_bg = 2131363653;

        public static int live_switch_horizontal_screen = 2131363654;

        public static int live_switch_to_full_screen = 2131363655;

        public static int live_title_root = 2131363656;

        public static int live_touch = 2131363657;

        public static int live_up_expand = 2131363658;

        public static int live_up_expand_h = 2131363659;

        public static int live_v_full_bar_frl = 2131363660;

        public static int live_vertical_audio_mode = 2131363661;

        public static int live_video_mode_option = 2131363662;

        public static int live_video_mode_radio_group = 2131363663;

        public static int live_video_vertical_controller_bar = 2131363664;

        public static int live_video_vertical_mode_choice = 2131363665;

        public static int live_watch = 2131363666;

        public static int live_watch_list_recyclerview = 2131363667;

        public static int live_watch_number = 2131363668;

        public static int live_watch_refreshlayout = 2131363669;

        public static int live_watcher_num_lin = 2131363670;

        public static int live_white_board_img = 2131363671;

        public static int llWatchContent = 2131363695;

        public static int ll_click_area = 2131363711;

        public static int ll_login_man = 2131363754;

        public static int ll_net_flow_bg = 2131363762;

        public static int ll_xianliu_back = 2131363812;

        public static int ll_xinde = 2131363813;

        public static int loadingView = 2131363823;

        public static int loading_view_announcements = 2131363829;

        public static int loading_view_avatar = 2131363830;

        public static int loading_view_experience = 2131363831;

        public static int loading_view_inp = 2131363832;

        public static int loading_view_loading = 2131363833;

        public static int loading_view_msgs = 2131363834;

        public static int loading_view_name = 2131363835;

        public static int loading_view_number = 2131363836;

        public static int loading_view_players = 2131363837;

        public static int loading_view_share = 2131363838;

        public static int lottie_leave = 2131363845;

        public static int lottie_normal = 2131363848;

        public static int lottie_pick_up = 2131363849;

        public static int lottie_state_end = 2131363851;

        public static int mainFullContent = 2131363870;

        public static int mainPortraitContent = 2131363872;

        public static int main_content = 2131363874;

        public static int mrtc_member_avatar = 2131363991;

        public static int mrtc_member_diver = 2131363992;

        public static int mrtc_member_name = 2131363993;

        public static int mrtc_member_render_root = 2131363994;

        public static int mrtc_member_render_shortcut = 2131363995;

        public static int mrtc_member_root = 2131363996;

        public static int mrtc_member_tag = 2131363997;

        public static int playbackPlayBtn = 2131364104;

        public static int playbackPlayBtnFull = 2131364105;

        public static int playerContent = 2131364108;

        public static int player_root = 2131364110;

        public static int playingLength = 2131364112;

        public static int playingTxt = 2131364113;

        public static int pop_note = 2131364115;

        public static int progressBar = 2131364125;

        public static int progressBar2 = 2131364126;

        public static int re_root = 2131364168;

        public static int recycler_view = 2131364191;

        public static int rootView = 2131364369;

        public static int scrollView = 2131364435;

        public static int seekBar = 2131364455;

        public static int shape = 2131364481;

        public static int shareInSendBarFrame = 2131364483;

        public static int slider = 2131364523;

        public static int smartRefreshLayout = 2131364532;

        public static int ssv_empty = 2131364562;

        public static int state_view = 2131364579;

        public static int statusBar = 2131364582;

        public static int tabLayout = 2131364610;

        public static int tab_layout = 2131364616;

        public static int titleBar = 2131364670;

        public static int topTitle = 2131364696;

        public static int top_bar_v_frl = 2131364699;

        public static int tvName = 2131364813;

        public static int tvTag = 2131364869;

        public static int tvTime = 2131364878;

        public static int tv_appoint_count = 2131364955;

        public static int tv_beauty = 2131364969;

        public static int tv_cancel = 2131364980;

        public static int tv_check = 2131364998;

        public static int tv_confirm = 2131365023;

        public static int tv_content = 2131365027;

        public static int tv_date = 2131365048;

        public static int tv_delete = 2131365061;

        public static int tv_desc = 2131365082;

        public static int tv_detail = 2131365085;

        public static int tv_edit = 2131365097;

        public static int tv_error_msg = 2131365110;

        public static int tv_flip = 2131365136;

        public static int tv_goon_see = 2131365145;

        public static int tv_hongrun = 2131365160;

        public static int tv_introduction = 2131365178;

        public static int tv_introduction_title = 2131365179;

        public static int tv_leave_room = 2131365221;

        public static int tv_left = 2131365222;

        public static int tv_live = 2131365236;

        public static int tv_live_tips = 2131365238;

        public static int tv_live_title = 2131365239;

        public static int tv_login = 2131365242;

        public static int tv_mark = 2131365253;

        public static int tv_mark_time = 2131365254;

        public static int tv_meibai = 2131365255;

        public static int tv_mopi = 2131365274;

        public static int tv_nick = 2131365291;

        public static int tv_not_see = 2131365300;

        public static int tv_now_count = 2131365306;

        public static int tv_online_count = 2131365312;

        public static int tv_pick = 2131365324;

        public static int tv_private_tag = 2131365335;

        public static int tv_publish = 2131365342;

        public static int tv_push_duration = 2131365343;

        public static int tv_push_duration_title = 2131365344;

        public static int tv_push_say_count = 2131365345;

        public static int tv_push_say_count_value = 2131365346;

        public static int tv_push_status = 2131365347;

        public static int tv_push_watch_count = 2131365348;

        public static int tv_push_watch_count_value = 2131365349;

        public static int tv_pwd = 2131365350;

        public static int tv_replay = 2131365366;

        public static int tv_reservation = 2131365369;

        public static int tv_reset = 2131365370;

        public static int tv_right = 2131365380;

        public static int tv_screenshot_desc = 2131365408;

        public static int tv_see_type_tip = 2131365419;

        public static int tv_share = 2131365432;

        public static int tv_speed = 2131365452;

        public static int tv_start_time = 2131365453;

        public static int tv_status = 2131365456;

        public static int tv_take = 2131365495;

        public static int tv_test = 2131365515;

        public static int tv_time = 2131365520;

        public static int tv_tip = 2131365531;

        public static int tv_title = 2131365545;

        public static int tv_total_count = 2131365560;

        public static int tv_welink = 2131365594;

        public static int tv_xinde_count = 2131365600;

        public static int tv_xinde_red_point = 2131365601;

        public static int tv_xinde_see_type = 2131365602;

        public static int v_bottom_line = 2131365631;

        public static int v_divider = 2131365634;

        public static int v_line = 2131365635;

        public static int v_line1 = 2131365636;

        public static int v_line2 = 2131365637;

        public static int v_shadow = 2131365639;

        public static int v_time_bottom = 2131365641;

        public static int v_time_top = 2131365642;

        public static int video_view = 2131365664;

        public static int viewPager = 2131365679;

        public static int watchListContent = 2131365796;

        public static int web_fragment = 2131365801;

        public static int xindeView = 2131365816;
    }

    public static final class layout {

        public static int live_pop_mark_edit_provider = 2131579905;

        public static int player_view_stage_layout = 2131578881;

        public static int player_controller_stage_layout = 2131578880;

        public static int live_btn_share = 2131579904;
        public static int live_activity_add_introduce = 0x7f0d4400;
        public static int live_activity_create = 0x7f0d4401;
        public static int live_activity_detail = 0x7f0d4402;
        public static int live_activity_mine = 0x7f0d4403;
        public static int live_activity_more_setting = 0x7f0d4404;
        public static int live_activity_prepare = 0x7f0d4405;
        public static int live_activity_search = 0x7f0d4406;
        public static int live_container_prepare = 0x7f0d4407;
        public static int live_container_prepare_h = 0x7f0d4408;
        public static int live_introduce_content = 0x7f0d4409;
        public static int live_pop_mark_list_item = 0x7f0d440a;
        public static int live_pop_replay_mark_pager_view = 0x7f0d440b;
        public static int live_pop_replay_mark_view = 0x7f0d440c;

        public static int fragment_float = 2131558548;

        public static int host_bottom_xinde_dialog = 2131558731;

        public static int layout_chat_item = 2131559131;

        public static int layout_chat_item_tip_narrower = 2131559132;

        public static int layout_chat_item_tip_operator = 2131559133;

        public static int layout_chat_item_tip_wider = 2131559134;

        public static int layout_live_jump_knowledge = 2131559135;

        public static int layout_live_list_item = 2131559136;

        public static int layout_live_notification_playing = 2131559137;

        public static int layout_live_operate_view = 2131559138;

        public static int layout_live_play_jump_knowledge = 2131559139;

        public static int layout_mrtc_member_item = 2131559140;

        public static int live_activity_floating_editor = 2131559141;

        public static int live_activity_main = 2131559142;

        public static int live_appointment_btn_layout = 2131559143;

        public static int live_base_layout = 2131559144;

        public static int live_btn_audio_mode = 2131559145;

        public static int live_btn_bullet_screen = 2131559146;

        public static int live_btn_emotion = 2131559147;

        public static int live_btn_more_setting = 2131559148;

        public static int live_btn_playing_speed = 2131559149;

        public static int live_btn_video_mode = 2131559150;

        public static int live_detail_botton_bar = 2131559151;

        public static int live_detail_more = 2131559152;

        public static int live_detail_more_end = 2131559153;

        public static int live_fragment_appointment = 2131559154;

        public static int live_fragment_llist = 2131559155;

        public static int live_fragment_push_introduce = 2131559156;

        public static int live_full_screen_watch_list_layout = 2131559157;

        public static int live_fullscreen_audio_mode_layout = 2131559158;

        public static int live_fullscreen_back_mode = 2131559159;

        public static int live_fullscreen_barrage_view_layout = 2131559160;

        public static int live_fullscreen_bottom_bar = 2131559161;

        public static int live_fullscreen_switch_button = 2131559162;

        public static int live_fullscreen_title_bar = 2131559163;

        public static int live_fullscreen_top_controller_layout = 2131559164;

        public static int live_h_person_info = 2131559165;

        public static int live_input_msg_bar = 2131559166;

        public static int live_introduce_content_web = 2131559167;

        public static int live_item_watch_list = 2131559168;

        public static int live_login_man_btn_layout = 2131559169;

        public static int live_main_loading_layout = 2131559170;

        public static int live_menu_mine = 2131559171;

        public static int live_msg_editor = 2131559172;

        public static int live_page_top_bar = 2131559173;

        public static int live_person_info = 2131559174;

        public static int live_play_back_controller_bottom = 2131559175;

        public static int live_play_back_controller_root = 2131559176;

        public static int live_play_back_controller_top = 2131559177;

        public static int live_play_back_tag_layout = 2131559178;

        public static int live_play_speed_rate_option_layout = 2131559179;

        public static int live_playback_land_full_cotroller_layout = 2131559180;

        public static int live_playback_list_content = 2131559181;

        public static int live_playback_list_item_h = 2131559182;

        public static int live_playback_list_item_v = 2131559183;

        public static int live_playback_portrait_full_cotroller_layout = 2131559184;

        public static int live_player_loading = 2131559185;

        public static int live_player_view_layout = 2131559186;

        public static int live_pop_bottom_check_in = 2131559187;

        public static int live_pop_bottom_more = 2131559188;

        public static int live_pop_bottom_share = 2131559189;

        public static int live_pop_bulletin = 2131559190;

        public static int live_pop_close = 2131559191;

        public static int live_pop_close2 = 2131559192;

        public static int live_pop_input_pwd = 2131559193;

        public static int live_pop_not_login = 2131559194;

        public static int live_pop_pick_take_photo = 2131559195;

        public static int live_pop_replay_mark_list_item = 2131559196;

        public static int live_pop_replay_xinde_list_item = 2131559197;

        public static int live_pop_setting_beauty = 2131559198;

        public static int live_pop_setting_beauty_content1 = 2131559199;

        public static int live_pop_setting_beauty_content2 = 2131559200;

        public static int live_pop_xinde_mark = 2131559201;

        public static int live_pop_xinde_mark_edit = 2131559202;

        public static int live_pop_xinde_mark_empty = 2131559203;

        public static int live_pop_xinde_mark_list = 2131559204;

        public static int live_pop_xinde_mark_view = 2131559205;

        public static int live_pop_xinde_pager_view = 2131559206;

        public static int live_portrait_full = 2131559207;

        public static int live_portrait_more_setting = 2131559208;

        public static int live_portrait_playback_progress_stage = 2131559209;

        public static int live_privacy_layout = 2131559210;

        public static int live_push_over = 2131559211;

        public static int live_pushing_top_bar = 2131559212;

        public static int live_room_bulletin = 2131559213;

        public static int live_search_view = 2131559214;

        public static int live_send_bar = 2131559215;

        public static int live_setting_feedback_item = 2131559216;

        public static int live_setting_item_playbackground = 2131559217;

        public static int live_setting_report_item = 2131559218;

        public static int live_setting_top_item_portrait_root = 2131559219;

        public static int live_settting_item_playing_in_small_window = 2131559220;

        public static int live_simple_state_view_layout = 2131559221;

        public static int live_small_window = 2131559222;

        public static int live_small_window_show_note = 2131559223;

        public static int live_status_layout = 2131559224;

        public static int live_top_video_controller_bar_layout = 2131559225;

        public static int live_top_video_controller_root_layout = 2131559226;

        public static int live_unpush_top_bar = 2131559227;

        public static int live_v_person_info = 2131559228;

        public static int live_video_model_option_layout = 2131559229;

        public static int live_video_top_window_layout = 2131559230;

        public static int live_watch_list_content = 2131559231;

        public static int live_watch_people_list = 2131559232;

        public static int live_watcher_list_btn_layout = 2131559233;

        public static int live_xianliu_dialog = 2131559234;
    }

    public static final class string {

        public static int host_app_name = 2131831296;
        public static int live_note_content_length_limit = 0x7f114400;
        public static int live_note_delete_dialog_left = 0x7f114401;
        public static int live_note_delete_dialog_title = 0x7f114402;
        public static int live_note_query_empty = 0x7f114403;
        public static int live_note_title_mine_count = 0x7f114404;
        public static int live_note_title_other_count = 0x7f114405;
        public static int live_note_title_play_count = 0x7f114406;
        public static int live_note_title_replay_count = 0x7f114407;
        public static int live_note_title_write = 0x7f114408;

        public static int click_go_on_see_to_lian_mai = 2131820940;

        public static int click_go_on_see_to_write_note = 2131820941;

        public static int click_login_to_join_chat = 2131820942;

        public static int klt_live_no_doc = 2131822676;

        public static int live_appoint_no = 2131822882;

        public static int live_appoint_note = 2131822883;

        public static int live_appoint_number_note = 2131822884;

        public static int live_appoint_success = 2131822885;

        public static int live_appointed_btn_note = 2131822886;

        public static int live_au_failure = 2131822887;

        public static int live_bookmark_live_loading = 2131822888;

        public static int live_bookmark_live_note = 2131822889;

        public static int live_bookmark_live_note_end = 2131822890;

        public static int live_calendar_format = 2131822891;

        public static int live_calendar_notice = 2131822892;

        public static int live_cancel = 2131822893;

        public static int live_chat_lecture = 2131822894;

        public static int live_chat_system_notice = 2131822895;

        public static int live_chat_system_notice2 = 2131822896;

        public static int live_chat_tip_operate_camera_off = 2131822897;

        public static int live_chat_tip_operate_camera_off_toast = 2131822898;

        public static int live_chat_tip_operate_camera_on = 2131822899;

        public static int live_chat_tip_operate_camera_on_toast = 2131822900;

        public static int live_chat_tip_operate_checkin = 2131822901;

        public static int live_chat_tip_operate_linkin = 2131822902;

        public static int live_chat_tip_operate_linkin_apply = 2131822903;

        public static int live_chat_tip_operate_linkin_apply_cancel = 2131822904;

        public static int live_chat_tip_operate_linkin_apply_cancel_toast = 2131822905;

        public static int live_chat_tip_operate_linkin_apply_toast = 2131822906;

        public static int live_chat_tip_operate_linkin_hangupbyteacher_1 = 2131822907;

        public static int live_chat_tip_operate_linkin_hangupbyteacher_2 = 2131822908;

        public static int live_chat_tip_operate_linkin_hangupbyteacher_apply_1 = 2131822909;

        public static int live_chat_tip_operate_linkin_hangupbyteacher_apply_2 = 2131822910;

        public static int live_chat_tip_operate_linkin_hangupbyteacher_apply_toast = 2131822911;

        public static int live_chat_tip_operate_linkin_hangupbyteacher_toast = 2131822912;

        public static int live_chat_tip_operate_linkin_hangupbyviewer = 2131822913;

        public static int live_chat_tip_operate_linkin_off = 2131822914;

        public static int live_chat_tip_operate_linkin_ok_2 = 2131822915;

        public static int live_chat_tip_operate_linkin_ok_toast = 2131822916;

        public static int live_chat_tip_operate_linkin_on = 2131822917;

        public static int live_chat_tip_operate_microphone_off = 2131822918;

        public static int live_chat_tip_operate_microphone_off_toast = 2131822919;

        public static int live_chat_tip_operate_microphone_on = 2131822920;

        public static int live_chat_tip_operate_next_end = 2131822921;

        public static int live_chat_tip_operate_pre_off = 2131822922;

        public static int live_chat_tip_operate_pre_on = 2131822923;

        public static int live_chat_tip_operate_pre_start = 2131822924;

        public static int live_chat_tip_operate_quiz = 2131822925;

        public static int live_chat_tip_operate_quizing = 2131822926;

        public static int live_chat_visitor = 2131822927;

        public static int live_color_start_time = 2131822928;

        public static int live_create_change_cover = 2131822929;

        public static int live_create_hint_below_5_min = 2131822930;

        public static int live_create_hint_check_regulation = 2131822931;

        public static int live_create_hint_endtime_72 = 2131822932;

        public static int live_create_hint_endtime_less = 2131822933;

        public static int live_create_hint_enter_title = 2131822934;

        public static int live_create_hint_out_100_day = 2131822935;

        public static int live_create_hint_select_cover = 2131822936;

        public static int live_create_hint_select_date = 2131822937;

        public static int live_create_hint_select_date_end = 2131822938;

        public static int live_create_introduce = 2131822939;

        public static int live_create_introduce_edit = 2131822940;

        public static int live_create_introduce_view = 2131822941;

        public static int live_create_live_create_failure = 2131822942;

        public static int live_create_live_create_success = 2131822943;

        public static int live_create_live_end_time = 2131822944;

        public static int live_create_live_lecture = 2131822945;

        public static int live_create_live_name = 2131822946;

        public static int live_create_live_name_hint = 2131822947;

        public static int live_create_live_organization = 2131822948;

        public static int live_create_live_regulation_content = 2131822949;

        public static int live_create_live_regulation_hint = 2131822950;

        public static int live_create_live_start_time = 2131822951;

        public static int live_create_live_update_failure = 2131822952;

        public static int live_create_live_update_success = 2131822953;

        public static int live_create_submit = 2131822954;

        public static int live_create_title_again = 2131822955;

        public static int live_create_title_create = 2131822956;

        public static int live_create_title_edit = 2131822957;

        public static int live_create_upload_cover = 2131822958;

        public static int live_create_watch_scope = 2131822959;

        public static int live_create_watch_scope_all = 2131822960;

        public static int live_create_watch_scope_range = 2131822961;

        public static int live_create_watch_scope_school = 2131822962;

        public static int live_danmu_all_text_note = 2131822963;

        public static int live_date_dialog_title = 2131822964;

        public static int live_date_dialog_title_end = 2131822965;

        public static int live_detail_delete_dialog_left = 2131822966;

        public static int live_detail_delete_dialog_right = 2131822967;

        public static int live_detail_delete_dialog_title = 2131822968;

        public static int live_detail_delete_live_error = 2131822969;

        public static int live_detail_delete_live_success = 2131822970;

        public static int live_detail_ended_submit = 2131822971;

        public static int live_detail_ended_view_count = 2131822972;

        public static int live_detail_introduce = 2131822973;

        public static int live_detail_not_start_submit = 2131822974;

        public static int live_detail_not_start_view_count = 2131822975;

        public static int live_detail_ongoing_submit = 2131822976;

        public static int live_detail_ongoing_view_count = 2131822977;

        public static int live_detail_start_time = 2131822978;

        public static int live_detail_status_ended = 2131822979;

        public static int live_detail_status_not_start = 2131822980;

        public static int live_detail_status_ongoing = 2131822981;

        public static int live_detail_title = 2131822982;

        public static int live_detail_update_time = 2131822983;

        public static int live_developing = 2131822984;

        public static int live_ended_status = 2131822985;

        public static int live_enter_room = 2131822986;

        public static int live_follow = 2131822987;

        public static int live_follow_tow = 2131822988;

        public static int live_full_chat_hint_note = 2131822989;

        public static int live_go_setting = 2131822990;

        public static int live_introduce_edit_hint = 2131822991;

        public static int live_introduce_right_edit = 2131822992;

        public static int live_introduce_right_submit = 2131822993;

        public static int live_introduce_title_add = 2131822994;

        public static int live_introduce_title_edit = 2131822995;

        public static int live_lecturer = 2131822996;

        public static int live_mine_detail = 2131822997;

        public static int live_mine_list_status_ongoing_empty = 2131822998;

        public static int live_mine_list_status_other_empty = 2131822999;

        public static int live_mine_list_status_search_empty = 2131823000;

        public static int live_mine_share = 2131823001;

        public static int live_mine_tab_all = 2131823002;

        public static int live_mine_tab_ended = 2131823003;

        public static int live_mine_tab_not_start = 2131823004;

        public static int live_mine_tab_ongoing = 2131823005;

        public static int live_mine_title = 2131823006;

        public static int live_mine_to_live_once_again = 2131823007;

        public static int live_msg_input_max = 2131823008;

        public static int live_net_error = 2131823009;

        public static int live_network_die = 2131823010;

        public static int live_no_input = 2131823011;

        public static int live_no_playback = 2131823012;

        public static int live_not_exist = 2131823013;

        public static int live_note_cancel_edit_dialog_left = 2131823014;

        public static int live_note_cancel_edit_dialog_right = 2131823015;

        public static int live_note_cancel_edit_dialog_title = 2131823016;

        public static int live_note_close_edit_dialog_title = 2131823017;

        public static int live_note_content_public = 2131823018;

        public static int live_note_content_secret = 2131823019;

        public static int live_note_content_secret_change_hint = 2131823020;

        public static int live_note_delete_dialog_right = 2131823021;

        public static int live_note_delete_dialog_title2 = 2131823022;

        public static int live_note_delete_failure = 2131823023;

        public static int live_note_edit_all_people_see = 2131823024;

        public static int live_note_edit_hint_good_content = 2131823025;

        public static int live_note_edit_most_char_conut = 2131823026;

        public static int live_note_edit_only_self_see = 2131823027;

        public static int live_note_has_delete = 2131823028;

        public static int live_note_horizontal_empty_desc1 = 2131823029;

        public static int live_note_horizontal_empty_desc3 = 2131823030;

        public static int live_note_list_item_btn_delete = 2131823031;

        public static int live_note_list_item_btn_edit = 2131823032;

        public static int live_note_modify_failure = 2131823033;

        public static int live_note_modify_success = 2131823034;

        public static int live_note_publish = 2131823035;

        public static int live_note_publish_failure = 2131823036;

        public static int live_note_publish_success = 2131823037;

        public static int live_note_query_failure = 2131823038;

        public static int live_note_title_write_xinde = 2131823039;

        public static int live_note_title_xinde = 2131823040;

        public static int live_note_upload_img_error = 2131823041;

        public static int live_note_vertical_empty_desc1 = 2131823042;

        public static int live_note_vertical_empty_desc2 = 2131823043;

        public static int live_note_vertical_empty_desc3 = 2131823044;

        public static int live_notification_tips = 2131823045;

        public static int live_oposit_portrait = 2131823046;

        public static int live_opsit_portrait = 2131823047;

        public static int live_out_room = 2131823048;

        public static int live_playback_current_playing = 2131823049;

        public static int live_playback_introduce_note = 2131823050;

        public static int live_playback_min = 2131823051;

        public static int live_playback_no_generated = 2131823052;

        public static int live_playback_note = 2131823053;

        public static int live_playback_note_data = 2131823054;

        public static int live_playback_null_note = 2131823055;

        public static int live_playback_playing_error = 2131823056;

        public static int live_player_loading_note = 2131823057;

        public static int live_pop_btn_login = 2131823058;

        public static int live_pop_note_txt = 2131823059;

        public static int live_pop_userinfo_open = 2131823060;

        public static int live_pop_visitor = 2131823061;

        public static int live_prepare_already_on_going_error = 2131823062;

        public static int live_prepare_already_on_going_hint = 2131823063;

        public static int live_prepare_beauty_tab1 = 2131823064;

        public static int live_prepare_beauty_tab2 = 2131823065;

        public static int live_prepare_connect_failed = 2131823066;

        public static int live_prepare_connect_timeout = 2131823067;

        public static int live_prepare_create_live_error = 2131823068;

        public static int live_prepare_dialog_stop_living_left = 2131823069;

        public static int live_prepare_dialog_stop_living_right = 2131823070;

        public static int live_prepare_dialog_stop_living_title = 2131823071;

        public static int live_prepare_edit_title_hint = 2131823072;

        public static int live_prepare_end_manage_tips = 2131823073;

        public static int live_prepare_end_page_time = 2131823074;

        public static int live_prepare_end_page_title = 2131823075;

        public static int live_prepare_end_say_count = 2131823076;

        public static int live_prepare_end_view_count = 2131823077;

        public static int live_prepare_get_live_detail_error = 2131823078;

        public static int live_prepare_get_live_push_info_error = 2131823079;

        public static int live_prepare_live_btn_start = 2131823080;

        public static int live_prepare_live_camera_flip = 2131823081;

        public static int live_prepare_live_introduce = 2131823082;

        public static int live_prepare_live_introduce_edit_cover = 2131823083;

        public static int live_prepare_live_introduce_edit_title = 2131823084;

        public static int live_prepare_live_introduce_upload_cover = 2131823085;

        public static int live_prepare_live_pick_pic_error = 2131823086;

        public static int live_prepare_live_push_speed_fine = 2131823087;

        public static int live_prepare_live_push_speed_general = 2131823088;

        public static int live_prepare_live_push_speed_poor = 2131823089;

        public static int live_prepare_live_start_time = 2131823090;

        public static int live_prepare_pick_pic_hint = 2131823091;

        public static int live_prepare_push_failed = 2131823092;

        public static int live_prepare_send_bar_edit_hint = 2131823093;

        public static int live_prepare_update_live_error = 2131823094;

        public static int live_prepare_upload_img_error = 2131823095;

        public static int live_preparing = 2131823096;

        public static int live_risk_control_stopping_message = 2131823097;

        public static int live_room_dialog_tips_hangup_linkin = 2131823098;

        public static int live_room_dialog_title_hangup_linkin = 2131823099;

        public static int live_room_flow_go_on_see = 2131823100;

        public static int live_room_flow_not_see = 2131823101;

        public static int live_room_invite = 2131823102;

        public static int live_room_loading_fail_btn = 2131823103;

        public static int live_room_loading_fail_tips = 2131823104;

        public static int live_room_logined_tips = 2131823105;

        public static int live_room_pop_bulletin_title = 2131823106;

        public static int live_room_seeing_by_flow = 2131823107;

        public static int live_room_tips_apply_linkin_error = 2131823108;

        public static int live_room_tips_bulletin = 2131823109;

        public static int live_room_top_bar_seen_count = 2131823110;

        public static int live_screen_set_land = 2131823111;

        public static int live_screen_set_portrait = 2131823112;

        public static int live_server_error = 2131823113;

        public static int live_share_base_url = 2131823114;

        public static int live_share_desc = 2131823115;

        public static int live_share_desc_lecture = 2131823116;

        public static int live_share_title = 2131823117;

        public static int live_share_url = 2131823118;

        public static int live_start_note = 2131823119;

        public static int live_test_danmu_note1 = 2131823120;

        public static int live_to_home = 2131823121;

        public static int live_video_mode_text = 2131823122;

        public static int live_video_playback_error = 2131823123;

        public static int live_video_playing_speed = 2131823124;

        public static int live_visitor = 2131823125;

        public static int live_watch_support_num_500 = 2131823126;

        public static int live_watcher_note = 2131823127;

        public static int live_write_calendar_note = 2131823128;

        public static int no_data_error = 2131823512;

        public static int test_danmu_note = 2131823563;
    }

    public static final class style {
        public static int LiveEditDialogTheme = 0x7f124400;
        public static int common_bottomPop = 2131887263;
        public static int common_sidePop = 2131887264;

        public static int FullscreenActionBarStyle = 2131886396;

        public static int FullscreenTheme = 2131886397;

        public static int LiveMoreSettingTheme = 2131886459;

        public static int LiveMsgInputDialogTheme = 2131886460;

        public static int LiveNoTitleDialogTheme = 2131886461;

        public static int TabLayoutTextStyle = 2131886575;
    }

    public static final class styleable {

        public static int[] ButtonBarContainerTheme = {2130773158, 2130773159};

        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;

        public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;

        public static int[] LiveBottomChatTheme = {2130772216};

        public static int LiveBottomChatTheme_chatBottomBackground = 0;

        public static int[] LiveOrientationTheme = {2130772858};

        public static int LiveOrientationTheme_isPortrait = 0;

        public static int[] LivePageTitleTheme = {2130773063};

        public static int LivePageTitleTheme_liveTitleBarBgColor = 0;
    }
}
