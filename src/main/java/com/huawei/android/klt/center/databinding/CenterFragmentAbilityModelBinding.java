/*
 * Holds typed references to the views of the center_fragment_ability_model layout, whose root is a
 * NestedScrollView. Callers either use an inflate overload, which inflates the layout and then
 * runs bind on the new view, or call bind directly on an existing hierarchy. bind finds each
 * required child by ID in a fixed order and wraps the two included sub-layouts in their own
 * binding objects. It then passes everything to the constructor, and if any lookup fails it throws
 * instead of returning a partial binding. All fields are final, so the binding reflects the
 * hierarchy as it was when bind ran.
 */
package com.huawei.android.klt.center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;

public final class CenterFragmentAbilityModelBinding implements ViewBinding {
    @NonNull
    public final RecyclerView abilityList;
    @NonNull
    public final LinearLayout container;
    /**
     * Wraps the included empty-page layout; its own views are reached through this nested binding
     * rather than as fields of this class.
     */
    @NonNull
    public final CenterEmptyPageBinding incEmptyPage;
    /**
     * Nested binding for the include_no_ability sub-layout, built by
     * CenterIncludeNoAbilityBinding.bind on the view found under that ID.
     */
    @NonNull
    public final CenterIncludeNoAbilityBinding includeNoAbility;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ConstraintLayout layoutAbilityContent;
    @NonNull
    public final LinearLayout layoutAbilityList;
    @NonNull
    public final LinearLayout layoutFinishTip;
    @NonNull
    public final LinearLayout llRadar;
    /**
     * The view that was passed to bind, cast to NestedScrollView; getRoot returns it.
     */
    @NonNull
    public final NestedScrollView rootView;
    @NonNull
    public final MediumBoldTextView tvAbilityCount;
    @NonNull
    public final MediumBoldTextView tvFinishLearning;
    @NonNull
    public final FrameLayout webFragment;

    /**
     * Only stores references and does no lookup or validation, so callers that bypass bind must
     * pass the right views. Parameter order must match the call in bind, since several parameters
     * share a type (four LinearLayouts, two MediumBoldTextViews) and a swap would still compile.
     */
    public CenterFragmentAbilityModelBinding(@NonNull NestedScrollView nestedScrollView,
                                              @NonNull RecyclerView recyclerView, @NonNull LinearLayout linearLayout,
                                              @NonNull CenterEmptyPageBinding centerEmptyPageBinding,
                                              @NonNull CenterIncludeNoAbilityBinding centerIncludeNoAbilityBinding,
                                              @NonNull ImageView imageView,
                                              @NonNull ConstraintLayout constraintLayout,
                                              @NonNull LinearLayout linearLayout2,
                                              @NonNull LinearLayout linearLayout3,
                                              @NonNull LinearLayout linearLayout4,
                                              @NonNull MediumBoldTextView mediumBoldTextView,
                                              @NonNull MediumBoldTextView mediumBoldTextView2,
                                              @NonNull FrameLayout frameLayout) {
        this.rootView = nestedScrollView;
        this.abilityList = recyclerView;
        this.container = linearLayout;
        this.incEmptyPage = centerEmptyPageBinding;
        this.includeNoAbility = centerIncludeNoAbilityBinding;
        this.ivIcon = imageView;
        this.layoutAbilityContent = constraintLayout;
        this.layoutAbilityList = linearLayout2;
        this.layoutFinishTip = linearLayout3;
        this.llRadar = linearLayout4;
        this.tvAbilityCount = mediumBoldTextView;
        this.tvFinishLearning = mediumBoldTextView2;
        this.webFragment = frameLayout;
    }

    @NonNull
    public static CenterFragmentAbilityModelBinding bind(@NonNull View view) {
        // i always holds the ID currently being looked up, so when a lookup returns null the throw
        // below reports exactly that ID. Lookups stop at the first missing view, so only the first
        // missing ID in this order is reported and later ones are never checked.
        int i = R.id.ability_list;
        // findChildViewById searches the descendants of view; a null result means no view with
        // this ID exists below the root.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = R.id.container;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.inc_empty_page;
                View findChildViewById = ViewBindings.findChildViewById(view, i);
                if (findChildViewById != null) {
                    // The included layout's children are resolved by the nested binding, so any
                    // failure inside the include is raised from that call rather than from this
                    // method's own throw.
                    CenterEmptyPageBinding bind = CenterEmptyPageBinding.bind(findChildViewById);
                    i = R.id.include_no_ability;
                    View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                    if (findChildViewById2 != null) {
                        CenterIncludeNoAbilityBinding bind2 = CenterIncludeNoAbilityBinding.bind(findChildViewById2);
                        i = R.id.iv_icon;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            i = R.id.layout_ability_content;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                            if (constraintLayout != null) {
                                i = R.id.layout_ability_list;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout2 != null) {
                                    i = R.id.layout_finish_tip;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout3 != null) {
                                        i = R.id.ll_radar;
                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (linearLayout4 != null) {
                                            i = R.id.tv_ability_count;
                                            MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, i);
                                            if (mediumBoldTextView != null) {
                                                i = R.id.tv_finish_learning;
                                                MediumBoldTextView mediumBoldTextView2 = (MediumBoldTextView) ViewBindings.findChildViewById(view, i);
                                                if (mediumBoldTextView2 != null) {
                                                    i = R.id.web_fragment;
                                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                    if (frameLayout != null) {
                                                        // Casting view to NestedScrollView assumes the bound
                                                        // hierarchy has that root type; any other root fails
                                                        // here with ClassCastException even after every
                                                        // child was found.
                                                        return new CenterFragmentAbilityModelBinding((NestedScrollView) view, recyclerView, linearLayout, bind, bind2, imageView, constraintLayout, linearLayout2, linearLayout3, linearLayout4, mediumBoldTextView, mediumBoldTextView2, frameLayout);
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
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID back
        // into its resource name. For example, if ll_radar were absent, every earlier lookup
        // succeeds, i holds R.id.ll_radar, and the message ends in id/ll_radar after the package
        // prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CenterFragmentAbilityModelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CenterFragmentAbilityModelBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                            @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here, even when z is true. The inflater only uses viewGroup
        // to build layout params, and attaching is done explicitly below so that inflate returns
        // the layout root itself, which is what bind expects.
        View inflate = layoutInflater.inflate(R.layout.center_fragment_ability_model, viewGroup, false);
        if (z) {
            // viewGroup is dereferenced when z is true, so callers passing true must supply a
            // non-null parent.
            viewGroup.addView(inflate);
        }
        // All field lookups happen in bind, so inflate enforces the same required-view rules as a
        // direct bind call.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
