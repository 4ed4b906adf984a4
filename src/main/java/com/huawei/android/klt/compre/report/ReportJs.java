/*
 * Object given to the report page's scripts. Its only script-visible method, complainAddInfo,
 * returns the string passed at construction unchanged, which may be null.
 */
package com.huawei.android.klt.compre.report;

import android.webkit.JavascriptInterface;

public class ReportJs {
    public String addInfo;
    public ReportJs(String data) {
        this.addInfo = data;
    }

    @JavascriptInterface
    public String complainAddInfo() {
        return addInfo;
    }
}
