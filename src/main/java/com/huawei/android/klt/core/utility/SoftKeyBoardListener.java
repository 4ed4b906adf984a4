/*
 * Detects soft keyboard changes by watching the height of the window's visible display frame on
 * every global layout pass of the decor view. The constructor attaches the layout callback at
 * once, so checks run even before a listener is set. register builds an instance and attaches the
 * listener in one call. The first measured height becomes the baseline, and only a change of more
 * than 200 pixels is reported and moves that baseline.
 */
package com.huawei.android.klt.core.utility;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘显示隐藏监听类
 *
 */
public class SoftKeyBoardListener {
    public View decorView;
    /**
     * Zero means no height has been measured yet; the first layout pass stores its height here and
     * reports nothing.
     */
    public int previousHeight;
    public OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this::checkKeyboardHeight);
    }

    public static void register(Activity activity, OnSoftKeyBoardChangeListener softKeyBoardListener) {
        new SoftKeyBoardListener(activity).setListener(softKeyBoardListener);
    }

    public final void checkKeyboardHeight() {
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int h = rect.height();
        if (previousHeight == 0) {
            previousHeight = h;
            return;
        }
        if (previousHeight == h) {
            return;
        }

        // Example: a drop from 1800 to 1000 calls onKeyboardHidden(800). A change of 200 or less
        // keeps the old baseline, so later heights are still compared against it.
        if (previousHeight - h > 200) {
            if (listener != null) {
                listener.onKeyboardHidden(previousHeight - h);
            }
            previousHeight = h;
        } else if (h - previousHeight > 200) {
            if (listener != null) {
                listener.onKeyboardShown(h - previousHeight);
            }
            previousHeight = h;
        }
    }

    public final void setListener(OnSoftKeyBoardChangeListener sListener) {
        this.listener = sListener;
    }


    public interface OnSoftKeyBoardChangeListener {

        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

}
