/*
 * Emotion button that supplies the live_btn_emotion layout to the base class and, in initViews,
 * registers itself as its own click listener. Each click shows a toast with fixed text in the
 * normal prompt style and keeps no state. The other hooks have empty bodies.
 */
package com.huawei.android.klt.live.player.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.BaseRelativeLayout;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.Prompt;

/**
 * 直播表情按钮
 */
public class LiveEmotionButton extends BaseRelativeLayout implements View.OnClickListener {

    public LiveEmotionButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.live_btn_emotion;
    }

    @Override
    public void initViews() {
        setOnClickListener(this);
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

    @Override
    public void onClick(View view) {
        // A new toast is built from the view's own context and shown on every click, so repeated
        // taps queue repeated toasts.
        KltToast.makeTextWithPrompt(getContext(), "开发中.....", Prompt.NORMAL).show();
    }
}
