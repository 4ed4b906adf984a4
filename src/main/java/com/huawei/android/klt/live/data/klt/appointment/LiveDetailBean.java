/*
 * Holds the text, cover and lecturer of a live session, and toString prints all three fields in
 * quotes.
 */
package com.huawei.android.klt.live.data.klt.appointment;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Description LiveDetailBean 直播详情bean
 */
public class LiveDetailBean extends BaseBean {
    public String text;
    public String cover;
    public String lecturer;

    @Override
    public String toString() {
        // A null field is printed as null inside the quotes, because string concatenation turns
        // null into that word.
        return "LiveDetailBean{" +
            "text='" + text + '\'' +
            ", cover='" + cover + '\'' +
            ", lecturer='" + lecturer + '\'' +
            '}';
    }
}
