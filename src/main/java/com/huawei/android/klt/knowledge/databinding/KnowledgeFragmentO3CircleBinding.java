/*
 * Gives typed access to the views of the knowledge_fragment_o3_circle layout: a menu container
 * with two entries (range and time), each made of a ShapeLinearLayout, an icon and a bold title,
 * plus a staggered-grid list, a state view, a refresh layout and an included top header. inflate
 * builds the layout without attaching it, attaches it by hand if asked, and then calls bind on the
 * new root. bind resolves each required child by id in a fixed order and throws naming the first
 * missing id, so a returned binding holds only views that were found.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.core.recycleview.KltStaggeredGridRecyclerView;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class KnowledgeFragmentO3CircleBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final LinearLayout layoutMenu;
    public final ShapeLinearLayout menuRange;
    public final ImageView menuRangeIcon;
    public final MediumBoldTextView menuRangeTitle;
    public final ShapeLinearLayout menuTime;
    public final ImageView menuTimeIcon;
    public final MediumBoldTextView menuTimeTitle;
    /**
     * Found under R.id.rvData; the field name differs from the layout id.
     */
    public final KltStaggeredGridRecyclerView dataRecyclerView;
    public final SimpleStateView simpleStateView;
    public final SmartRefreshLayout smartRefreshLayout;
    /**
     * The binding of the included header found under R.id.top_head, not a View itself.
     */
    public final KnowledgeViewKnowledgeTopHeadBinding topHead;

    /**
     * Performs no null checks; bind guarantees non-null views only on its own path.
     */
    public KnowledgeFragmentO3CircleBinding(RelativeLayout rootLayout, LinearLayout layoutMenu, ShapeLinearLayout menuRange, ImageView menuRangeIcon, MediumBoldTextView menuRangeTitle, ShapeLinearLayout menuTime, ImageView menuTimeIcon, MediumBoldTextView menuTimeTitle, KltStaggeredGridRecyclerView dataRecyclerView, SimpleStateView simpleStateView, SmartRefreshLayout smartRefreshLayout, KnowledgeViewKnowledgeTopHeadBinding topHead) {
        this.rootLayout = rootLayout;
        this.layoutMenu = layoutMenu;
        this.menuRange = menuRange;
        this.menuRangeIcon = menuRangeIcon;
        this.menuRangeTitle = menuRangeTitle;
        this.menuTime = menuTime;
        this.menuTimeIcon = menuTimeIcon;
        this.menuTimeTitle = menuTimeTitle;
        this.dataRecyclerView = dataRecyclerView;
        this.simpleStateView = simpleStateView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.topHead = topHead;
    }

    /**
     * The nested null checks run in the order the fields are declared. The first missing id ends
     * the chain, and i still names it when control reaches the throw.
     */
    public static KnowledgeFragmentO3CircleBinding bind(View rootView) {
        // i is updated before each lookup, so at the throw it holds the id that returned null.
        int i = R.id.layout_menu;
        LinearLayout layoutMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
        if (layoutMenu != null) {
            i = R.id.menu_range;
            ShapeLinearLayout menuRange = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (menuRange != null) {
                i = R.id.menu_range_icon;
                ImageView menuRangeIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (menuRangeIcon != null) {
                    i = R.id.menu_range_title;
                    MediumBoldTextView menuRangeTitle = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, i);
                    if (menuRangeTitle != null) {
                        i = R.id.menu_time;
                        ShapeLinearLayout menuTime = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (menuTime != null) {
                            i = R.id.menu_time_icon;
                            ImageView menuTimeIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (menuTimeIcon != null) {
                                i = R.id.menu_time_title;
                                MediumBoldTextView menuTimeTitle = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, i);
                                if (menuTimeTitle != null) {
                                    i = R.id.rvData;
                                    KltStaggeredGridRecyclerView dataRecyclerView = (KltStaggeredGridRecyclerView) ViewBindings.findChildViewById(rootView, i);
                                    if (dataRecyclerView != null) {
                                        i = R.id.simpleStateView;
                                        SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(rootView, i);
                                        if (simpleStateView != null) {
                                            i = R.id.smartRefreshLayout;
                                            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (smartRefreshLayout != null) {
                                                i = R.id.top_head;
                                                View topHeadView = ViewBindings.findChildViewById(rootView, i);
                                                // The header's bind handles its own children, so a
                                                // view missing inside the header is reported from
                                                // there, not by the throw below.
                                                if (topHeadView != null) {
                                                    KnowledgeViewKnowledgeTopHeadBinding topHead = KnowledgeViewKnowledgeTopHeadBinding.bind(topHeadView);
                                                    // The cast requires rootView to be the
                                                    // RelativeLayout root of this layout.
                                                    return new KnowledgeFragmentO3CircleBinding((RelativeLayout) rootView, layoutMenu, menuRange, menuRangeIcon, menuRangeTitle, menuTime, menuTimeIcon, menuTimeTitle, dataRecyclerView, simpleStateView, smartRefreshLayout, topHead);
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
        // Example: if menu_time_icon is missing, i = R.id.menu_time_icon, and the message ends
        // with a package:id/menu_time_icon string from getResourceName.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static KnowledgeFragmentO3CircleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The layout is inflated with attachToRoot false so that inflate returns the layout root
        // that bind expects. parent must be non-null when attachToRoot is true, since addView is
        // then called on it.
        View view = inflater.inflate(R.layout.knowledge_fragment_o3_circle, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
