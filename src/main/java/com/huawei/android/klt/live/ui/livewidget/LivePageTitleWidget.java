/*
 * Binds the portrait top bar layout and exposes the binding through getBinding. It adds no
 * listeners or logic, so the exit, lecturer and watcher buttons are wired by whoever holds the
 * binding.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LivePageTopBarBinding;
import com.huawei.android.klt.live.player.BaseLinearLayout;

/**
 * The live room's title bar in portrait: exit button, lecturer button and the watcher list button.
 */
public class LivePageTitleWidget extends BaseLinearLayout {
    public LivePageTopBarBinding binding;

    public LivePageTitleWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindViews(View view) {
        // Until this runs, getBinding returns null.
        binding = LivePageTopBarBinding.bind(view);
    }

    @Override
    public int getLayout() {
        return R.layout.live_page_top_bar;
    }

    /**
     * Empty hooks: no setup, custom attributes or lifecycle reactions.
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

    public LivePageTopBarBinding getBinding() {
        return binding;
    }
}
