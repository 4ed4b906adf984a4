package com.huawei.hms.stats;

public final class R {
    private R() {
    }

    public static final class string {
        public static int hms_confirm = 0x7f1101f2;
        public static int hms_apk_not_installed_hints = 0x7f1101ef;
        public static int hms_bindfaildlg_message = 0x7f1101f0;
        public static int hms_bindfaildlg_title = 0x7f1101f1;
        public static int hms_is_spoof = 0x7f1101f3;
        public static int hms_spoof_hints = 0x7f1101f5;
        public static int networkkit_httpdns_domain = 0x7f110b97;
        public static int spec_ip_0 = 0x7f110bb4;
        public static int spec_ip_1 = 0x7f110bb5;
        public static int spec_ip_2 = 0x7f110bb6;

        private string() {
        }
    }

    public static final class layout {
        public static int activity_endisable_service = 0x7f0d0024;

        private layout() {
        }
    }

    public static final class style {
        public static int Base_Translucent = 0x7f12010e;

        private style() {
        }
    }

    public static final class array {
        public static int huawei_module_network_services = 0x7f03001a;

        private array() {
        }
    }

    public static final class id {
        public static int enable_service_text = 0x7f0a01e1;

        private id() {
        }
    }

    public static final class color {
        public static int emui_color_gray_1 = 0x7f060068;
        public static int emui_color_gray_10 = 0x7f060069;
        public static int emui_color_gray_7 = 0x7f06006a;

        private color() {
        }
    }
}
