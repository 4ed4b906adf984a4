/*
 * Binds the home_manager_department_explain_dialog layout, whose root must be a LocalShadowLayout
 * and which must contain a FrameLayout with id layout_header. inflate builds the layout and hands
 * its root to bind. bind looks up the single required child and either returns the binding or
 * throws, naming the missing id.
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

public final class HomeManagerDepartmentExplainDialogBinding implements ViewBinding {
    @NonNull
    public final LocalShadowLayout rootView;

    @NonNull
    public final FrameLayout layoutHeader;

    public HomeManagerDepartmentExplainDialogBinding(@NonNull LocalShadowLayout rootView,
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
    public static HomeManagerDepartmentExplainDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeManagerDepartmentExplainDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens through addView when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.home_manager_department_explain_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeManagerDepartmentExplainDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // There is only one required child, so any missing-view failure reports layout_header.
            id = R.id.layout_header;
            FrameLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LocalShadowLayout.
            return new HomeManagerDepartmentExplainDialogBinding((LocalShadowLayout) rootView, layoutHeader);
        }
        // The lookup failed, so id still holds R.id.layout_header and its full resource name goes
        // into the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
