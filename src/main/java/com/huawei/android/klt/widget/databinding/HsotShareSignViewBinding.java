/*
 * Gives typed access to the thirteen children of the clock-in card once its merge layout has been
 * inflated into the host view. bind is the only factory: it looks the ids up under the view passed
 * in, in a fixed order, and stops at the first one absent, reporting it by resource name. Only
 * when every lookup succeeds is the host cast to ConstraintLayout and the binding built, so
 * getRoot returns that host.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.RadiusImageView;
import com.huawei.android.klt.widget.image.HeadIconView;

/**
 * Views of the clock-in card (hsot_share_sign_view), a merge layout whose children go straight
 * into the ShareSignView, so the root is that view.
 */
public final class HsotShareSignViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView cardBg;

    /**
     * A ConstraintLayout nested under the host, looked up by id like any other child.
     */
    public final ConstraintLayout coverLayout;

    public final RadiusImageView roundImage;

    public final HeadIconView titleHead;

    public final TextView shareName;

    public final TextView signRecords;

    public final TextView yearMonth;

    public final TextView day;

    public final TextView continuouslyDays;

    public final TextView insistDays;

    public final TextView shareContent;

    public final TextView shareAuthor;

    public final ImageView qrCode;

    /**
     * Stores the references as given; the null checks happen in bind.
     */
    public HsotShareSignViewBinding(ConstraintLayout rootView, ImageView cardBg, ConstraintLayout coverLayout,
        RadiusImageView roundImage, HeadIconView titleHead, TextView shareName, TextView signRecords,
        TextView yearMonth, TextView day, TextView continuouslyDays, TextView insistDays, TextView shareContent,
        TextView shareAuthor, ImageView qrCode) {
        this.rootView = rootView;
        this.cardBg = cardBg;
        this.coverLayout = coverLayout;
        this.roundImage = roundImage;
        this.titleHead = titleHead;
        this.shareName = shareName;
        this.signRecords = signRecords;
        this.yearMonth = yearMonth;
        this.day = day;
        this.continuouslyDays = continuouslyDays;
        this.insistDays = insistDays;
        this.shareContent = shareContent;
        this.shareAuthor = shareAuthor;
        this.qrCode = qrCode;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be the ConstraintLayout the merge layout was inflated into. Throws
     * NullPointerException naming the first id that it lacks.
     */
    public static HsotShareSignViewBinding bind(View rootView) {
        // Reassigned before each lookup, so after a break it holds the id that was not found.
        int id;
        // Any break out of this block skips the return and falls through to the throw.
        missingId:
        {
            // findChildViewById searches only below the host, so an id set on the host itself
            // would never be found.
            id = R.id.host_sign_card_bg;
            // findChildViewById is generic, so the cast to each declared type happens at the
            // assignment, and a view of another type throws ClassCastException here.
            ImageView cardBg = ViewBindings.findChildViewById(rootView, id);
            if (cardBg == null) {
                break missingId;
            }
            id = R.id.host_sign_cover_layout;
            ConstraintLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
            if (coverLayout == null) {
                break missingId;
            }
            id = R.id.host_sign_round_image;
            RadiusImageView roundImage = ViewBindings.findChildViewById(rootView, id);
            if (roundImage == null) {
                break missingId;
            }
            id = R.id.host_share_title_head;
            HeadIconView titleHead = ViewBindings.findChildViewById(rootView, id);
            if (titleHead == null) {
                break missingId;
            }
            id = R.id.host_share_name;
            TextView shareName = ViewBindings.findChildViewById(rootView, id);
            if (shareName == null) {
                break missingId;
            }
            id = R.id.host_sign_records;
            TextView signRecords = ViewBindings.findChildViewById(rootView, id);
            if (signRecords == null) {
                break missingId;
            }
            id = R.id.host_sign_year_month;
            TextView yearMonth = ViewBindings.findChildViewById(rootView, id);
            if (yearMonth == null) {
                break missingId;
            }
            id = R.id.host_sign_day;
            TextView day = ViewBindings.findChildViewById(rootView, id);
            if (day == null) {
                break missingId;
            }
            id = R.id.host_sign_continuously_days;
            TextView continuouslyDays = ViewBindings.findChildViewById(rootView, id);
            if (continuouslyDays == null) {
                break missingId;
            }
            id = R.id.host_sign_insist_days;
            TextView insistDays = ViewBindings.findChildViewById(rootView, id);
            if (insistDays == null) {
                break missingId;
            }
            id = R.id.host_share_content;
            TextView shareContent = ViewBindings.findChildViewById(rootView, id);
            if (shareContent == null) {
                break missingId;
            }
            id = R.id.host_share_author;
            TextView shareAuthor = ViewBindings.findChildViewById(rootView, id);
            if (shareAuthor == null) {
                break missingId;
            }
            id = R.id.host_share_QR_code;
            ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
            if (qrCode == null) {
                break missingId;
            }
            // The cast comes last, so a host of the wrong type fails with ClassCastException only
            // after all thirteen lookups succeeded.
            return new HsotShareSignViewBinding((ConstraintLayout) rootView, cardBg, coverLayout, roundImage,
                titleHead, shareName, signRecords, yearMonth, day, continuouslyDays, insistDays, shareContent,
                shareAuthor, qrCode);
        }
        // getResourceName gives the full package:type/entry name, so the message tells which of
        // the thirteen ids is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
