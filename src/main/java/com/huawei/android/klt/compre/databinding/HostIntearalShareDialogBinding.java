/*
 * Binds host_intearal_share_dialog: a close icon, title and subtitle texts, a RecyclerView and an
 * included wish panel, which is wrapped in its own nested binding. bind checks the four direct
 * views in order, then finds the included panel and passes it to
 * HostIntearalMakeWishLayoutBinding.bind before building this instance. A missing direct view
 * throws NullPointerException through this class's label; a problem inside the panel throws from
 * the nested bind instead.
 */
package com.huawei.android.klt.compre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.compre.R;

/**
 * Learn or share points dialog: title, subtitle, the list of resource types and the wish panel.
 */
public final class HostIntearalShareDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Not a view but the nested binding for the included panel, created during this class's bind;
     * the panel's root is reached through wishLayout.getRoot().
     */
    @NonNull
    public final HostIntearalMakeWishLayoutBinding wishLayout;

    private HostIntearalShareDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull RecyclerView recyclerView, @NonNull HostIntearalMakeWishLayoutBinding wishLayout) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.wishLayout = wishLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HostIntearalShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostIntearalShareDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind works on the inflated root; attaching, if requested,
        // happens next.
        View root = inflater.inflate(R.layout.host_intearal_share_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostIntearalShareDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // The wish panel binding looks up the same id recyclerView inside its own root. This
            // search takes the first match among rootView's children in child order.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.wishLayout;
            // The included view is found first as a plain View, since only the nested binding
            // checks its type and its children.
            View wishLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (wishLayoutView == null) {
                break missingId;
            }
            // The nested bind can throw its own NullPointerException for a child missing inside
            // the panel, or a ClassCastException if the panel root is not a LinearLayout; either
            // escapes directly and does not reach the label's throw below.
            HostIntearalMakeWishLayoutBinding wishLayout = HostIntearalMakeWishLayoutBinding.bind(wishLayoutView);
            return new HostIntearalShareDialogBinding((LinearLayout) rootView, closeButton, titleText, subtitleText, recyclerView, wishLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
