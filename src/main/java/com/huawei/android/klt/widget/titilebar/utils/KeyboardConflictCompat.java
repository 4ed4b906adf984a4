/*
 * Shrinks a host view's layout height while the soft keyboard covers much of the window, and
 * restores a stored default height afterwards. The nested global-layout listener records the
 * host's current height as the default on the first pass that finds heightPending set, then clears
 * the flag. On every pass it calls adjustForKeyboard, which compares the window's visible display
 * frame with the root view's height. It re-lays out the host only when the visible height has
 * changed since the last pass. hostView, layoutParams and the listener's compat must be set before
 * any layout pass reaches the listener.
 */
package com.huawei.android.klt.widget.titilebar.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardConflictCompat {
    public View hostView;
    public FrameLayout.LayoutParams layoutParams;
    /**
     * Pixels added back to the shrunk height when the keyboard is judged open.
     */
    public int keyboardPadding;
    /**
     * Visible height seen on the last adjustment; it starts at 0, so the first call always
     * adjusts.
     */
    public int lastVisibleHeight;
    public int defaultHeight;
    /**
     * While true, the next layout pass takes the host's measured height as defaultHeight.
     */
    public boolean heightPending;

    public static boolean isHeightPending(KeyboardConflictCompat compat) {
        return compat.heightPending;
    }

    public static View getHostView(KeyboardConflictCompat compat) {
        return compat.hostView;
    }

    public static void setDefaultHeight(KeyboardConflictCompat compat, int defaultHeight) {
        compat.defaultHeight = defaultHeight;
    }

    public static void setHeightPending(KeyboardConflictCompat compat, boolean heightPending) {
        compat.heightPending = heightPending;
    }

    public static void refreshKeyboardLayout(KeyboardConflictCompat compat) {
        compat.adjustForKeyboard();
    }

    public final int getVisibleHeight() {
        Rect rect = new Rect();
        hostView.getWindowVisibleDisplayFrame(rect);
        // Height of the part of the window not covered by system windows such as the keyboard.
        return rect.bottom - rect.top;
    }

    // 被遮挡高度超过根布局的 1/4 时视为键盘弹出，收缩内容高度；否则恢复默认高度
    public final void adjustForKeyboard() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int height = hostView.getRootView().getHeight();
            // Example: root 2000 px, visible 1200 px gives a covered height of 800, which is more
            // than 500, so the height becomes 1200 + keyboardPadding.
            int keyboardHeight = height - visibleHeight;
            if (keyboardHeight > (height / 4)) {
                layoutParams.height = height - keyboardHeight + keyboardPadding;
            } else {
                layoutParams.height = defaultHeight;
            }
            hostView.requestLayout();
            // Recorded after the layout request, so later passes with the same visible height skip
            // the work.
            lastVisibleHeight = visibleHeight;
        }
    }

    private static class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public KeyboardConflictCompat compat;

        @Override
        public void onGlobalLayout() {
            // Captures the default only once, so later shrunk heights never overwrite it.
            if (KeyboardConflictCompat.isHeightPending(this.compat)) {
                KeyboardConflictCompat.setDefaultHeight(
                        this.compat, KeyboardConflictCompat.getHostView(this.compat).getHeight());
                KeyboardConflictCompat.setHeightPending(this.compat, false);
            }
            KeyboardConflictCompat.refreshKeyboardLayout(this.compat);
        }
    }
}
