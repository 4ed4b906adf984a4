/*
 * Shows a one-time popup above the courseware download icon, unless a stored preference says it
 * was already shown; this method reads that flag but never sets it.
 */
package com.huawei.android.klt.live.util;

import android.view.Gravity;
import android.view.View;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.live.ui.liveTipsPopup;

public class LiveTipsHelper {

    /**
     * 课件下载提示
     */
    public static liveTipsPopup createTipsPopup(View downloadIcon) {
        boolean shownCourseware =
                PreferenceUtils.getBooleanValue("live", "live_courseware_download_pop_tips", false);
        if (shownCourseware) {
            return null;
        }
        // A view with no window token is not attached to a window, so the popup is not shown and
        // null is returned.
        if (downloadIcon == null || downloadIcon.getWindowToken() == null) {
            return null;
        }

        int[] iconLocation = new int[2];
        downloadIcon.getLocationOnScreen(iconLocation);

        liveTipsPopup disPlayPop = new liveTipsPopup(downloadIcon.getContext(), "点这里可以下载课件");
        // Placed above the icon: x is the icon's left edge minus the text width plus 42 dp, and y
        // is the icon's top minus the popup height.
        disPlayPop.showAtLocation(downloadIcon,
                Gravity.NO_GRAVITY,
                iconLocation[0] - disPlayPop.getTextWidth() + DisplayUtils.dp2pxInt(42.0F),
                iconLocation[1] - disPlayPop.getPopupHeight());
        return disPlayPop;
    }

}
