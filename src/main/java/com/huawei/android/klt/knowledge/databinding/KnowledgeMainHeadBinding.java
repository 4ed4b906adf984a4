/*
 * Binds an already inflated view tree whose root is a FrameLayout, holding two ImageViews, two
 * LocalShadowLayouts, a ConstraintLayout and a MagicIndicator. There is no inflate method, so
 * instances come from bind, given a root the caller supplies, or from the public constructor. bind
 * creates an instance only after all six children are found.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.custom.LocalShadowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class KnowledgeMainHeadBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivKslPulish;

    @NonNull
    public final ImageView ivKslSearch;

    @NonNull
    public final LocalShadowLayout kslPulish;

    @NonNull
    public final LocalShadowLayout kslSearch;

    @NonNull
    public final ConstraintLayout rlHead;

    @NonNull
    public final MagicIndicator tabLayout;

    /**
     * Stores the root and six children without checks.
     */
    public KnowledgeMainHeadBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivKslPulish,
            @NonNull ImageView ivKslSearch, @NonNull LocalShadowLayout kslPulish,
            @NonNull LocalShadowLayout kslSearch, @NonNull ConstraintLayout rlHead,
            @NonNull MagicIndicator tabLayout) {
        this.rootView = rootView;
        this.ivKslPulish = ivKslPulish;
        this.ivKslSearch = ivKslSearch;
        this.kslPulish = kslPulish;
        this.kslSearch = kslSearch;
        this.rlHead = rlHead;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Checks the six ids in order and throws a NullPointerException naming the first missing one,
     * so a root lacking both kslPulish and tabLayout reports only kslPulish.
     */
    @NonNull
    public static KnowledgeMainHeadBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup for the error message.
        int id;
        missingId:
        {
            id = R.id.ivKslPulish;
            ImageView ivKslPulish = ViewBindings.findChildViewById(rootView, id);
            if (ivKslPulish == null) {
                break missingId;
            }

            id = R.id.ivKslSearch;
            ImageView ivKslSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivKslSearch == null) {
                break missingId;
            }

            id = R.id.kslPulish;
            LocalShadowLayout kslPulish = ViewBindings.findChildViewById(rootView, id);
            if (kslPulish == null) {
                break missingId;
            }

            id = R.id.kslSearch;
            LocalShadowLayout kslSearch = ViewBindings.findChildViewById(rootView, id);
            if (kslSearch == null) {
                break missingId;
            }

            id = R.id.rl_head;
            ConstraintLayout rlHead = ViewBindings.findChildViewById(rootView, id);
            if (rlHead == null) {
                break missingId;
            }

            // A view found under tabLayout that is not a MagicIndicator throws ClassCastException
            // at this assignment rather than reaching the missing-id path.
            id = R.id.tabLayout;
            MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Requires a FrameLayout root; another root type throws ClassCastException here.
            return new KnowledgeMainHeadBinding((FrameLayout) rootView, ivKslPulish, ivKslSearch, kslPulish, kslSearch,
                    rlHead, tabLayout);
        }
        // Resolves the failing id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
