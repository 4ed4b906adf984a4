/*
 * Binds the views of the home_select_section_dialog layout to typed, final fields. inflate and
 * inflateWithParent inflate the layout and pass the new view to bind; bind can also wrap a view
 * that was inflated elsewhere. bind first treats the given view itself as the root
 * ShapeConstraintLayout, then looks up thirteen required children by id in a fixed order, stopping
 * at the first absent one and throwing with its resource name. Two fields, root and
 * shapeContainer, always refer to the same object, the view passed to bind. The other fields hold
 * the children that were found.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.KltShadowLayout;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomeSelectSectionDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout nextLevelSectionLayer;
    @NonNull
    public final ImageView backPopImage;
    @NonNull
    public final ImageView closePopImage;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView contentList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Holds the view passed to bind; getRoot returns it.
     */
    @NonNull
    public final ShapeConstraintLayout root;
    @NonNull
    public final RecyclerView crumbList;
    @NonNull
    public final KltShadowLayout confirmShadowLayout;
    /**
     * Holds the same object as root, because bind passes the root view for both constructor
     * parameters.
     */
    @NonNull
    public final ShapeConstraintLayout shapeContainer;
    @NonNull
    public final SimpleStateView stateView;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView subSectionText;
    @NonNull
    public final MediumBoldTextView titleText;

    /**
     * Only stores the given views and checks nothing. Callers other than bind must keep this
     * parameter order: the first ImageView becomes backPopImage and the second closePopImage, the
     * first LinearLayout becomes bottomLayout and the second contentLayout, the first RecyclerView
     * becomes contentList and the second crumbList, and the first TextView becomes confirmText and
     * the second subSectionText.
     */
    public HomeSelectSectionDialogBinding(@NonNull ShapeConstraintLayout shapeConstraintLayout,
                                          @NonNull ShapeConstraintLayout shapeConstraintLayout2,
                                          @NonNull FrameLayout frameLayout,
                                          @NonNull ImageView imageView,
                                          @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout,
                                          @NonNull LinearLayout linearLayout2,
                                          @NonNull RecyclerView recyclerView,
                                          @NonNull SmartRefreshLayout smartRefreshLayout,
                                          @NonNull RecyclerView recyclerView2,
                                          @NonNull KltShadowLayout kltShadowLayout,
                                          @NonNull SimpleStateView simpleStateView,
                                          @NonNull TextView textView,
                                          @NonNull TextView textView2,
                                          @NonNull MediumBoldTextView mediumBoldTextView) {
        this.root = shapeConstraintLayout;
        this.shapeContainer = shapeConstraintLayout2;
        this.nextLevelSectionLayer = frameLayout;
        this.backPopImage = imageView;
        this.closePopImage = imageView2;
        this.bottomLayout = linearLayout;
        this.contentLayout = linearLayout2;
        this.contentList = recyclerView;
        this.refreshLayout = smartRefreshLayout;
        this.crumbList = recyclerView2;
        this.confirmShadowLayout = kltShadowLayout;
        this.stateView = simpleStateView;
        this.confirmText = textView;
        this.subSectionText = textView2;
        this.titleText = mediumBoldTextView;
    }

    @NonNull
    public static HomeSelectSectionDialogBinding bind(@NonNull View view) {
        // The cast happens before any lookup, so a root that is not a ShapeConstraintLayout fails
        // at once with ClassCastException instead of the missing-view error.
        ShapeConstraintLayout shapeConstraintLayout = (ShapeConstraintLayout) view;
        // i holds the id currently being looked up, so the final throw can name the id whose
        // lookup returned null. For example, if every view up to lv_content is found but
        // refresh_layout is missing, i equals R.id.refresh_layout when control falls through.
        int i = R.id.fl_next_level_section;
        // findChildViewById searches the children of view by id and yields null when nothing
        // matches; each later lookup runs only when every earlier one succeeded.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.img_back_pop;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.img_close_pop;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.ll_bottom;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        i = R.id.ll_content;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout2 != null) {
                            i = R.id.lv_content;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                            if (recyclerView != null) {
                                i = R.id.refresh_layout;
                                // Holds the SmartRefreshLayout from the scwang refresh library,
                                // found under id refresh_layout.
                                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, i);
                                if (smartRefreshLayout != null) {
                                    i = R.id.rv_crumb;
                                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                    if (recyclerView2 != null) {
                                        i = R.id.sl_confirm;
                                        // Holds the custom shadow container found under id
                                        // sl_confirm; it is stored as confirmShadowLayout.
                                        KltShadowLayout kltShadowLayout = (KltShadowLayout) ViewBindings.findChildViewById(view, i);
                                        if (kltShadowLayout != null) {
                                            i = R.id.stateView;
                                            SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(view, i);
                                            if (simpleStateView != null) {
                                                i = R.id.tv_confirm;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView != null) {
                                                    i = R.id.tv_sub_section;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView2 != null) {
                                                        i = R.id.tv_title;
                                                        // The last of the thirteen lookups; only when it
                                                        // also succeeds is an instance built.
                                                        MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, i);
                                                        if (mediumBoldTextView != null) {
                                                            // shapeConstraintLayout is passed twice, which fills
                                                            // both root and shapeContainer with the same view.
                                                            return new HomeSelectSectionDialogBinding(shapeConstraintLayout, shapeConstraintLayout, frameLayout, imageView, imageView2, linearLayout,
                                                                    linearLayout2, recyclerView, smartRefreshLayout, recyclerView2, kltShadowLayout, simpleStateView, textView, textView2, mediumBoldTextView);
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
        }
        // Reached only when some lookup returned null; the message carries the full resource name
        // of the first id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static HomeSelectSectionDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the inflated root gets no container layout params and stays
        // detached.
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static HomeSelectSectionDialogBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
                                                                   @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false; a given parent only supplies layout params, and attaching happens
        // in the step below.
        View inflate = layoutInflater.inflate(R.layout.home_select_section_dialog, viewGroup, false);
        // When z is true, viewGroup must be non-null because addView is called on it. The view is
        // attached before bind checks its children, so a missing child throws after the view has
        // already been added to the parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return this.root;
    }
}
