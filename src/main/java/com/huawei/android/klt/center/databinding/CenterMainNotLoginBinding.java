/*
 * Binds the not-logged-in section, a ConstraintLayout containing a tip text and a to-login text.
 * bind takes that section's root; CenterMainFragmentBinding, for instance, passes its included
 * layout. It returns a binding only when both texts are found, and otherwise throws an exception
 * naming the missing one.
 */
package com.huawei.android.klt.center.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;

public final class CenterMainNotLoginBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvToLogin;

    public CenterMainNotLoginBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ConstraintLayout container,
                                     @NonNull TextView tvTip,
                                     @NonNull TextView tvToLogin) {
        this.rootView = rootView;
        this.container = container;
        this.tvTip = tvTip;
        this.tvToLogin = tvToLogin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterMainNotLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root itself serves as container: it is cast, not looked up, and later passed as
            // both rootView and container, so the two fields hold the same ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip != null) {
                id = R.id.tvToLogin;
                TextView tvToLogin = ViewBindings.findChildViewById(rootView, id);
                if (tvToLogin != null) {
                    return new CenterMainNotLoginBinding(container, container, tvTip, tvToLogin);
                }
            }
        }
        // Reached when tvTip or tvToLogin is absent, with id still set to that view's id; if both
        // are missing, tvTip is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
