/*
 * Maps the live_fragment_push_introduce layout, rooted in a ShapeConstraintLayout, onto nine
 * children: a close ImageView, a SimpleStateView, a ShapeTextView tag and six TextViews. Callers
 * get an instance from inflate, which inflates the layout and hands the root to bind, or by
 * calling bind on a root they already hold. bind looks the nine children up one after another and
 * builds the object only when every one is present. That keeps each field non-null on any instance
 * bind returns, and otherwise it throws, naming the first absent id.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.loading.SimpleStateView;

public final class LiveFragmentPushIntroduceBinding implements ViewBinding {
    public final ImageView ivClose;
    public final ShapeConstraintLayout rootView;
    public final SimpleStateView stateView;
    public final TextView tvAppointCount;
    public final TextView tvIntroduction;
    public final TextView tvIntroductionTitle;
    public final TextView tvLiveTitle;
    public final TextView tvStartTime;
    public final ShapeTextView tvTag;
    public final TextView tvTitle;

    /**
     * The parameter order differs from the field order: the root comes first, then the children in
     * the order bind finds them. Six parameters are declared TextView, so the compiler cannot
     * catch two of them being swapped at the call in bind, and that would put the wrong text views
     * behind the fields.
     */
    public LiveFragmentPushIntroduceBinding(ShapeConstraintLayout shapeConstraintLayout, ImageView imageView, SimpleStateView simpleStateView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, ShapeTextView shapeTextView, TextView textView6) {
        this.rootView = shapeConstraintLayout;
        this.ivClose = imageView;
        this.stateView = simpleStateView;
        this.tvAppointCount = textView;
        this.tvIntroduction = textView2;
        this.tvIntroductionTitle = textView3;
        this.tvLiveTitle = textView4;
        this.tvStartTime = textView5;
        this.tvTag = shapeTextView;
        this.tvTitle = textView6;
    }

    public static LiveFragmentPushIntroduceBinding bind(View view) {
        // id always holds the lookup in progress, so when a check fails it points at the first
        // child not found, which the exception reports. For example, if iv_close and state_view
        // resolve but tv_appoint_count does not, id is R.id.tv_appoint_count when control reaches
        // the throw, and later ids are never looked up.
        int id = R.id.iv_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.state_view;
            SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(view, id);
            if (simpleStateView != null) {
                id = R.id.tv_appoint_count;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tv_introduction;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.tv_introduction_title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.tv_live_title;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView4 != null) {
                                id = R.id.tv_start_time;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView5 != null) {
                                    id = R.id.tvTag;
                                    ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(view, id);
                                    if (shapeTextView != null) {
                                        id = R.id.tv_title;
                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView6 != null) {
                                            // The root is cast only after all nine children
                                            // resolve, so a root that is not a
                                            // ShapeConstraintLayout fails here with
                                            // ClassCastException.
                                            return new LiveFragmentPushIntroduceBinding((ShapeConstraintLayout) view, imageView, simpleStateView, textView, textView2, textView3, textView4, textView5, shapeTextView, textView6);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the id left in id, as in
        // package:id/tv_title if only the last lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LiveFragmentPushIntroduceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LiveFragmentPushIntroduceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout parameters, then attaches with
        // addView when asked. A null parent with attachToParent true throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.live_fragment_push_introduce, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ShapeConstraintLayout getRoot() {
        return this.rootView;
    }
}
