/*
 * Builds a popup whose content is a single white TextView on a rounded, semi-transparent black
 * background. The popup wraps its content in both directions. PopupUtils places it above an
 * anchor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Small tip bubble shown next to a button; it closes when touched outside or by dismissTip.
 */
public class TipPopupWindow extends PopupWindow {

    public TipPopupWindow(Context context, CharSequence tip) {
        super(context);
        TextView textView = new TextView(context);
        textView.setText(tip);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        // Eight dp converted to pixels. At density 2 this gives 16 px of horizontal padding, 8 px
        // of vertical padding and a 16 px corner radius.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC is about 80 percent opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(padding);
        textView.setBackground(background);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The rounded drawable on the TextView is the only visible background.
        setBackgroundDrawable(null);
        setOutsideTouchable(true);
    }

    public void dismissTip() {
        // Calls dismiss only while the popup is on screen.
        if (isShowing()) {
            dismiss();
        }
    }
}
