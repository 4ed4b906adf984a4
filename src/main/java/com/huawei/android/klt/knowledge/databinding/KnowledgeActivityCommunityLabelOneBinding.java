/*
 * Gives typed, non-null access to the views of one LinearLayout-rooted layout. These are a text
 * field, two image views, two ShadowLayouts, a TagFlowLayout and a CommonTitleBar. Both inflate
 * methods funnel into bind, which finds all seven views in a fixed order. bind either builds the
 * binding or throws naming the first view it could not find. The resulting fields stay fixed for
 * the binding's life, and getRoot returns the LinearLayout that contains them.
 */
package com.huawei.android.klt.knowledge.databinding;

import com.huawei.android.klt.knowledge.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.business.community.widget.flowlayout.TagFlowLayout;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;
import com.lihang.ShadowLayout;


public final class KnowledgeActivityCommunityLabelOneBinding implements ViewBinding {
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final ShadowLayout slAdd;
    @NonNull
    public final ShadowLayout slBottom;
    @NonNull
    public final TagFlowLayout tableRecommend;
    @NonNull
    public final CommonTitleBar titlebar;
    @NonNull
    public final ImageView tvDel;
    @NonNull
    public final LinearLayout rootView;

    public KnowledgeActivityCommunityLabelOneBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull ImageView ivSearch, @NonNull ShadowLayout slAdd, @NonNull ShadowLayout slBottom, @NonNull TagFlowLayout tableRecommend, @NonNull CommonTitleBar titlebar, @NonNull ImageView tvDel) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivSearch = ivSearch;
        this.slAdd = slAdd;
        this.slBottom = slBottom;
        this.tableRecommend = tableRecommend;
        this.titlebar = titlebar;
        this.tvDel = tvDel;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static KnowledgeActivityCommunityLabelOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KnowledgeActivityCommunityLabelOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view; parent only supplies layout
        // params. Attaching happens on the next lines, so a null parent together with
        // attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.knowledge_activity_community_label_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnowledgeActivityCommunityLabelOneBinding bind(@NonNull View rootView) {
        // The lookups run from et_search through tv_del in this order, and id is updated before
        // each one. If several views are missing, only the first in this order is reported.
        int id = R.id.et_search;
        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (editText != null) {
            id = R.id.iv_search;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.sl_add;
                ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
                if (shadowLayout != null) {
                    id = R.id.sl_bottom;
                    // Two ShadowLayouts come from distinct ids, sl_add and sl_bottom. The
                    // constructor takes them in that order; because both parameters share a type,
                    // swapping them would still compile but bind the wrong views.
                    ShadowLayout shadowLayout2 = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
                    if (shadowLayout2 != null) {
                        id = R.id.table_recommend;
                        TagFlowLayout tagFlowLayout = (TagFlowLayout) ViewBindings.findChildViewById(rootView, id);
                        if (tagFlowLayout != null) {
                            id = R.id.titlebar;
                            CommonTitleBar commonTitleBar = (CommonTitleBar) ViewBindings.findChildViewById(rootView, id);
                            if (commonTitleBar != null) {
                                id = R.id.tv_del;
                                // The cast requires the view with id tv_del to be an ImageView or
                                // subclass, otherwise ClassCastException is thrown.
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (imageView2 != null) {
                                    // rootView must itself be a LinearLayout; the lookups above
                                    // search only its descendants, so the root is never one of the
                                    // bound children.
                                    return new KnowledgeActivityCommunityLabelOneBinding((LinearLayout) rootView, editText, imageView, shadowLayout, shadowLayout2, tagFlowLayout, commonTitleBar, imageView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the resource name of id, which at this point is the last id tried and
        // therefore the missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
