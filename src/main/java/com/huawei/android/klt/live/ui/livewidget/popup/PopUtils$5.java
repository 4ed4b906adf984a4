package com.huawei.android.klt.live.ui.livewidget.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.live.databinding.LivePopBottomCheckInBinding;
import com.huawei.android.klt.live.databinding.LivePopBottomMoreBinding;
import com.huawei.android.klt.live.databinding.LivePopBottomShareBinding;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;
import com.huawei.android.klt.widget.dialog.KltBasePop;

/**
 * Bottom sheet whose content depends on type. "more" shows beauty and flip, "check" shows check-in
 * and live test, and any other value shows share. context must be an Activity for the height
 * calculation.
 */
class PopUtils$5 implements KltBasePop.OnViewInitListener {
    public Context context;
    public PopUtils popUtils;
    public String type;
    public PopUtils.OnCallback<String> callback;

    @Override
    public void onWindowReady(Window window, WindowManager.LayoutParams params, boolean isLand) {
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Only type "share" gets the 178 dp height. Every other type uses 156 dp. Both add the
        // navigation bar height.
        if (TextUtils.equals(this.type, "share")) {
            params.height = popUtils.dpToPx(context, 178) + KeyboardUtil.getNavigationBarHeight((Activity) context);
        } else {
            params.height = popUtils.dpToPx(context, 156) + KeyboardUtil.getNavigationBarHeight((Activity) context);
        }
    }

    @Override
    public View createView(final KltBasePop pop, LayoutInflater inflater, View container) {
        if (TextUtils.equals(this.type, "more")) {
            LivePopBottomMoreBinding binding = LivePopBottomMoreBinding.inflate(inflater);
            ViewUtils.clipRoundRect(binding.ivBeauty, popUtils.dpToPx(context, 22));
            ViewUtils.clipRoundRect(binding.ivFlip, popUtils.dpToPx(context, 22));
            //美颜
            binding.lBeauty.setOnClickListener((v) -> {
                // The sheet is dismissed before the callback runs, so the callback can open
                // another popup. callback is not null-checked and must be non-null for every type.
                pop.dismiss();
                callback.invoke("more_beauty");
            });
            //翻转
            HookOnClickListener.getInstance().setPageId("openLive").hookView(binding.lFlip, "07210801");
            binding.lFlip.setOnClickListener((v) -> {
                pop.dismiss();
                callback.invoke("more_flip");
            });
            //关闭
            binding.tvCancel.setOnClickListener((v) -> pop.dismiss());
            return binding.getRoot();
        } else if (TextUtils.equals(this.type, "check")) {
            LivePopBottomCheckInBinding binding = LivePopBottomCheckInBinding.inflate(inflater);
            //签到
            binding.lCheck.setOnClickListener((v) -> {
                pop.dismiss();
                callback.invoke("check_in");
            });
            HookOnClickListener.getInstance().setPageId("openLive").hookView(binding.lCheck, "07210801");
            //直播测试
            binding.lTest.setOnClickListener((v) -> {
                pop.dismiss();
                callback.invoke("live_test");
            });
            //关闭
            binding.tvCancel.setOnClickListener((v) -> pop.dismiss());
            return binding.getRoot();
        } else {
            LivePopBottomShareBinding binding = LivePopBottomShareBinding.inflate(inflater);
            ViewUtils.clipRoundRect(binding.rootViewLayout, popUtils.dpToPx(context, 22));
            // 分享
            binding.rootViewLayout.setOnClickListener((v) -> {
                pop.dismiss();
                callback.invoke("share_welink");
            });
            //关闭
            binding.tvCancel.setOnClickListener((v) -> pop.dismiss());
            return binding.getRoot();
        }
    }
}
