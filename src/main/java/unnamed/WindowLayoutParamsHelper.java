/*
 * Sets the display cutout mode field on window layout params directly; the int is not checked
 * against known modes.
 */
package unnamed;

import android.view.WindowManager;

public abstract class WindowLayoutParamsHelper {
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int layoutInDisplayCutoutMode) {
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
