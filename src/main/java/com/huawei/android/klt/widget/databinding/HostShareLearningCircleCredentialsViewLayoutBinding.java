/*
 * Binds a layout with the same root handling as the course card binding: the root ConstraintLayout
 * is exposed as both rootView and cardRoot. It has no ivEarWheat or tvName, and it adds an
 * ImageView under host_share_certificate, for eighteen child views looked up by id. bind checks
 * the ids in a fixed order and builds the binding only when every one is found. The first missing
 * id ends bind with a NullPointerException naming it.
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
public final class HostShareLearningCircleCredentialsViewLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView hostShareCardTimeYears;

    /**
     * An ImageView distinct from hostShareQRCode; both have the same type, so only their ids and
     * argument positions tell them apart.
     */
    public final ImageView hostShareCertificate;

    /**
     * Not looked up by id: bind sets it to the root itself, so it is the same object as rootView.
     */
    public final ConstraintLayout cardRoot;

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

    public final LinearLayout rlQRCode;

    /**
     * Parameter order differs from field order only in that hostShareCardTimeYears and
     * hostShareCertificate come before cardRoot, matching the call in bind. cardRoot through
     * hostShareCl01 are four consecutive ConstraintLayout parameters, so a swap compiles but puts
     * views into the wrong fields.
     */
    public HostShareLearningCircleCredentialsViewLayoutBinding(ConstraintLayout rootView, TextView hostShareCardTimeYears, ImageView hostShareCertificate, ConstraintLayout cardRoot, ConstraintLayout hostShareCertificateBoxFl, ConstraintLayout hostShareCl, ConstraintLayout hostShareCl01, TextView hostShareExperience, TextView hostShareName, ImageView hostShareQRCode, FrameLayout hostShareQRCodeRoot, NestedScrollView hostShareSv, View hostShareTimeLine1, View hostShareTimeLine2, TextView hostShareTips, HeadIconView hostShareTitleHead, TextView hostShareTransition, TextView hostShareTvCardTimeDay, View hostShareViewBg, LinearLayout rlQRCode) {
        this.rootView = rootView;
        this.hostShareCardTimeYears = hostShareCardTimeYears;
        this.hostShareCertificate = hostShareCertificate;
        this.cardRoot = cardRoot;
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
        this.rlQRCode = rlQRCode;
    }

    /**
     * Returns rootView, which is the same object as cardRoot.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Expects the root of the matching inflated layout. Lookups stop at the first null, so only
     * the first absent id is reported. For example, if host_share_certificate is absent, the first
     * lookup succeeds, id becomes R.id.host_share_certificate, the break skips the root cast and
     * every later lookup, and the message names host_share_certificate. A view with the right id
     * but the wrong class throws ClassCastException instead.
     */
    public static HostShareLearningCircleCredentialsViewLayoutBinding bind(View rootView) {
        // A failed lookup breaks out with its id for the error below.
        int id;
        // id is set before each lookup so that, at a break, it names the view that was not found.
        missingId: {
            id = R.id.host_share_card_time_years;
            TextView hostShareCardTimeYears = ViewBindings.findChildViewById(rootView, id);
            if (hostShareCardTimeYears == null) {
                break missingId;
            }

            id = R.id.host_share_certificate;
            ImageView hostShareCertificate = ViewBindings.findChildViewById(rootView, id);
            if (hostShareCertificate == null) {
                break missingId;
            }

            // Placed after two lookups: if either is missing, the missing-view error wins.
            // Otherwise a root that is not a ConstraintLayout throws ClassCastException here,
            // before the remaining ids are checked.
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

            id = R.id.rl_QRCode;
            LinearLayout rlQRCode = ViewBindings.findChildViewById(rootView, id);
            if (rlQRCode == null) {
                break missingId;
            }

            // The second cast of rootView cannot fail, because the cast for cardRoot has already
            // succeeded.
            return new HostShareLearningCircleCredentialsViewLayoutBinding((ConstraintLayout) rootView,
                    hostShareCardTimeYears, hostShareCertificate, cardRoot, hostShareCertificateBoxFl,
                    hostShareCl, hostShareCl01, hostShareExperience, hostShareName, hostShareQRCode,
                    hostShareQRCodeRoot, hostShareSv, hostShareTimeLine1, hostShareTimeLine2, hostShareTips,
                    hostShareTitleHead, hostShareTransition, hostShareTvCardTimeDay, hostShareViewBg, rlQRCode);
        }
        // Reached only through a break; getResourceName gives the full name of the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
