/*
 * Settings-panel feedback item: an icon and a text whose colors follow the portrait or landscape
 * theme, set up through BaseLinearLayout's layout, attribute and binding hooks. A tap only shows a
 * normal-style toast with the live_developing string.
 */
package com.huawei.android.klt.live.ui.livewidget.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LiveSettingFeedbackItemBinding;
import com.huawei.android.klt.live.player.BaseLinearLayout;
import com.huawei.android.klt.live.player.TypedArrayManager;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.Prompt;

public class LiveSettingFeedbackButton extends BaseLinearLayout implements View.OnClickListener {

    public static final String TAG = "LiveSettingFeedbackButton";
    /**
     * Portrait flag read from the layout attributes by TypedArrayManager; it selects the theme.
     */
    public boolean useTypedArray;
    public LiveSettingFeedbackItemBinding binding;

    public LiveSettingFeedbackButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        setOnClickListener(this);
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {
        useTypedArray = TypedArrayManager.readPortrait(context, attrs);
        LogTool.debug(TAG, "initTypedArray: " + useTypedArray);
        updateTheme(useTypedArray);
    }

    @Override
    public void bindViews(View view) {
        binding = LiveSettingFeedbackItemBinding.bind(view);
        // While useTypedArray is false, the white icon is set, the same one updateTheme uses for
        // landscape.
        if (!useTypedArray) {
            binding.feedbackImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.live_icon_feedback_white));
        }
    }

    /**
     * 设置主題.
     *
     * @param portrait 当前是否竖屏
     */
    public void updateTheme(boolean portrait) {
        // Portrait uses the gray icon with live_color_setting_des text; landscape uses the white
        // icon with live_color_setting_des_land text.
        if (portrait) {
            binding.feedbackImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.live_icon_feedback_gray));
            binding.noteText.setTextColor(getContext().getResources().getColor(R.color.live_color_setting_des));
        } else {
            binding.feedbackImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.live_icon_feedback_white));
            binding.noteText.setTextColor(getContext().getResources().getColor(R.color.live_color_setting_des_land));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.live_setting_feedback_item;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }

    @Override
    public void onClick(View view) {
        // No other action is taken besides this toast.
        KltToast.makeTextWithPrompt(getContext(), getResources().getString(R.string.live_developing),
            Prompt.NORMAL).show();
    }
}
