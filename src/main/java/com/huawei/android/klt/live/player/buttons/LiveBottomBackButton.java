/*
 * Full-screen back button that supplies the live_fullscreen_back_mode layout to its linear base
 * class. Its hooks and its click handler have empty bodies, so the view shows its layout and adds
 * no behaviour of its own.
 */
package com.huawei.android.klt.live.player.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.BaseLinearLayout;

/**
 * 全屏返回按钮
 *
 */
public class LiveBottomBackButton extends BaseLinearLayout implements View.OnClickListener {

    public LiveBottomBackButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.live_fullscreen_back_mode;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }

    /**
     * This class never registers itself as a click listener, so this runs only if other code sets
     * the view as one.
     */
    @Override
    public void onClick(View view) {
    }
}
