package com.huawei.android.klt.widget.text.util;

import android.text.Layout;
import android.widget.TextView;

/**
 * TextView helpers.
 */
public class KltTextUtil {

    /**
     * @return true when the text of the view is cut with an ellipsis on its last line; false when
     * the view has not been laid out yet
     */
    public static boolean isTextEllipsized(TextView textView) {
        if (textView == null) {
            return false;
        }
        Layout layout = textView.getLayout();
        if (layout == null || textView.getLineCount() <= 0) {
            return false;
        }
        return layout.getEllipsisCount(textView.getLineCount() - 1) > 0;
    }

    /**
     * Same check as {@link #isTextEllipsized(TextView)}.
     */
    public static boolean isEllipsized(TextView textView) {
        return isTextEllipsized(textView);
    }
}
