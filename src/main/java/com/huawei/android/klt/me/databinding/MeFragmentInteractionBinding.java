/*
 * Binds the interaction fragment layout. It builds or wraps a ConstraintLayout root holding a
 * state view, a RecyclerView and a SmartRefreshLayout. The inflate overloads create the tree and
 * pass it to bind, which resolves the three IDs in order and throws on the first one that is
 * absent. The constructor only records the references, so a binding holds exactly the views found
 * under the given root.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.huawei.android.klt.me.R;

/**
 * Holds the root, the loading view, the list and the refresh layout of
 * R.layout.me_fragment_interaction.
 */
public final class MeFragmentInteractionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SimpleStateView loadingView;

    @NonNull
    public final RecyclerView rcvMsg;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public MeFragmentInteractionBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleStateView loadingView,
            @NonNull RecyclerView rcvMsg, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.rcvMsg = rcvMsg;
        this.refreshLayout = refreshLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MeFragmentInteractionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent, so the root is left unattached and gets no layout params taken from a
        // container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MeFragmentInteractionBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed only so the inflater can derive layout params. The returned view is
        // still the layout root that bind expects, and attaching happens on the next line only
        // when z is true, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.me_fragment_interaction, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static MeFragmentInteractionBinding bind(@NonNull View view) {
        // i tracks the ID under test. The order is loadingView, rcv_msg, then refresh_layout, and
        // the first one missing ends the chain and is the one reported.
        int i = R.id.loadingView;
        SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(view, i);
        if (simpleStateView != null) {
            i = R.id.rcv_msg;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R.id.refresh_layout;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, i);
                if (smartRefreshLayout != null) {
                    // The view passed in is cast to ConstraintLayout unchecked, so bind accepts
                    // only a root of that type.
                    return new MeFragmentInteractionBinding((ConstraintLayout) view, simpleStateView, recyclerView,
                            smartRefreshLayout);
                }
            }
        }
        // Example: with loadingView present but rcv_msg absent, i is R.id.rcv_msg and the message
        // ends with id/rcv_msg. refresh_layout is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                .getResourceName(i)));
    }
}
