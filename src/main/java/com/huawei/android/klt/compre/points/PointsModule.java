/*
 * On load this module calls super.onLoad() first, logs the event and then exports IntegralFragment
 * under the name "points".
 */
package com.huawei.android.klt.compre.points;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.api.Module;

/**
 * 积分模块对象：路由 ui://klt.widget/points 由此模块解析，导出积分页 IntegralFragment。
 */
public class PointsModule extends Module {

    private static final String TAG = "PointsModule";

    @Override
    public void onLoad() {
        super.onLoad();
        LogTool.info(TAG, "onLoad");
        exportFragment("points", IntegralFragment.class);
    }
}
