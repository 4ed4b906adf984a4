/*
 * Gives typed access to the views of the knowledge_fragment_o3_activity layout: a calendar icon, a
 * menu container, four menu entries (category, options, status, type), each with a
 * ShapeLinearLayout, an icon and a bold title, a staggered-grid list, a state view, a refresh
 * layout and an included top header. Callers get an instance from inflate, which builds the layout
 * and then hands the new root to bind, or call bind directly on a view that is already inflated.
 * bind looks up every required child by id in a fixed order. It returns only when each lookup is
 * non-null, and otherwise throws naming the first id that was not found.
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

/**
 * Every field is final and set once in the constructor, so binding a different view tree needs a
 * new instance.
 */
public final class KnowledgeFragmentO3ActivityBinding implements ViewBinding {
    /**
     * The view that was passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    public final RelativeLayout rootLayout;
    public final ImageView calendarIcon;
    public final LinearLayout layoutMenu;
    public final ShapeLinearLayout menuCategory;
    public final ImageView menuCategoryIcon;
    public final MediumBoldTextView menuCategoryTitle;
    public final ShapeLinearLayout menuOptions;
    public final ImageView menuOptionsIcon;
    public final MediumBoldTextView menuOptionsTitle;
    public final ShapeLinearLayout menuStatus;
    public final ImageView menuStatusIcon;
    public final MediumBoldTextView menuStatusTitle;
    public final ShapeLinearLayout menuType;
    public final ImageView menuTypeIcon;
    public final MediumBoldTextView menuTypeTitle;
    /**
     * Found under R.id.rvData, so the field name does not match the layout id; search for rvData
     * when editing the layout.
     */
    public final KltStaggeredGridRecyclerView dataRecyclerView;
    public final SimpleStateView simpleStateView;
    public final SmartRefreshLayout smartRefreshLayout;
    /**
     * This is not a View but the header's own binding, built from the view found under
     * R.id.top_head; the header's children are reached through its fields.
     */
    public final KnowledgeViewKnowledgeTopHeadBinding topHead;

    /**
     * Stores references without any checks. bind calls it only after every lookup succeeded, so a
     * direct caller must supply non-null views itself.
     */
    public KnowledgeFragmentO3ActivityBinding(RelativeLayout rootLayout, ImageView calendarIcon, LinearLayout layoutMenu, ShapeLinearLayout menuCategory, ImageView menuCategoryIcon, MediumBoldTextView menuCategoryTitle, ShapeLinearLayout menuOptions, ImageView menuOptionsIcon, MediumBoldTextView menuOptionsTitle, ShapeLinearLayout menuStatus, ImageView menuStatusIcon, MediumBoldTextView menuStatusTitle, ShapeLinearLayout menuType, ImageView menuTypeIcon, MediumBoldTextView menuTypeTitle, KltStaggeredGridRecyclerView dataRecyclerView, SimpleStateView simpleStateView, SmartRefreshLayout smartRefreshLayout, KnowledgeViewKnowledgeTopHeadBinding topHead) {
        this.rootLayout = rootLayout;
        this.calendarIcon = calendarIcon;
        this.layoutMenu = layoutMenu;
        this.menuCategory = menuCategory;
        this.menuCategoryIcon = menuCategoryIcon;
        this.menuCategoryTitle = menuCategoryTitle;
        this.menuOptions = menuOptions;
        this.menuOptionsIcon = menuOptionsIcon;
        this.menuOptionsTitle = menuOptionsTitle;
        this.menuStatus = menuStatus;
        this.menuStatusIcon = menuStatusIcon;
        this.menuStatusTitle = menuStatusTitle;
        this.menuType = menuType;
        this.menuTypeIcon = menuTypeIcon;
        this.menuTypeTitle = menuTypeTitle;
        this.dataRecyclerView = dataRecyclerView;
        this.simpleStateView = simpleStateView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.topHead = topHead;
    }

    /**
     * Each lookup is nested inside the previous null check, so a missing view stops the chain at
     * once and control falls past all the blocks to the throw at the end.
     */
    public static KnowledgeFragmentO3ActivityBinding bind(View rootView) {
        // i always holds the id being looked up at that moment, which lets the final throw report
        // exactly the id whose lookup failed.
        int i = R.id.iv_calendar;
        // findChildViewById searches beneath rootView, not rootView itself. The cast is not tied
        // to the layout, so a view with this id but of another class throws ClassCastException
        // here, not the NullPointerException below.
        ImageView calendarIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (calendarIcon != null) {
            i = R.id.layout_menu;
            LinearLayout layoutMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (layoutMenu != null) {
                i = R.id.menu_category;
                ShapeLinearLayout menuCategory = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, i);
                if (menuCategory != null) {
                    i = R.id.menu_category_icon;
                    ImageView menuCategoryIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (menuCategoryIcon != null) {
                        i = R.id.menu_category_title;
                        MediumBoldTextView menuCategoryTitle = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, i);
                        if (menuCategoryTitle != null) {
                            i = R.id.menu_options;
                            ShapeLinearLayout menuOptions = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, i);
                            if (menuOptions != null) {
                                i = R.id.menu_options_icon;
                                ImageView menuOptionsIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                if (menuOptionsIcon != null) {
                                    i = R.id.menu_options_title;
                                    MediumBoldTextView menuOptionsTitle = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, i);
                                    if (menuOptionsTitle != null) {
                                        i = R.id.menu_status;
                                        ShapeLinearLayout menuStatus = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, i);
                                        if (menuStatus != null) {
                                            i = R.id.menu_status_icon;
                                            ImageView menuStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                            if (menuStatusIcon != null) {
                                                i = R.id.menu_status_title;
                                                MediumBoldTextView menuStatusTitle = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, i);
                                                if (menuStatusTitle != null) {
                                                    i = R.id.menu_type;
                                                    ShapeLinearLayout menuType = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                    if (menuType != null) {
                                                        i = R.id.menu_type_icon;
                                                        ImageView menuTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                        if (menuTypeIcon != null) {
                                                            i = R.id.menu_type_title;
                                                            MediumBoldTextView menuTypeTitle = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, i);
                                                            if (menuTypeTitle != null) {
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
                                                                            // The included header is fetched as a plain View and
                                                                            // passed to the header binding's bind, which
                                                                            // resolves that layout's own children.
                                                                            View topHeadView = ViewBindings.findChildViewById(rootView, i);
                                                                            if (topHeadView != null) {
                                                                                KnowledgeViewKnowledgeTopHeadBinding topHead = KnowledgeViewKnowledgeTopHeadBinding.bind(topHeadView);
                                                                                // rootView is cast to RelativeLayout, so bind must
                                                                                // receive the root of this layout, not a child or a
                                                                                // parent that holds it.
                                                                                return new KnowledgeFragmentO3ActivityBinding((RelativeLayout) rootView, calendarIcon, layoutMenu, menuCategory, menuCategoryIcon, menuCategoryTitle, menuOptions, menuOptionsIcon, menuOptionsTitle, menuStatus, menuStatusIcon, menuStatusTitle, menuType, menuTypeIcon, menuTypeTitle, dataRecyclerView, simpleStateView, smartRefreshLayout, topHead);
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
        // Worked example: if menu_status_title is absent, the chain stops with i =
        // R.id.menu_status_title. getResourceName turns that into a package:id/menu_status_title
        // string, and the exception message is the fixed prefix followed by that string. Only the
        // first missing id in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent must be non-null when attachToRoot is true, because addView is called on it.
     */
    public static KnowledgeFragmentO3ActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The layout is inflated with attachToRoot false even when it will be attached. This way
        // the parent still supplies layout params, but inflate returns the layout's own root
        // rather than the parent, which keeps the RelativeLayout cast in bind valid.
        View view = inflater.inflate(R.layout.knowledge_fragment_o3_activity, parent, false);
        if (attachToRoot) {
            // Attaching after inflation puts the root into the parent before bind runs. If bind
            // then throws, the view stays in the parent.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The return type is narrowed to RelativeLayout, so callers need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
