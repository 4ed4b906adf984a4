/*
 * Binds a QR-code share page that has a navigation bar. bind searches eleven required children of
 * an inflated view by id. When all exist, it returns a binding holding them and the root
 * ConstraintLayout; otherwise it throws and names the first absent id. The fields are public and
 * final, so the set of views is fixed once bound.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.LocalShadowLayout;

public final class HostShareQrCodeViewLayoutBinding implements ViewBinding {
    public final ImageView backButton;
    public final ConstraintLayout courseBg;
    public final NestedScrollView scrollView;
    public final ImageView videoBg;
    public final ImageView qrCode;
    public final ShapeableImageView schoolIcon;
    public final LocalShadowLayout qrCodeShadow;
    public final RelativeLayout navigationBar;
    public final TextView schoolName;
    public final TextView teamLeader;
    public final TextView title;

    /**
     * Set from the cast rootView, and returned by getRoot.
     */
    public final ConstraintLayout rootLayout;

    /**
     * This parameter order defines how bind must pass arguments. schoolName, teamLeader and title
     * are adjacent TextViews, and backButton, videoBg and qrCode are all ImageViews. Swapping
     * same-typed positions compiles without error but binds the wrong view.
     */
    public HostShareQrCodeViewLayoutBinding(
            ConstraintLayout rootView,
            ImageView backButton,
            ConstraintLayout courseBg,
            NestedScrollView scrollView,
            ImageView videoBg,
            ImageView qrCode,
            ShapeableImageView schoolIcon,
            LocalShadowLayout qrCodeShadow,
            RelativeLayout navigationBar,
            TextView schoolName,
            TextView teamLeader,
            TextView title
    ) {
        this.rootLayout = rootView;
        this.backButton = backButton;
        this.courseBg = courseBg;
        this.scrollView = scrollView;
        this.videoBg = videoBg;
        this.qrCode = qrCode;
        this.schoolIcon = schoolIcon;
        this.qrCodeShadow = qrCodeShadow;
        this.navigationBar = navigationBar;
        this.schoolName = schoolName;
        this.teamLeader = teamLeader;
        this.title = title;
    }

    /**
     * Lookups follow the constructor order, from the back button to the title. The first null ends
     * the search, and id, assigned before each search, carries that view's id to the throw.
     */
    public static HostShareQrCodeViewLayoutBinding bind(View rootView) {
        int id;
        // findChildViewById searches the descendants of rootView and skips rootView itself. An id
        // placed on the root layout would therefore not be found.
        id = R.id.btnBack;
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.host_share_course_bg;
            ConstraintLayout courseBg = ViewBindings.findChildViewById(rootView, id);
            if (courseBg != null) {
                id = R.id.host_share_sv;
                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                if (scrollView != null) {
                    id = R.id.host_share_video_bg;
                    ImageView videoBg = ViewBindings.findChildViewById(rootView, id);
                    if (videoBg != null) {
                        id = R.id.ivQrCode;
                        ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
                        if (qrCode != null) {
                            id = R.id.ivSchoolIcon;
                            ShapeableImageView schoolIcon = ViewBindings.findChildViewById(rootView, id);
                            if (schoolIcon != null) {
                                id = R.id.local_shadowlayout_qr_code;
                                LocalShadowLayout qrCodeShadow = ViewBindings.findChildViewById(rootView, id);
                                if (qrCodeShadow != null) {
                                    id = R.id.rl_navigation_bar;
                                    RelativeLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
                                    if (navigationBar != null) {
                                        id = R.id.tvSchoolName;
                                        TextView schoolName = ViewBindings.findChildViewById(rootView, id);
                                        if (schoolName != null) {
                                            id = R.id.tvTeamLeader;
                                            TextView teamLeader = ViewBindings.findChildViewById(rootView, id);
                                            if (teamLeader != null) {
                                                id = R.id.tv_title;
                                                TextView title = ViewBindings.findChildViewById(rootView, id);
                                                if (title != null) {
                                                    // rootView is cast only here, after every child was
                                                    // found.
                                                    return new HostShareQrCodeViewLayoutBinding(
                                                            (ConstraintLayout) rootView,
                                                            backButton,
                                                            courseBg,
                                                            scrollView,
                                                            videoBg,
                                                            qrCode,
                                                            schoolIcon,
                                                            qrCodeShadow,
                                                            navigationBar,
                                                            schoolName,
                                                            teamLeader,
                                                            title
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tvTeamLeader is absent, the lookups through tvSchoolName succeed and id
        // becomes R.id.tvTeamLeader. Its null check then fails, and the message names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
