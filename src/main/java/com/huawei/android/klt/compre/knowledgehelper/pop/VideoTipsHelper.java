/*
 * Decides whether to show each of two first-use tips, shows it, and returns the popup, or null
 * when nothing is shown. Both methods read the preference values that the popups' dismiss methods
 * write, so a tip dismissed that way is limited or suppressed on later calls. Both also require
 * the anchor to be attached to a window.
 */
package com.huawei.android.klt.compre.knowledgehelper.pop;

import android.view.Gravity;
import android.view.View;

import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.resource.R;

public class VideoTipsHelper {
    public static VideoShareTipsPopup showSharePopup(View anchorView) {
        long currentTime = System.currentTimeMillis();
        long time = PreferenceUtils.getLongValue("video", "crated_share_pop_tips", 0L);
        int showCount = PreferenceUtils.getIntValue("video", "crated_share_pop_tips_count", 0);
        // 每七天最多提示一次，共最多提示四次
        if (currentTime - time > 604800000L && showCount < 4 && anchorView != null && anchorView.getWindowToken() != null) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            VideoShareTipsPopup popupWindow = new VideoShareTipsPopup(anchorView.getContext(), currentTime, showCount);

            // x places the popup contentWidth minus 42dp to the left of the anchor's screen x; y
            // puts the popup's bottom edge at the anchor's top, so the tip appears above the
            // anchor.
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] - popupWindow.getContentWidth() + DisplayUtils.dp2pxInt(42f),
                location[1] - popupWindow.getPopupHeight());
            return popupWindow;
        }
        return null;
    }

    public static VideoCratedTipsPopup showCratedPopup(View anchorView) {
        // Returns null whenever Environment.isMobileEnabled() is true, before any preference is
        // read.
        if (Environment.isMobileEnabled()) {
            return null;
        }
        // The flag is set by VideoCratedTipsPopup.dismiss, so this tip keeps showing until it is
        // dismissed that way.
        if (!PreferenceUtils.getBooleanValue("video", "crated_center_pop_tips", false) && anchorView != null && anchorView.getWindowToken() != null) {
            VideoCratedTipsPopup popupWindow = new VideoCratedTipsPopup(anchorView.getContext(), R.drawable.common_knowledge_crated_tips);
            popupWindow.showDropDown(anchorView);
            return popupWindow;
        }
        return null;
    }
}
