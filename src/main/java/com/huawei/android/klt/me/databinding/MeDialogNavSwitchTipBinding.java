/*
 * Gives typed access to the me_dialog_nav_switch_tip layout. inflate builds the tree from that
 * layout and passes its ConstraintLayout root to bind. bind finds five children by id (two
 * ImageViews, a CornerLayout, a FrameLayout and a TextView) and stores them with the root in final
 * fields. A layout that drops or retypes any of these views fails during bind instead of at first
 * use.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.CornerLayout;

public final class MeDialogNavSwitchTipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIndicatorV;

    @NonNull
    public final ImageView ivStudyTab;

    /**
     * Typed as the custom CornerLayout, so the view with id layout_content_main must be that class
     * or bind throws ClassCastException.
     */
    @NonNull
    public final CornerLayout layoutContentMain;

    @NonNull
    public final FrameLayout layoutTabImg;

    @NonNull
    public final TextView tvSettingTip;

    /**
     * Copies the six references unchecked; bind is the caller that draws them all from one tree.
     */
    public MeDialogNavSwitchTipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIndicatorV,
            @NonNull ImageView ivStudyTab, @NonNull CornerLayout layoutContentMain,
            @NonNull FrameLayout layoutTabImg, @NonNull TextView tvSettingTip) {
        this.rootView = rootView;
        this.ivIndicatorV = ivIndicatorV;
        this.ivStudyTab = ivStudyTab;
        this.layoutContentMain = layoutContentMain;
        this.layoutTabImg = layoutTabImg;
        this.tvSettingTip = tvSettingTip;
    }

    /**
     * Returns the exact root view given to bind, ready to be set as content or added to a
     * container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeDialogNavSwitchTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and only added with addView when attachToParent is true;
     * that case needs a non-null parent. Otherwise the parent just shapes the root's layout
     * params.
     */
    @NonNull
    public static MeDialogNavSwitchTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.me_dialog_nav_switch_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks children in declaration order and reports the first missing one: if iv_study_tab and
     * tv_setting_tip were both absent, the message would name iv_study_tab.
     */
    @NonNull
    public static MeDialogNavSwitchTipBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block; id then names the view that was not found.
        int id;
        missingId: {
            id = R.id.iv_indicator_v;
            ImageView ivIndicatorV = ViewBindings.findChildViewById(rootView, id);
            if (ivIndicatorV == null) {
                break missingId;
            }

            id = R.id.iv_study_tab;
            ImageView ivStudyTab = ViewBindings.findChildViewById(rootView, id);
            if (ivStudyTab == null) {
                break missingId;
            }

            id = R.id.layout_content_main;
            CornerLayout layoutContentMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutContentMain == null) {
                break missingId;
            }

            id = R.id.layout_tab_img;
            FrameLayout layoutTabImg = ViewBindings.findChildViewById(rootView, id);
            if (layoutTabImg == null) {
                break missingId;
            }

            id = R.id.tv_setting_tip;
            TextView tvSettingTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingTip == null) {
                break missingId;
            }

            return new MeDialogNavSwitchTipBinding((ConstraintLayout) rootView, ivIndicatorV, ivStudyTab,
                    layoutContentMain, layoutTabImg, tvSettingTip);
        }
        // Reached only by a break; the int id becomes its package:type/entry name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
