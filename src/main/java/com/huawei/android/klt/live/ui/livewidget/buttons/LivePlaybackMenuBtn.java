/*
 * Image button that opens the playback list popup and is visible only in playback rooms.
 */
package com.huawei.android.klt.live.ui.livewidget.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.live.ui.livewidget.popup.LivePlaybackListPop;

public class LivePlaybackMenuBtn extends AppCompatImageView {

    public LivePlaybackMenuBtn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    private void setupViews() {
        // Visibility is decided once, in the constructor, from LiveMainActivity's room type (cast
        // without a check); a later type change does not update it.
        setVisibility("playback".equals(((LiveMainActivity) getContext()).getLiveTypeModel().getType()) ? VISIBLE : GONE);
        setImageDrawable(getResources().getDrawable(R.drawable.live_icon_playback_meun));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click hook is registered inside the handler, so it runs again on every tap
                // before the popup attaches to the context.
                HookOnClickListener.getInstance().hookView(v, "07220602", "07230602");
                LivePlaybackListPop.getInstance().attach(getContext());
            }
        });
    }
}
