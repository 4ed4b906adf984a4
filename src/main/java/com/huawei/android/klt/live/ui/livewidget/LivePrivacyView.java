/*
 * A privacy agreement row with a checkbox and a clickable text. The checkbox state is mirrored in
 * the public checked field and forwarded to an optional CheckChangeListener. Tapping the text
 * opens the agreement through LiveManager. Rapid repeat taps are dropped through FastClickUtils.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LivePrivacyLayoutBinding;
import com.huawei.android.klt.live.player.BaseRelativeLayout;
import com.huawei.android.klt.live.util.LiveManager;

/**
 * 隐私界面checkbox 和按钮
 */

public class LivePrivacyView extends BaseRelativeLayout {
    public LivePrivacyLayoutBinding binding;
    /**
     * Seeded from the checkbox in initViews and then updated on every change, so it stays equal to
     * checkReadBox.isChecked().
     */
    public boolean checked;
    public CheckChangeListener listener;


    public LivePrivacyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.live_privacy_layout;
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public void bindViews(View inflate) {
        binding = LivePrivacyLayoutBinding.bind(inflate);
    }

    @Override
    public void initViews() {
        // Read before the listener is attached, so the layout's initial state is captured without
        // a callback.
        checked = binding.checkReadBox.isChecked();
        binding.checkReadBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The field is updated before the listener runs, so a listener that reads the
                // field sees the new value.
                checked = isChecked;
                if (null != listener) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });


        binding.privacyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isFastClick reports a rapid repeat, the tap is ignored, so bursts of taps
                // do not open the agreement again.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // Uses this view's context, which LiveManager.showAgreement needs in order to show
                // the agreement.
                LiveManager.showAgreement(getContext());
            }
        });
    }

    public void setCheckChangeListener(CheckChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {

    }

    public interface CheckChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }
}
