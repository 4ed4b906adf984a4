/*
 * Binds the knowledge_view_jion_state_com layout, a FrameLayout root with three ShadowLayout
 * children. It exposes the root twice, as rootView and as root, which bind fills with the same
 * object. Only the three-argument inflate exists, and it funnels into bind.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;
import com.lihang.ShadowLayout;

public final class KnowledgeViewJionStateComBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Same object as rootView, cast once in bind.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ShadowLayout slAdmin;

    @NonNull
    public final ShadowLayout slJion;

    @NonNull
    public final ShadowLayout slJioned;

    public KnowledgeViewJionStateComBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
            @NonNull ShadowLayout slAdmin, @NonNull ShadowLayout slJion,
            @NonNull ShadowLayout slJioned) {
        this.rootView = rootView;
        this.root = root;
        this.slAdmin = slAdmin;
        this.slJion = slJion;
        this.slJioned = slJioned;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater never attaches; addView does so only when attachToParent is true, which needs a
     * non-null parent.
     */
    @NonNull
    public static KnowledgeViewJionStateComBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.knowledge_view_jion_state_com, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires sl_admin, sl_jion and sl_jioned in that order and throws a NullPointerException
     * naming the first one missing.
     */
    @NonNull
    public static KnowledgeViewJionStateComBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This cast runs before any lookup, so a root that is not a FrameLayout throws
            // ClassCastException before a missing child could be reported.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.sl_admin;
            ShadowLayout slAdmin = ViewBindings.findChildViewById(rootView, id);
            if (slAdmin == null) {
                break missingId;
            }

            id = R.id.sl_jion;
            ShadowLayout slJion = ViewBindings.findChildViewById(rootView, id);
            if (slJion == null) {
                break missingId;
            }

            id = R.id.sl_jioned;
            ShadowLayout slJioned = ViewBindings.findChildViewById(rootView, id);
            if (slJioned == null) {
                break missingId;
            }

            // Passes the root in both the rootView and root positions.
            return new KnowledgeViewJionStateComBinding((FrameLayout) rootView, root, slAdmin, slJion, slJioned);
        }
        // Converts the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
