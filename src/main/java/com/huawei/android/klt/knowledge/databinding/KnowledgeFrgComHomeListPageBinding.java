/*
 * Gives typed access to the views of the knowledge_frg_com_home_list_page layout: a scroll view
 * and its inner constraint layout, an included community-top block, two grid lists, a state view,
 * a refresh layout, a tab indicator, an included header, a recommend label and a view pager.
 * inflate builds the layout, attaches it to the parent only if asked, and passes the root to bind.
 * bind looks up each id in a fixed order and binds the two included layouts as soon as their views
 * are found. Any missing view ends the process with an exception naming its id.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.core.recycleview.KltGridRecyclerView;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.custom.KltViewPager;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class KnowledgeFrgComHomeListPageBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final NestedScrollView nestedScrollView;
    public final ConstraintLayout scrollLayout;
    /**
     * The nested binding for the include under R.id.layoutTop, not a View.
     */
    public final KnowledgeItemFragmentCommunityTopBinding communityTop;
    /**
     * Found under R.id.recyclerView1; secondRecyclerView below comes from R.id.recyclerView2.
     */
    public final KltGridRecyclerView firstRecyclerView;
    public final KltGridRecyclerView secondRecyclerView;
    public final SimpleStateView simpleStateView;
    public final SmartRefreshLayout smartRefreshLayout;
    /**
     * Found under R.id.tabLayout but typed as a MagicIndicator, not a TabLayout.
     */
    public final MagicIndicator tabIndicator;
    /**
     * The header binding built from the view under R.id.topheadCom.
     */
    public final KnowledgeViewKnowledgeTopHeadBinding topHeadCom;
    public final TextView recommendText;
    public final KltViewPager viewPager;

    public KnowledgeFrgComHomeListPageBinding(ConstraintLayout rootLayout, NestedScrollView nestedScrollView, ConstraintLayout scrollLayout, KnowledgeItemFragmentCommunityTopBinding communityTop, KltGridRecyclerView firstRecyclerView, KltGridRecyclerView secondRecyclerView, SimpleStateView simpleStateView, SmartRefreshLayout smartRefreshLayout, MagicIndicator tabIndicator, KnowledgeViewKnowledgeTopHeadBinding topHeadCom, TextView recommendText, KltViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.nestedScrollView = nestedScrollView;
        this.scrollLayout = scrollLayout;
        this.communityTop = communityTop;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.simpleStateView = simpleStateView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tabIndicator = tabIndicator;
        this.topHeadCom = topHeadCom;
        this.recommendText = recommendText;
        this.viewPager = viewPager;
    }

    /**
     * Lookups run in a fixed order, and i always holds the id being tried, so the throw at the end
     * names the first view that was not found.
     */
    public static KnowledgeFrgComHomeListPageBinding bind(View rootView) {
        int i = R.id.knowledge_nested_scroll;
        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, i);
        if (nestedScrollView != null) {
            i = R.id.knowledge_scroll_layout;
            ConstraintLayout scrollLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
            if (scrollLayout != null) {
                i = R.id.layoutTop;
                View communityTopView = ViewBindings.findChildViewById(rootView, i);
                if (communityTopView != null) {
                    // The community-top binding is built right here, before the later lookups. A
                    // view missing inside that include therefore throws from its bind before
                    // recyclerView1 and the ids after it are even checked.
                    KnowledgeItemFragmentCommunityTopBinding communityTop = KnowledgeItemFragmentCommunityTopBinding.bind(communityTopView);
                    i = R.id.recyclerView1;
                    KltGridRecyclerView firstRecyclerView = (KltGridRecyclerView) ViewBindings.findChildViewById(rootView, i);
                    if (firstRecyclerView != null) {
                        i = R.id.recyclerView2;
                        KltGridRecyclerView secondRecyclerView = (KltGridRecyclerView) ViewBindings.findChildViewById(rootView, i);
                        if (secondRecyclerView != null) {
                            i = R.id.simpleStateView;
                            SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(rootView, i);
                            if (simpleStateView != null) {
                                i = R.id.smartRefreshLayout;
                                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, i);
                                if (smartRefreshLayout != null) {
                                    i = R.id.tabLayout;
                                    MagicIndicator tabIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, i);
                                    if (tabIndicator != null) {
                                        i = R.id.topheadCom;
                                        View topHeadComView = ViewBindings.findChildViewById(rootView, i);
                                        if (topHeadComView != null) {
                                            // The header is bound at this point too, so failures
                                            // inside it surface before tvRecommend and viewPager
                                            // are looked up.
                                            KnowledgeViewKnowledgeTopHeadBinding topHeadCom = KnowledgeViewKnowledgeTopHeadBinding.bind(topHeadComView);
                                            i = R.id.tvRecommend;
                                            TextView recommendText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                            if (recommendText != null) {
                                                i = R.id.viewPager;
                                                KltViewPager viewPager = (KltViewPager) ViewBindings.findChildViewById(rootView, i);
                                                if (viewPager != null) {
                                                    // rootView is cast to ConstraintLayout, so bind must
                                                    // receive this layout's root.
                                                    return new KnowledgeFrgComHomeListPageBinding((ConstraintLayout) rootView, nestedScrollView, scrollLayout, communityTop, firstRecyclerView, secondRecyclerView, simpleStateView, smartRefreshLayout, tabIndicator, topHeadCom, recommendText, viewPager);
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
        // Example: if R.id.viewPager is absent, every earlier check has passed and i =
        // R.id.viewPager, so the message ends with a package:id/viewPager string.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static KnowledgeFrgComHomeListPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The layout is inflated with attachToRoot false so that inflate returns the layout root
        // rather than the parent. parent must be non-null when attachToRoot is true.
        View view = inflater.inflate(R.layout.knowledge_frg_com_home_list_page, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
