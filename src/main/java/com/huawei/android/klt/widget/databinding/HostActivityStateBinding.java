/*
 * Binds the generic state screen layout. inflateWithParent inflates it detached, bind finds the
 * title bar and the loading state view by ID, and the constructor keeps them with the root. The
 * root view is cast to ConstraintLayout and stored as both rootLayout and contentLayout. If either
 * child is missing, bind throws NullPointerException naming the ID it was looking for.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;

public final class HostActivityStateBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final KltTitleBar titleBar;
    public final SimpleStateView stateView;
    /**
     * Not looked up separately: bind passes the same cast root view here as for rootLayout.
     */
    public final ConstraintLayout contentLayout;

    public HostActivityStateBinding(final ConstraintLayout rootLayout, final KltTitleBar titleBar,
            final SimpleStateView stateView, final ConstraintLayout constraintLayout) {
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.stateView = stateView;
        this.contentLayout = constraintLayout;
    }

    public static HostActivityStateBinding bind(View rootView) {
        // The title bar is checked first, so if both children are missing the error names
        // klt_state_titlebar.
        int id = R.id.klt_state_titlebar;
        KltTitleBar kltTitleBar = (KltTitleBar) ViewBindings.findChildViewById(rootView, id);
        if (kltTitleBar != null) {
            id = R.id.loadingView;
            SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(rootView, id);
            if (simpleStateView != null) {
                // The cast happens only after both lookups succeed, so a root of the wrong type
                // surfaces as a ClassCastException rather than the missing-view error.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                return new HostActivityStateBinding(constraintLayout, kltTitleBar, simpleStateView, constraintLayout);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static HostActivityStateBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    public static HostActivityStateBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup,
            boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.host_activity_state, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
