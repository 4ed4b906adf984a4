/*
 * Returns a new WindowInsets.Builder with no insets set, one per call.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class WindowInsetsBuilders {
    public static WindowInsets.Builder createBuilder() {
        return new WindowInsets.Builder();
    }
}
