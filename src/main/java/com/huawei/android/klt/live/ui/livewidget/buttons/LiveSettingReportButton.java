/*
 * Settings-panel report item: an icon and a description whose colors follow the portrait or
 * landscape theme, set up through BaseLinearLayout's layout, attribute and binding hooks. A tap
 * only shows a normal-style toast with the live_developing string.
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
import com.huawei.android.klt.live.databinding.LiveSettingReportItemBinding;
import com.huawei.android.klt.live.player.BaseLinearLayout;
import com.huawei.android.klt.live.player.TypedArrayManager;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.Prompt;

public class LiveSettingReportButton extends BaseLinearLayout implements View.OnClickListener {
    public static final String TAG = "LiveSettingReportButton";
    public boolean useTypedArray;
    public LiveSettingReportItemBinding binding;

    public LiveSettingReportButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        setOnClickListener(this);
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {
        // Portrait flag read from the layout attributes by TypedArrayManager, which picks the
        // theme below.
        useTypedArray = TypedArrayManager.readPortrait(context, attrs);
        LogTool.debug(TAG, "initTypedArray: " + useTypedArray);
        // updateTheme dereferences binding, so this hook works only after bindViews has bound the
        // layout.
        updateTheme(useTypedArray);
    }

    @Override
    public void bindViews(View view) {
        binding = LiveSettingReportItemBinding.bind(view);
    }

    /**
     * 设置主題.
     *
     * @param portrait 当前是否竖屏
     */
    public void updateTheme(boolean portrait) {
        // Portrait uses live_icon_report with live_color_setting_des text; landscape uses the
        // white icon with the _land color.
        if (portrait) {
            binding.reportImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.live_icon_report));
            binding.descText.setTextColor(getContext().getResources().getColor(R.color.live_color_setting_des));
        } else {
            binding.reportImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.live_icon_report_white));
            binding.descText.setTextColor(getContext().getResources().getColor(R.color.live_color_setting_des_land));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.live_setting_report_item;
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
