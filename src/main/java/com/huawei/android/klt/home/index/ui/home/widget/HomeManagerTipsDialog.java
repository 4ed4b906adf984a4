/*
 * A plain tips dialog with a transparent window and a single confirm button. Opening it logs a
 * page view, and confirming logs a click, records the shown flag through Utils, and closes the
 * dialog. The one-argument constructor makes it cancelable.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.utils.Utils;
import com.huawei.android.klt.sdk.Tracker;

/**
 * manager tips dialog
 */
public class HomeManagerTipsDialog extends KltCoreDialog {
    public HomeManagerTipsDialog(Context context) {
        this(context, true);
    }

    public HomeManagerTipsDialog(Context context, boolean cancel) {
        super(context);
        // The no-title feature is requested before setContentView runs in initContent, because
        // Android rejects feature requests after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The page view is tracked when the dialog is constructed, not when it is shown.
        Tracker.getInstance().trackPageView(BuildConfig.trackCode01046901.first, this.getClass().getSimpleName());
        // One flag controls both back-key cancel and cancel on touch outside.
        setCancelable(cancel);
        setCanceledOnTouchOutside(cancel);
        initContent(context);
    }

    private void initContent(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.home_manager_tips_dialog, null);
        setupListeners(dialogView);
        setContentView(dialogView);
    }

    public final void setupListeners(View dialogView) {
        dialogView.findViewById(R.id.tv_manager_ok).setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View v) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode0104690101.first, v);
        // Passes false to Utils.setManagerDialogShown before the dialog closes.
        Utils.setManagerDialogShown(false);
        this.dismiss();
    }
}
