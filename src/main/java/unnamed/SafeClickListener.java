package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable text span in the app's link colour, without underline.
 */
public abstract class SafeClickListener extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(0xFF0D94FF);
        ds.setUnderlineText(false);
    }
}
