/*
 * Gives typed access to the views of the knowledge_activity_detail_head layout, whose top view
 * must be a ConstraintLayout. Control runs from inflate, which builds the layout detached and may
 * add it to a parent, into bind, which looks up twenty-eight child views by id in a fixed order
 * and hands them to the constructor. The constructor copies each view into a final field once, so
 * the binding holds no other state and its references never change afterwards. If any lookup
 * fails, bind throws a NullPointerException naming the first missing id instead of returning a
 * partly filled binding.
 */
package com.huawei.android.klt.knowledge.databinding;

import com.huawei.android.klt.knowledge.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.business.community.widget.flowlayout.TagFlowLayout;
import com.lihang.ShadowLayout;


/**
 * Each public field is final, marked non-null, and refers to a view inside the tree returned by
 * getRoot, so keeping a binding alive also keeps that whole view tree reachable.
 */
public final class KnowledgeActivityDetailHeadBinding implements ViewBinding {
    /**
     * Fields are declared in a different order from the constructor parameters, so field order
     * says nothing about argument order; match any call against the constructor signature instead.
     */
    @NonNull
    public final CardView attrCard;
    /**
     * Layer is a ConstraintLayout helper, and this class never decides which views it groups; the
     * binding only holds the reference found at layer_art.
     */
    @NonNull
    public final Layer artLayer;
    /**
     * artCount and artCountText form a pair, as do the member, todayView and view counterparts;
     * each half of a pair is looked up on its own, so either one missing fails bind.
     */
    @NonNull
    public final TextView artCount;
    @NonNull
    public final TextView artCountText;
    /**
     * Returned by getRoot; it is the same object passed to bind as rootView, cast to
     * ConstraintLayout, and the only view here not found by id.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout communityIconContainer;
    @NonNull
    public final ImageView communityIcon;
    @NonNull
    public final TextView communityMember;
    @NonNull
    public final TextView communityMemberText;
    @NonNull
    public final Layer memberLayer;
    @NonNull
    public final TextView memberCount;
    @NonNull
    public final TextView memberCountText;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final Layer moreLayer;
    /**
     * Typed as ShadowLayout from the com.lihang library rather than CardView like the other card
     * fields, so the layout must declare that class at cv_number for bind's cast to succeed.
     */
    @NonNull
    public final ShadowLayout numberCard;
    @NonNull
    public final TextView official;
    @NonNull
    public final CardView summaryCard;
    @NonNull
    public final TextView summary;
    @NonNull
    public final TextView summaryMore;
    /**
     * bind casts the view found at tag_flowLayout to this project widget class, so the layout must
     * use TagFlowLayout or a subclass there.
     */
    @NonNull
    public final TagFlowLayout tagFlowLayout;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final CardView tagCard;
    @NonNull
    public final TextView title;
    @NonNull
    public final Layer todayViewLayer;
    @NonNull
    public final TextView todayViewCount;
    @NonNull
    public final TextView todayViewCountText;
    @NonNull
    public final Layer viewLayer;
    @NonNull
    public final TextView viewCount;
    @NonNull
    public final TextView viewCountText;

    /**
     * Does no null checks of its own; the annotations are lint hints, and bind supplies arguments
     * only after each lookup returned non-null. Many parameters share a type, so swapping two
     * TextView arguments still compiles but wires the wrong views, e.g. passing summaryMoreView
     * where summaryView goes makes summary point at tv_sumary_more.
     */
    public KnowledgeActivityDetailHeadBinding(@NonNull ConstraintLayout rootView, @NonNull CardView attrCardView,
        @NonNull FrameLayout communityIconContainerLayout, @NonNull ShadowLayout numberCardView,
        @NonNull CardView summaryCardView, @NonNull CardView tagCardView, @NonNull ImageView communityIconView,
        @NonNull ImageView moreIconView, @NonNull Layer artLayout, @NonNull Layer memberLayoutView,
        @NonNull Layer moreLayoutView, @NonNull Layer todayViewLayoutView, @NonNull Layer viewLayoutView,
        @NonNull TagFlowLayout tagFlow, @NonNull TextView artCountView, @NonNull TextView artCountTextView,
        @NonNull TextView communityMemberView, @NonNull TextView communityMemberTextView,
        @NonNull TextView memberCountView, @NonNull TextView memberCountTextView, @NonNull TextView officialView,
        @NonNull TextView summaryView, @NonNull TextView summaryMoreView, @NonNull TextView tagTextView,
        @NonNull TextView titleView, @NonNull TextView todayViewCountView, @NonNull TextView todayViewCountTextView,
        @NonNull TextView viewCountView, @NonNull TextView viewCountTextView) {
        this.rootLayout = rootView;
        this.attrCard = attrCardView;
        this.communityIconContainer = communityIconContainerLayout;
        this.numberCard = numberCardView;
        this.summaryCard = summaryCardView;
        this.tagCard = tagCardView;
        this.communityIcon = communityIconView;
        this.moreIcon = moreIconView;
        this.artLayer = artLayout;
        this.memberLayer = memberLayoutView;
        this.moreLayer = moreLayoutView;
        this.todayViewLayer = todayViewLayoutView;
        this.viewLayer = viewLayoutView;
        this.tagFlowLayout = tagFlow;
        this.artCount = artCountView;
        this.artCountText = artCountTextView;
        this.communityMember = communityMemberView;
        this.communityMemberText = communityMemberTextView;
        this.memberCount = memberCountView;
        this.memberCountText = memberCountTextView;
        this.official = officialView;
        this.summary = summaryView;
        this.summaryMore = summaryMoreView;
        this.tagText = tagTextView;
        this.title = titleView;
        this.todayViewCount = todayViewCountView;
        this.todayViewCountText = todayViewCountTextView;
        this.viewCount = viewCountView;
        this.viewCountText = viewCountTextView;
    }

    /**
     * Satisfies ViewBinding by handing back the top of the bound tree; callers place this view in
     * their hierarchy, not the individual fields.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Only this three-argument inflate exists in this class, so callers always pass a parent
     * argument, which may be null as long as isAttachToParent is false.
     */
    @NonNull
    public static KnowledgeActivityDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean isAttachToParent) {
        // attachToRoot is always false here: with true, LayoutInflater.inflate would return parent
        // rather than the new layout root, and bind would then search and cast the wrong view. A
        // non-null parent still lets the inflater build layout params for root from it.
        View root = inflater.inflate(R.layout.knowledge_activity_detail_head, parent, false);
        // Attaching is done by hand after inflation; parent must be non-null whenever
        // isAttachToParent is true, because addView is called on it directly.
        if (isAttachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so the binding is built from the inflated root whether or
        // not it was attached.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds all twenty-eight ids; rootView itself is cast to
     * ConstraintLayout only after every lookup succeeds, so a wrong root type shows up as
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static KnowledgeActivityDetailHeadBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view id, reported if that view is missing
        int id = R.id.cv_attr;
        // ViewBindings.findChildViewById searches below rootView and returns null when the id is
        // absent; the cast to CardView throws ClassCastException if the view with that id has
        // another class.
        CardView attrCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        // Each nested null check guards the next lookup; the first null skips every remaining
        // lookup and falls through to the throw at the end, with id still set to the view that was
        // not found.
        if (attrCardView != null) {
            id = R.id.cv_community_icon;
            FrameLayout communityIconContainerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (communityIconContainerLayout != null) {
                id = R.id.cv_number;
                ShadowLayout numberCardView = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
                if (numberCardView != null) {
                    id = R.id.cv_summary;
                    CardView summaryCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                    if (summaryCardView != null) {
                        id = R.id.cv_tag;
                        CardView tagCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                        if (tagCardView != null) {
                            id = R.id.iv_community_icon;
                            ImageView communityIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (communityIconView != null) {
                                id = R.id.iv_more;
                                ImageView moreIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (moreIconView != null) {
                                    id = R.id.layer_art;
                                    Layer artLayout = (Layer) ViewBindings.findChildViewById(rootView, id);
                                    if (artLayout != null) {
                                        // Ids are the R.id names generated from the layout and
                                        // keep its spelling, e.g. layer_menber, so a rename has to
                                        // happen in the XML and here together or this reference no
                                        // longer compiles.
                                        id = R.id.layer_menber;
                                        Layer memberLayout = (Layer) ViewBindings.findChildViewById(rootView, id);
                                        if (memberLayout != null) {
                                            id = R.id.layer_more;
                                            Layer moreLayout = (Layer) ViewBindings.findChildViewById(rootView, id);
                                            if (moreLayout != null) {
                                                id = R.id.layer_today_view;
                                                Layer todayViewLayout = (Layer) ViewBindings.findChildViewById(rootView, id);
                                                if (todayViewLayout != null) {
                                                    id = R.id.layer_view;
                                                    Layer viewLayout = (Layer) ViewBindings.findChildViewById(rootView, id);
                                                    if (viewLayout != null) {
                                                        id = R.id.tag_flowLayout;
                                                        // The Layer, TagFlowLayout and TextView lookups
                                                        // below follow the same pattern; their order matches
                                                        // the constructor's parameter order, which keeps the
                                                        // final call easy to check.
                                                        TagFlowLayout tagFlowLayout = (TagFlowLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (tagFlowLayout != null) {
                                                            id = R.id.tv_art_count;
                                                            TextView artCountView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (artCountView != null) {
                                                                id = R.id.tv_art_count_text;
                                                                TextView artCountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (artCountTextView != null) {
                                                                    id = R.id.tv_com_menber;
                                                                    TextView communityMemberView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (communityMemberView != null) {
                                                                        id = R.id.tv_com_menber_text;
                                                                        TextView communityMemberTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (communityMemberTextView != null) {
                                                                            id = R.id.tv_menber_count;
                                                                            TextView memberCountView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (memberCountView != null) {
                                                                                id = R.id.tv_menber_count_text;
                                                                                TextView memberCountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (memberCountTextView != null) {
                                                                                    id = R.id.tv_official;
                                                                                    TextView officialView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (officialView != null) {
                                                                                        id = R.id.tv_sumary;
                                                                                        TextView summaryView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (summaryView != null) {
                                                                                            id = R.id.tv_sumary_more;
                                                                                            TextView summaryMoreView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (summaryMoreView != null) {
                                                                                                id = R.id.tv_tag_text;
                                                                                                TextView tagTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tagTextView != null) {
                                                                                                    id = R.id.tv_title;
                                                                                                    TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (titleView != null) {
                                                                                                        id = R.id.tv_today_view_count;
                                                                                                        TextView todayViewCountView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (todayViewCountView != null) {
                                                                                                            id = R.id.tv_today_view_count_text;
                                                                                                            TextView todayViewCountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (todayViewCountTextView != null) {
                                                                                                                id = R.id.tv_view_count;
                                                                                                                TextView viewCountView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (viewCountView != null) {
                                                                                                                    id = R.id.tv_view_count_text;
                                                                                                                    TextView viewCountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (viewCountTextView != null) {
                                                                                                                        // All twenty-eight lookups succeeded; the arguments
                                                                                                                        // follow the same order as the lookups above, which
                                                                                                                        // is also the constructor's parameter order, and
                                                                                                                        // rootView is cast only at this point.
                                                                                                                        return new KnowledgeActivityDetailHeadBinding((ConstraintLayout) rootView, attrCardView, communityIconContainerLayout, numberCardView, summaryCardView, tagCardView, communityIconView, moreIconView, artLayout, memberLayout, moreLayout, todayViewLayout, viewLayout, tagFlowLayout, artCountView, artCountTextView, communityMemberView, communityMemberTextView, memberCountView, memberCountTextView, officialView, summaryView, summaryMoreView, tagTextView, titleView, todayViewCountView, todayViewCountTextView, viewCountView, viewCountTextView);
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
        // Reached only when some lookup returned null; getResourceName turns the int id into its
        // package:type/entry form, e.g. a missing cv_number gives a message ending in
        // id/cv_number. Throwing here instead of returning null keeps the @NonNull return
        // contract.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
