/*
 * Maps the suggestion-detail layout onto typed fields through the same chain as the other
 * bindings. inflate builds the tree with or without a parent, bind resolves sixteen child IDs, and
 * the constructor stores them next to the RelativeLayout root. Lookups happen only in bind and
 * stop at the first missing ID, so no instance exists with a null field. Views are found once,
 * when the binding is built, and callers then reach them through the fields with no further
 * searches.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import com.huawei.android.klt.me.R;

/**
 * Holds the root and sixteen child views of R.layout.me_activity_suggestion_detail. Each field is
 * set once and never reassigned.
 */
public final class MeActivitySuggestionDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivProcessIcon;

    @NonNull
    public final RecyclerView listImg;

    @NonNull
    public final SimpleStateView loadingView;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvFeedbackDetail;

    @NonNull
    public final TextView tvFeedbackTime;

    @NonNull
    public final TextView tvFeedbackTitle;

    @NonNull
    public final TextView tvFeedbackType;

    @NonNull
    public final TextView tvProcessTime;

    @NonNull
    public final TextView tvProgressTitle;

    @NonNull
    public final TextView tvSuggestProcess;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final LinearLayout viewFeedbackDetail;

    @NonNull
    public final LinearLayout viewProgressResult;

    @NonNull
    public final LinearLayout viewTip;

    /**
     * Copies each argument into its final field and nothing else. The order of the parameters
     * matches the order in which bind finds the views, so changing the constructor means changing
     * the single call in bind.
     */
    public MeActivitySuggestionDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivProcessIcon,
            @NonNull RecyclerView listImg, @NonNull SimpleStateView loadingView, @NonNull KltTitleBar titleBar,
            @NonNull TextView tvDetail, @NonNull TextView tvFeedbackDetail, @NonNull TextView tvFeedbackTime,
            @NonNull TextView tvFeedbackTitle, @NonNull TextView tvFeedbackType, @NonNull TextView tvProcessTime,
            @NonNull TextView tvProgressTitle, @NonNull TextView tvSuggestProcess, @NonNull View viewDivider,
            @NonNull LinearLayout viewFeedbackDetail, @NonNull LinearLayout viewProgressResult,
            @NonNull LinearLayout viewTip) {
        this.rootView = rootView;
        this.ivProcessIcon = ivProcessIcon;
        this.listImg = listImg;
        this.loadingView = loadingView;
        this.titleBar = titleBar;
        this.tvDetail = tvDetail;
        this.tvFeedbackDetail = tvFeedbackDetail;
        this.tvFeedbackTime = tvFeedbackTime;
        this.tvFeedbackTitle = tvFeedbackTitle;
        this.tvFeedbackType = tvFeedbackType;
        this.tvProcessTime = tvProcessTime;
        this.tvProgressTitle = tvProgressTitle;
        this.tvSuggestProcess = tvSuggestProcess;
        this.viewDivider = viewDivider;
        this.viewFeedbackDetail = viewFeedbackDetail;
        this.viewProgressResult = viewProgressResult;
        this.viewTip = viewTip;
    }

    /**
     * Returns the same RelativeLayout object that bind received. Callers that need the layout
     * root, for example to install it as content, use this instead of the inflated view.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MeActivitySuggestionDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // This path gives no parent, so the root is created without layout params from a container
        // and is not attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MeActivitySuggestionDetailBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is kept false so the returned view is the layout root and not viewGroup.
        // This matters because bind casts the view it receives to RelativeLayout. Attaching by
        // hand keeps that contract while still honouring z.
        View inflate = layoutInflater.inflate(R.layout.me_activity_suggestion_detail, viewGroup, false);
        // When z is true, addView is called on viewGroup, so that path needs a non-null parent
        // despite the Nullable mark.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static MeActivitySuggestionDetailBinding bind(@NonNull View view) {
        // Each step first sets i and then looks the view up, so i names the view that failed
        // whenever the chain breaks. The order runs from iv_process_icon through view_tip and
        // matches the field order.
        int i = R.id.iv_process_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.list_img;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                // The ID name loadingView uses a different case style from the other IDs, and it
                // must match the layout exactly, or this lookup returns null.
                i = R.id.loadingView;
                SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(view, i);
                if (simpleStateView != null) {
                    i = R.id.title_bar;
                    KltTitleBar kltTitleBar = (KltTitleBar) ViewBindings.findChildViewById(view, i);
                    if (kltTitleBar != null) {
                        i = R.id.tv_detail;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.tv_feedback_detail;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.tv_feedback_time;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    i = R.id.tv_feedback_title;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView4 != null) {
                                        i = R.id.tv_feedback_type;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView5 != null) {
                                            i = R.id.tv_process_time;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView6 != null) {
                                                i = R.id.tv_progress_title;
                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView7 != null) {
                                                    i = R.id.tv_suggest_process;
                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView8 != null) {
                                                        i = R.id.view_divider;
                                                        // view_divider is kept as a plain View, so any view
                                                        // type in the layout passes this step without a
                                                        // cast.
                                                        View findChildViewById = ViewBindings.findChildViewById(view, i);
                                                        if (findChildViewById != null) {
                                                            i = R.id.view_feedback_detail;
                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                            if (linearLayout != null) {
                                                                i = R.id.view_progress_result;
                                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                if (linearLayout2 != null) {
                                                                    i = R.id.view_tip;
                                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                    if (linearLayout3 != null) {
                                                                        // This is the only successful exit. All sixteen
                                                                        // lookups have passed here. The root cast assumes
                                                                        // the layout root is a RelativeLayout, and any other
                                                                        // type throws ClassCastException.
                                                                        return new MeActivitySuggestionDetailBinding((RelativeLayout) view,
                                                                                imageView, recyclerView, simpleStateView, kltTitleBar, textView, textView2, textView3,
                                                                                textView4, textView5, textView6, textView7, textView8, findChildViewById, linearLayout,
                                                                                linearLayout2, linearLayout3);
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
                }
            }
        }
        // Reached after the first failed lookup. If, say, everything up to tv_detail resolves but
        // tv_feedback_detail does not, i is R.id.tv_feedback_detail and the message ends with
        // id/tv_feedback_detail. Lookups after the failure are never tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                .getResourceName(i)));
    }
}
