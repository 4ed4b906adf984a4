/*
 * Opens a series video in the series mode of SmallVideoPagePlayFragment. onCreate reads the same
 * three intent extras that SeriesActivity.startDetailsActivity writes and installs the fragment in
 * the player container. onResume reapplies the short-video screen mode; unlike PlaySeriesActivity,
 * no page-view tracking is sent.
 */
package com.huawei.android.klt.video.home.series;

import android.os.Bundle;

import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.home.SmallVideoPagePlayFragment;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;
import com.huawei.ilearning.knowledge.entity.video.VideoSeriesDataDto;

public class PlaySeriesDetailsActivity extends BaseMvvmActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_one);
        VideoSeriesDataDto data = (VideoSeriesDataDto) getIntent().getSerializableExtra("SERIES_VIDEO");
        SmallVideoDataDto item = (SmallVideoDataDto) getIntent().getSerializableExtra("SERIES_VIDEO_ORIGN");
        int position = getIntent().getIntExtra("SERIES_POSITION", 0);
        // Skipped on recreation so the restored fragment keeps its state; commitNow attaches it
        // before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.player_one_container,
                            SmallVideoPagePlayFragment.newSeriesInstance(data, item, position, true))
                    .commitNow();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalScreenController.controlModuleScreen(this, SCREEN_SWITCH_MODULE.SHORT_VIDEO);
    }

}
