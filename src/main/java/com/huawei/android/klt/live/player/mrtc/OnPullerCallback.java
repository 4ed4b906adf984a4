package com.huawei.android.klt.live.player.mrtc;

import com.huawei.android.klt.live.data.bean.LinkInUser;

/**
 * State of pulling one linked-in member's stream (LiveLinkInMemberAdapter).
 */
public interface OnPullerCallback {
    void onPullSuccess(LinkInUser linkInUser);

    void onDisconnected(LinkInUser linkInUser);

    void onPullFailed(LinkInUser linkInUser);

    void onPullException(LinkInUser linkInUser);
}
