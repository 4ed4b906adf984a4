/*
 * Binds a search bar layout with a RelativeLayout root. Bind looks up seven required children (an
 * edit field, three images, two text views and a right-hand RelativeLayout) and keeps them as
 * final fields. The constructor only stores references; all checking happens in bind, so building
 * the object directly skips those checks.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;

public final class HostSearchPersonSearchBinding implements ViewBinding {
    /**
     * Holds the same view that was passed to bind, cast to RelativeLayout.
     */
    public final RelativeLayout root;

    public final EditText etSearch;

    public final ImageView ivBack;

    public final ImageView ivClean;

    public final ImageView ivEtSearch;

    public final TextView tvCancel;

    public final TextView tvSearch;

    public final RelativeLayout viewRight;

    public HostSearchPersonSearchBinding(RelativeLayout root, EditText etSearch,
                                         ImageView ivBack, ImageView ivClean, ImageView ivEtSearch,
                                         TextView tvCancel, TextView tvSearch, RelativeLayout viewRight) {
        this.root = root;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivClean = ivClean;
        this.ivEtSearch = ivEtSearch;
        this.tvCancel = tvCancel;
        this.tvSearch = tvSearch;
        this.viewRight = viewRight;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * The view must be a RelativeLayout, because the last step casts it. A root of another type
     * throws ClassCastException only after all seven lookups have succeeded.
     */
    public static HostSearchPersonSearchBinding bind(View view) {
        // Every child is required; the first missing one is reported by its resource name.
        int id;
        missingId:
        {
            // Lookups run in field order, and the first null ends the chain, so later children are
            // not searched once one is absent. For example, if iv_back and tv_cancel are both
            // missing, only iv_back is named.
            EditText etSearch = ViewBindings.findChildViewById(view, R.id.et_search);
            if (etSearch == null) {
                id = R.id.et_search;
                break missingId;
            }

            ImageView ivBack = ViewBindings.findChildViewById(view, R.id.iv_back);
            if (ivBack == null) {
                id = R.id.iv_back;
                break missingId;
            }

            ImageView ivClean = ViewBindings.findChildViewById(view, R.id.iv_clean);
            if (ivClean == null) {
                id = R.id.iv_clean;
                break missingId;
            }

            ImageView ivEtSearch = ViewBindings.findChildViewById(view, R.id.iv_et_search);
            if (ivEtSearch == null) {
                id = R.id.iv_et_search;
                break missingId;
            }

            TextView tvCancel = ViewBindings.findChildViewById(view, R.id.tv_cancel);
            if (tvCancel == null) {
                id = R.id.tv_cancel;
                break missingId;
            }

            TextView tvSearch = ViewBindings.findChildViewById(view, R.id.tv_search);
            if (tvSearch == null) {
                id = R.id.tv_search;
                break missingId;
            }

            RelativeLayout viewRight = ViewBindings.findChildViewById(view, R.id.view_right);
            if (viewRight == null) {
                id = R.id.view_right;
                break missingId;
            }

            return new HostSearchPersonSearchBinding((RelativeLayout) view, etSearch, ivBack,
                    ivClean, ivEtSearch, tvCancel, tvSearch, viewRight);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows the layout's id instead of a raw number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
