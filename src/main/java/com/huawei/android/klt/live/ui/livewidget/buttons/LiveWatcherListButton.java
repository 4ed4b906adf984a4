/*
 * A tappable viewer-count badge for the live room: it shows the formatted watch count, and a tap
 * opens the member list dialog through the shared share manager. initViews attaches the click
 * listener through the binding that bindViews creates, so bindViews has to run first. Clicks are
 * reported to the player listener manager and then debounced. Inside the main live activity, a
 * click does nothing until the introduce detail and its data have loaded.
 */
package com.huawei.android.klt.live.ui.livewidget.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.data.klt.livedetail.LiveIntroduceDetailBean;
import com.huawei.android.klt.live.databinding.LiveWatcherListBtnLayoutBinding;
import com.huawei.android.klt.live.player.BaseLinearLayout;
import com.huawei.android.klt.live.player.PlayerListenerManager;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.live.util.LiveShareManager;

public class LiveWatcherListButton extends BaseLinearLayout implements View.OnClickListener {
    public static final String TAG = "LiveWatcherListButton";

    public LiveWatcherListBtnLayoutBinding binding;

    public LiveWatcherListButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        binding.watcherListLayout.setOnClickListener(this);
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {
    }

    @Override
    public void bindViews(View root) {
        binding = LiveWatcherListBtnLayoutBinding.bind(root);
        // Starts at a count of 0, so the badge has text before the first setWatcherCount call.
        binding.watchNumber.setText(getContext().getString(R.string.live_room_top_bar_seen_count, "0"));
        // Registers this view with the click-statistics hook under two fixed event codes.
        HookOnClickListener.getInstance()
            .hookView(this, "072201", "072301");
    }

    public final void shareLive() {
        LiveShareManager.getInstance().showMemberListDialog(getContext());
    }

    /**
     * 更新观看人数
     */
    public void setWatcherCount(int count) {
        // Counts below 1 are ignored and the last shown text stays; for example, 5 followed by 0
        // keeps showing 5.
        if (count < 1) {
            return;
        }
        binding.watchNumber.setText(getContext().getString(R.string.live_room_top_bar_seen_count, String.valueOf(count)));
    }

    public LiveWatcherListBtnLayoutBinding getBinding() {
        return binding;
    }

    @Override
    public int getLayout() {
        return R.layout.live_watcher_list_btn_layout;
    }

    @Override
    public void onClick(View v) {
        /*
         *触发点击事件回调
         */
        PlayerListenerManager.notifyAction();
        // notifyAction has already run, so a tap dropped here as too fast still reports the
        // action.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Outside the main live activity there is no detail to check, and the dialog opens
        // directly.
        if (getContext() instanceof LiveMainActivity) {
            LiveIntroduceDetailBean liveDetailResponse = ((LiveMainActivity) getContext()).getIntroduceDetail();
            if (liveDetailResponse == null || liveDetailResponse.getData() == null) {
                return;
            }
        }
        // Any exception from opening the dialog is logged by its message and does not reach the
        // click dispatch.
        try {
            shareLive();
        } catch (Exception e) {
            LogTool.error(TAG, e.getMessage());
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
    }
}
