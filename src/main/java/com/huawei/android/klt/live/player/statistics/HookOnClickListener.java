package com.huawei.android.klt.live.player.statistics;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.sdk.Tracker;

/**
 * Click statistics of the live screens. A hooked view reports its event code whenever it is
 * clicked, without taking its OnClickListener: the hook watches the click accessibility event
 * that View.performClick sends. Views with two codes report the first in a live and the second in a
 * playback (page type "playback"). The live room registers this as a lifecycle observer so that the
 * page type is reset when the room closes.
 */
public class HookOnClickListener implements DefaultLifecycleObserver {
    private static final String TAG = "HookOnClickListener";
    private static final String TYPE_PLAYBACK = "playback";

    private static volatile HookOnClickListener instance;

    private String pageId = "";
    private String pageType = "live";

    public static HookOnClickListener getInstance() {
        if (instance == null) {
            synchronized (HookOnClickListener.class) {
                if (instance == null) {
                    instance = new HookOnClickListener();
                }
            }
        }
        return instance;
    }

    /**
     * The page (module) the following hooks and reports belong to, e.g. "openLive" or "live".
     */
    public HookOnClickListener setPageId(String pageId) {
        this.pageId = pageId == null ? "" : pageId;
        return this;
    }

    /**
     * "live" or "playback": picks which of two event codes a view reports.
     */
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void hookView(View view, String eventId) {
        if (view == null || TextUtils.isEmpty(eventId)) {
            return;
        }
        final String page = pageId;
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                    report(host, eventId, page);
                }
                super.sendAccessibilityEvent(host, eventType);
            }
        });
    }

    public void hookView(View view, String liveEventId, String playbackEventId) {
        if (view == null) {
            return;
        }
        final String page = pageId;
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                    report(host, pick(liveEventId, playbackEventId), page);
                }
                super.sendAccessibilityEvent(host, eventType);
            }
        });
    }

    /**
     * Reports one click now.
     */
    public void trackClick(View view, String eventId) {
        report(view, eventId, pageId);
    }

    public void trackClick(View view, String liveEventId, String playbackEventId) {
        report(view, pick(liveEventId, playbackEventId), pageId);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        pageType = "live";
    }

    private String pick(String liveEventId, String playbackEventId) {
        return TYPE_PLAYBACK.equals(pageType) ? playbackEventId : liveEventId;
    }

    private void report(View view, String eventId, String page) {
        if (view == null || TextUtils.isEmpty(eventId)) {
            return;
        }
        LogTool.info(TAG, "click " + page + " " + eventId);
        Tracker.getInstance().trackClick(eventId, view);
    }
}
