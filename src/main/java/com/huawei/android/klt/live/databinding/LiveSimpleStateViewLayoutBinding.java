/*
 * Binds a FrameLayout that holds a back ImageView and a SimpleStateView loading view. The binding
 * comes either from a fresh inflation of live_simple_state_view_layout or from a view the caller
 * already has. inflate always ends in bind, so both entry points share one check that both
 * children exist.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;

public final class LiveSimpleStateViewLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final SimpleStateView loadingView;

    public LiveSimpleStateViewLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
                                            @NonNull SimpleStateView loadingView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveSimpleStateViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attach is false lets the inflater build layout params from it.
        // The view is added in the next step, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.live_simple_state_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveSimpleStateViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        // btn_back is checked first, so when both children are absent the error names btn_back.
        missingId:
        {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.loadingView;
            SimpleStateView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            return new LiveSimpleStateViewLayoutBinding((FrameLayout) rootView, btnBack, loadingView);
        }
        // Reached only through a break; getResourceName turns the stored id into its name so the
        // message identifies the view instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
