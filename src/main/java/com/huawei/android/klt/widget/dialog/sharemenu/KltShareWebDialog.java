/*
 * Web-content share dialog shown frameless, with a transparent, undimmed, full-screen window. It
 * has two modes chosen by bottomSheet, and that flag is saved and restored across recreation.
 * onStart records the current orientation and sets the window layout. In landscape bottom-sheet
 * mode it leaves full-screen landscape, and onDismiss restores it. ShareListener hears show and
 * dismiss, and each call carries the mode.
 */
package com.huawei.android.klt.widget.dialog.sharemenu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.web.KltBaseWebDialogFragment;

public class KltShareWebDialog extends KltBaseWebDialogFragment {
    public boolean bottomSheet;
    /**
     * -1 until applyWindowLayout first runs; later it holds the orientation in use when the window
     * was last laid out.
     */
    public int orientation = -1;
    public ShareListener shareListener;

    /**
     * Used when the fragment is recreated, which is why bottomSheet is restored from the saved
     * state in onCreate.
     */
    public KltShareWebDialog() {
        super();
    }

    public KltShareWebDialog(boolean bottomSheet) {
        super();
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("klt_share_bottom_sheet", bottomSheet);
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The dialog stays open only in one case: bottom-sheet mode, last laid out in a
        // non-portrait orientation (or not yet laid out), rotating to portrait. Example:
        // bottomSheet=true, orientation=LANDSCAPE, new orientation PORTRAIT keeps it; any other
        // change dismisses it.
        if (!(bottomSheet && orientation != Configuration.ORIENTATION_PORTRAIT && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current value is used as the default, so a bundle without the key changes
            // nothing.
            bottomSheet = savedInstanceState.getBoolean("klt_share_bottom_sheet", bottomSheet);
        }
        setStyle(STYLE_NO_FRAME, R.style.HostShareDialogTheme);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Undoes the setFullScreenLandscape(false) from applyWindowLayout; a value of -1 also
        // counts as not portrait here.
        if (orientation != Configuration.ORIENTATION_PORTRAIT && bottomSheet) {
            SystemUtil.setFullScreenLandscape(getActivity(), true);
        }
        if (shareListener != null) {
            shareListener.onDismissed(bottomSheet);
        }
    }

    private void applyWindowLayout() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);

                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.dimAmount = 0f;
                window.setAttributes(windowParams);

                orientation = getResources().getConfiguration().orientation;
                // Center is the default; only portrait without bottom-sheet mode moves the window
                // to the bottom.
                window.setGravity(Gravity.CENTER);
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (!bottomSheet) {
                        window.setGravity(Gravity.BOTTOM);
                    }
                } else {
                    if (bottomSheet) {
                        SystemUtil.setFullScreenLandscape(getActivity(), false);
                    }
                }
                // Full size in both modes; position comes only from gravity and the transparent
                // background.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.layoutWebTitle.setVisibility(View.GONE);
        binding.webviewContainer.setBackgroundColor(getResources().getColor(com.huawei.android.klt.core.R.color.host_transparent));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog has started, so layout is applied here and not in
        // onCreate.
        applyWindowLayout();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // onShow fires right after the show transaction is requested, not once the dialog is
        // visible.
        super.show(manager, tag);
        if (shareListener != null) {
            shareListener.onShow(bottomSheet);
        }
    }

    public interface ShareListener {

        void onShow(boolean bottomSheet);

        void onDismissed(boolean bottomSheet);
    }
}
