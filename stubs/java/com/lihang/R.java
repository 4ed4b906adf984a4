// Stand-in for the resource class of the ShadowLayout library (com.lihang, lihangleo2), which no
// registry here serves. A library's resources end up in the app's own resource table, so its
// dimen dp_0 (0dp) is the app's widget dimen of that name.
package com.lihang;

public final class R {
    public static final class dimen {
        public static int dp_0 = com.huawei.android.klt.widget.R.dimen.dp_0;
    }
}
