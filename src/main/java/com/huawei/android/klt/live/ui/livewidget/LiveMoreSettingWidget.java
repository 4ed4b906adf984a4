/*
 * A portrait "more settings" panel built on BaseLinearLayout, which takes its layout id, view
 * binding and view setup from the overrides here. Its only behaviour is forwarding a tap on the
 * cancel text to an InLiveSettingListener. initViews dereferences the binding, so bindViews must
 * run before it.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LivePortraitMoreSettingBinding;
import com.huawei.android.klt.live.player.BaseLinearLayout;

/**
 * 更多设置widget
 */
public class LiveMoreSettingWidget extends BaseLinearLayout {

    public LivePortraitMoreSettingBinding binding;
    /**
     * Has no default value; it must be set through setInLiveSettingListener before the cancel text
     * can be tapped.
     */
    public InLiveSettingListener listener;

    public LiveMoreSettingWidget(Context context,
                                 @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.live_portrait_more_setting;
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public void bindViews(View inflate) {
        // Binds to the inflated view handed over by the base class; initViews relies on this
        // having happened first.
        binding = LivePortraitMoreSettingBinding.bind(inflate);
    }

    @Override
    public void initViews() {
        binding.cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is not checked for null here, so a tap before
                // setInLiveSettingListener throws NullPointerException.
                listener.close();
            }
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {

    }

    public void setInLiveSettingListener(InLiveSettingListener listener) {
        this.listener = listener;
    }

    public interface InLiveSettingListener {
        void close();
    }
}
