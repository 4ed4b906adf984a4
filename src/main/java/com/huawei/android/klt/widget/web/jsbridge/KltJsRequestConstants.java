/*
 * Declares an empty public class that holds no members.
 */
package com.huawei.android.klt.widget.web.jsbridge;

public class KltJsRequestConstants {
}
