/*
 * Binds a layout whose root ConstraintLayout is exposed twice, as rootView and as cardRoot,
 * together with nineteen child views found by id. bind checks each id in turn and passes the
 * results to the constructor. The first id with no matching view ends bind with a
 * NullPointerException naming it. Four of the fields are ConstraintLayout children and two are
 * HeadIconView, so only the order of the constructor arguments keeps same-typed views apart.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.image.HeadIconView;

/**
 * Instances only store the references set by the constructor and hold no other state.
 */
public final class HostShareLearningCircleCourseViewLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * Not looked up by id: bind sets it to the root itself, so it is the same object as rootView.
     */
    public final ConstraintLayout cardRoot;

    public final TextView hostShareCardTimeYears;

    public final ConstraintLayout hostShareCertificateBoxFl;

    public final ConstraintLayout hostShareCl;

    public final ConstraintLayout hostShareCl01;

    public final TextView hostShareExperience;

    public final TextView hostShareName;

    public final ImageView hostShareQRCode;

    public final FrameLayout hostShareQRCodeRoot;

    public final NestedScrollView hostShareSv;

    public final View hostShareTimeLine1;

    public final View hostShareTimeLine2;

    public final TextView hostShareTips;

    public final HeadIconView hostShareTitleHead;

    public final TextView hostShareTransition;

    public final TextView hostShareTvCardTimeDay;

    public final View hostShareViewBg;

    /**
     * Typed as HeadIconView, like hostShareTitleHead, even though it is looked up separately under
     * its own id.
     */
    public final HeadIconView ivEarWheat;

    public final LinearLayout rlQRCode;

    public final TextView tvName;

    /**
     * Parameter order differs from field order: hostShareCardTimeYears comes before cardRoot here
     * and in the call from bind. cardRoot, hostShareCertificateBoxFl, hostShareCl and
     * hostShareCl01 are four consecutive ConstraintLayout parameters, so swapping any two still
     * compiles but puts views into the wrong fields.
     */
    public HostShareLearningCircleCourseViewLayoutBinding(ConstraintLayout rootView, TextView hostShareCardTimeYears, ConstraintLayout cardRoot, ConstraintLayout hostShareCertificateBoxFl, ConstraintLayout hostShareCl, ConstraintLayout hostShareCl01, TextView hostShareExperience, TextView hostShareName, ImageView hostShareQRCode, FrameLayout hostShareQRCodeRoot, NestedScrollView hostShareSv, View hostShareTimeLine1, View hostShareTimeLine2, TextView hostShareTips, HeadIconView hostShareTitleHead, TextView hostShareTransition, TextView hostShareTvCardTimeDay, View hostShareViewBg, HeadIconView ivEarWheat, LinearLayout rlQRCode, TextView tvName) {
        this.rootView = rootView;
        this.cardRoot = cardRoot;
        this.hostShareCardTimeYears = hostShareCardTimeYears;
        this.hostShareCertificateBoxFl = hostShareCertificateBoxFl;
        this.hostShareCl = hostShareCl;
        this.hostShareCl01 = hostShareCl01;
        this.hostShareExperience = hostShareExperience;
        this.hostShareName = hostShareName;
        this.hostShareQRCode = hostShareQRCode;
        this.hostShareQRCodeRoot = hostShareQRCodeRoot;
        this.hostShareSv = hostShareSv;
        this.hostShareTimeLine1 = hostShareTimeLine1;
        this.hostShareTimeLine2 = hostShareTimeLine2;
        this.hostShareTips = hostShareTips;
        this.hostShareTitleHead = hostShareTitleHead;
        this.hostShareTransition = hostShareTransition;
        this.hostShareTvCardTimeDay = hostShareTvCardTimeDay;
        this.hostShareViewBg = hostShareViewBg;
        this.ivEarWheat = ivEarWheat;
        this.rlQRCode = rlQRCode;
        this.tvName = tvName;
    }

    /**
     * Returns rootView, not cardRoot, although both refer to the same root object.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Expects the root of the matching inflated layout. Lookups run in the listed order and stop
     * at the first null, so only the first absent id is reported. For example, if host_share_tips
     * is absent, the twelve lookups before it succeed, id becomes R.id.host_share_tips, the break
     * skips the remaining lookups, and the message names host_share_tips. A view with the right id
     * but the wrong class fails with ClassCastException instead.
     */
    public static HostShareLearningCircleCourseViewLayoutBinding bind(View rootView) {
        // A failed lookup breaks out with its id for the error below.
        int id;
        // Each lookup assigns id first, so at a break id still holds the failing id; a lookup
        // added without that assignment would report the wrong view.
        missingId: {
            id = R.id.host_share_card_time_years;
            TextView hostShareCardTimeYears = ViewBindings.findChildViewById(rootView, id);
            if (hostShareCardTimeYears == null) {
                break missingId;
            }

            // This cast sits after the first lookup. If host_share_card_time_years is missing, the
            // missing-view error comes first. Otherwise a root that is not a ConstraintLayout
            // throws ClassCastException here, before any later id is checked.
            ConstraintLayout cardRoot = ((ConstraintLayout) rootView);

            id = R.id.host_share_certificate_box_fl;
            ConstraintLayout hostShareCertificateBoxFl = ViewBindings.findChildViewById(rootView, id);
            if (hostShareCertificateBoxFl == null) {
                break missingId;
            }

            id = R.id.host_share_cl;
            ConstraintLayout hostShareCl = ViewBindings.findChildViewById(rootView, id);
            if (hostShareCl == null) {
                break missingId;
            }

            id = R.id.host_share_cl_01;
            ConstraintLayout hostShareCl01 = ViewBindings.findChildViewById(rootView, id);
            if (hostShareCl01 == null) {
                break missingId;
            }

            id = R.id.host_share_experience;
            TextView hostShareExperience = ViewBindings.findChildViewById(rootView, id);
            if (hostShareExperience == null) {
                break missingId;
            }

            id = R.id.host_share_name;
            TextView hostShareName = ViewBindings.findChildViewById(rootView, id);
            if (hostShareName == null) {
                break missingId;
            }

            id = R.id.host_share_QR_code;
            ImageView hostShareQRCode = ViewBindings.findChildViewById(rootView, id);
            if (hostShareQRCode == null) {
                break missingId;
            }

            id = R.id.host_share_QR_code_root;
            FrameLayout hostShareQRCodeRoot = ViewBindings.findChildViewById(rootView, id);
            if (hostShareQRCodeRoot == null) {
                break missingId;
            }

            id = R.id.host_share_sv;
            NestedScrollView hostShareSv = ViewBindings.findChildViewById(rootView, id);
            if (hostShareSv == null) {
                break missingId;
            }

            id = R.id.host_share_time_line1;
            View hostShareTimeLine1 = ViewBindings.findChildViewById(rootView, id);
            if (hostShareTimeLine1 == null) {
                break missingId;
            }

            id = R.id.host_share_time_line2;
            View hostShareTimeLine2 = ViewBindings.findChildViewById(rootView, id);
            if (hostShareTimeLine2 == null) {
                break missingId;
            }

            id = R.id.host_share_tips;
            TextView hostShareTips = ViewBindings.findChildViewById(rootView, id);
            if (hostShareTips == null) {
                break missingId;
            }

            id = R.id.host_share_title_head;
            HeadIconView hostShareTitleHead = ViewBindings.findChildViewById(rootView, id);
            if (hostShareTitleHead == null) {
                break missingId;
            }

            id = R.id.host_share_transition;
            TextView hostShareTransition = ViewBindings.findChildViewById(rootView, id);
            if (hostShareTransition == null) {
                break missingId;
            }

            id = R.id.host_share_tv_card_time_day;
            TextView hostShareTvCardTimeDay = ViewBindings.findChildViewById(rootView, id);
            if (hostShareTvCardTimeDay == null) {
                break missingId;
            }

            id = R.id.host_share_view_bg;
            View hostShareViewBg = ViewBindings.findChildViewById(rootView, id);
            if (hostShareViewBg == null) {
                break missingId;
            }

            // The typed assignment means a view of another class under this id gives
            // ClassCastException, not the missing-view message.
            id = R.id.ivEarWheat;
            HeadIconView ivEarWheat = ViewBindings.findChildViewById(rootView, id);
            if (ivEarWheat == null) {
                break missingId;
            }

            id = R.id.rl_QRCode;
            LinearLayout rlQRCode = ViewBindings.findChildViewById(rootView, id);
            if (rlQRCode == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // rootView is cast again for the first argument; the earlier cast for cardRoot has
            // already succeeded, so this one cannot fail.
            return new HostShareLearningCircleCourseViewLayoutBinding((ConstraintLayout) rootView,
                    hostShareCardTimeYears, cardRoot, hostShareCertificateBoxFl, hostShareCl, hostShareCl01, hostShareExperience,
                    hostShareName, hostShareQRCode, hostShareQRCodeRoot, hostShareSv, hostShareTimeLine1,
                    hostShareTimeLine2, hostShareTips, hostShareTitleHead, hostShareTransition,
                    hostShareTvCardTimeDay, hostShareViewBg, ivEarWheat, rlQRCode, tvName);
        }
        // Reached only through a break; getResourceName gives the full resource name of the
        // failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that resource name, joined with concat.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
