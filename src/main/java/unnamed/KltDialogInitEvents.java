/*
 * Static helpers for a dialog-init listener: applyWindowUpdate and applyWindowInit forward the
 * configuration, window and layout params to the listener's onWindowUpdate and onWindowInit, while
 * onDialogConfigChanged and onDialogReady do nothing. The Dialog argument of both apply methods is
 * never passed on.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.android.klt.widget.dialog.KltDialogInitListener;

public abstract class KltDialogInitEvents {
    public static void applyWindowUpdate(KltDialogInitListener listener, Dialog dialog, Configuration newConfig, Window window, WindowManager.LayoutParams layoutParams) {
        listener.onWindowUpdate(newConfig, window, layoutParams);
    }

    public static void onDialogConfigChanged(KltDialogInitListener listener, Configuration newConfig, Window window, WindowManager.LayoutParams layoutParams) {
    }

    public static void applyWindowInit(KltDialogInitListener listener, Dialog dialog, Configuration newConfig, Window window, WindowManager.LayoutParams layoutParams) {
        listener.onWindowInit(newConfig, window, layoutParams);
    }

    public static void onDialogReady(KltDialogInitListener listener, Configuration newConfig, Window window, WindowManager.LayoutParams layoutParams) {
    }
}
