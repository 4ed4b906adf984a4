/*
 * Binds the chat bar layout and hands the binding out through getBinding. The widget sets no
 * listeners itself, so any click handling for input, download or share has to be attached to the
 * returned views.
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
import com.huawei.android.klt.live.databinding.LiveDetailBottonBarBinding;
import com.huawei.android.klt.live.player.BaseLinearLayout;

/**
 * The chat bar under the portrait room: the message input entry, download and share.
 */
public class LiveBottomChatBarWidget extends BaseLinearLayout {
    public LiveDetailBottonBarBinding binding;

    public LiveBottomChatBarWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindViews(View view) {
        // Until this runs, binding is null and getBinding returns null.
        binding = LiveDetailBottonBarBinding.bind(view);
    }

    @Override
    public int getLayout() {
        return R.layout.live_detail_botton_bar;
    }

    /**
     * Left empty: the bar needs no setup, reads no custom attributes and ignores lifecycle events.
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
     * Callers reach the bar's child views only through this binding.
     */
    public LiveDetailBottonBarBinding getBinding() {
        return binding;
    }
}
