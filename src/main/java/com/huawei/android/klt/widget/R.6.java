package com.huawei.android.klt.widget;

public final class R {

    public static final class styleable {
        public static int[] Banner = {2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130969467};

        public static int NCalendar_todayUnCheckedHoliday = 61;
        public static int NCalendar_todayUnCheckedHolidayTextColor = 62;
        public static int NCalendar_todayUnCheckedLunarTextColor = 63;
        public static int NCalendar_todayUnCheckedPoint = 64;
        public static int NCalendar_todayUnCheckedSolarTextColor = 65;
        public static int NCalendar_todayUnCheckedWorkday = 66;
        public static int NCalendar_todayUnCheckedWorkdayTextColor = 67;
        public static int NCalendar_workdayText = 68;
        public static int[] NCalendar = {2130968656, 2130968663, 2130968789, 2130968790, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969048, 2130969049, 2130969050, 2130969162, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969468, 2130969549, 2130969550, 2130969700, 2130969701, 2130969702, 2130969823, 2130969824, 2130969825, 2130969874, 2130969875, 2130969876, 2130970044, 2130970045, 2130970047, 2130970049, 2130970092, 2130970093, 2130970202, 2130970203, 2130970204, 2130970205, 2130970206, 2130970207, 2130970384, 2130970385, 2130970386, 2130970387, 2130970388, 2130970389, 2130970390, 2130970391, 2130970392, 2130970393, 2130970394, 2130970395, 2130970396, 2130970397, 2130970398, 2130970494};
        public static int RadiusImageView_riv_borderColor = 0;
        public static int RadiusImageView_riv_borderSpace = 1;
        public static int RadiusImageView_riv_borderWidth = 2;
        public static int RadiusImageView_riv_bottomLeftRadius = 3;
        public static int RadiusImageView_riv_bottomLeftRadius_x = 4;
        public static int RadiusImageView_riv_bottomLeftRadius_y = 5;
        public static int RadiusImageView_riv_bottomRightRadius = 6;
        public static int RadiusImageView_riv_bottomRightRadius_x = 7;
        public static int RadiusImageView_riv_bottomRightRadius_y = 8;
        public static int RadiusImageView_riv_radius = 9;
        public static int RadiusImageView_riv_scaleType = 10;
        public static int RadiusImageView_riv_topLeftRadius = 11;
        public static int RadiusImageView_riv_topLeftRadius_x = 12;
        public static int RadiusImageView_riv_topLeftRadius_y = 13;
        public static int RadiusImageView_riv_topRightRadius = 14;
        public static int RadiusImageView_riv_topRightRadius_x = 15;
        public static int RadiusImageView_riv_topRightRadius_y = 16;
        public static int[] RadiusImageView = {2130969943, 2130969944, 2130969945, 2130969946, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969957, 2130969958, 2130969959};

        public static int ShapeConstraintLayout_scl_cornerPosition = 0;
        public static int ShapeConstraintLayout_scl_cornerRadius = 1;
        public static int ShapeConstraintLayout_scl_endColor = 2;
        public static int ShapeConstraintLayout_scl_fillColor = 3;
        public static int ShapeConstraintLayout_scl_orientation = 4;
        public static int ShapeConstraintLayout_scl_pressedFillColor = 5;
        public static int ShapeConstraintLayout_scl_selectedFillColor = 6;
        public static int ShapeConstraintLayout_scl_selectedStrokeColor = 7;
        public static int ShapeConstraintLayout_scl_selectedStrokeWidth = 8;
        public static int ShapeConstraintLayout_scl_startColor = 9;
        public static int ShapeConstraintLayout_scl_strokeColor = 10;
        public static int ShapeConstraintLayout_scl_strokeWidth = 11;
        public static int[] ShapeConstraintLayout = {2130969985, 2130969986, 2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993, 2130969994, 2130969995, 2130969996};

        public static int ShapeLinearLayout_sll_cornerPosition = 0;
        public static int ShapeLinearLayout_sll_cornerRadius = 1;
        public static int ShapeLinearLayout_sll_endColor = 2;
        public static int ShapeLinearLayout_sll_fillColor = 3;
        public static int ShapeLinearLayout_sll_fix_bg = 4;
        public static int ShapeLinearLayout_sll_orientation = 5;
        public static int ShapeLinearLayout_sll_pressedFillColor = 6;
        public static int ShapeLinearLayout_sll_selectedFillColor = 7;
        public static int ShapeLinearLayout_sll_selectedStrokeColor = 8;
        public static int ShapeLinearLayout_sll_selectedStrokeWidth = 9;
        public static int ShapeLinearLayout_sll_startColor = 10;
        public static int ShapeLinearLayout_sll_strokeColor = 11;
        public static int ShapeLinearLayout_sll_strokeWidth = 12;
        public static int[] ShapeLinearLayout = {2130970076, 2130970077, 2130970078, 2130970079, 2130970080, 2130970081, 2130970082, 2130970083, 2130970084, 2130970085, 2130970086, 2130970087, 2130970088};

        public static int ShapeRelativeLayout_srl_cornerPosition = 0;
        public static int ShapeRelativeLayout_srl_cornerRadius = 1;
        public static int ShapeRelativeLayout_srl_endColor = 2;
        public static int ShapeRelativeLayout_srl_fillColor = 3;
        public static int ShapeRelativeLayout_srl_orientation = 4;
        public static int ShapeRelativeLayout_srl_pressedFillColor = 5;
        public static int ShapeRelativeLayout_srl_startColor = 6;
        public static int ShapeRelativeLayout_srl_strokeColor = 7;
        public static int ShapeRelativeLayout_srl_strokeWidth = 8;
        public static int[] ShapeRelativeLayout = {2130970173, 2130970174, 2130970175, 2130970176, 2130970177, 2130970178, 2130970179, 2130970180, 2130970181};

        public static int ShapeTextView_stv_cornerPosition = 0;
        public static int ShapeTextView_stv_cornerRadius = 1;
        public static int ShapeTextView_stv_endColor = 2;
        public static int ShapeTextView_stv_fillColor = 3;
        public static int ShapeTextView_stv_fix_bg = 4;
        public static int ShapeTextView_stv_orientation = 5;
        public static int ShapeTextView_stv_pressedFillColor = 6;
        public static int ShapeTextView_stv_pressedStrokeColor = 7;
        public static int ShapeTextView_stv_pressedStrokeWidth = 8;
        public static int ShapeTextView_stv_selectedFillColor = 9;
        public static int ShapeTextView_stv_selectedStrokeColor = 10;
        public static int ShapeTextView_stv_selectedStrokeWidth = 11;
        public static int ShapeTextView_stv_startColor = 12;
        public static int ShapeTextView_stv_strokeColor = 13;
        public static int ShapeTextView_stv_strokeWidth = 14;
        public static int[] ShapeTextView = {2130970210, 2130970211, 2130970212, 2130970213, 2130970214, 2130970215, 2130970216, 2130970217, 2130970218, 2130970219, 2130970220, 2130970221, 2130970222, 2130970223, 2130970224};

        public static int ShareTriangleView_tlv_color = 0;
        public static int ShareTriangleView_tlv_mode = 1;
        public static int[] ShareTriangleView = {2130970382, 2130970383};

        public static int SwipeFlingView_max_visible = 0;
        public static int SwipeFlingView_min_adapter_stack = 1;
        public static int SwipeFlingView_rotation_degrees = 2;
        public static int[] SwipeFlingView = {2130969757, 2130969774, 2130969961};

        public static int TimerView_digitBackground = 0;
        public static int TimerView_digitBackgroundEnabled = 1;
        public static int TimerView_unit = 2;
        public static int[] TimerView = {2130969046, 2130969047, 2130970437};

        public static int host_TagFlowLayout_host_auto_select_effect = 0;
        public static int host_TagFlowLayout_host_gravity = 1;
        public static int host_TagFlowLayout_host_max_select = 2;
        public static int[] host_TagFlowLayout = {2130969317, 2130969340, 2130969368};

        public static int switchbutton_btn_bg_height = 0;
        public static int switchbutton_btn_bg_width = 1;
        public static int switchbutton_btn_close_bg = 2;
        public static int switchbutton_btn_left_right_padding = 3;
        public static int switchbutton_btn_open_bg = 4;
        public static int switchbutton_btn_slide_bg = 5;
        public static int switchbutton_btn_slide_bg_height = 6;
        public static int switchbutton_btn_slide_bg_width = 7;
        public static int[] switchbutton = {2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774};
        public static int[] CommonTitleBar = {2130968747, 2130968752, 2130968809, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130969160, 2130969637, 2130969638, 2130969639, 2130969640, 2130969644, 2130969645, 2130969646, 2130969648, 2130969932, 2130969933, 2130969937, 2130969938, 2130969939, 2130969941, 2130970038, 2130970198, 2130970200, 2130970367, 2130970368, 2130970442};
        public static int[] CommonHosTitleBar = {2130968607, 2130968608};
        public static int[] CompoundImageView = {2130969052, 2130969053, 2130969073, 2130969083, 2130969084, 2130970425};
        public static int[] CornerLayout = {2130968869, 2130968870, 2130968871, 2130968872, 2130968873};
        public static int[] CropImageView = {2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002};
        public static int[] DanmakuView = {2130969110, 2130969755, 2130969756, 2130969863, 2130970054, 2130970190};
        public static int[] HOST_RearFirstLinearlayout = {2130969383};
        public static int[] HostAutoLinkTextView = {2130969333, 2130969341};
        public static int[] HostCameraImageView = {2130969286};
        public static int[] HostCircleImageView = {2130969322, 2130969323, 2130969379, 2130969380, 2130969382, 2130969413};
        public static int[] HostCircularProgressView = {2130969381, 2130969384, 2130969385, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408};
        public static int[] HostFolderTextView = {2130969324, 2130969334, 2130969335, 2130969425, 2130969428};
        public static int[] HostGoodProgressView = {2130969353, 2130969354, 2130969355, 2130969365};
        public static int[] HostIMGColorRadio = {2130969343, 2130969346};
        public static int[] HostJCameraView = {2130969288, 2130969290, 2130969291, 2130969292};
        public static int[] HostMZBannerView = {2130969325, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969374, 2130969378};
        public static int[] HostMaskImageView = {2130969284, 2130969285, 2130969289, 2130969309};
        public static int[] HostMaxHeightRecyclerView = {2130968576};
        public static int[] HostNumberPickerView = {2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604};
        public static int[] HostProgressBarView = {2130969356, 2130969358, 2130969360, 2130969361, 2130969362, 2130969363};
        public static int[] HostSubsamplingScaleImageView = {2130969283, 2130969293, 2130969298, 2130969299, 2130969300, 2130969310};
        public static int[] HostTriangleView = {2130969426, 2130969427};
        public static int[] Host_Klt_ScaleImageView = {2130969352, 2130969357, 2130969359, 2130969364, 2130969366, 2130969367};
        public static int[] Host_PieProgressView = {2130969287, 2130969294, 2130969295, 2130969296, 2130969297};
        public static int[] Host_SwitchButton = {2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403};
        public static int[] KltTextBannerViewStyle = {2130968951, 2130969209, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018, 2130970019, 2130970020, 2130970021};
        public static int[] Klt_RoundImageView = {2130968742, 2130968743, 2130968990, 2130969509, 2130969636, 2130969647, 2130969931, 2130969940};
        public static int[] Klt_RoundProgressBar = {2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969508};
    }

    public static final class xml {
        public static int provider_paths = 2132017156;
    }
}
