package com.huawei.android.klt.video;

public final class R {

    public static final class attr {

        public static int autoPlaying = 2130772067;

        public static int centerScale = 2130772203;

        public static int duration_max = 2130772483;

        public static int duration_min = 2130772484;

        public static int iconLeft = 2130772825;

        public static int iconMargin = 2130772826;

        public static int iconRight = 2130772828;

        public static int iconSize = 2130772829;

        public static int iconSrc = 2130772830;

        public static int interval = 2130772852;

        public static int itemSpace = 2130772886;

        public static int linkHighlightColor = 2130773047;

        public static int moveSpeed = 2130773201;

        public static int orientation = 2130773228;

        public static int showIndicator = 2130773438;

        public static int trv_color = 2130773826;

        public static int trv_direction = 2130773827;

        public static int video_bg_color = 2130773840;

        public static int video_border_color = 2130773841;

        public static int video_border_width = 2130773842;

        public static int video_button_height = 2130773843;

        public static int video_button_img = 2130773844;

        public static int video_button_width = 2130773845;

        public static int video_cropBorderColor = 2130773846;

        public static int video_cropBorderWidth = 2130773847;

        public static int video_cropFocusHeight = 2130773848;

        public static int video_cropFocusWidth = 2130773849;

        public static int video_cropMaskColor = 2130773850;

        public static int video_cropStyle = 2130773851;

        public static int video_press_alpha = 2130773852;

        public static int video_press_color = 2130773853;

        public static int video_radius_all = 2130773854;

        public static int video_ratio = 2130773855;

        public static int video_seek_height = 2130773856;

        public static int video_shape_type = 2130773857;

        public static int video_text_color = 2130773858;

        public static int video_value_color = 2130773859;
    }

    public static final class color {

        public static int video_0A000000 = 2131100495;

        public static int video_0D000000 = 2131100496;

        public static int video_0D94FF = 2131100497;

        public static int video_0D97FF = 2131100498;

        public static int video_161823 = 2131100499;

        public static int video_1672F6 = 2131100500;

        public static int video_1EC6FF = 2131100501;

        public static int video_20666666 = 2131100502;

        public static int video_20fff = 2131100503;

        public static int video_333333 = 2131100504;

        public static int video_400D94FF = 2131100505;

        public static int video_40fff = 2131100506;

        public static int video_50000 = 2131100507;

        public static int video_50fff = 2131100508;

        public static int video_660088FF = 2131100509;

        public static int video_66666666 = 2131100510;

        public static int video_6b = 2131100511;

        public static int video_6c = 2131100512;

        public static int video_6d = 2131100513;

        public static int video_6e = 2131100514;

        public static int video_70fff = 2131100515;

        public static int video_80FFBF00 = 2131100516;

        public static int video_FFDDA4 = 2131100517;

        public static int video_FFFF450D = 2131100518;

        public static int video_black = 2131100519;

        public static int video_color_333333 = 2131100520;

        public static int video_color_666666 = 2131100521;

        public static int video_color_6e = 2131100522;

        public static int video_color_999999 = 2131100523;

        public static int video_color_f9f9f9 = 2131100524;

        public static int video_e5e5e5 = 2131100525;

        public static int video_fa6400 = 2131100526;

        public static int video_ff2b54 = 2131100527;

        public static int video_ff3b30 = 2131100528;

        public static int video_image_picker_done_text_selector = 2131100529;

        public static int video_over_series_bg = 2131100530;

        public static int video_over_white = 2131100531;

        public static int video_series_content_bg = 2131100532;

        public static int video_white = 2131100533;
    }

    public static final class array {

        public static int video_dan_mak_tips = 2130903076;

        public static int video_home_tab_list = 2130903077;
    }

    public static final class mipmap {

        public static int video_common_college = 2131624180;

        public static int video_crated_add_fill = 2131624181;

        public static int video_loading = 2131624182;

        public static int video_organization = 2131624183;

        public static int video_share_play = 2131624184;
    }

    public static final class dimen {

        public static int video_12dp = 2131166020;
    }

    public static final class string {

        public static int video_more_picker_all = 2131844125;

        public static int video_more_picker_video = 2131844124;

        public static int video_more_picker_picture = 2131844123;

        public static int video_more_picker_full = 2131844122;

        public static int video_more_picker_preview = 2131844121;

        public static int video_more_cover_publish = 2131844120;

        public static int video_more_cover_select = 2131844119;

        public static int video_more_just_looking = 2131844118;

        public static int video_more_music = 2131844117;

        public static int video_more_music_selected = 2131844116;

        public static int video_more_music_cleared = 2131844115;

        public static int video_more_music_empty = 2131844114;

        public static int video_more_music_none = 2131844113;

        public static int video_more_music_title = 2131844112;

        public static int video_is_delete = 2131844111;

        public static int video_is_goback_title = 2131844110;

        public static int video_goback = 2131844109;

        public static int video_more_play = 2131844108;

        public static int video_more_edit_next = 2131844107;

        public static int video_more_edit_trim = 2131844106;

        public static int video_edit_upload = 2131844105;

        public static int video_edit_upload_dialog_button = 2131844104;

        public static int video_edit_upload_back_tips = 2131844103;

        public static int video_edit_video_time_duration = 2131844102;

        public static int video_edit_video_not_edit = 2131844101;

        public static int video_more_trim_done = 2131844100;

        public static int video_more_trim_title = 2131844099;

        public static int video_more_manage_title = 2131844098;

        public static int video_more_close = 2131844097;

        public static int video_more_back = 2131844096;

        public static int video_area_select = 2131823566;

        public static int video_author = 2131823567;

        public static int video_canceled_successfully = 2131823568;

        public static int video_cancle = 2131823569;

        public static int video_care_text = 2131823570;

        public static int video_comment_count = 2131823571;

        public static int video_comment_dialog_delete_confirm = 2131823572;

        public static int video_comment_dialog_delete_content = 2131823573;

        public static int video_comment_dialog_hint = 2131823574;

        public static int video_comment_err_toast = 2131823575;

        public static int video_comment_not_login_tips = 2131823576;

        public static int video_comment_say_something = 2131823577;

        public static int video_comment_success_toast = 2131823578;

        public static int video_confirmed = 2131823579;

        public static int video_controller_self = 2131823580;

        public static int video_create_guide_send = 2131823581;

        public static int video_dan_mak_not_login = 2131823582;

        public static int video_danmuk_author_reply = 2131823583;

        public static int video_delete = 2131823584;

        public static int video_dialog_count_visitor = 2131823585;

        public static int video_dialog_create_pendant = 2131823586;

        public static int video_dialog_delete = 2131823587;

        public static int video_dialog_publish_draft_series = 2131823588;

        public static int video_edit_back_delete = 2131823589;

        public static int video_edit_flip = 2131823590;

        public static int video_edit_next = 2131823591;

        public static int video_edit_photo_album = 2131823592;

        public static int video_edit_record = 2131823593;

        public static int video_edit_take = 2131823594;

        public static int video_edit_timing = 2131823595;

        public static int video_edit_upload_title = 2131823596;

        public static int video_favorites_succeeded = 2131823597;

        public static int video_fifteen_second = 2131823598;

        public static int video_focus_cancel = 2131823599;

        public static int video_focus_cancel_failed = 2131823600;

        public static int video_focus_failed = 2131823601;

        public static int video_focus_status0 = 2131823602;

        public static int video_focus_status1 = 2131823603;

        public static int video_focus_success = 2131823604;

        public static int video_follow_list_not_empty = 2131823605;

        public static int video_follow_to_login = 2131823606;

        public static int video_go_watch = 2131823607;

        public static int video_home_automatic_save_report = 2131823608;

        public static int video_home_came = 2131823609;

        public static int video_home_check_video = 2131823611;

        public static int video_home_collection_count = 2131823612;

        public static int video_home_comment_count = 2131823613;

        public static int video_home_danmaku_hint = 2131823614;

        public static int video_home_danmaku_open_input = 2131823615;

        public static int video_home_deleted_fail = 2131823616;

        public static int video_home_deleted_success = 2131823617;

        public static int video_home_install_wechat = 2131823618;

        public static int video_home_like_count = 2131823619;

        public static int video_home_loading_err = 2131823620;

        public static int video_home_net_work_gb_tips = 2131823621;

        public static int video_home_not_video_toast = 2131823622;

        public static int video_home_play_comment_say_something = 2131823623;

        public static int video_home_player_err = 2131823624;

        public static int video_home_publish_fail = 2131823625;

        public static int video_home_publish_success = 2131823626;

        public static int video_home_publish_top_tips = 2131823627;

        public static int video_home_publish_uploading = 2131823628;

        public static int video_home_save_report = 2131823629;

        public static int video_home_serise_name = 2131823630;

        public static int video_home_share_count = 2131823631;

        public static int video_home_share_no_data = 2131823632;

        public static int video_home_share_wechat_tips = 2131823633;

        public static int video_home_title_details = 2131823634;

        public static int video_home_title_expansion = 2131823635;

        public static int video_home_title_put_away = 2131823636;

        public static int video_home_toast_top = 2131823637;

        public static int video_home_toast_top_cancel = 2131823638;

        public static int video_home_toast_top_cancel_fail = 2131823639;

        public static int video_home_toast_top_fail = 2131823640;

        public static int video_home_uploading_success = 2131823642;

        public static int video_image_pucker_title_picture = 2131823643;

        public static int video_image_pucker_title_select = 2131823644;

        public static int video_image_pucker_title_video = 2131823645;

        public static int video_lockscreen_transport_pause_description = 2131823646;

        public static int video_lockscreen_transport_play_description = 2131823647;

        public static int video_long_term_validity = 2131823648;

        public static int video_lower = 2131823649;

        public static int video_more = 2131823650;

        public static int video_more_than_5_years = 2131823651;

        public static int video_no_net_work = 2131823652;

        public static int video_no_permission = 2131823653;

        public static int video_no_permission_just_looking = 2131823654;

        public static int video_no_release_permission = 2131823655;

        public static int video_not_effective = 2131823656;

        public static int video_now = 2131823657;

        public static int video_number_series_video = 2131823658;

        public static int video_off_shelf_prompt = 2131823659;

        public static int video_organization_account = 2131823660;

        public static int video_persist = 2131823661;

        public static int video_personal_account = 2131823662;

        public static int video_picker_all_image = 2131823663;

        public static int video_picker_all_video = 2131823664;

        public static int video_publish_add = 2131823665;

        public static int video_publish_add_series = 2131823666;

        public static int video_publish_add_series_dialog_nol_select = 2131823667;

        public static int video_publish_add_series_dialog_title = 2131823668;

        public static int video_publish_caret_series = 2131823669;

        public static int video_publish_caret_series_edit_hit = 2131823670;

        public static int video_publish_caret_series_fail_toast = 2131823671;

        public static int video_publish_caret_series_max_count_toast = 2131823672;

        public static int video_publish_caret_series_max_video_count_toast = 2131823673;

        public static int video_publish_caret_series_not_toast = 2131823674;

        public static int video_publish_caret_series_send = 2131823675;

        public static int video_publish_caret_series_success_toast = 2131823676;

        public static int video_publish_caret_series_title = 2131823677;

        public static int video_publish_content_check_tips = 2131823678;

        public static int video_publish_content_video_description = 2131823679;

        public static int video_publish_cover_check_tips = 2131823680;

        public static int video_publish_cover_iamge_check_tips = 2131823681;

        public static int video_publish_description_check_tips = 2131823682;

        public static int video_publish_draft = 2131823683;

        public static int video_publish_edit_cover = 2131823684;

        public static int video_publish_enter_least = 2131823685;

        public static int video_publish_enter_max = 2131823686;

        public static int video_publish_image_check_tips = 2131823687;

        public static int video_publish_link_no_platform_toast = 2131823688;

        public static int video_publish_link_stint_max = 2131823689;

        public static int video_publish_member = 2131823690;

        public static int video_publish_pint_title = 2131823691;

        public static int video_publish_private = 2131823692;

        public static int video_publish_public = 2131823693;

        public static int video_publish_school_all = 2131823694;

        public static int video_publish_school_members_are_visible = 2131823695;

        public static int video_publish_title_description = 2131823696;

        public static int video_publish_topic = 2131823697;

        public static int video_publish_upload_cover = 2131823698;

        public static int video_publish_video_add_url = 2131823699;

        public static int video_publish_video_classification = 2131823700;

        public static int video_publish_video_course = 2131823701;

        public static int video_publish_video_iexam = 2131823702;

        public static int video_publish_video_knowledge = 2131823703;

        public static int video_publish_video_max_content = 2131823704;

        public static int video_publish_video_max_video_count = 2131823705;

        public static int video_publish_video_more_content = 2131823706;

        public static int video_publish_video_to_live = 2131823707;

        public static int video_publish_video_to_live_replay = 2131823708;

        public static int video_publish_video_upload = 2131823709;

        public static int video_publish_vidoe_hint_title = 2131823710;

        public static int video_publish_view = 2131823711;

        public static int video_publish_visible_all = 2131823712;

        public static int video_publish_visible_to_you = 2131823713;

        public static int video_pulish = 2131823714;

        public static int video_pulish_time_out = 2131823715;

        public static int video_released_successfully = 2131823716;

        public static int video_released_successfully_err = 2131823717;

        public static int video_removed_sale = 2131823718;

        public static int video_reply_hint = 2131823719;

        public static int video_select_cover = 2131823720;

        public static int video_selected_picture_done = 2131823721;

        public static int video_selected_the_video_count = 2131823722;

        public static int video_series_collect = 2131823723;

        public static int video_series_great = 2131823724;

        public static int video_series_not_not_data_toast = 2131823725;

        public static int video_series_play = 2131823726;

        public static int video_series_see_more = 2131823727;

        public static int video_series_update = 2131823728;

        public static int video_share_close_danmuk = 2131823729;

        public static int video_share_deleted = 2131823730;

        public static int video_share_is_danmuk = 2131823731;

        public static int video_share_msg_school = 2131823732;

        public static int video_share_the_video = 2131823733;

        public static int video_share_the_video_count = 2131823734;

        public static int video_share_top = 2131823735;

        public static int video_share_top_cancel = 2131823736;

        public static int video_share_top_edit = 2131823737;

        public static int video_share_top_max_number = 2131823738;

        public static int video_shot_max_length_tips = 2131823739;

        public static int video_shot_min_length_tips = 2131823740;

        public static int video_shot_more_to_everyone = 2131823741;

        public static int video_simple_state_crated = 2131823742;

        public static int video_simple_state_not_data = 2131823743;

        public static int video_simple_state_not_data_hit = 2131823744;

        public static int video_small_no_net_work = 2131823745;

        public static int video_small_title = 2131823746;

        public static int video_succeeded = 2131823747;

        public static int video_succeeded_err = 2131823748;

        public static int video_text_everyone = 2131823749;

        public static int video_text_only_myself = 2131823750;

        public static int video_text_school_members_only = 2131823751;

        public static int video_three_second = 2131823752;

        public static int video_tips_video_all = 2131823753;

        public static int video_to_create = 2131823754;

        public static int video_to_login = 2131823755;

        public static int video_topic_number_video = 2131823756;

        public static int video_upper = 2131823757;

        public static int video_validity_period = 2131823758;

        public static int video_want_release_time_video = 2131823759;

        public static int video_want_release_time_video_content = 2131823760;

        public static int video_want_release_video = 2131823761;

        public static int video_want_release_video_content = 2131823762;

        public static int video_want_remove_video = 2131823763;

        public static int video_want_remove_video_content = 2131823764;
    }

    public static final class style {

        public static int common_bottomPop = 2131887263;

        public static int VideoCommentDialogTheme = 2131886914;
    }

    public static final class drawable {

        public static int video_more_focus = 2131254273;

        public static int common_placeholder = 2131233333;

        public static int video_more_play = 2131254272;

        public static int common_back_black = 2131233293;



        public static int video_add_round_fill = 2131232580;

        public static int video_arrow_back_icon = 2131232581;

        public static int video_arrow_left_line = 2131232582;

        public static int video_arrow_left_white = 2131232583;

        public static int video_bg_btn_gray = 2131232584;

        public static int video_bg_btn_orange = 2131232585;

        public static int video_bg_btn_white = 2131232586;

        public static int video_bg_care_orange = 2131232587;

        public static int video_bg_care_white = 2131232588;

        public static int video_bg_label_grey = 2131232589;

        public static int video_bg_topic_details_date = 2131232591;

        public static int video_btn_lower_line = 2131232592;

        public static int video_btn_upper_line = 2131232593;

        public static int video_care_bg = 2131232594;

        public static int video_clock_line = 2131232595;

        public static int video_close = 2131232596;

        public static int video_comment_icon = 2131232597;

        public static int video_common_authors = 2131232598;

        public static int video_common_business_line = 2131232599;

        public static int video_common_collection = 2131232600;

        public static int video_common_collection_fill = 2131232601;

        public static int video_common_controller_right = 2131232602;

        public static int video_common_course = 2131232603;

        public static int video_common_craet_series = 2131232604;

        public static int video_common_dammak_tip = 2131232605;

        public static int video_common_danmaku_close = 2131232606;

        public static int video_common_danmaku_open = 2131232607;

        public static int video_common_default_avatar = 2131232608;

        public static int video_common_female = 2131232609;

        public static int video_common_iexam = 2131232610;

        public static int video_common_landscape = 2131232611;

        public static int video_common_no_permission = 2131232612;

        public static int video_common_pendant = 2131232613;

        public static int video_common_share_fill = 2131232615;

        public static int video_common_to_knowledge = 2131232616;

        public static int video_common_to_live = 2131232617;

        public static int video_common_url_line = 2131232618;

        public static int video_common_video_collection_fill_pressed = 2131232619;

        public static int video_complete = 2131232620;

        public static int video_countdown = 2131232621;

        public static int video_del = 2131232622;

        public static int video_dialog_series_close = 2131232623;

        public static int video_dig_icon = 2131232624;

        public static int video_diged_icon = 2131232625;

        public static int video_ic_like = 2131232626;

        public static int video_ic_play = 2131232627;

        public static int video_ic_series_white = 2131232628;

        public static int video_list_tick = 2131232629;

        public static int video_live_total = 2131232630;

        public static int video_location_white = 2131232631;

        public static int video_not_data = 2131232632;

        public static int video_pause_fill = 2131232633;

        public static int video_play_fill = 2131232634;

        public static int video_publish_upload_pic_bg = 2131232635;

        public static int video_right_arrow = 2131232636;

        public static int video_right_arrow_icon = 2131232637;

        public static int video_seekbar_bg = 2131232638;

        public static int video_seekbar_horizontal_bg = 2131232639;

        public static int video_seekbar_slim_bg = 2131232640;

        public static int video_selector_radio_line_nol = 2131232641;

        public static int video_selector_radio_line_pressed = 2131232642;

        public static int video_series_select_nol = 2131232643;

        public static int video_series_select_nol_pressed = 2131232644;

        public static int video_series_white = 2131232645;

        public static int video_shape_controller_bottom_bg = 2131232646;

        public static int video_shape_controller_top_bg = 2131232647;

        public static int video_shape_crop_thumb_round = 2131232648;

        public static int video_shape_edit_button = 2131232649;

        public static int video_shape_shot_tips = 2131232650;

        public static int video_shape_start = 2131232651;

        public static int video_shape_start_bg = 2131232652;

        public static int video_shape_state_bg = 2131232653;

        public static int video_shape_stop = 2131232654;

        public static int video_shape_stop_bg = 2131232655;

        public static int video_shape_top_round_black = 2131232656;

        public static int video_shape_top_white = 2131232657;

        public static int video_share_line = 2131232658;

        public static int video_share_wechat = 2131232659;

        public static int video_switch_facing = 2131232660;

        public static int video_thumb = 2131232661;

        public static int video_thumb_slim = 2131232662;

        public static int video_triangle_lower = 2131232663;
    }

    public static final class id {

        public static int footer_bar = 2131385375;

        public static int modeTabs = 2131385374;

        public static int bottomPanel = 2131385373;

        public static int albumImage = 2131385372;

        public static int chronometer = 2131385371;

        public static int videoTabIndicator = 2131385370;

        public static int videoTabText = 2131385369;

        public static int shotTabIndicator = 2131385368;

        public static int shotTabText = 2131385367;

        public static int timeDownView = 2131385366;

        public static int recordButton = 2131385365;

        public static int delete = 2131385364;

        public static int album = 2131385363;

        public static int music = 2131385362;

        public static int switchCamera = 2131385361;

        public static int videoTab = 2131385360;

        public static int shotTab = 2131385359;

        public static int focusImage = 2131385358;

        public static int cropImageView = 2131385357;

        public static int nextButton = 2131385356;

        public static int trimButton = 2131385355;

        public static int durationBar = 2131385354;

        public static int endTimeText = 2131385353;

        public static int startTimeText = 2131385352;

        public static int playButton = 2131385351;

        public static int previewContainer = 2131385350;

        public static int commentReplyView = 2131377669;

        public static int tvCommentCount = 2131385349;

        public static int titleView = 2131370822;

        public static int webContainer = 2131385348;

        public static int view_reply = 2131365750;

        public static int replyView = 2131385347;

        public static int webView = 2131365798;

        public static int closeView = 2131385346;

        public static int countView = 2131385345;

        public static int backView = 2131385344;

        public static int webview = 2131365803;

        public static int bottomLayout = 2131361937;

        public static int cl_video_info = 2131362109;

        public static int container = 2131362134;

        public static int controller = 2131362142;

        public static int cover = 2131362154;

        public static int headLayout = 2131362485;

        public static int imageHead = 2131362653;

        public static int liveWindow = 2131363544;

        public static int viewTopBg = 2131365682;

        public static int tv_likecount = 2131365227;

        public static int switchFacingButton = 2131364602;

        public static int recordProgress = 2131364170;

        public static int startRecordingImage = 2131364566;

        public static int image_photo = 2131362657;

        public static int cb_full_image = 2131362031;

        public static int pb_more = 2131364084;

        public static int tv_cancel = 2131364980;

        public static int tv_sure = 2131365485;

        public static int btnClose = 2131361954;

        public static int smartRefreshLayout = 2131364532;

        public static int topView = 2131364697;

        public static int recyclerView = 2131364177;

        public static int lv_loading = 2131363867;

        public static int xlv_loading_img = 2131365819;

        public static int rl_three = 2131364349;

        public static int tick = 2131364662;

        public static int tvCount = 2131364753;

        public static int tips = 2131364667;

        public static int rl_cancel = 2131364258;

        public static int tv_comment_count = 2131365017;

        public static int mediaBottomLayout = 2131363952;

        public static int tv_collectioncount = 2131365015;

        public static int tv_sharecount = 2131365436;

        public static int ll_all = 2131363699;

        public static int bottom_layout = 2131361942;

        public static int recyclerview = 2131364193;

        public static int state_image = 2131364572;

        public static int state_text = 2131364578;

        public static int lottie_video_loading = 2131363853;

        public static int bottom_divide_line = 2131361941;

        public static int et_text = 2131362301;

        public static int tvSendCaret = 2131364846;

        public static int ll_comment = 2131363713;

        public static int iv_comment = 2131362927;

        public static int ll_share = 2131363787;

        public static int iv_share = 2131363091;

        public static int ll_collection = 2131363712;

        public static int iv_collection = 2131362925;

        public static int ll_like = 2131363749;

        public static int iv_like = 2131363016;

        public static int lottie_like_center = 2131363846;

        public static int rl_container = 2131364265;

        public static int state_layout = 2131364573;

        public static int tabLayout = 2131364610;

        public static int viewPager = 2131365679;

        public static int playCountTv = 2131364100;

        public static int iv_head = 2131362972;

        public static int fl_more = 2131362403;

        public static int ll_recomment = 2131363770;

        public static int thumbLayout = 2131364660;

        public static int thumbRecyclerView = 2131364661;

        public static int cv_crop_image = 2131362180;

        public static int ivClose = 2131362771;

        public static int ll_big_head_icon = 2131363702;

        public static int ll_small_head_icon = 2131363791;

        public static int et_title = 2131362302;

        public static int like_count_vsd = 2131363454;

        public static int progress_view = 2131364133;

        public static int ffwd = 2131362371;

        public static int mediacontroller_progress = 2131363956;

        public static int next = 2131364035;

        public static int pause = 2131364078;

        public static int play_count_vsd = 2131364101;

        public static int prev = 2131364123;

        public static int rew = 2131364208;

        public static int thumb = 2131364659;

        public static int time = 2131364663;

        public static int time_current = 2131364664;

        public static int title = 2131364668;

        public static int layout_bottom = 2131363316;

        public static int ivNoPermission = 2131362818;

        public static int playcount = 2131364106;

        public static int radiusImageView = 2131364137;

        public static int authors = 2131361902;

        public static int ivPop = 2131362821;

        public static int ivBack = 2131362762;

        public static int title_vsd = 2131364683;

        public static int ivCover = 2131362775;

        public static int ivAuthors = 2131362761;

        public static int tvUploadPic = 2131364904;

        public static int cover_layout = 2131362155;

        public static int cover_vsd = 2131362157;

        public static int tvAuthors = 2131364733;

        public static int rl_authors = 2131364252;

        public static int transcribe_imageView = 2131364709;

        public static int transcribe_textView = 2131364711;

        public static int photo_album = 2131364089;

        public static int goShot = 2131362454;

        public static int goPlayer = 2131362453;

        public static int ivDialogPop = 2131362780;

        public static int tvSeriesName = 2131364848;

        public static int tvSeriesNumber = 2131364849;

        public static int ivSeriesImage = 2131362832;

        public static int ivSeriesArrow = 2131362831;

        public static int pic = 2131364090;

        public static int ll_member = 2131363755;

        public static int content = 2131362136;

        public static int del = 2131362195;

        public static int viewVideoBlack = 2131365683;

        public static int iv_now = 2131363040;

        public static int iv_big_head = 2131362895;

        public static int ivValidityPeriod = 2131362855;

        public static int rl_validity_period = 2131364361;

        public static int tvValidityPeriod = 2131364906;

        public static int ll_select = 2131363784;

        public static int llAllText = 2131363673;

        public static int llAllImage = 2131363672;

        public static int llMemberText = 2131363687;

        public static int llMemberImage = 2131363686;

        public static int llPrivateText = 2131363690;

        public static int llPrivateImage = 2131363689;

        public static int tvTitle = 2131364882;

        public static int countdown_img = 2131362149;

        public static int countdown_layout = 2131362150;

        public static int fouce_view = 2131362435;

        public static int recycler = 2131364176;

        public static int circle = 2131362059;

        public static int none = 2131364041;

        public static int rectangle = 2131364174;

        public static int tvCloseWeChat = 2131364738;

        public static int ivShareWeChat = 2131362835;

        public static int rl_loading = 2131364308;

        public static int tvTopicTime = 2131364893;

        public static int tvTopicVideoCount = 2131364895;

        public static int tvTopicTitle = 2131364894;

        public static int rl_fifteen = 2131364279;

        public static int iv_small_head = 2131363103;

        public static int ll_link = 2131363753;

        public static int addUrlName = 2131361882;

        public static int addUrlViewLine = 2131361883;

        public static int rl_addUrl = 2131364247;

        public static int tvAddTo = 2131364723;

        public static int tvAddUrl = 2131364724;

        public static int videoTitleLine = 2131365651;

        public static int tvTitleVideo = 2131364886;

        public static int pictureTitleLine = 2131364097;

        public static int tvTitlePicture = 2131364884;

        public static int layoutHead = 2131363269;

        public static int rl_who = 2131364364;

        public static int ivIndividuals = 2131362799;

        public static int tvIndividuals = 2131364794;

        public static int ivOrganization = 2131362819;

        public static int rl_series = 2131364341;

        public static int tvTopic = 2131364891;

        public static int tv_replay = 2131365366;

        public static int right = 2131364218;

        public static int layoutNol = 2131363276;

        public static int tvDialogNolSelect = 2131364764;

        public static int ivCratedVideo = 2131362778;

        public static int tvVisibleRange = 2131364911;

        public static int full_screen = 2131362444;

        public static int complete = 2131362125;

        public static int tv_preview = 2131365332;

        public static int layoutBottom = 2131363255;

        public static int rlDel = 2131364227;

        public static int layoutEdit = 2131363268;

        public static int tvTitleSelect = 2131364885;

        public static int gline = 2131362451;

        public static int ivLoadingGif = 2131362814;

        public static int ivStateLoading = 2131362838;

        public static int simpleStateView = 2131364496;

        public static int contentLayout = 2131362137;

        public static int layoutStart = 2131363287;

        public static int tvTopicName = 2131364892;

        public static int viewLine = 2131365672;

        public static int uploadProgressBar = 2131365624;

        public static int upload_card = 2131365625;

        public static int rl_content = 2131364266;

        public static int tvSeries = 2131364847;

        public static int nameLayout = 2131364023;

        public static int bottom = 2131361936;

        public static int tvFollow = 2131364783;

        public static int tvPlayEndTime = 2131364829;

        public static int tvReviewVideo = 2131364837;

        public static int tvPlayCount = 2131364828;

        public static int ivHorizontalPause = 2131362797;

        public static int rl_bottom_layout = 2131364257;

        public static int seekLayout = 2131364456;

        public static int seriesBtn = 2131364463;

        public static int seriesList = 2131364465;

        public static int shapeLayout = 2131364482;

        public static int seriesLayout = 2131364464;

        public static int tvPendant = 2131364826;

        public static int viewBottomBg = 2131365669;

        public static int cameraView = 2131362003;

        public static int upload_progress = 2131365627;

        public static int upload_cover = 2131365626;

        public static int tvEditCount = 2131364770;

        public static int tvEditTotalCount = 2131364771;

        public static int sl_draft = 2131364507;

        public static int offShelfRelativeLayout = 2131364052;

        public static int originFrameLayout = 2131364061;

        public static int overFrameLayout = 2131364065;

        public static int sl_pulish = 2131364515;

        public static int videoFrame = 2131365649;

        public static int videoView = 2131365652;

        public static int series_name = 2131364467;

        public static int rl_now = 2131364325;

        public static int frameLayout = 2131362438;

        public static int series_more = 2131364466;

        public static int tvTime = 2131364878;

        public static int ivArrow = 2131362758;

        public static int player_one_container = 2131364109;

        public static int layoutLandscape = 2131363272;

        public static int ivLandscape = 2131362807;

        public static int root_controller = 2131364371;

        public static int mediacontroller_progress_horizontal = 2131363957;

        public static int mediacontroller_progress_slim = 2131363958;

        public static int likeview = 2131363455;

        public static int ivPortrait = 2131362822;

        public static int horizontal = 2131362502;

        public static int vertical = 2131365646;

        public static int switchFacingLayout = 2131364603;

        public static int countDownTextView = 2131362147;

        public static int label_group = 2131363242;

        public static int etContent = 2131362282;

        public static int tvHintTitle = 2131364792;

        public static int tvHintContent = 2131364791;

        public static int ivEditClose = 2131362785;

        public static int tvConfirm = 2131364745;

        public static int layoutTitle = 2131363291;

        public static int layoutScreen = 2131363284;

        public static int layoutView = 2131363299;

        public static int layoutVideoState = 2131363298;

        public static int tv_number = 2131365308;

        public static int layoutTitleVideo = 2131363294;

        public static int layoutTitlePicture = 2131363292;

        public static int cvUploadPic = 2131362173;

        public static int tvUpdateTips = 2131364903;

        public static int gv_image_data = 2131362482;

        public static int tvNoPermission = 2131364816;

        public static int layoutHeadImage = 2131363270;

        public static int ivEditRadio = 2131362786;

        public static int video_preview = 2131365659;

        public static int ivWeChatFriend = 2131362857;

        public static int tvJustLooking = 2131364800;

        public static int top = 2131364691;

        public static int tvNumber = 2131364818;

        public static int tvSeekTime = 2131364844;

        public static int topLayout = 2131364692;

        public static int top_layout = 2131364701;

        public static int ivHolderRadio = 2131362794;

        public static int ivTopicImage = 2131362849;

        public static int ivTopicAvatar = 2131362848;

        public static int tv_nickname = 2131365293;

        public static int iv_cover = 2131362937;

        public static int rlComplete = 2131364225;

        public static int viewBg = 2131365667;

        public static int tv_init_loading_text = 2131365174;

        public static int w3_xlistview_header_content = 2131365795;

        public static int danmaku_view = 2131362185;

        public static int etReason = 2131362284;

        public static int favorBtn = 2131362370;

        public static int followBtn = 2131362431;

        public static int ivAddUrl = 2131362755;

        public static int ivSeriesImageRadio = 2131362833;

        public static int ivSex = 2131362834;

        public static int layoutPrivate = 2131363278;

        public static int layoutPublish = 2131363279;

        public static int layoutRight = 2131363281;

        public static int layoutSelected = 2131363285;

        public static int layoutShare = 2131363286;

        public static int left = 2131363446;

        public static int ll_select_folder_layout = 2131363786;

        public static int round = 2131364375;

        public static int summary = 2131364596;

        public static int time_vsd = 2131364665;

        public static int titleBar = 2131364670;

        public static int titlebar = 2131364684;

        public static int transcribe_linearLayout = 2131364710;

        public static int tvNickName = 2131364815;

        public static int tvStateCrated = 2131364865;

        public static int tvStateHit = 2131364866;

        public static int tvVideoCountTiming = 2131364909;

        public static int tv_content = 2131365027;

        public static int tv_current_folder = 2131365044;

        public static int tv_more = 2131365275;

        public static int up = 2131365623;

        public static int upload_progress_layout = 2131365628;

        public static int videoCount = 2131365648;

        public static int videoLayout = 2131365650;

        public static int video_push_content = 2131365660;

        public static int view_pager = 2131365744;
    }

    public static final class layout {

        public static int video_shot_title_right = 2131581960;

        public static int video_shot_title_center = 2131581959;

        public static int video_shot_record = 2131581958;

        public static int video_edit = 2131581957;

        public static int video_dialog_comment = 2131581956;

        public static int video_horizontal_play_top_controller = 2131581955;

        public static int activity_small_video_manage = 2131581954;

        public static int video_comment_details = 2131581953;

        public static int video_browser_activity = 2131581952;

        public static int video_activity_home_share_page = 2131559399;

        public static int video_activity_image_crop = 2131559400;

        public static int video_activity_photo_edit = 2131559401;

        public static int video_activity_publish = 2131559402;

        public static int video_activity_series = 2131559403;

        public static int video_activity_shot = 2131559404;

        public static int video_activity_topic_details = 2131559405;

        public static int video_camera_view = 2131559406;

        public static int video_dialog_care = 2131559408;

        public static int video_dialog_caret_series = 2131559409;

        public static int video_dialog_classification = 2131559410;

        public static int video_dialog_count_down = 2131559411;

        public static int video_dialog_cover = 2131559412;

        public static int video_dialog_create_pendant = 2131559413;

        public static int video_dialog_publish_add_series = 2131559414;

        public static int video_dialog_publish_add_url = 2131559415;

        public static int video_dialog_publish_select_author = 2131559416;

        public static int video_dialog_replay = 2131559417;

        public static int video_dialog_view_count = 2131559419;

        public static int video_dialog_who_can_see = 2131559420;

        public static int video_fragment_small_video = 2131559421;

        public static int video_fragment_video_home = 2131559422;

        public static int video_holder_dialog_publish_add_series = 2131559423;

        public static int video_holder_dialog_publish_add_series_title = 2131559424;

        public static int video_holder_dialog_publish_select_author = 2131559425;

        public static int video_holder_dialog_publish_select_me = 2131559426;

        public static int video_horizontal_play_controller = 2131559427;

        public static int video_image_picker_activity = 2131559428;

        public static int video_image_pucker_activity_title = 2131559429;

        public static int video_item_comment = 2131559430;

        public static int video_item_crop_thumb_layout = 2131559431;

        public static int video_item_thumb_layout = 2131559432;

        public static int video_item_topic_details = 2131559433;

        public static int video_item_video = 2131559434;

        public static int video_item_view_count = 2131559435;

        public static int video_item_who_can_see = 2131559436;

        public static int video_media_controller = 2131559437;

        public static int video_player_one = 2131559438;

        public static int video_series = 2131559439;

        public static int video_series_detail_item = 2131559440;

        public static int video_series_fragment = 2131559441;

        public static int video_series_item = 2131559442;

        public static int video_series_main = 2131559443;

        public static int video_series_main_title_layout = 2131559444;

        public static int video_view_controller = 2131559446;

        public static int video_view_shot_progress = 2131559447;

        public static int video_widget_state = 2131559448;

        public static int video_widget_xlistview_black_header = 2131559449;
    }

    public static final class styleable {

        public static int[] BannerLayout = {
                R.attr.autoPlaying,R.attr.centerScale,R.attr.interval, R.attr.itemSpace,
                R.attr.moveSpeed,R.attr.orientation,R.attr.showIndicator
        };

        public static int BannerLayout_autoPlaying = 0;

        public static int BannerLayout_centerScale = 1;

        public static int BannerLayout_interval = 2;

        public static int BannerLayout_itemSpace = 3;

        public static int BannerLayout_moveSpeed = 4;

        public static int BannerLayout_orientation = 5;

        public static int BannerLayout_showIndicator = 6;

        public static int[] JCameraView = {
                R.attr.duration_max,R.attr.duration_min,R.attr.iconLeft, R.attr.iconMargin,
                R.attr.iconRight,R.attr.iconSize,R.attr.iconSrc,
        };
        public static int JCameraView_duration_max = 0;

        public static int JCameraView_duration_min = 1;

        public static int JCameraView_iconLeft = 2;

        public static int JCameraView_iconMargin = 3;

        public static int JCameraView_iconRight = 4;

        public static int JCameraView_iconSize = 5;

        public static int JCameraView_iconSrc = 6;

        public static int[] TriangleView = {
                R.attr.trv_color,R.attr.trv_direction
        };

        public static int TriangleView_trv_color = 0;

        public static int TriangleView_trv_direction = 1;

        public static int[] VideoCircleImageView = {
                R.attr.video_border_color,R.attr.video_border_width,R.attr.video_press_alpha,R.attr.video_press_color,
                R.attr.video_radius_all,R.attr.video_shape_type,
        };

        public static int VideoCircleImageView_video_border_color = 0;

        public static int VideoCircleImageView_video_border_width = 1;

        public static int VideoCircleImageView_video_press_alpha = 2;

        public static int VideoCircleImageView_video_press_color = 3;

        public static int VideoCircleImageView_video_radius_all = 4;

        public static int VideoCircleImageView_video_shape_type = 5;

        public static int[] VideoDoubleDragonBar = {
                R.attr.video_bg_color,R.attr.video_button_height,R.attr.video_button_img,R.attr.video_button_width,
                R.attr.video_seek_height,R.attr.video_text_color,R.attr.video_value_color,
        };

        public static int VideoDoubleDragonBar_video_bg_color = 0;

        public static int VideoDoubleDragonBar_video_button_height = 1;

        public static int VideoDoubleDragonBar_video_button_img = 2;

        public static int VideoDoubleDragonBar_video_button_width = 3;

        public static int VideoDoubleDragonBar_video_seek_height = 4;

        public static int VideoDoubleDragonBar_video_text_color = 5;

        public static int VideoDoubleDragonBar_video_value_color = 6;

        public static int[] Video_CropImageView = {
                R.attr.video_cropBorderColor,R.attr.video_cropBorderWidth, R.attr.video_cropFocusHeight,R.attr.video_cropFocusWidth,
                R.attr.video_cropMaskColor, R.attr.video_cropStyle,
        };

        public static int Video_CropImageView_video_cropBorderColor = 0;

        public static int Video_CropImageView_video_cropBorderWidth = 1;

        public static int Video_CropImageView_video_cropFocusHeight = 2;

        public static int Video_CropImageView_video_cropFocusWidth = 3;

        public static int Video_CropImageView_video_cropMaskColor = 4;

        public static int Video_CropImageView_video_cropStyle = 5;

        public static int[] Video_RatioImageView = {
                R.attr.video_ratio,
        };

        public static int Video_RatioImageView_video_ratio = 0;

        public static int[] WeiboTextView = {
                R.attr.linkHighlightColor,
        };

        public static int WeiboTextView_linkHighlightColor = 0;
    }
}
