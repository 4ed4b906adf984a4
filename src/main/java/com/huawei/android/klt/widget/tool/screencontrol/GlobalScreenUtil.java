/*
 * Re-evaluates the screenshot and recording restriction for every page that GlobalScreenShotUtil
 * has recorded.
 */
package com.huawei.android.klt.widget.tool.screencontrol;

import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenShotUtil;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenShotUtil.ScreenShotUtilSet;

import java.util.List;

/**
 * 防截屏录屏 工具类
 */

public class GlobalScreenUtil {
    /**
     * 全量刷新所有已记录页面的截屏录屏权限
     */
    public static void applyAll() {
        List<ScreenShotUtilSet> utilSets = GlobalScreenShotUtil.getAllScreenShotSets();
        for (ScreenShotUtilSet utilSet : utilSets) {
            // Pages whose H5 code set an anti-capture message keep that setting through
            // refreshSecureFlag. The others are judged again from their stored page URL and page
            // name.
            if (utilSet.getAntiMsg() != null) {
                GlobalScreenController.refreshSecureFlag(utilSet.getActivity());
            } else {
                GlobalScreenController.applySecureFlag(utilSet.getActivity(), utilSet.getPageUrl(),
                    utilSet.getPageName());
            }
        }
    }

}
