/*
 * A bottom-sheet dialog fragment that subclasses adjust through two hooks: getThemeResId supplies
 * the theme set in onCreate, and getPanelHeight supplies the sheet height applied in onStart.
 * onCreateDialog builds a ProxyBottomSheetDialog with that theme once a context exists. On each
 * start the sheet is expanded, dragging is turned off, and the height is written to the
 * design_bottom_sheet container. A fragment recreated from saved state dismisses itself, and show
 * removes this instance from the manager before showing it again.
 */
package com.huawei.android.klt.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.widget.R;

public class BaseBottomDialog extends BottomSheetDialogFragment {
    public int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) ((dp * getResources().getDisplayMetrics().density) + 0.5f);
    }
    /**
     * Dialog box style
     *
     * @return Theme resource ID
     */
    public int getThemeResId() {
        return R.style.HostBaseBottomDialog;
    }

    /**
     * Override this method to change the height of the pop-up box
     */
    public int getPanelHeight() {
        // onStart reads this on every start, so an override can return a pixel size or another
        // LayoutParams constant.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // A non-null bundle means the fragment was recreated from saved state; such a sheet is
        // dismissed rather than shown again, with state loss allowed because this can run after
        // state is saved.
        if (bundle != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // setStyle only takes effect before the dialog is built, so it runs here; getTheme in
        // onCreateDialog then returns this theme.
        this.setStyle(BottomSheetDialogFragment.STYLE_NORMAL, getThemeResId());
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // With no context the proxy dialog can't be built, so the superclass dialog is used
        // instead.
        if (getContext() == null) {
            return super.onCreateDialog(bundle);
        }
        return new ProxyBottomSheetDialog(getContext(), getTheme());
    }

    @Override
    public void onStart() {
        FrameLayout view;
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);

            BottomSheetBehavior behavior = dialog.getBehavior();
            // Expanded plus non-draggable keeps the sheet fully open; it can still be closed by
            // touching outside, as set just above.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // Stop dragging
            behavior.setDraggable(false);
            // The sheet container is looked up through the dialog's delegate; the cast below
            // assumes its parent is a CoordinatorLayout.
            view = dialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        } else {
            view = null;
        }
        if (view == null) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        // Only the height changes; the margins in the cast params are kept.
        params.height = getPanelHeight();

        view.setLayoutParams(params);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Delete the previous instance
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            LogTool.error(e.getMessage());
        }
    }
}
