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
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.xlistview.XListView;

/**
 * The type Host select person fragment binding.
 */
public final class HostSelectPersonFragmentBinding implements ViewBinding {
    /**
     * Only these two children are required and bound; bind checks for nothing else under the root.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final XListView listPerson;

    @NonNull
    public final KltTitleBar titleBar;

    public HostSelectPersonFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull XListView listPerson,
        @NonNull KltTitleBar titleBar) {
        this.rootView = rootView;
        this.listPerson = listPerson;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate host select person fragment binding.
     *
     * @param inflater the inflater
     * @return the host select person fragment binding
     */
    @NonNull
    public static HostSelectPersonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes in the XML are dropped, and the root stays
        // unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate host select person fragment binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the host select person fragment binding
     */
    @NonNull
    public static HostSelectPersonFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflates detached so the layout root, not parent, is returned and bound.
        View root = inflater.inflate(R.layout.host_select_person_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind host select person fragment binding.
     *
     * @param rootView the root view
     * @return the host select person fragment binding
     */
    @NonNull
    public static HostSelectPersonFragmentBinding bind(@NonNull View rootView) {
        // id always holds the lookup in progress, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.list_person;
            XListView listPerson = ViewBindings.findChildViewById(rootView, id);
            if (listPerson == null) {
                break missingId;
            }

            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast runs only after both children are found; a root of another type then fails
            // with ClassCastException.
            return new HostSelectPersonFragmentBinding((ConstraintLayout) rootView, listPerson, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
