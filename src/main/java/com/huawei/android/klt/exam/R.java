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
    }

    public static final class layout {
        public static int exam_list_item_layout = 2131573818;
        public static int activity_exam_list = 2131573817;
        public static int free_exercise_sure_dialog_layout = 2131558550;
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
