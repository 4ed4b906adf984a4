/*
 * Inflates the bulletin layout and exposes its binding through getBinding, with no listeners or
 * logic of its own. Callers set the text and the close action on the bound views.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LiveRoomBulletinBinding;
import com.huawei.android.klt.live.player.BaseLinearLayout;

/**
 * The room's bulletin strip: its text and a close button.
 */
public class LiveBulletinView extends BaseLinearLayout {
    public LiveRoomBulletinBinding binding;

    public LiveBulletinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindViews(View view) {
        // Binds the first child rather than the inflated view itself. The view passed in must
        // therefore be a ViewGroup whose child 0 holds the bulletin content, or the cast or
        // binding fails.
        binding = LiveRoomBulletinBinding.bind(((ViewGroup) view).getChildAt(0));
    }

    @Override
    public int getLayout() {
        return R.layout.live_room_bulletin;
    }

    /**
     * Empty hooks: no setup, custom attributes or lifecycle handling.
     */
    @Override
    public void initViews() {
    }

    @Override
    public void readAttributes(Context context, AttributeSet attributeSet) {
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
    }

    /**
     * Null until bindViews has run.
     */
    public LiveRoomBulletinBinding getBinding() {
        return binding;
    }
}
