/*
 * Binds the host_live_pop_close layout. Inflate builds the view tree and passes it to bind, which
 * looks up five required children by id and stops at the first one that is missing. The result
 * holds final references to the root, three text views and two plain views, so callers reach them
 * without further lookups. Bind can also be called alone for a view that was inflated elsewhere.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;

public final class HostLivePopCloseBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Holds the same object as root, because bind casts the bound view itself into this slot
     * instead of looking up a child.
     */
    public final ConstraintLayout container;

    public final TextView leftText;

    public final TextView rightText;

    public final TextView titleText;

    public final View line1;

    public final View line2;

    public HostLivePopCloseBinding(ConstraintLayout root,
                                   ConstraintLayout container, TextView leftText, TextView rightText,
                                   TextView titleText, View line1, View line2) {
        this.root = root;
        this.container = container;
        this.leftText = leftText;
        this.rightText = rightText;
        this.titleText = titleText;
        this.line1 = line1;
        this.line2 = line2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes parent so that the layout params come from it, but never attaches during inflation.
     * Attaching is a separate addView, so parent must be non-null whenever attachToParent is true.
     */
    public static HostLivePopCloseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.host_live_pop_close, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses no parent and no attachment, so the root gets no layout params from a container.
     */
    public static HostLivePopCloseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HostLivePopCloseBinding bind(View view) {
        // Every child is required; the first missing one is reported by its resource name.
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException at once.
            ConstraintLayout container = (ConstraintLayout) view;
            // id is set before each lookup so that the break reports exactly the view that failed.
            // For example, if tv_left is found but tv_right is not, the message names tv_right.
            id = R.id.tv_left;
            TextView leftText = ViewBindings.findChildViewById(view, id);
            if (leftText == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView rightText = ViewBindings.findChildViewById(view, id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.v_line1;
            View line1 = ViewBindings.findChildViewById(view, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.v_line2;
            View line2 = ViewBindings.findChildViewById(view, id);
            if (line2 == null) {
                break missingId;
            }

            return new HostLivePopCloseBinding((ConstraintLayout) view, container, leftText, rightText,
                    titleText, line1, line2);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
