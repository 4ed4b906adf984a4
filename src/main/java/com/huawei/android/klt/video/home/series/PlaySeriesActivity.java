/*
 * Plays one video series in a single screen. onCreate reads the series, the starting video and its
 * index from the launching intent and places a SeriesVideoMainFragment built from them in the
 * player container. onResume and onPause report page-view entry and exit to the tracker, and
 * onResume also applies the short-video screen mode.
 */
package com.huawei.android.klt.video.home.series;

import android.os.Bundle;

import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;
import com.huawei.ilearning.knowledge.entity.video.VideoSeriesDataDto;

/**
 * 系列视频详情
 */
public class PlaySeriesActivity extends BaseMvvmActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_one);
        VideoSeriesDataDto data = (VideoSeriesDataDto) getIntent().getSerializableExtra("SERIES_VIDEO");
        SmallVideoDataDto item = (SmallVideoDataDto) getIntent().getSerializableExtra("SERIES_VIDEO_ORIGN");
        // Defaults to 0 when the intent carries no position.
        int position = getIntent().getIntExtra("SERIES_POSITION", 0);
        // Runs only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and replacing it would discard its state. commitNow attaches the fragment
        // before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.player_one_container, SeriesVideoMainFragment.newInstance(data, item, position))
                    .commitNow();
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void onPause() {
        super.onPause();
        Tracker.getInstance().trackPageViewExit("1007", "PlaySeriesActivity", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.getInstance().trackPageView("1007", "PlaySeriesActivity");
        GlobalScreenController.controlModuleScreen(this, SCREEN_SWITCH_MODULE.SHORT_VIDEO);
    }
}
