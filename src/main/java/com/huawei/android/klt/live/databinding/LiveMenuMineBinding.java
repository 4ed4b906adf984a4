/*
 * Inflates the live_menu_mine layout and binds its three required children. Both inflate variants
 * end in bind, which looks up the two text entries and the cancel view and casts the root to
 * ConstraintLayout.
 */
package com.huawei.android.klt.live.databinding;

import com.huawei.android.klt.live.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of layout live_menu_mine: the "more" panel of the my-lives screen with its prepare and
 * create entries and a cancel area.
 */
public final class LiveMenuMineBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCreateLive;

    @NonNull
    public final TextView tvPrepareLive;

    @NonNull
    public final View viewCancel;

    public LiveMenuMineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCreateLive,
        @NonNull TextView tvPrepareLive, @NonNull View viewCancel) {
        this.rootView = rootView;
        this.tvCreateLive = tvCreateLive;
        this.tvPrepareLive = tvPrepareLive;
        this.viewCancel = viewCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so nothing is attached and the root's layout parameters are not
     * generated from any parent.
     */
    @NonNull
    public static LiveMenuMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveMenuMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The inflater never attaches here; passing parent only lets it build layout parameters
        // for the root, and attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.live_menu_mine, parent, false);
        // Setting attachToParent to true requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveMenuMineBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups run create, then prepare, then cancel; the first absent one is the id
            // the exception names.
            id = R.id.tv_create_live;
            TextView tvCreateLive = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateLive == null) {
                break missingId;
            }
            id = R.id.tv_prepare_live;
            TextView tvPrepareLive = ViewBindings.findChildViewById(rootView, id);
            if (tvPrepareLive == null) {
                break missingId;
            }
            id = R.id.view_cancel;
            View viewCancel = ViewBindings.findChildViewById(rootView, id);
            if (viewCancel == null) {
                break missingId;
            }
            // The cast comes after all three lookups, so a missing child is reported ahead of a
            // wrong root type.
            return new LiveMenuMineBinding((ConstraintLayout) rootView, tvCreateLive, tvPrepareLive, viewCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
