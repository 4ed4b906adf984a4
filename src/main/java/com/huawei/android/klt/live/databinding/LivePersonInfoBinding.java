/*
 * Binds the person info card. bind looks up sixteen required views by id, from the divider and
 * guideline through the head icon and text fields to the left, center and right layouts. It passes
 * them, with the root cast to ConstraintLayout, to the constructor, which only stores them. The
 * object keeps no other state; callers fill or read the views through its public fields.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.widget.image.HeadIconView;

/**
 * 直播个人信息
 */
public final class LivePersonInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up under the id divider as a plain View, so only its presence is required, not any
     * particular type.
     */
    @NonNull
    public final View divider;

    /**
     * Looked up under guideline2; a Guideline is a view inside the ConstraintLayout, so it is
     * required like the rest.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * Found under layoutBottom.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView attention;

    /**
     * Found under liveInfoCenter; leftLayout and rightLayout come from liveInfoLeft and
     * liveInfoRight.
     */
    @NonNull
    public final RelativeLayout centerLayout;

    @NonNull
    public final TextView department;

    @NonNull
    public final TextView enter;

    @NonNull
    public final TextView fans;

    @NonNull
    public final TextView follow;

    /**
     * Found under liveInfoHead; it is the only HeadIconView in this binding.
     */
    @NonNull
    public final HeadIconView head;

    @NonNull
    public final TextView job;

    @NonNull
    public final RelativeLayout leftLayout;

    /**
     * Found under live_info_ll.
     */
    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView praise;

    @NonNull
    public final RelativeLayout rightLayout;

    /**
     * Stores the sixteen children and the root in the same order that bind passes them; no null
     * checks happen here, so only bind ensures all are present.
     */
    public LivePersonInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
        @NonNull Guideline guideline, @NonNull LinearLayout bottomLayout, @NonNull TextView attention,
        @NonNull RelativeLayout centerLayout, @NonNull TextView department, @NonNull TextView enter,
        @NonNull TextView fans, @NonNull TextView follow, @NonNull HeadIconView head, @NonNull TextView job,
        @NonNull RelativeLayout leftLayout, @NonNull LinearLayout infoLayout, @NonNull TextView name,
        @NonNull TextView praise, @NonNull RelativeLayout rightLayout) {
        this.rootView = rootView;
        this.divider = divider;
        this.guideline = guideline;
        this.bottomLayout = bottomLayout;
        this.attention = attention;
        this.centerLayout = centerLayout;
        this.department = department;
        this.enter = enter;
        this.fans = fans;
        this.follow = follow;
        this.head = head;
        this.job = job;
        this.leftLayout = leftLayout;
        this.infoLayout = infoLayout;
        this.name = name;
        this.praise = praise;
        this.rightLayout = rightLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivePersonInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves this block with id set to the missing view's id, so the code
        // after it runs only when a required view is absent.
        missingId: {
            // The sixteen lookups run in a fixed order from divider to liveInfoRight. For example,
            // with divider, guideline2 and layoutBottom present but liveInfoAttention absent, the
            // fourth check breaks and the message names liveInfoAttention.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.layoutBottom;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.liveInfoAttention;
            // The generic lookup result is cast to the declared type on assignment, so a view with
            // this id but of a different class fails with ClassCastException instead of the
            // missing-view error.
            TextView attention = ViewBindings.findChildViewById(rootView, id);
            if (attention == null) {
                break missingId;
            }

            id = R.id.liveInfoCenter;
            RelativeLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
            if (centerLayout == null) {
                break missingId;
            }

            id = R.id.liveInfoDepartment;
            TextView department = ViewBindings.findChildViewById(rootView, id);
            if (department == null) {
                break missingId;
            }

            id = R.id.liveInfoEnter;
            TextView enter = ViewBindings.findChildViewById(rootView, id);
            if (enter == null) {
                break missingId;
            }

            id = R.id.liveInfoFans;
            TextView fans = ViewBindings.findChildViewById(rootView, id);
            if (fans == null) {
                break missingId;
            }

            id = R.id.liveInfoFollow;
            TextView follow = ViewBindings.findChildViewById(rootView, id);
            if (follow == null) {
                break missingId;
            }

            id = R.id.liveInfoHead;
            HeadIconView head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.liveInfoJob;
            TextView job = ViewBindings.findChildViewById(rootView, id);
            if (job == null) {
                break missingId;
            }

            id = R.id.liveInfoLeft;
            RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.live_info_ll;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.liveInfoName;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.liveInfoPraise;
            TextView praise = ViewBindings.findChildViewById(rootView, id);
            if (praise == null) {
                break missingId;
            }

            id = R.id.liveInfoRight;
            RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            // The root is cast only after all sixteen lookups succeed.
            return new LivePersonInfoBinding((ConstraintLayout) rootView, divider, guideline, bottomLayout, attention,
                centerLayout, department, enter, fans, follow, head, job, leftLayout, infoLayout, name, praise,
                rightLayout);
        }
        // getResourceName gives the id in package:type/name form, which is appended to the message
        // of the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
