package com.huawei.android.klt.exam;

public final class R {
    public static final class attr {
        public static int aciv_count = 2130772001;
        public static int aciv_label = 2130772002;
        public static int div_count = 2130772446;
        public static int div_exam_status = 2130772447;
        public static int div_icon = 2130772448;
        public static int div_label = 2130772449;
        public static int exam_div_count = 2130772513;
        public static int exam_div_exam_status = 2130772514;
        public static int exam_div_exam_status_content = 2130772515;
        public static int exam_div_label = 2130772516;
        public static int exam_div_small_count = 2130772517;
        public static int exam_div_small_count_status = 2130772518;
    }

    public static final class color {
        public static int exam_000000 = 2131099757;
        public static int exam_0D94FF = 2131099758;
        public static int exam_0d94ff = 2131099759;
        public static int exam_26000000 = 2131099760;
        public static int exam_331EC6FF = 2131099761;
        public static int exam_333333 = 2131099762;
        public static int exam_52C41A = 2131099763;
        public static int exam_666666 = 2131099764;
        public static int exam_999999 = 2131099765;
        public static int exam_DDDDDD = 2131099766;
        public static int exam_E5E5E5 = 2131099767;
        public static int exam_EEEEEE = 2131099768;
        public static int exam_F8F8F8 = 2131099769;
        public static int exam_FDEDEB = 2131099770;
        public static int exam_FF3B30 = 2131099771;
        public static int exam_FFFFFF = 2131099772;
        public static int exam_ff8f1f = 2131099773;
    }

    public static final class dimen {
        public static int dp_10 = 2131165349;
        public static int dp_11 = 2131165353;
        public static int dp_12 = 2131165354;
        public static int dp_13 = 2131165355;
        public static int dp_14 = 2131165357;
        public static int dp_16 = 2131165360;
        public static int dp_18 = 2131165362;
        public static int dp_19 = 2131165364;
        public static int dp_2 = 2131165365;
        public static int dp_20 = 2131165366;
        public static int dp_21 = 2131165367;
        public static int dp_22 = 2131165370;
        public static int dp_23 = 2131165373;
        public static int dp_24 = 2131165374;
        public static int dp_27 = 2131165379;
        public static int dp_32 = 2131165385;
        public static int dp_33 = 2131165386;
        public static int dp_40 = 2131165392;
        public static int dp_45 = 2131165394;
        public static int dp_48 = 2131165396;
        public static int dp_49 = 2131165398;
        public static int dp_6 = 2131165403;
        public static int dp_60 = 2131165404;
        public static int dp_7 = 2131165406;
        public static int dp_8 = 2131165407;
        public static int dp_9 = 2131165410;
        public static int dp_96 = 2131165411;
    }

    public static final class drawable {
        public static int free_dialog_bg = 2131231415;
        public static int exam_answer_share_line = 2131249152;
        public static int exam_begin_button = 2131249153;
        public static int exam_share_doubt_btn = 2131249154;
        public static int exam_share_doubt_btn2 = 2131249155;
        public static int exam_fail_bg = 2131249156;
        public static int exam_success_bg = 2131249157;
        public static int exam_result_scoring = 2131249158;
        public static int common_checkbox_normal = 2131233302;
        public static int common_checkbox_checked = 2131233300;
        public static int exam_begin_button_gray = 2131249159;
        public static int common_placeholder = 2131233333;
        public static int common_pass_line = 2131233325;
        public static int common_fail_line = 2131233316;
    }

    public static final class id {
        public static int exam_id = 2131377212;
        public static int exam_title_tv = 2131377211;
        public static int recyclerView = 2131364177;
        public static int title_bar = 2131364674;
        public static int message = 2131363977;
        public static int message2 = 2131363978;
        public static int no = 2131364038;
        public static int title = 2131364668;
        public static int view = 2131365666;
        public static int yes = 2131365820;
        public static int exam_detail_layout = 2131380224;
        public static int exam_detail_name = 2131380225;
        public static int exam_detail_time = 2131380226;
        public static int exam_detail_introduction = 2131380227;
        public static int status_bar_container = 2131380228;
        public static int watermark_layout = 2131380229;
        public static int btn_previous = 2131380230;
        public static int btn_doubt = 2131380231;
        public static int exam_answer_num = 2131380232;
        public static int exam_answer_submit = 2131380233;
        public static int exam_answer_time = 2131380234;
        public static int exam_submit_tv = 2131380235;
        public static int exam_tilte_name_tv = 2131380236;
        public static int selected_direction = 2131380237;
        public static int exam_answer_subject_title = 2131380238;
        public static int exam_answer_options = 2131380239;
        public static int exam_answer_input = 2131380240;
        public static int progress_bar = 2131370778;
        public static int btn_next = 2131370507;
        public static int view_pager = 2131365744;
        public static int state_view = 2131364579;
        public static int refresh_layout = 2131364196;
        public static int content_layout = 2131370525;
        public static int result_bg_view = 2131380241;
        public static int result_text_view = 2131380242;
        public static int result_panel = 2131380243;
        public static int update_button = 2131380244;
        public static int exit_button = 2131380245;
        public static int score_view = 2131380246;
        public static int duration_view = 2131380247;
        public static int wrong_count_view = 2131380248;
        public static int wrong_only_button = 2131380249;
        public static int analysis_layout = 2131380250;
        public static int all_analysis_button = 2131380251;
        public static int exam_right_layout = 2131380252;
        public static int bottom_layout = 2131361942;
        public static int bottom_action_view = 2131380253;
        public static int previous_button = 2131380254;
        public static int next_button = 2131380255;
        public static int exam_answer_sheet_tv = 2131380256;
        public static int exam_answer_status_yes = 2131380257;
        public static int exam_answer_status_no = 2131380258;
        public static int exam_answer_status_unanswer = 2131380259;
        public static int exam_subject_title = 2131380260;
        public static int exam_subject_my_answer = 2131380261;
        public static int exam_subject_right_answer = 2131380262;
        public static int exam_subject_analysis = 2131380263;
        public static int exam_answer_time_tv = 2131380264;
        public static int exam_answered_tv = 2131380265;
        public static int exam_answer_unanswer = 2131380266;
        public static int exam_answer_doubt = 2131380267;
        public static int exam_card_group_title = 2131380268;
        public static int exam_card_group_grid = 2131380269;
        public static int tips_text_view = 2131380270;
        public static int paper_recycler_view = 2131380271;
        public static int begin_exam_button = 2131380272;
        public static int exam_select_box_iv = 2131380273;
        public static int exam_paper_name_tv = 2131380274;
        public static int exam_info = 2131380275;
        public static int exam_name_text = 2131380276;
        public static int cover_image = 2131380277;
        public static int times_limit_text = 2131380278;
        public static int pass_line_view = 2131380279;
        public static int back_button = 2131380280;
        public static int max_score_text = 2131380281;
        public static int exam_record_score_tv = 2131380282;
        public static int exam_record_time_tv = 2131380283;
    }

    public static final class layout {
        public static int exam_list_item_layout = 2131573818;
        public static int activity_exam_list = 2131573817;
        public static int free_exercise_sure_dialog_layout = 2131558550;
        public static int activity_exam_detail_page = 2131576832;
        public static int fragment_exam_detail = 2131576833;
        public static int exam_answer = 2131576834;
        public static int exam_answer_status_bar_layout = 2131576835;
        public static int exam_answer_fragment = 2131576836;
        public static int activity_exam_answer_result = 2131576837;
        public static int exam_result_panel = 2131576838;
        public static int exam_answer_activity = 2131576839;
        public static int exam_answer_check_layout = 2131576840;
        public static int exam_subject_fragment = 2131576841;
        public static int activity_exam_answer_card = 2131576842;
        public static int exam_answer_card_middle_layout = 2131576843;
        public static int exam_answer_card_group_item = 2131576844;
        public static int exam_select_test_paper = 2131576845;
        public static int exam_test_paper_item = 2131576846;
        public static int activity_exam_record = 2131576847;
        public static int exam_record_info = 2131576848;
        public static int exam_record_head_item = 2131576849;
        public static int exam_record_item = 2131576850;
    }

    public static final class string {
        public static int exam_confirm_button = 2131820968;
        public static int exam_detail_my_team_create_team_fail = 2131820970;
        public static int exam_detail_my_team_create_team_success = 2131820971;
        public static int exam_detail_my_team_dialog_content = 2131820972;
        public static int exam_detail_my_team_number_tips = 2131820973;
        public static int exam_detail_team = 2131820974;
        public static int exam_dialog_cancel_button = 2131820975;
        public static int exam_dialog_confirm_button = 2131820976;
        public static int exam_learn_confirm_button = 2131820978;
        public static int exam_learn_think_again_button = 2131820979;
        public static int exam_net_error = 2131820980;
        public static int exam_tag = 2131820981;
        public static int learn_knowledge = 2131822877;
        public static int learn_live = 2131822878;
        public static int exam_label_Undoubted = 2131838976;
        public static int exam_label_answer_after = 2131838977;
        public static int exam_label_answer_submit = 2131838978;
        public static int exam_label_answered = 2131838979;
        public static int exam_label_in_doubt = 2131838980;
        public static int exam_service_error = 2131838981;
        public static int exam_switch_paper = 2131838982;
        public static int exam_tips = 2131838983;
        public static int exam_tips_exit = 2131838984;
        public static int exam_tips_exit2 = 2131838985;
        public static int exam_tips_still_have = 2131838986;
        public static int exam_tips_still_have_questions = 2131838987;
        public static int exam_tips_submit = 2131838988;
        public static int exam_tips_submit_answer = 2131838989;
        public static int exam_tips_switched_the_screen = 2131838990;
        public static int exam_tips_switched_the_screen2 = 2131838991;
        public static int exam_tips_switched_the_screen3 = 2131838992;
        public static int exam_tips_time_up = 2131838993;
        public static int exam_tips_submit_answer_result = 2131838994;
        public static int exam_tips_finished = 2131838995;
        public static int exam_tips_scoring = 2131838996;
        public static int exam_tips_passed = 2131838997;
        public static int exam_tips_failed = 2131838998;
        public static int exam_tips_unanswered = 2131838999;
        public static int exam_tips_wrong_answer = 2131839000;
        public static int exam_tips_answer = 2131839001;
        public static int host_empty_error_404 = 2131821594;
        public static int exam_label_my_answer = 2131839002;
        public static int exam_label_right_answer = 2131839003;
        public static int exam_label_analysis = 2131839004;
        public static int exam_label_InDoubt = 2131839005;
        public static int host_state_empty = 2131822454;
        public static int exam_times_limit = 2131839006;
        public static int exam_times_limit_no = 2131839007;
        public static int exam_max_score = 2131839008;
        public static int exam_record_score = 2131839009;
    }

    public static final class style {
        public static int BaseTheme = 2131886349;
        public static int ExamDefaultTheme = 2131886363;
        public static int HostAppTheme = 2131886398;
        public static int HostBaseBottomDialog = 2131886399;
        public static int HostBottomDialogAnimation = 2131886408;
        public static int HostDefaultBottomDialog = 2131886416;
        public static int MyDialog = 2131886486;
        public static int exam_shadow_card = 2131887265;
        public static int exam_shadow_vertical_card = 2131887266;
    }

    public static final class styleable {
        public static int[] AnswerCountItemView = {
                2130772001,
                2130772002
        };
        public static int AnswerCountItemView_aciv_count = 0;
        public static int AnswerCountItemView_aciv_label = 1;
        public static int[] DetailItemView = {
                2130772446,
                2130772447,
                2130772448,
                2130772449
        };
        public static int DetailItemView_div_count = 0;
        public static int DetailItemView_div_exam_status = 1;
        public static int DetailItemView_div_icon = 2;
        public static int DetailItemView_div_label = 3;
        public static int[] DetailItemViewNew = {
                2130772513,
                2130772514,
                2130772515,
                2130772516,
                2130772517,
                2130772518
        };
        public static int DetailItemViewNew_exam_div_count = 0;
        public static int DetailItemViewNew_exam_div_exam_status = 1;
        public static int DetailItemViewNew_exam_div_exam_status_content = 2;
        public static int DetailItemViewNew_exam_div_label = 3;
        public static int DetailItemViewNew_exam_div_small_count = 4;
        public static int DetailItemViewNew_exam_div_small_count_status = 5;
    }
}
