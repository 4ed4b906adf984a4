/*
 * Inflates and binds the host_update_dialog layout, whose root is a FrameLayout holding title and
 * version texts, a list, a button row and two shaped text buttons. Each inflate overload produces
 * a view from the layout and may add it to a parent, then delegates to bind. bind looks up seven
 * required children in a fixed order and throws a NullPointerException naming the first missing
 * id. Callers therefore get either a binding with every field set or an exception, never a partly
 * filled binding.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class HostUpdateDialogBinding implements ViewBinding {
    public final ShapeTextView bottomNow;

    public final ShapeTextView close;

    public final TextView hostUpdataHmTv;

    public final TextView hostUpdateTitle;

    public final LinearLayout layoutBtn;

    public final FrameLayout root;

    public final ListView updateListView;

    public final TextView updateVersion;

    /**
     * Parameter order differs from field declaration order, and bind passes arguments in this
     * parameter order, so any change must keep the two in step.
     */
    public HostUpdateDialogBinding(FrameLayout rootView, TextView hostUpdataHmTv,
        ShapeTextView bottomNow, ShapeTextView close, ListView updateListView, TextView updateVersion,
        LinearLayout layoutBtn, TextView hostUpdateTitle) {
        root = rootView;
        this.hostUpdataHmTv = hostUpdataHmTv;
        this.bottomNow = bottomNow;
        this.close = close;
        this.updateListView = updateListView;
        this.updateVersion = updateVersion;
        this.layoutBtn = layoutBtn;
        this.hostUpdateTitle = hostUpdateTitle;
    }

    /**
     * Accepts any already inflated view of this layout. The id variable is updated before each
     * lookup so the throw can name the view that was not found.
     */
    public static HostUpdateDialogBinding bind(View rootView) {
        int id = R.id.host_updata_hm_tv;
        missingId: {
            TextView hostUpdataHmTv = ViewBindings.findChildViewById(rootView, id);
            if (hostUpdataHmTv == null) {
                break missingId;
            }

            id = R.id.host_update_bottom_now;
            // Must be a ShapeTextView or subclass; any other class fails on this assignment with
            // ClassCastException.
            ShapeTextView bottomNow = ViewBindings.findChildViewById(rootView, id);
            if (bottomNow == null) {
                break missingId;
            }

            id = R.id.host_update_close;
            ShapeTextView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.host_update_listview;
            ListView updateListView = ViewBindings.findChildViewById(rootView, id);
            if (updateListView == null) {
                break missingId;
            }

            id = R.id.host_update_version;
            TextView updateVersion = ViewBindings.findChildViewById(rootView, id);
            if (updateVersion == null) {
                break missingId;
            }

            id = R.id.layout_btn;
            LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutBtn == null) {
                break missingId;
            }

            id = R.id.tv_host_update_title;
            TextView hostUpdateTitle = ViewBindings.findChildViewById(rootView, id);
            if (hostUpdateTitle == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new HostUpdateDialogBinding((FrameLayout) rootView, hostUpdataHmTv, bottomNow, close, updateListView, updateVersion, layoutBtn, hostUpdateTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Shorthand with no parent: the view is inflated without parent layout params and is not
     * attached anywhere.
     */
    public static HostUpdateDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is added to it
     * explicitly.
     */
    public static HostUpdateDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // parent. A non-null parent is still used to build layout params for that root, so bind
        // always receives the FrameLayout it expects.
        View view = inflater.inflate(R.layout.host_update_dialog, parent, false);
        // Attaching by hand after inflation keeps the layout params derived from parent while
        // still returning the inflated view.
        if (attachToParent) {
            parent.addView(view);
        }
        // A layout that lacks a required id fails here with the NullPointerException from bind,
        // after the view may already have been added to parent.
        return bind(view);
    }

    /**
     * Narrows the return type to FrameLayout, so dialog code can use the root without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
