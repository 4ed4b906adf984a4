package com.huawei.android.klt.compre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.widget.custom.KltStatusBar;
import com.huawei.android.klt.widget.databinding.HostSearchPersonSearchBinding;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.xlistview.XListView;

/**
 * The type Host search person fragment binding.
 */
public final class HostSearchPersonFragmentBinding implements ViewBinding {
    /**
     * Five required views; the search bar is an included layout exposed as its own binding rather
     * than a raw View.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final XListView listPerson;

    @NonNull
    public final SimpleStateView loadingView;

    @NonNull
    public final KltStatusBar titleStatus;

    @NonNull
    public final HostSearchPersonSearchBinding viewSearchBar;

    @NonNull
    public final View viewSpace;

    public HostSearchPersonFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull XListView listPerson,
        @NonNull SimpleStateView loadingView, @NonNull KltStatusBar titleStatus,
        @NonNull HostSearchPersonSearchBinding viewSearchBar, @NonNull View viewSpace) {
        this.rootView = rootView;
        this.listPerson = listPerson;
        this.loadingView = loadingView;
        this.titleStatus = titleStatus;
        this.viewSearchBar = viewSearchBar;
        this.viewSpace = viewSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate host search person fragment binding.
     *
     * @param inflater the inflater
     * @return the host search person fragment binding
     */
    @NonNull
    public static HostSearchPersonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes in the XML have nothing to resolve against
        // and are dropped, and the root stays unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate host search person fragment binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the host search person fragment binding
     */
    @NonNull
    public static HostSearchPersonFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflates detached so the layout root, not parent, is returned and bound, while parent
        // still resolves the root's layout_ attributes.
        View root = inflater.inflate(R.layout.host_search_person_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind host search person fragment binding.
     *
     * @param rootView the root view
     * @return the host search person fragment binding
     */
    @NonNull
    public static HostSearchPersonFragmentBinding bind(@NonNull View rootView) {
        // id always holds the lookup in progress, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.list_person;
            XListView listPerson = ViewBindings.findChildViewById(rootView, id);
            if (listPerson == null) {
                break missingId;
            }

            id = R.id.loadingView;
            SimpleStateView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.title_status;
            KltStatusBar titleStatus = ViewBindings.findChildViewById(rootView, id);
            if (titleStatus == null) {
                break missingId;
            }

            id = R.id.view_search_bar;
            // The include is found by its own ID as a plain View and then wrapped; only the
            // wrapper is kept in the field.
            View viewSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (viewSearchBar == null) {
                break missingId;
            }
            // This runs before view_space is looked up, so anything it throws propagates ahead of
            // that check.
            HostSearchPersonSearchBinding binding_viewSearchBar = HostSearchPersonSearchBinding.bind(viewSearchBar);

            id = R.id.view_space;
            View viewSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewSpace == null) {
                break missingId;
            }

            // The cast runs only after every child is found; a root of another type then fails
            // with ClassCastException.
            return new HostSearchPersonFragmentBinding((ConstraintLayout) rootView, listPerson, loadingView,
                titleStatus, binding_viewSearchBar, viewSpace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
