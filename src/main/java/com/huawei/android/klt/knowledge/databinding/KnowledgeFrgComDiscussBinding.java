/*
 * Binds the knowledge_frg_com_discuss layout, a ConstraintLayout root with nine required children,
 * to typed public fields. The children are a CardView, a LinearLayout, a NestedScrollView, a
 * RecyclerView, a SimpleStateView, a SmartRefreshLayout, a FrameLayout under the tab id, a
 * TextView and an AutoHeightViewPager. inflate creates the tree and hands its root to bind. bind
 * checks the children one at a time in nested ifs and builds the binding only after every lookup
 * succeeds. The first absent id stops the chain and is named in the thrown exception.
 */
package com.huawei.android.klt.knowledge.databinding;

import com.huawei.android.klt.knowledge.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.widget.AutoHeightViewPager;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;


public final class KnowledgeFrgComDiscussBinding implements ViewBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView hotTextView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final SimpleStateView simpleStateView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final FrameLayout tabLayout;
    @NonNull
    public final AutoHeightViewPager viewPager;

    /**
     * Parameter order differs from field order: hotTextView is the ninth argument, after tabLayout
     * and before viewPager. A direct caller must follow this signature, not the order of the field
     * declarations.
     */
    public KnowledgeFrgComDiscussBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView, @NonNull LinearLayout linearLayout, @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView, @NonNull SimpleStateView simpleStateView, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull FrameLayout tabLayout, @NonNull TextView hotTextView, @NonNull AutoHeightViewPager viewPager) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.linearLayout = linearLayout;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.simpleStateView = simpleStateView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tabLayout = tabLayout;
        this.hotTextView = hotTextView;
        this.viewPager = viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static KnowledgeFrgComDiscussBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false at inflation time, so parent only shapes the layout parameters;
        // when attachToParent is true the root is added afterwards, which needs a non-null parent
        // to avoid a NullPointerException.
        View root = inflater.inflate(R.layout.knowledge_frg_com_discuss, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnowledgeFrgComDiscussBinding bind(@NonNull View rootView) {
        // Lookups run in the order cv_hot, ll_index, nestedScrollView, recyclerview,
        // simpleStateView, smartRefreshLayout, tab, tv_hot, viewpager. Each step stores its id
        // before searching, so the final throw reports the first id in this order that has no
        // matching child.
        int id = R.id.cv_hot;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = R.id.ll_index;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout != null) {
                id = R.id.nestedScrollView;
                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                if (nestedScrollView != null) {
                    // This id is recyclerview in lower case, a separate resource name from the
                    // recyclerView id that the other bindings in this package look up.
                    id = R.id.recyclerview;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = R.id.simpleStateView;
                        SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(rootView, id);
                        if (simpleStateView != null) {
                            id = R.id.smartRefreshLayout;
                            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                            if (smartRefreshLayout != null) {
                                id = R.id.tab;
                                // The tab id is bound as a FrameLayout; a view of another class
                                // under that id fails the cast with ClassCastException rather than
                                // reaching the missing-view exception.
                                FrameLayout tabLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (tabLayout != null) {
                                    id = R.id.tv_hot;
                                    TextView hotTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (hotTextView != null) {
                                        id = R.id.viewpager;
                                        AutoHeightViewPager viewPager = (AutoHeightViewPager) ViewBindings.findChildViewById(rootView, id);
                                        if (viewPager != null) {
                                            // Reached only when all nine lookups returned
                                            // non-null. The root must itself be a ConstraintLayout
                                            // for this cast to succeed.
                                            return new KnowledgeFrgComDiscussBinding((ConstraintLayout) rootView, cardView, linearLayout, nestedScrollView, recyclerView, simpleStateView, smartRefreshLayout, tabLayout, hotTextView, viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        // The exception type is NullPointerException even though the cause is a layout that lacks
        // a required child.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
