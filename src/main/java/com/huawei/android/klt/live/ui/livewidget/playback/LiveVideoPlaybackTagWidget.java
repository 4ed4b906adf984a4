/*
 * A playback tag overlay whose only logic is choosing its visibility when it is bound: VISIBLE
 * when the main live activity's live type equals "playback", GONE otherwise. The binding is
 * exposed so that callers can reach its child views.
 */
package com.huawei.android.klt.live.ui.livewidget.playback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LivePlayBackTagLayoutBinding;
import com.huawei.android.klt.live.player.BaseConstraintLayout;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;

public class LiveVideoPlaybackTagWidget extends BaseConstraintLayout {

    public LivePlayBackTagLayoutBinding binding;

    public LiveVideoPlaybackTagWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public void bindViews(View root) {
        binding = LivePlayBackTagLayoutBinding.bind(root);
        // Checked once at bind time, so a later change of live type does not update it; the cast
        // needs a LiveMainActivity context.
        setVisibility(((LiveMainActivity) getContext()).getLiveTypeModel().getType().equals("playback") ? View.VISIBLE : View.GONE);
    }

    public LivePlayBackTagLayoutBinding getBinding() {
        return binding;
    }

    @Override
    public int getLayout() {
        return R.layout.live_play_back_tag_layout;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
    }

}
