/*
 * A radio-group menu for choosing video quality, built on BaseLinearLayout. Any checked change
 * logs the id, shows a toast for the three known ids and hides the widget. It then clears
 * showStatus and calls the optional listener. The chosen id is not passed on, because
 * onModeSelected takes no argument. Showing the menu again is left to callers, which must set both
 * the visibility and showStatus themselves.
 */
package com.huawei.android.klt.live.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LiveVideoModelOptionLayoutBinding;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.Prompt;

public class LiveVideoModelChoiceWidget extends BaseLinearLayout {
    public static final String TAG = "LiveVideoModelChoiceWidget";
    public LiveVideoModelOptionLayoutBinding binding;
    public InVideoModeSelectListener listener;
    /**
     * This is a plain flag that callers keep in step with visibility. Nothing in this class shows
     * the widget or sets the flag to true.
     */
    public boolean showStatus;

    public interface InVideoModeSelectListener {
        void onModeSelected();
    }

    public LiveVideoModelChoiceWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        // The binding is set by bindViews before initViews runs, because the base constructor
        // calls them in that order.
        this.binding.liveVideoModeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogTool.debug(LiveVideoModelChoiceWidget.TAG, "onCheckedChanged: " + checkedId);
                // An unmatched id, including the -1 that RadioGroup reports after clearCheck,
                // shows no toast but still hides the widget and notifies the listener.
                if (checkedId == R.id.live_radio_480p) {
                    KltToast.makeTextWithPrompt(LiveVideoModelChoiceWidget.this.getContext(), "480P", Prompt.NORMAL).show();
                } else if (checkedId == R.id.live_radio_720p) {
                    KltToast.makeTextWithPrompt(LiveVideoModelChoiceWidget.this.getContext(), "720P*****", Prompt.NORMAL).show();
                } else if (checkedId == R.id.live_radio_1080p) {
                    KltToast.makeTextWithPrompt(LiveVideoModelChoiceWidget.this.getContext(), "1080P", Prompt.NORMAL).show();
                }
                // Reselecting a quality is the only shown path that hides the widget and resets
                // the flag.
                LiveVideoModelChoiceWidget.this.setVisibility(View.GONE);
                LiveVideoModelChoiceWidget.this.setShowStatus(false);
                if (LiveVideoModelChoiceWidget.this.listener != null) {
                    LiveVideoModelChoiceWidget.this.listener.onModeSelected();
                }
            }
        });
    }

    @Override
    public void bindViews(View view) {
        this.binding = LiveVideoModelOptionLayoutBinding.bind(view);
    }

    public boolean isShowStatus() {
        return this.showStatus;
    }

    @Override
    public int getLayout() {
        return R.layout.live_video_model_option_layout;
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
    }

    @Override
    public void readAttributes(Context context, AttributeSet attributeSet) {
    }

    public void setInVideoModeSelectListener(InVideoModeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * This only records the flag and does not change the widget's visibility.
     */
    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }
}
