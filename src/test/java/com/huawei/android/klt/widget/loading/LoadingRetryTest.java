package com.huawei.android.klt.widget.loading;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.huawei.android.klt.LocalServerRunner;
import com.huawei.android.klt.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The state page's loading spinner: a retry right after a server error shows it until the page loads. */
@RunWith(LocalServerRunner.class)
public class LoadingRetryTest {

    @Test
    public void retryRightAfterAServerErrorKeepsTheSpinner() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleStateView state = new SimpleStateView(activity, null);
        activity.setContentView(state);
        state.showLoading();
        state.showServerError();
        // the user retries at once, and the page loads again
        state.showLoading();
        LocalServerRunner.runFor(0.7);
        assertEquals(View.VISIBLE, state.findViewById(R.id.progress_view).getVisibility());
    }
}
