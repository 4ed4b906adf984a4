/*
 * A loading-indicator widget built on BaseConstraintLayout. It inflates the live_player_loading
 * layout and keeps the generated view binding. Its lifecycle, attribute and init hooks do nothing.
 */
package com.huawei.android.klt.live.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LivePlayerLoadingBinding;

public class LiveLoadingWidget extends BaseConstraintLayout {
    public LivePlayerLoadingBinding binding;

    @Override
    public void bindViews(View view) {
        // This runs inside the base constructor. The binding field has no initialiser, so the
        // value stored here is not reset when this class's constructor continues.
        this.binding = LivePlayerLoadingBinding.bind(view);
    }

    @Override
    public int getLayout() {
        return R.layout.live_player_loading;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {
    }

    public LiveLoadingWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
    }
}
