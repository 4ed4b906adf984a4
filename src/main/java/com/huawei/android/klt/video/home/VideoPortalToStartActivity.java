/*
 * Opens the short-video player from a portal entry. It reads page, card and video identifiers plus
 * sort options from the intent and passes them to SmallVideoPagePlayFragment. Missing strings get
 * defaults first: page type "1" and empty strings for the rest. The isFirstIdVideos extra then
 * picks one of two fragment setups. Numeric extras go through parseIntOrZero, so bad input becomes
 * 0 instead of throwing.
 */
package com.huawei.android.klt.video.home;

import android.os.Bundle;

import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;

public class VideoPortalToStartActivity extends BaseMvvmActivity {

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_one);
        // Without an intent there are no extras to read, so the screen closes at once.
        if (getIntent() == null) {
            finish();
            return;
        }
        String mPageType = getIntent().getStringExtra("page");
        String mPageNodeId = getIntent().getStringExtra("pageDetailsUuid");
        String mCardId = getIntent().getStringExtra("cardId");
        String mVideoId = getIntent().getStringExtra("videoId");
        String mIsFirstIdVideos = getIntent().getStringExtra("isFirstIdVideos");
        String mVideoType = getIntent().getStringExtra("videoType");
        String mOrderBy = getIntent().getStringExtra("orderBy");
        if (StringUtils.isEmpty(mPageNodeId)) {
            mPageNodeId = "";
        }
        if (StringUtils.isEmpty(mPageType)) {
            mPageType = "1";
        }
        if (StringUtils.isEmpty(mCardId)) {
            mCardId = "";
        }
        if (StringUtils.isEmpty(mVideoId)) {
            mVideoId = "";
        }
        // Only the exact lowercase "true" selects this branch. Here videoType and orderBy are
        // ignored and passed as 0, and the two boolean flags are the reverse of the other branch.
        if (!StringUtils.isEmpty(mIsFirstIdVideos) && mIsFirstIdVideos.equals("true")) {
            SmallVideoPagePlayFragment videoFragment =
                SmallVideoPagePlayFragment.newPortalInstance(mPageNodeId, mPageType, mCardId, mVideoId, 0, 0, false, true);
            getSupportFragmentManager().beginTransaction().replace(R.id.player_one_container, videoFragment).commitNow();
        } else {
            SmallVideoPagePlayFragment videoFragment =
                SmallVideoPagePlayFragment.newPortalInstance(mPageNodeId, mPageType, mCardId, mVideoId,
                    parseIntOrZero(mVideoType), parseIntOrZero(mOrderBy), true, false);
            getSupportFragmentManager().beginTransaction().replace(R.id.player_one_container, videoFragment).commitNow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalScreenController.controlModuleScreen(this, SCREEN_SWITCH_MODULE.SHORT_VIDEO);
    }

    /**
     * 字符串转int失败默认为0
     */
    private int parseIntOrZero(String text) {
        // Example: "5" gives 5, while null, empty, the literal "null" and "abc" all give 0; "abc"
        // first logs the parse error.
        if (StringUtils.isEmpty(text)) {
            return 0;
        }
        if ("null".equals(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            LogTool.error(e.getMessage());
            return 0;
        }
    }
}
