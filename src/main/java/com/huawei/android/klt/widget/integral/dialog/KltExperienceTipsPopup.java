/*
 * Shows a full-width tip banner at the top of the window, just below the status bar, and closes it
 * after 5 seconds through a main-thread handler. A tap on the tip text closes the banner, records
 * a click event and opens a route through OpenHelper, unless the tap is a rapid repeat. Setting a
 * dismiss listener also cancels the pending auto-close and drops the handler, which show
 * recreates.
 */
package com.huawei.android.klt.widget.integral.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.integral.util.OpenHelper;

/**
 * 弹框提示
 */
public class KltExperienceTipsPopup extends PopupWindow {

    public TextView tipsText;
    public Context context;
    /**
     * Runs the delayed auto-close on the main thread; it is null after a dismiss listener is set,
     * until the next show.
     */
    public Handler handler;

    public View contentView;

    public KltExperienceTipsPopup(Context context) {
        this.context = context;

        handler = new Handler(Looper.getMainLooper());
        LayoutInflater inflaterdl = LayoutInflater.from(context);
        contentView = inflaterdl.inflate(R.layout.host_experience_tips_dialog, null);

        setContentView(contentView);
        setAnimationStyle(R.style.HostTopInDialogWindowAinim);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Neither focusable nor outside-touchable, so touches outside the banner reach the screen
        // below.
        setFocusable(false);
        setOutsideTouchable(false);

        initViews();
        initClickListener();
    }

    public final void initClickListener() {
        tipsText.setOnClickListener(v -> onViewClicked(v));
    }

    public final void initViews() {
        tipsText = contentView.findViewById(R.id.tvToView);
    }

    public final void onViewClicked(View view) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        dismiss();

        Tracker.getInstance().trackClick("270404", view);
        OpenHelper.openKltRoute(context);
    }

    public void show(View view) {
        showAtLocation(view, Gravity.TOP, 0, StatusBarUtils.getStatusBarHeight(context));
        if (null == handler) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Each call queues another 5000 ms close; earlier queued closes stay pending.
        handler.postDelayed(() -> dismissPopup(), 5 * 1000);
    }

    public final void dismissPopup() {
        dismiss();
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        if (null != handler) {
            // Passing null removes every pending auto-close posted to this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
