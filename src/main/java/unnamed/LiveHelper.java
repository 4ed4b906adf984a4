package unnamed;

import android.content.Context;
import android.view.View;

import com.huawei.android.klt.live.R;

/**
 * Small shared helpers of the live hosting screens: the label of a watch scope and the entrance
 * animation of a bar that is shown.
 */
public class LiveHelper {
    private static final long SHOW_DURATION = 300L;

    private static LiveHelper instance;

    public static synchronized LiveHelper getInstance() {
        if (instance == null) {
            instance = new LiveHelper();
        }
        return instance;
    }

    /**
     * Scope 0 is visible to the own school only; every other scope is shown as visible to all.
     */
    public String getScopeText(Context context, int scope) {
        return context.getString(scope == 0 ? R.string.live_create_watch_scope_school
            : R.string.live_create_watch_scope_all);
    }

    /**
     * Fades the view in from transparent.
     */
    public void showWithAnimation(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(SHOW_DURATION).start();
    }
}
