/*
 * Gives typed access to the views of the me_fragment_leisure layout. bind looks up each required
 * child id in a fixed order, nesting each step inside the previous null check, and builds the
 * binding only when all are found. The first missing id is reported by resource name in a
 * NullPointerException. The inflate overloads inflate without attaching, add the root to the
 * parent if asked, then call bind.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.compre.points.widget.MyScrollView;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;

/**
 * All fields are final and set once. The constructor stores its arguments without checks, while
 * bind verifies each view's presence and type.
 */
public final class MeFragmentLeisureBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView ivLight;
    @NonNull
    public final ImageView ivQuoteLeft;
    @NonNull
    public final ImageView ivQuoteRight;
    @NonNull
    public final ImageView ivStool;
    @NonNull
    public final LinearLayout llBg;
    @NonNull
    public final RelativeLayout meLayoutContent;
    /**
     * When built by bind, this is the same object as rootView: the root cast to RelativeLayout,
     * not a child lookup.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * From scroll_view, which must be a MyScrollView, or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final MyScrollView scrollView;
    @NonNull
    public final MediumBoldTextView tvMainTip;
    @NonNull
    public final View viewBg;
    /**
     * Bound from the id viewBottomFilling, whose name differs from this field, and kept as a plain
     * View with no type check.
     */
    @NonNull
    public final View bottomFillingView;
    @NonNull
    public final View viewFoot;

    public MeFragmentLeisureBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLight,
            @NonNull ImageView ivQuoteLeft, @NonNull ImageView ivQuoteRight, @NonNull ImageView ivStool,
            @NonNull LinearLayout llBg, @NonNull RelativeLayout meLayoutContent, @NonNull RelativeLayout rootLayout,
            @NonNull MyScrollView scrollView, @NonNull MediumBoldTextView tvMainTip, @NonNull View viewBg,
            @NonNull View bottomFillingView, @NonNull View viewFoot) {
        this.rootView = rootView;
        this.ivLight = ivLight;
        this.ivQuoteLeft = ivQuoteLeft;
        this.ivQuoteRight = ivQuoteRight;
        this.ivStool = ivStool;
        this.llBg = llBg;
        this.meLayoutContent = meLayoutContent;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.tvMainTip = tvMainTip;
        this.viewBg = viewBg;
        this.bottomFillingView = bottomFillingView;
        this.viewFoot = viewFoot;
    }

    /**
     * id is reassigned before each lookup, so the throw names the first absent view. Example: if
     * iv_stool is missing, the message carries the resource name for iv_stool, and nothing after
     * it is searched.
     */
    @NonNull
    public static MeFragmentLeisureBinding bind(@NonNull View rootView) {
        int id = R.id.iv_light;
        ImageView ivLight = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivLight != null) {
            id = R.id.iv_quote_left;
            ImageView ivQuoteLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivQuoteLeft != null) {
                id = R.id.iv_quote_right;
                ImageView ivQuoteRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivQuoteRight != null) {
                    id = R.id.iv_stool;
                    ImageView ivStool = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivStool != null) {
                        id = R.id.ll_bg;
                        LinearLayout llBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (llBg != null) {
                            id = R.id.me_layout_content;
                            RelativeLayout meLayoutContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (meLayoutContent != null) {
                                // The root cast happens only after me_layout_content is found. A
                                // root of another type fails here with ClassCastException rather
                                // than the missing-view error.
                                RelativeLayout rootLayout = (RelativeLayout) rootView;
                                id = R.id.scroll_view;
                                MyScrollView scrollView = (MyScrollView) ViewBindings.findChildViewById(rootView, id);
                                if (scrollView != null) {
                                    id = R.id.tv_main_tip;
                                    MediumBoldTextView tvMainTip = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvMainTip != null) {
                                        id = R.id.view_bg;
                                        View viewBg = ViewBindings.findChildViewById(rootView, id);
                                        if (viewBg != null) {
                                            id = R.id.viewBottomFilling;
                                            View bottomFillingView = ViewBindings.findChildViewById(rootView, id);
                                            if (bottomFillingView != null) {
                                                id = R.id.view_foot;
                                                View viewFoot = ViewBindings.findChildViewById(rootView, id);
                                                if (viewFoot != null) {
                                                    // rootView is cast again for the first argument, so
                                                    // rootView and rootLayout end up as the same
                                                    // instance.
                                                    return new MeFragmentLeisureBinding((RelativeLayout) rootView,
                                                            ivLight, ivQuoteLeft, ivQuoteRight, ivStool, llBg,
                                                            meLayoutContent, rootLayout, scrollView, tvMainTip, viewBg,
                                                            bottomFillingView, viewFoot);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MeFragmentLeisureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeFragmentLeisureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root that bind expects.
        // Attaching is done by hand below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.me_fragment_leisure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
