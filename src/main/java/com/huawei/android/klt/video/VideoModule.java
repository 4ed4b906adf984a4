/*
 * Registers the video module's activities, two fragments and one method with the module framework
 * under string names when the module loads. VideoRouter's route paths name several of these
 * entries. onStart only logs.
 */
package com.huawei.android.klt.video;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.api.Module;
import com.huawei.android.klt.video.home.KnowledgeSmallVideoFrg;
import com.huawei.android.klt.video.home.PlayOneActivity;
import com.huawei.android.klt.video.home.SmallVideoHomeFragment;
import com.huawei.android.klt.video.home.VideoHomeSharePageActivity;
import com.huawei.android.klt.video.home.VideoPortalToStartActivity;
import com.huawei.android.klt.video.home.helper.VideoRoleHelper;
import com.huawei.android.klt.video.home.series.SeriesActivity;
import com.huawei.android.klt.video.publish.PublishActivity;
import com.huawei.android.klt.video.shot.ShotActivity;
import com.huawei.android.klt.video.shot.VideoShotActivity;

public class VideoModule extends Module {
    private static final String TAG = "VideoModule";

    @Override
    public void onLoad() {
        super.onLoad();
        LogTool.info(TAG, "onLoad");
        exportActivity("PublishActivity", PublishActivity.class);
        // Fragments are exported separately from activities, under the names smallVideoMain and
        // smallVideoKnowledge.
        exportFragment("smallVideoMain", SmallVideoHomeFragment.class);
        exportFragment("smallVideoKnowledge", KnowledgeSmallVideoFrg.class);
        exportActivity("PlayOneActivity", PlayOneActivity.class);
        // PlayOneActivity is exported twice: openSharedVideo navigates to play, and openVideo
        // navigates to PlayOneActivity.
        exportActivity("play", PlayOneActivity.class);
        exportActivity("VideoHomeSharePageActivity", VideoHomeSharePageActivity.class);
        exportActivity("VideoPortalToStartActivity", VideoPortalToStartActivity.class);
        exportActivity("SeriesActivity", SeriesActivity.class);
        exportActivity("VideoShotActivity", VideoShotActivity.class);
        // Named by knowledge OpenPluginHelper.openShotActivity (ui://klt.video/ShotActivity?isCamera=).
        exportActivity("ShotActivity", ShotActivity.class);
        // Exposes VideoRoleHelper.isManager under the name isManager, declared with a single
        // String parameter type.
        exportMethod("isManager", VideoRoleHelper.class, "isManager", new Class[]{String.class }, new String[]{ "isManager" });
    }

    @Override
    public void onStart() {
        super.onStart();
        LogTool.info(TAG, "onStart");
    }
}
