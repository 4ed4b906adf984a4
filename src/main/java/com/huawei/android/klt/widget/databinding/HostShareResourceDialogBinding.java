/*
 * Gives typed, final access to the child views of a layout whose root is a ConstraintLayout and
 * which holds text views, image views, a scroll view and nested containers. The static bind method
 * looks up each of the 22 child views by resource ID under the given root, in a fixed order. If
 * all are found, it casts the root and passes everything to the constructor. If any lookup returns
 * null, bind stops at once and throws with that ID's resource name, so a caller gets either a
 * complete binding or an exception. getRoot then hands back the root that was given to bind.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.CircleImageView;
import com.huawei.android.klt.widget.custom.EllipsizeTextView;
import com.huawei.android.klt.widget.custom.RadiusImageView;
import com.huawei.android.klt.widget.image.HeadIconView;

public final class HostShareResourceDialogBinding implements ViewBinding {
    /**
     * The view passed to bind, kept as its ConstraintLayout type; getRoot returns this same
     * object.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView hostClassTimeTv;
    @NonNull
    public final TextView hostCourseLearningData;
    @NonNull
    public final TextView hostCourseSchoolName;
    @NonNull
    public final TextView hostLiveTimeTv;
    @NonNull
    public final CircleImageView hostShareAvatar;
    @NonNull
    public final View hostShareBg;
    @NonNull
    public final RelativeLayout hostShareCardCourseTitle;
    @NonNull
    public final RelativeLayout hostShareCardLiveTitle;
    @NonNull
    public final EllipsizeTextView hostShareContent;
    @NonNull
    public final RadiusImageView hostShareDetailImg;
    @NonNull
    public final TextView hostShareLiveLecturerName;
    @NonNull
    public final TextView hostShareName;
    @NonNull
    public final LinearLayout hostShareNameLl;
    @NonNull
    public final ImageView hostShareQRCode;
    @NonNull
    public final FrameLayout hostShareQRCodeRoot;
    @NonNull
    public final RelativeLayout hostShareRl;
    @NonNull
    public final NestedScrollView hostShareSv;
    @NonNull
    public final TextView hostShareTips;
    @NonNull
    public final HeadIconView hostShareTitleHead;
    @NonNull
    public final TextView hostShareTransition;
    @NonNull
    public final View line;
    @NonNull
    public final ConstraintLayout showConstLayoutBg;

    /**
     * Stores each reference as given, with no null or type checks; bind is what guarantees every
     * argument was found, so direct callers must supply non-null views themselves.
     */
    public HostShareResourceDialogBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView hostClassTimeTv,
        @NonNull TextView hostCourseLearningData,
        @NonNull TextView hostCourseSchoolName,
        @NonNull TextView hostLiveTimeTv,
        @NonNull CircleImageView hostShareAvatar,
        @NonNull View hostShareBg,
        @NonNull RelativeLayout hostShareCardCourseTitle,
        @NonNull RelativeLayout hostShareCardLiveTitle,
        @NonNull EllipsizeTextView hostShareContent,
        @NonNull RadiusImageView hostShareDetailImg,
        @NonNull TextView hostShareLiveLecturerName,
        @NonNull TextView hostShareName,
        @NonNull LinearLayout hostShareNameLl,
        @NonNull ImageView hostShareQRCode,
        @NonNull FrameLayout hostShareQRCodeRoot,
        @NonNull RelativeLayout hostShareRl,
        @NonNull NestedScrollView hostShareSv,
        @NonNull TextView hostShareTips,
        @NonNull HeadIconView hostShareTitleHead,
        @NonNull TextView hostShareTransition,
        @NonNull View line,
        @NonNull ConstraintLayout showConstLayoutBg
    ) {
        this.rootView = rootView;
        this.hostClassTimeTv = hostClassTimeTv;
        this.hostCourseLearningData = hostCourseLearningData;
        this.hostCourseSchoolName = hostCourseSchoolName;
        this.hostLiveTimeTv = hostLiveTimeTv;
        this.hostShareAvatar = hostShareAvatar;
        this.hostShareBg = hostShareBg;
        this.hostShareCardCourseTitle = hostShareCardCourseTitle;
        this.hostShareCardLiveTitle = hostShareCardLiveTitle;
        this.hostShareContent = hostShareContent;
        this.hostShareDetailImg = hostShareDetailImg;
        this.hostShareLiveLecturerName = hostShareLiveLecturerName;
        this.hostShareName = hostShareName;
        this.hostShareNameLl = hostShareNameLl;
        this.hostShareQRCode = hostShareQRCode;
        this.hostShareQRCodeRoot = hostShareQRCodeRoot;
        this.hostShareRl = hostShareRl;
        this.hostShareSv = hostShareSv;
        this.hostShareTips = hostShareTips;
        this.hostShareTitleHead = hostShareTitleHead;
        this.hostShareTransition = hostShareTransition;
        this.line = line;
        this.showConstLayoutBg = showConstLayoutBg;
    }

    /**
     * Narrows the return type to ConstraintLayout, so callers need no cast to use layout-specific
     * methods on the root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves every required child in the order below and returns a new binding only when all are
     * present; the first absent ID turns into a NullPointerException naming it.
     */
    @NonNull
    public static HostShareResourceDialogBinding bind(@NonNull View rootView) {
        // Holds the ID of the latest lookup, so after a break it is exactly the ID that was not
        // found and the error path can report it.
        int id;
        // Labeled block: every break inside jumps past the return to the error lines after the
        // block, which is how a missing view skips construction.
        missingId: {
            id = R.id.host_class_time_tv;
            // findChildViewById is generic and takes its view type from this assignment, so a view
            // with this ID but of another class fails with ClassCastException here instead of
            // reaching the null check.
            TextView hostClassTimeTv = ViewBindings.findChildViewById(rootView, id);
            // Null means no view with this ID exists under rootView, and the search ends here, so
            // later IDs are never tried. Example: if both host_share_bg and line were absent, only
            // host_share_bg would be named in the error.
            if (hostClassTimeTv == null) {
                break missingId;
            }

            id = R.id.host_course_learning_data;
            TextView hostCourseLearningData = ViewBindings.findChildViewById(rootView, id);
            if (hostCourseLearningData == null) {
                break missingId;
            }

            id = R.id.host_course_school_name;
            TextView hostCourseSchoolName = ViewBindings.findChildViewById(rootView, id);
            if (hostCourseSchoolName == null) {
                break missingId;
            }

            id = R.id.host_live_time_tv;
            TextView hostLiveTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (hostLiveTimeTv == null) {
                break missingId;
            }

            id = R.id.host_share_avatar;
            CircleImageView hostShareAvatar = ViewBindings.findChildViewById(rootView, id);
            if (hostShareAvatar == null) {
                break missingId;
            }

            id = R.id.host_share_bg;
            View hostShareBg = ViewBindings.findChildViewById(rootView, id);
            if (hostShareBg == null) {
                break missingId;
            }

            id = R.id.host_share_card_course_title;
            RelativeLayout hostShareCardCourseTitle = ViewBindings.findChildViewById(rootView, id);
            if (hostShareCardCourseTitle == null) {
                break missingId;
            }

            id = R.id.host_share_card_live_title;
            RelativeLayout hostShareCardLiveTitle = ViewBindings.findChildViewById(rootView, id);
            if (hostShareCardLiveTitle == null) {
                break missingId;
            }

            id = R.id.host_share_content;
            // The layout must declare the custom EllipsizeTextView class at this ID, not a plain
            // TextView, for the assignment to succeed.
            EllipsizeTextView hostShareContent = ViewBindings.findChildViewById(rootView, id);
            if (hostShareContent == null) {
                break missingId;
            }

            id = R.id.host_share_detail_img;
            RadiusImageView hostShareDetailImg = ViewBindings.findChildViewById(rootView, id);
            if (hostShareDetailImg == null) {
                break missingId;
            }

            id = R.id.host_share_live_lecturer_name;
            TextView hostShareLiveLecturerName = ViewBindings.findChildViewById(rootView, id);
            if (hostShareLiveLecturerName == null) {
                break missingId;
            }

            id = R.id.host_share_name;
            TextView hostShareName = ViewBindings.findChildViewById(rootView, id);
            if (hostShareName == null) {
                break missingId;
            }

            id = R.id.host_share_name_ll;
            LinearLayout hostShareNameLl = ViewBindings.findChildViewById(rootView, id);
            if (hostShareNameLl == null) {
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

            id = R.id.host_share_rl;
            RelativeLayout hostShareRl = ViewBindings.findChildViewById(rootView, id);
            if (hostShareRl == null) {
                break missingId;
            }

            id = R.id.host_share_sv;
            NestedScrollView hostShareSv = ViewBindings.findChildViewById(rootView, id);
            if (hostShareSv == null) {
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

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // This is the last lookup; the binding is built only after it succeeds.
            id = R.id.showConstLayoutBg;
            ConstraintLayout showConstLayoutBg = ViewBindings.findChildViewById(rootView, id);
            if (showConstLayoutBg == null) {
                break missingId;
            }

            // The root is cast only now, after all lookups pass, so a root that is not a
            // ConstraintLayout throws ClassCastException here. Arguments must follow the
            // constructor's parameter order, since many share the TextView type and a swap would
            // still compile but fill the wrong fields.
            return new HostShareResourceDialogBinding((ConstraintLayout) rootView, hostClassTimeTv,
                hostCourseLearningData, hostCourseSchoolName, hostLiveTimeTv, hostShareAvatar, hostShareBg,
                hostShareCardCourseTitle, hostShareCardLiveTitle, hostShareContent, hostShareDetailImg,
                hostShareLiveLecturerName, hostShareName, hostShareNameLl, hostShareQRCode, hostShareQRCodeRoot,
                hostShareRl, hostShareSv, hostShareTips, hostShareTitleHead, hostShareTransition, line,
                showConstLayoutBg);
        }
        // Reached only through a break. getResourceName turns the failed ID into its full name,
        // such as <package>:id/host_share_bg, and itself throws Resources.NotFoundException if the
        // ID is unknown. The local String may share the label's name because labels live in a
        // separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view as an unchecked exception rather than returning null, so
        // callers never receive a half-bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
