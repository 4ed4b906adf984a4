package com.huawei.android.klt.live;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.api.Module;
import com.huawei.android.klt.live.ui.activity.LiveFullScreenSettingActivity;
import com.huawei.android.klt.live.ui.activity.LiveFullScreenVideoModeActivity;
import com.huawei.android.klt.live.ui.activity.LiveLandPlaySpeedSettingActivity;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.live.ui.activity.LiveMineActivity;
import com.huawei.android.klt.live.ui.activity.LiveMoreSettingActivity;

public class LiveModule extends Module {

    private static final String TAG = "HomeModule";

    @Override
    public void onLoad() {
        super.onLoad();
        LogTool.info(TAG, "onLoad");

        // LiveMainActivity is exported under two keys, its simple class name and "liveShare", so
        // both keys open the same activity.
        exportActivity(LiveMainActivity.class.getSimpleName(), LiveMainActivity.class);
        exportActivity("liveShare", LiveMainActivity.class);
        // The three panels of the landscape player, opened by PlayerSettingOpenManager.
        exportActivity(LiveFullScreenSettingActivity.class.getSimpleName(), LiveFullScreenSettingActivity.class);
        exportActivity(LiveLandPlaySpeedSettingActivity.class.getSimpleName(), LiveLandPlaySpeedSettingActivity.class);
        exportActivity(LiveFullScreenVideoModeActivity.class.getSimpleName(), LiveFullScreenVideoModeActivity.class);
        // My lives (the host's entry to create, prepare and search) and the portrait more-settings panel: no
        // screen of the app starts them, so they open from a server, H5 or push link to their route.
        exportActivity(LiveMineActivity.class.getSimpleName(), LiveMineActivity.class);
        exportActivity(LiveMoreSettingActivity.class.getSimpleName(), LiveMoreSettingActivity.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogTool.info(TAG, "onStart");
    }
}
