/*
 * A share button that inflates live_btn_share and makes the whole view its own click target. Any
 * tap shows a fixed text toast in the normal prompt style. A boolean read from the view's XML
 * attributes is kept in shareEnabled.
 */
package com.huawei.android.klt.live.player.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.TypedArrayManager;
import com.huawei.android.klt.widget.custom.KltToast;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.live.player.BaseRelativeLayout;
import com.huawei.android.klt.widget.custom.Prompt;

/**
 * description 分享按钮
 */
public class LiveShareButton extends BaseRelativeLayout implements View.OnClickListener {
    public static final String TAG = LiveShareButton.class.getSimpleName();
    /**
     * Assigned in readAttributes; it keeps the Java default of false until that hook runs.
     */
    public boolean shareEnabled;

    public LiveShareButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.live_btn_share;
    }

    @Override
    public void initViews() {
        // Registering on the root view means a tap anywhere inside the button reaches onClick.
        setOnClickListener(this);
    }

    @Override
    public void bindViews(View view) {
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {
        // TypedArrayManager.readPortrait turns the attribute set into the flag, and the value is
        // logged for tracing.
        shareEnabled = TypedArrayManager.readPortrait(context, attrs);
        LogTool.info(TAG, "initTypedArray: " + shareEnabled);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }

    @Override
    public void onClick(View v) {
        KltToast.makeTextWithPrompt(getContext(), "开发中.....", Prompt.NORMAL).show();
    }
}
