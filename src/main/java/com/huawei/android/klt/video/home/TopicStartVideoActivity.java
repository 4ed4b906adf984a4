/*
 * Hosts a SmallVideoPagePlayFragment for one video picked from the topic grid, placed in the
 * single-player layout. The four extras written by TopicDetailsActivity.openVideoAt go straight
 * into the fragment's topic factory.
 */
package com.huawei.android.klt.video.home;

import android.os.Bundle;

import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;

public class TopicStartVideoActivity extends BaseMvvmActivity {

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_one);
        String position = getIntent().getStringExtra("video_home_topic_position");
        String videoId = getIntent().getStringExtra("video_home_topic_video_id");
        // Defaults to false if the extra is absent.
        boolean isTopicDetails = getIntent().getBooleanExtra("video_home_topic_is_topic_detail",
            false);
        String topicTag = getIntent().getStringExtra("video_home_topic_tag");
        SmallVideoPagePlayFragment fragment =
            SmallVideoPagePlayFragment.newTopicInstance(videoId, position, isTopicDetails, topicTag);
        // commitNow attaches the fragment synchronously, so it exists before onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.player_one_container, fragment).commitNow();
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalScreenController.controlModuleScreen(this, SCREEN_SWITCH_MODULE.SHORT_VIDEO);
    }
}
