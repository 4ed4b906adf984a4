/*
 * Binds home_bottom_tips_pop: a ConstraintLayout root with an ImageView and three TextViews.
 * inflate builds the tree, and bind fetches iv_icon, tv_tips, tv_tips2 and tv_tips_feedback_button
 * in that order. It throws on the first one that is missing and otherwise returns a holder whose
 * final fields point at those views.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeBottomTipsPopBinding implements ViewBinding {
    /**
     * Bound from R.id.tv_tips_feedback_button. The field names here differ from the IDs: iconView
     * is iv_icon, tipsText is tv_tips and tipsText2 is tv_tips2.
     */
    public final TextView feedbackButton;
    public final ImageView iconView;
    public final ConstraintLayout root;
    public final TextView tipsText;
    public final TextView tipsText2;

    /**
     * Parameter order is root, icon, tips, tips2, feedback, which follows the lookup order in bind
     * rather than the field declaration order.
     */
    public HomeBottomTipsPopBinding(ConstraintLayout root, ImageView iconView, TextView tipsText, TextView tipsText2, TextView feedbackButton) {
        this.root = root;
        this.iconView = iconView;
        this.tipsText = tipsText;
        this.tipsText2 = tipsText2;
        this.feedbackButton = feedbackButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static HomeBottomTipsPopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. The inflater still returns the layout root,
     * because attachToRoot is false.
     */
    public static HomeBottomTipsPopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_bottom_tips_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id holds the current lookup. For example, if tv_tips2 is missing, iv_icon and tv_tips
     * resolve, the third lookup returns null, and the message names tv_tips2.
     */
    public static HomeBottomTipsPopBinding bind(View rootView) {
        int id = R.id.iv_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.tv_tips;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.tv_tips2;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView2 != null) {
                    id = R.id.tv_tips_feedback_button;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView3 != null) {
                        return new HomeBottomTipsPopBinding((ConstraintLayout) rootView, imageView, textView, textView2, textView3);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
