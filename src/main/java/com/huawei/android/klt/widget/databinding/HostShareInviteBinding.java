/*
 * Binds the invite share layout. bind finds five child views by id, one after another, and wraps
 * them with the root ConstraintLayout in a binding whose public final fields callers fill in;
 * getRoot returns that root. If a view is missing, bind throws a NullPointerException naming the
 * first id not found.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.BoldTextView;
import com.huawei.android.klt.widget.custom.CircleImageView;

public final class HostShareInviteBinding implements ViewBinding {
    public final BoldTextView schoolName;

    public final NestedScrollView scrollView;

    public final ImageView code;

    public final CircleImageView schoolLogo;

    public final TextView deptName;

    public final ConstraintLayout rootLayout;

    /**
     * Assigns the arguments by position; the call in bind must pass them in this order.
     */
    public HostShareInviteBinding(ConstraintLayout rootLayout, BoldTextView schoolName, NestedScrollView scrollView,
                                  ImageView code, CircleImageView schoolLogo, TextView deptName) {
        this.rootLayout = rootLayout;
        this.schoolName = schoolName;
        this.scrollView = scrollView;
        this.code = code;
        this.schoolLogo = schoolLogo;
        this.deptName = deptName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * id is updated before each lookup, so on failure it holds the id that came back null, for
     * example R.id.iv_code when that image is absent.
     */
    public static HostShareInviteBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.host_share_school_name;
            BoldTextView schoolName = ViewBindings.findChildViewById(rootView, id);
            if (schoolName != null) {
                id = R.id.host_share_sv;
                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                if (scrollView != null) {
                    id = R.id.iv_code;
                    ImageView code = ViewBindings.findChildViewById(rootView, id);
                    if (code != null) {
                        id = R.id.iv_school_logo;
                        CircleImageView schoolLogo = ViewBindings.findChildViewById(rootView, id);
                        if (schoolLogo != null) {
                            id = R.id.tv_dept_name;
                            TextView deptName = ViewBindings.findChildViewById(rootView, id);
                            if (deptName != null) {
                                // The root cast throws ClassCastException if the inflated root is
                                // not a ConstraintLayout; it runs only after all five views are
                                // found.
                                return new HostShareInviteBinding((ConstraintLayout) rootView, schoolName, scrollView, code, schoolLogo, deptName);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null and the nested ifs end without a return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
