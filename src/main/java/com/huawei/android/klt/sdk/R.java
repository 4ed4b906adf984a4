package com.huawei.android.klt.sdk;

public final class R {

    public static final class xml {
        public static int provider_paths = 2132017156;
    }

    public static final class id {
        public static int tag_view_onclick_timestamp = 2131364632;
    }
}
