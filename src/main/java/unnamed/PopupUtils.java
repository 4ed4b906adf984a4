/*
 * Builds the discussion publish tip for an anchor view and shows it once the anchor has been laid
 * out. The bubble is placed above the anchor, with its right edge lined up with the anchor's right
 * edge.
 */
package unnamed;

import android.view.View;

import com.huawei.android.klt.knowledge.R;

/**
 * Shows the "post a discussion here" tip above the community page's publish button.
 */
public class PopupUtils {

    public static TipPopupWindow showTip(View anchor) {
        TipPopupWindow popupWindow = new TipPopupWindow(anchor.getContext(),
                anchor.getContext().getString(R.string.knowledge_com_discuss_publish_tips));
        // Posting waits for layout, so the anchor's size is known; without a window token the tip
        // is not shown.
        anchor.post(() -> {
            if (anchor.getWindowToken() == null) {
                return;
            }
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Example: anchor 100x40 and tip 160x30 give xOff -60 and yOff -70, so the tip's
            // bottom sits on the anchor's top.
            int xOff = anchor.getWidth() - popupWindow.getContentView().getMeasuredWidth();
            int yOff = -anchor.getHeight() - popupWindow.getContentView().getMeasuredHeight();
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        });
        // The window is returned before the posted show runs.
        return popupWindow;
    }
}
