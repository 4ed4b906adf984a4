/*
 * Binds the home_manager_learing_explain_dialog layout in the same shape as the department explain
 * dialog. The root is a LocalShadowLayout and must contain a FrameLayout with id layout_header.
 * inflate produces the root, and bind either wraps it or throws with the name of the missing id.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.LocalShadowLayout;

public final class HomeManagerLearingExplainDialogBinding implements ViewBinding {
    @NonNull
    public final LocalShadowLayout rootView;

    @NonNull
    public final FrameLayout layoutHeader;

    public HomeManagerLearingExplainDialogBinding(@NonNull LocalShadowLayout rootView,
                                                   @NonNull FrameLayout layoutHeader) {
        this.rootView = rootView;
        this.layoutHeader = layoutHeader;
    }

    @Override
    @NonNull
    public LocalShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeManagerLearingExplainDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeManagerLearingExplainDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only to build layout params. A non-null parent is needed
        // only when attachToParent asks for the explicit addView.
        View root = inflater.inflate(R.layout.home_manager_learing_explain_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeManagerLearingExplainDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Uses the same id name as the department dialog, but it is resolved within this
            // layout's own tree.
            id = R.id.layout_header;
            FrameLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LocalShadowLayout. Any other type
            // throws ClassCastException here.
            return new HomeManagerLearingExplainDialogBinding((LocalShadowLayout) rootView, layoutHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
