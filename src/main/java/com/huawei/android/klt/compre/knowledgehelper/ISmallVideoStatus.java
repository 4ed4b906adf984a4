/*
 * Callbacks for a small-screen video: mute state, data updates, clicks, page hiding, and playback
 * start, pause and end.
 */
package com.huawei.android.klt.compre.knowledgehelper;

import android.view.View;

public interface ISmallVideoStatus {
    void setMuted(boolean isMuted);

    void onDataUpdated(Object data);

    void onVideoClicked( View v);

    void onPageHidden();

    void onPlayStarted();

    void onPlayPaused();

    void onPlayEnded();
}
