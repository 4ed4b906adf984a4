/*
 * Holds typed references for the knowledge_ac_com_search_content layout: a tab layout, a view
 * pager, a status bar and an included search bar wrapped in its own binding. The inflate methods
 * inflate detached and optionally attach to the parent before calling bind. bind resolves the
 * children in order and throws naming the first missing one.
 */
package com.huawei.android.klt.knowledge.databinding;

import com.huawei.android.klt.knowledge.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.widget.custom.KltStatusBar;
import com.huawei.android.klt.widget.custom.KltViewPager;
import com.huawei.android.klt.widget.databinding.HostSearchPersonSearchBinding;


public final class KnowledgeAcComSearchContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final KltViewPager viewPager;

    @NonNull
    public final KltStatusBar statusBar;

    @NonNull
    public final HostSearchPersonSearchBinding searchBar;

    public KnowledgeAcComSearchContentBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
        @NonNull KltViewPager viewPager, @NonNull KltStatusBar statusBar,
        @NonNull HostSearchPersonSearchBinding searchBar) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.statusBar = statusBar;
        this.searchBar = searchBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KnowledgeAcComSearchContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KnowledgeAcComSearchContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false. The optional attach is the addView below.
        View root = inflater.inflate(R.layout.knowledge_ac_com_search_content, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnowledgeAcComSearchContentBinding bind(@NonNull View rootView) {
        // Keeps the id under lookup, so the exception can name it.
        int id;
        // Breaking out of this labeled block means a required view was missing. Finding all of
        // them returns from within.
        missingId: {
            // The tab layout and pager come from the knowledge_id_indicator and
            // knowledge_id_viewpager ids, and the status bar from title_status.
            id = R.id.knowledge_id_indicator;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.knowledge_id_viewpager;
            KltViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.title_status;
            KltStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.view_search_bar;
            // The included search bar is first found as a plain View, because its type is decided
            // by the included layout.
            View viewSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (viewSearchBar == null) {
                break missingId;
            }
            // Wraps the included view in its own binding, which the outer binding exposes as
            // searchBar.
            HostSearchPersonSearchBinding searchBar = HostSearchPersonSearchBinding.bind(viewSearchBar);

            // The root must be a ConstraintLayout for this cast to succeed.
            return new KnowledgeAcComSearchContentBinding((ConstraintLayout) rootView, tabLayout, viewPager, statusBar,
                searchBar);
        }
        // Converts the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
