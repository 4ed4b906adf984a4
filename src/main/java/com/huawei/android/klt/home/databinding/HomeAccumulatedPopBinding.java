/*
 * Binds the home_accumulated_pop layout: a LinearLayout root holding three TextViews whose IDs end
 * in all, month and week. inflate creates the tree and passes its root to bind. bind looks up the
 * three children in that order and builds the holder only when all of them exist.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeAccumulatedPopBinding implements ViewBinding {
    /**
     * Named rootView here where several bindings in this package use root; getRoot returns it.
     */
    public final LinearLayout rootView;
    public final TextView tvAccumulatedAll;
    public final TextView tvAccumulatedMonth;
    public final TextView tvAccumulatedWeek;

    public HomeAccumulatedPopBinding(LinearLayout rootView, TextView tvAccumulatedAll, TextView tvAccumulatedMonth, TextView tvAccumulatedWeek) {
        this.rootView = rootView;
        this.tvAccumulatedAll = tvAccumulatedAll;
        this.tvAccumulatedMonth = tvAccumulatedMonth;
        this.tvAccumulatedWeek = tvAccumulatedWeek;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static HomeAccumulatedPopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent. The inflater uses parent only for layout params
     * and returns the layout root, which addView then attaches.
     */
    public static HomeAccumulatedPopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_accumulated_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the current lookup, so if tv_accumulated_month is missing the message names that
     * ID, not the first or the last one. rootView must be a LinearLayout for the final cast to
     * succeed.
     */
    public static HomeAccumulatedPopBinding bind(View rootView) {
        int id = R.id.tv_accumulated_all;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.tv_accumulated_month;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 != null) {
                id = R.id.tv_accumulated_week;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView3 != null) {
                    return new HomeAccumulatedPopBinding((LinearLayout) rootView, textView, textView2, textView3);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
