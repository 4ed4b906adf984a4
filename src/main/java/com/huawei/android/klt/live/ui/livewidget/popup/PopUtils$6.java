package com.huawei.android.klt.live.ui.livewidget.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.live.databinding.LiveDetailMoreBinding;
import com.huawei.android.klt.live.databinding.LiveDetailMoreEndBinding;
import com.huawei.android.klt.widget.dialog.KltBasePop;

/**
 * Bottom "more" sheet for a live detail. A null or unknown status falls through to the share, edit
 * and delete variant. context must be an Activity.
 */
class PopUtils$6 implements KltBasePop.OnViewInitListener {
    public Context context;
    public PopUtils popUtils;
    public String status;
    public PopUtils.OnCallback<String> callback;

    @Override
    public void onWindowReady(Window window, WindowManager.LayoutParams params, boolean isLand) {
        window.setGravity(Gravity.BOTTOM);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = popUtils.dpToPx(context, 200) + KeyboardUtil.getNavigationBarHeight((Activity) context);
    }

    @Override
    public View createView(final KltBasePop pop, LayoutInflater inflater, View container) {
        // TextUtils.equals tolerates a null status. Only "ended" and "expiredEnded" offer replay
        // in place of edit.
        if (TextUtils.equals("ended", this.status) || TextUtils.equals("expiredEnded",
            this.status)) {
            LiveDetailMoreEndBinding binding = LiveDetailMoreEndBinding.inflate(inflater);
            //回放
            binding.tvReplay.setOnClickListener(v -> {
                // Dismiss first, then report the action. A null callback still closes the sheet.
                pop.dismiss();
                if (this.callback != null) {
                    this.callback.invoke("replay");
                }
            });

            //分享
            binding.tvShare.setOnClickListener(v -> {
                pop.dismiss();
                if (this.callback != null) {
                    this.callback.invoke("share");
                }
            });

            //删除
            binding.tvDelete.setOnClickListener(v -> {
                pop.dismiss();
                if (this.callback != null) {
                    this.callback.invoke("delete");
                }
            });

            binding.tvCancel.setOnClickListener((v) -> pop.dismiss());
            return binding.getRoot();
        } else {
            LiveDetailMoreBinding binding = LiveDetailMoreBinding.inflate(inflater);
            binding.tvShare.setOnClickListener(v -> {
                pop.dismiss();
                if (this.callback != null) {
                    this.callback.invoke("share");
                }
            });
            binding.tvEdit.setOnClickListener(v -> {
                pop.dismiss();
                if (this.callback != null) {
                    this.callback.invoke("edit");
                }
            });
            binding.tvDelete.setOnClickListener(v -> {
                pop.dismiss();
                if (this.callback != null) {
                    this.callback.invoke("delete");
                }
            });
            binding.tvCancel.setOnClickListener((v) -> pop.dismiss());
            return binding.getRoot();
        }
    }
}
