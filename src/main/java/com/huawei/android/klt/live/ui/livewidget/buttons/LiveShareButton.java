/*
 * Image button that shares the live room. A tap passes a fast-click guard; then, only inside
 * LiveMainActivity, it logs a click event and asks the activity to share.
 */
package com.huawei.android.klt.live.ui.livewidget.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.sdk.Tracker;

public class LiveShareButton extends AppCompatImageView implements View.OnClickListener {

    public LiveShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtils reports as too quick are ignored.
        if (FastClickUtils.isFastClick()) return;
        onShareClick(v);
    }

    public final void onShareClick(View v) {
        // Outside LiveMainActivity the tap does nothing, not even tracking.
        if (getContext() instanceof LiveMainActivity) {
            Tracker.getInstance().trackClick("07221001", v);
            ((LiveMainActivity) getContext()).shareLive();
        }
    }
}
