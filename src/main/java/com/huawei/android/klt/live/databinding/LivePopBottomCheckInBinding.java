/*
 * Binds the views of the live_pop_bottom_check_in layout to typed final fields so callers can
 * reach them without repeated lookups. Callers either use an inflate overload, which always ends
 * in bind, or pass an already inflated root straight to bind. bind looks up seven child views in a
 * fixed order and builds the object only if every one is found. Otherwise it throws, naming the
 * first id that was missing. The fields are set once in the constructor, so a binding stays tied
 * to the view tree it was made from.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

public final class LivePopBottomCheckInBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout rootViewLayout;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivTest;
    @NonNull
    public final Layer lCheck;
    @NonNull
    public final Layer lTest;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvCheck;
    @NonNull
    public final TextView tvTest;

    /**
     * Only stores references and checks nothing, so a direct caller must supply non-null views;
     * the existence checks live in bind.
     */
    public LivePopBottomCheckInBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck, @NonNull ImageView ivTest, @NonNull Layer lCheck, @NonNull Layer lTest, @NonNull ConstraintLayout rootViewLayout, @NonNull TextView tvCancel, @NonNull TextView tvCheck, @NonNull TextView tvTest) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivTest = ivTest;
        this.lCheck = lCheck;
        this.lTest = lTest;
        this.rootViewLayout = rootViewLayout;
        this.tvCancel = tvCancel;
        this.tvCheck = tvCheck;
        this.tvTest = tvTest;
    }

    /**
     * Returns the top view of the layout, identical to rootViewLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LivePopBottomCheckInBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's own XML layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePopBottomCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attaching, so the inflater returns the layout
        // root rather than the parent; the parent, if given, still supplies layout params. When
        // attachToParent is true, addView is called on parent, so parent must be non-null in that
        // case.
        View root = inflater.inflate(R.layout.live_pop_bottom_check_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivePopBottomCheckInBinding bind(@NonNull View rootView) {
        // i always holds the id currently being looked up, so when a lookup returns null the code
        // after the nested checks can name that id; lookups stop at the first missing view.
        int i = R.id.iv_check;
        ImageView ivCheck = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (ivCheck != null) {
            i = R.id.iv_test;
            ImageView ivTest = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (ivTest != null) {
                i = R.id.l_check;
                Layer lCheck = (Layer) ViewBindings.findChildViewById(rootView, i);
                if (lCheck != null) {
                    i = R.id.l_test;
                    Layer lTest = (Layer) ViewBindings.findChildViewById(rootView, i);
                    if (lTest != null) {
                        // The root is the container itself, so it is cast rather than searched
                        // for; a root that is not a ConstraintLayout throws ClassCastException
                        // here, after the four lookups above have passed.
                        ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;
                        i = R.id.tv_cancel;
                        TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvCancel != null) {
                            i = R.id.tv_check;
                            TextView tvCheck = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (tvCheck != null) {
                                i = R.id.tv_test;
                                TextView tvTest = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (tvTest != null) {
                                    return new LivePopBottomCheckInBinding((ConstraintLayout) rootView, ivCheck, ivTest, lCheck, lTest, rootViewLayout, tvCancel, tvCheck, tvTest);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. Example: with iv_check and iv_test present but l_check
        // absent, i still equals R.id.l_check, and the message ends with its full resource name in
        // package:id/l_check form.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
