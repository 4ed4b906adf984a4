/*
 * Binds a ConstraintLayout-rooted layout of sixteen child views plus one included title bar,
 * keeping each as a final field. The children include an app bar, a coordinator layout, a tab
 * indicator with a ViewPagerFixed, header and summary rows, icons, a join-state view, a state view
 * and a status bar. The two inflate methods build the tree and hand its root to bind. bind checks
 * the views one at a time in a fixed order and returns a binding only when all are present.
 * Otherwise it throws, naming the first view that was missing, so callers never receive a binding
 * with an absent view.
 */
package com.huawei.android.klt.knowledge.databinding;

import com.huawei.android.klt.knowledge.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.knowledge.business.community.widget.ComJoinStateView;
import com.huawei.android.klt.widget.custom.KltStatusBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.takephoto.view.ViewPagerFixed;


public final class KnowledgeActivityCommunityPreviewBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final CardView cvCommunityIcon;
    @NonNull
    public final ComJoinStateView flJoin;
    @NonNull
    public final ImageView ivArrowRight;
    @NonNull
    public final ImageView ivCommunityIcon;
    @NonNull
    public final ImageView ivOpen;
    /**
     * The tab indicator and the ViewPagerFixed below are separate views; this binding only exposes
     * them and does not link the tabs to the pager.
     */
    @NonNull
    public final TabLayout knowledgeIdIndicator;
    @NonNull
    public final ViewPagerFixed knowledgeIdViewpager;
    @NonNull
    public final RelativeLayout rlHead;
    @NonNull
    public final RelativeLayout rlSummary;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final SimpleStateView simpleStateView;
    @NonNull
    public final KltStatusBar statusBar;
    /**
     * Unlike the other fields, the title bar is an included layout, stored as its own binding
     * whose fields give access to the views inside it.
     */
    @NonNull
    public final KnowledgeViewCustomComPreTitleBinding titlebarBinding;
    @NonNull
    public final TextView tvCommunityTitle;
    @NonNull
    public final TextView tvSummary;

    /**
     * Every parameter is required and stored unchanged. Parameters of the same type, such as the
     * three ImageViews, two RelativeLayouts and two TextViews, are matched only by position, so
     * their order here must follow the order bind passes them.
     */
    public KnowledgeActivityCommunityPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout, @NonNull CardView cvCommunityIcon, @NonNull ComJoinStateView flJoin, @NonNull ImageView ivArrowRight, @NonNull ImageView ivCommunityIcon, @NonNull ImageView ivOpen, @NonNull TabLayout knowledgeIdIndicator, @NonNull ViewPagerFixed knowledgeIdViewpager, @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlSummary, @NonNull SimpleStateView simpleStateView, @NonNull KltStatusBar statusBar, @NonNull KnowledgeViewCustomComPreTitleBinding titlebarBinding, @NonNull TextView tvCommunityTitle, @NonNull TextView tvSummary) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.cvCommunityIcon = cvCommunityIcon;
        this.flJoin = flJoin;
        this.ivArrowRight = ivArrowRight;
        this.ivCommunityIcon = ivCommunityIcon;
        this.ivOpen = ivOpen;
        this.knowledgeIdIndicator = knowledgeIdIndicator;
        this.knowledgeIdViewpager = knowledgeIdViewpager;
        this.rlHead = rlHead;
        this.rlSummary = rlSummary;
        this.simpleStateView = simpleStateView;
        this.statusBar = statusBar;
        this.titlebarBinding = titlebarBinding;
        this.tvCommunityTitle = tvCommunityTitle;
        this.tvSummary = tvSummary;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static KnowledgeActivityCommunityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KnowledgeActivityCommunityPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only provides layout params; attaching is done manually
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.knowledge_activity_community_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnowledgeActivityCommunityPreviewBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so whichever lookup fails leaves its own id in the
        // variable for the exception message. For example, if rl_summary is missing, rl_head has
        // already been found, and the message names rl_summary.
        int id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout != null) {
                id = R.id.cv_community_icon;
                CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                if (cardView != null) {
                    id = R.id.fl_join;
                    ComJoinStateView comJoinStateView = (ComJoinStateView) ViewBindings.findChildViewById(rootView, id);
                    if (comJoinStateView != null) {
                        id = R.id.iv_arrow_right;
                        // Three ImageViews are looked up in turn: iv_arrow_right,
                        // iv_community_icon and iv_open. They reach the constructor as imageView,
                        // imageView2 and imageView3 in that same order.
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageView != null) {
                            id = R.id.iv_community_icon;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageView2 != null) {
                                id = R.id.iv_open;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (imageView3 != null) {
                                    id = R.id.knowledge_id_indicator;
                                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (tabLayout != null) {
                                        id = R.id.knowledge_id_viewpager;
                                        ViewPagerFixed viewPagerFixed = (ViewPagerFixed) ViewBindings.findChildViewById(rootView, id);
                                        if (viewPagerFixed != null) {
                                            id = R.id.rl_head;
                                            // rl_head and rl_summary are both RelativeLayouts and
                                            // map to rlHead and rlSummary by position. Keep the
                                            // two lookups and the constructor arguments in the
                                            // same order.
                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (relativeLayout != null) {
                                                id = R.id.rl_summary;
                                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (relativeLayout2 != null) {
                                                    id = R.id.simpleStateView;
                                                    SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(rootView, id);
                                                    if (simpleStateView != null) {
                                                        id = R.id.statusBar;
                                                        KltStatusBar kltStatusBar = (KltStatusBar) ViewBindings.findChildViewById(rootView, id);
                                                        if (kltStatusBar != null) {
                                                            id = R.id.titlebar;
                                                            // The title bar is fetched as a plain View because
                                                            // its type comes from the included layout. It is
                                                            // then wrapped by the nested binding.
                                                            View titlebarView = ViewBindings.findChildViewById(rootView, id);
                                                            if (titlebarView != null) {
                                                                // The nested bind runs before tv_community_title and
                                                                // tv_summary are checked. A later failure discards
                                                                // the titlebar binding it created, and a child
                                                                // missing inside the title bar throws from this
                                                                // nested call instead of from this class.
                                                                KnowledgeViewCustomComPreTitleBinding titlebarBinding = KnowledgeViewCustomComPreTitleBinding.bind(titlebarView);
                                                                id = R.id.tv_community_title;
                                                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (textView != null) {
                                                                    id = R.id.tv_summary;
                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (textView2 != null) {
                                                                        // The root is cast to ConstraintLayout; a layout
                                                                        // with another root type fails here with
                                                                        // ClassCastException even after every child was
                                                                        // found.
                                                                        return new KnowledgeActivityCommunityPreviewBinding((ConstraintLayout) rootView, appBarLayout, coordinatorLayout, cardView, comJoinStateView, imageView, imageView2, imageView3, tabLayout, viewPagerFixed, relativeLayout, relativeLayout2, simpleStateView, kltStatusBar, titlebarBinding, textView, textView2);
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
        // Only reached when one of the lookups returned null; the resource name of the last id
        // attempted identifies which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
