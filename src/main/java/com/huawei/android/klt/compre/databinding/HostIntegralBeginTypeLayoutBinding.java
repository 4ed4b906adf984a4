package com.huawei.android.klt.compre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.compre.R;

/**
 * The type Host integral begin type layout binding.
 */
public final class HostIntegralBeginTypeLayoutBinding implements ViewBinding {
    /**
     * Holds the inflated root and its two required children; every field is set once in the
     * constructor and never reassigned.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final TextView tvType;

    public HostIntegralBeginTypeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivType,
        @NonNull TextView tvType) {
        this.rootView = rootView;
        this.ivType = ivType;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate host integral begin type layout binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the host integral begin type layout binding
     */
    @NonNull
    public static HostIntegralBeginTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the layout root, not parent, is returned and bound, while parent
        // still resolves the root's layout_ attributes.
        View root = inflater.inflate(R.layout.host_integral_begin_type_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind host integral begin type layout binding.
     *
     * @param rootView the root view
     * @return the host integral begin type layout binding
     */
    @NonNull
    public static HostIntegralBeginTypeLayoutBinding bind(@NonNull View rootView) {
        // id always holds the lookup in progress, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ivType;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // The cast runs only after both children are found, so a root that is not a
            // ConstraintLayout fails with ClassCastException.
            return new HostIntegralBeginTypeLayoutBinding((ConstraintLayout) rootView, ivType, tvType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
