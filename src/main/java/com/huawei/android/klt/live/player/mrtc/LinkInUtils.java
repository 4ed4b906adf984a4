/*
 * Draws each given view into a new ARGB_8888 bitmap on the caller's thread and hands the whole
 * array to the listener in one call. The array is in the same order as the views list.
 */
package com.huawei.android.klt.live.player.mrtc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.live.data.bean.LinkInUser;

import java.util.List;

/**
 * Screenshots of the link-in streams: one bitmap per member view, each drawn at the view's size
 * (or the player's size when the view is not laid out yet).
 */
public class LinkInUtils {
    private static final String TAG = "LinkInUtils";

    public interface OnShortcutListener {
        void onShortcuts(Bitmap[] bitmaps);
    }

    public interface OnMultiShortcutListener {
        void onResult(Bitmap bitmap);
    }

    /**
     * With a null listener nothing happens; otherwise the listener is called once, with an empty
     * array on an early exit or one bitmap per view.
     */
    public static void getMultiShortcut(Activity activity, List<LinkInUser> users, List<? extends View> views,
        int width, int height, OnShortcutListener listener) {
        if (listener == null) {
            return;
        }
        // A finishing or missing activity gives an empty result instead of drawing views that may
        // be going away.
        if (views == null || views.isEmpty() || activity == null || activity.isFinishing()) {
            listener.onShortcuts(new Bitmap[0]);
            return;
        }
        // Index i of the result is the snapshot of views.get(i), regardless of users.
        Bitmap[] bitmaps = new Bitmap[views.size()];
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // Falls back to the given size when the view has no width yet; Math.max keeps it at
            // least 1, since createBitmap rejects zero sizes. Example: width 0 and a fallback of
            // 720 gives 720, and a fallback of 0 gives 1.
            int w = view.getWidth() > 0 ? view.getWidth() : Math.max(width, 1);
            int h = view.getHeight() > 0 ? view.getHeight() : Math.max(height, 1);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            bitmaps[i] = bitmap;
        }
        // users only feeds the logged count; a null list counts as 0.
        LogTool.info(TAG, "getMultiShortcut " + bitmaps.length + " users " + (users == null ? 0 : users.size()));
        listener.onShortcuts(bitmaps);
    }
}
