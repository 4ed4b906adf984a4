package com.huawei.android.klt.video.home;

import android.content.Context;

import com.huawei.android.klt.video.util.VideoModeUtils;
import com.huawei.android.klt.widget.custom.PagerTabRedHotLayout;

/**
 * Title view that records the selected position in the adapter so tab clicks can compare against
 * it.
 */
class SmallVideoHomeFragment$1$1 extends PagerTabRedHotLayout {
    public final SmallVideoHomeFragment$1 adapter;

    public SmallVideoHomeFragment$1$1(SmallVideoHomeFragment$1 smallVideoHomeFragment$1, Context context) {
        super(context);
        this.adapter = smallVideoHomeFragment$1;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        this.adapter.currentPosition = index;
        // Reports the first selection once, since no click has happened yet to report it.
        if (this.adapter.firstSelect) {
            VideoModeUtils.trackVideoShot(index, "SmallVideoHomeFragment");
            this.adapter.firstSelect = false;
        }
    }
}
