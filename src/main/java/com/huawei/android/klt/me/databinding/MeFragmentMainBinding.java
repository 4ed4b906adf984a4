/*
 * Binds the me_fragment_main layout. inflateAttached inflates it without attaching, optionally
 * adds it to a parent, and then hands the view to bind. bind looks up the single required child
 * and wraps it together with the root. If the child is missing, no binding is built and an
 * exception names that ID's resource.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.takephoto.view.ViewPagerFixed;

public final class MeFragmentMainBinding implements ViewBinding {

    /**
     * This is the same object as the view given to bind, cast to ConstraintLayout, and getRoot
     * returns it.
     */
    public final ConstraintLayout rootLayout;

    public final ViewPagerFixed viewContent;


    public MeFragmentMainBinding(ConstraintLayout rootLayout, ViewPagerFixed viewContent) {
        this.rootLayout = rootLayout;
        this.viewContent = viewContent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MeFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static MeFragmentMainBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Passing the parent with false lets the parent supply layout params while attaching stays
        // under this method's control. When attachToParent is true the parent must be non-null, or
        // addView throws.
        final View view = inflater.inflate(R.layout.me_fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MeFragmentMainBinding bind(@NonNull View rootView) {
        int id;
        // The label lets a failed lookup jump past the return to the error path, with id still
        // holding the ID that was not found.
        missingId:
        {
            id = R.id.view_content;
            ViewPagerFixed viewContent = ViewBindings.findChildViewById(rootView, id);
            if (viewContent == null) {
                break missingId;
            }

            return new MeFragmentMainBinding((ConstraintLayout) rootView, viewContent);
        }
        // getResourceName yields a package:type/entry name, so the message shows the view_content
        // entry instead of a bare int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
