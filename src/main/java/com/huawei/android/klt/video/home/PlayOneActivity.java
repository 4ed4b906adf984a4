/*
 * Picks a player fragment from the launch intent's extras and places it in the container before
 * onCreate returns. A "true" share flag with a non-empty videoId builds a share instance with the
 * tenant ID. Every other case builds an external instance with the author ID and page. onResume
 * applies the short-video screen setting each time the activity resumes.
 */
package com.huawei.android.klt.video.home;

import android.os.Bundle;

import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;

/**
 * 播放单视频
 */
public class PlayOneActivity extends BaseMvvmActivity {

    /**
     * Boxed flag set in onCreate from the share extra; null before that.
     */
    public Boolean isShare;

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_one);
        // With no intent there are no extras to read, so the activity closes at once.
        if (getIntent() == null) {
            finish();
            return;
        }

        String videoId = getIntent().getStringExtra("videoId");
        String isShareString = getIntent().getStringExtra("video_home_isShare");
        String tenantId = getIntent().getStringExtra("tenantId");
        // Only the exact string "true" counts; null, "TRUE" or any other value gives false.
        if ("true".equals(isShareString)) {
            isShare = true;
        } else {
            isShare = false;
        }
        String userId = getIntent().getStringExtra("authorId");
        String page = getIntent().getStringExtra("page");
        // A share request with an empty videoId falls through to the external instance.
        if (isShare && !StringUtils.isEmpty(videoId)) {
            // commitNow attaches the fragment synchronously, before onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.player_one_container, SmallVideoPagePlayFragment.newShareInstance(videoId, isShare, tenantId))
                    .commitNow();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.player_one_container, SmallVideoPagePlayFragment.newExternalInstance(videoId, true, userId, page))
                    .commitNow();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, not only on first start.
        GlobalScreenController.controlModuleScreen(this, SCREEN_SWITCH_MODULE.SHORT_VIDEO);
    }
}
