/*
 * Play/pause button for replay. At construction it shows itself only when the host activity
 * reports the playback type. Each click with internet capability flips the selected state and
 * passes the new state to LiveMainActivity.updatePlayState. Without the capability, a click shows
 * a network toast instead. setSelectedStatus lets other code set the icon state directly.
 */
package com.huawei.android.klt.live.player.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.activity.LiveBaseActivity;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.widget.custom.KltToast;

/**
 * 回放播放/暂停按钮
 *
 */
public class LivePlayButton extends AppCompatImageButton {

    public LivePlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Defaults to live, so on any host that is not a LiveBaseActivity the button ends up GONE.
        String playModel = "live";
        if (getContext() instanceof LiveBaseActivity) {
            playModel = ((LiveBaseActivity) getContext()).getLiveTypeModel().getType();
        }
        // 仅回放模式显示
        setVisibility(playModel.equals("playback") ? VISIBLE : GONE);
        setBackground(getResources().getDrawable(R.drawable.live_selector_video_play));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without internet capability, the selected state stays as it was and only the
                // network toast appears.
                if (NetworkUtils.hasInternetCapability()) {
                    // Example: selected is true, so a click makes it false and sends
                    // updatePlayState(false). The activity call happens only when the context is a
                    // LiveMainActivity.
                    if (isSelected()) {
                        setSelected(false);
                        if (getContext() instanceof LiveMainActivity) {
                            ((LiveMainActivity) getContext()).updatePlayState(false);
                        }
                    } else {
                        setSelected(true);
                        if (getContext() instanceof LiveMainActivity) {
                            ((LiveMainActivity) getContext()).updatePlayState(true);
                        }
                    }
                } else {
                    KltToast.makeText(SystemUtil.getAppContext(), getResources().getString(R.string.live_network_die)).show();
                }
            }
        });
    }

    /**
     * 设置按钮选中状态
     *
     * @param isSelected 是否选中
     */
    public void setSelectedStatus(boolean isSelected) {
        // setSelected does not trigger the click listener, so this changes the icon without
        // calling updatePlayState.
        setSelected(isSelected);
    }
}
