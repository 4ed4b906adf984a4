/*
 * Binds the bottom name-popup layout, exposing its LinearLayout root and a single TextView found
 * by the tv_tips ID. The inflate overloads inflate the layout, optionally add it to a parent, and
 * then hand the view to bind, which builds the binding or throws when the TextView is absent.
 */
package com.huawei.android.klt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.R;

public final class HostMemberNamePopBottomBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView tipsView;

    public HostMemberNamePopBottomBinding(LinearLayout rootView, TextView tipsView) {
        this.rootView = rootView;
        this.tipsView = tipsView;
    }



    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HostMemberNamePopBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HostMemberNamePopBottomBinding inflate(LayoutInflater inflater,
            ViewGroup parent,boolean attachToParent) {
        // Inflating with attach set to false returns the new root rather than the parent; addView
        // below attaches it only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.host_member_name_pop_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HostMemberNamePopBottomBinding bind(View rootView) {
        int id;
        // When tv_tips is not found, the break skips the return, and the code after this block
        // turns id into its resource name for the exception message.
        missingId: {
            id = R.id.tv_tips;
            TextView tipsView = ViewBindings.findChildViewById(rootView, id);
            if (tipsView == null) {
                break missingId;
            }

            return new HostMemberNamePopBottomBinding((LinearLayout) rootView, tipsView);
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
