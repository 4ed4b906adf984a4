/*
 * Groups empty nested holder classes, one per intent category; none of them declares any member.
 */
package com.huawei.android.klt.widget.qrcode;

public final class Intents {

    public static final class Scan {
    }

    public static final class History {
    }

    public static final class Encode {
    }

    public static final class SearchBookContents {
    }

    public static final class WifiConnect {
    }

    public static final class Share {
    }
}
