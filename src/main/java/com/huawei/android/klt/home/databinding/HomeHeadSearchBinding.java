/*
 * Binds an already inflated search header with a RelativeLayout root, exposing its EditText, clear
 * and search icons, an ImageView named ivXiaozhi, and a cancel area. bind looks up seven children
 * by id in order. If all are found, it casts the root and constructs the binding; otherwise it
 * throws with the resource name of the first absent id.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeHeadSearchBinding implements ViewBinding {
    /**
     * The view bind received, narrowed to RelativeLayout; getRoot returns this reference.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivClean;

    @NonNull
    public final ImageView ivEtSearch;

    @NonNull
    public final ImageView ivXiaozhi;

    @NonNull
    public final LinearLayout llCancel;

    /**
     * A child LinearLayout found by the id ll_parent, not the root and not the root's own parent.
     */
    @NonNull
    public final LinearLayout llParent;

    @NonNull
    public final TextView tvCancel;

    public HomeHeadSearchBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
            @NonNull ImageView ivClean, @NonNull ImageView ivEtSearch, @NonNull ImageView ivXiaozhi,
            @NonNull LinearLayout llCancel, @NonNull LinearLayout llParent, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClean = ivClean;
        this.ivEtSearch = ivEtSearch;
        this.ivXiaozhi = ivXiaozhi;
        this.llCancel = llCancel;
        this.llParent = llParent;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeHeadSearchBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            // id is stored before each lookup, so a break leaves it on the failing view; if
            // et_search exists but iv_clean does not, the error names iv_clean.
            id = R.id.et_search;
            // The generic result is cast by this assignment, so a view under et_search that is not
            // an EditText throws ClassCastException instead of giving null.
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_clean;
            ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
            if (ivClean == null) {
                break missingId;
            }

            id = R.id.iv_et_search;
            ImageView ivEtSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivEtSearch == null) {
                break missingId;
            }

            id = R.id.iv_xiaozhi;
            ImageView ivXiaozhi = ViewBindings.findChildViewById(rootView, id);
            if (ivXiaozhi == null) {
                break missingId;
            }

            id = R.id.ll_cancel;
            LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
            if (llCancel == null) {
                break missingId;
            }

            id = R.id.ll_parent;
            LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
            if (llParent == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only after all seven children are found; a root of
            // another class fails here with ClassCastException.
            return new HomeHeadSearchBinding((RelativeLayout) rootView, etSearch, ivClean, ivEtSearch,
                    ivXiaozhi, llCancel, llParent, tvCancel);
        }
        // Reached only through a break; getResourceName resolves the numeric id to its full
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
