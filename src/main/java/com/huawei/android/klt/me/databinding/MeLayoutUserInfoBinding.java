/*
 * Binds a ConstraintLayout user card with avatar, name, sex and VIP icons, department and job
 * text, fans and focus counters, an edit-info area, an expand control and a RecyclerView of icons.
 * bind looks up 23 descendants by id in a fixed order and returns a binding only when all of them
 * exist. The first absent id is reported through a NullPointerException. There is no separate
 * rootLayout field, and the root is cast only when the binding is built.
 */
package com.huawei.android.klt.me.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.KltShadowLayout;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;
import com.huawei.android.klt.widget.custom.ShapeRelativeLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class MeLayoutUserInfoBinding implements ViewBinding {

    /**
     * The ConstraintLayout passed to bind; getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView expandIcon;

    /**
     * Looked up by R.id.iv_header, the same id name the head binding uses; each bind searches only
     * its own root, so the two layouts do not clash.
     */
    @NonNull
    public final ShapeableImageView headerImage;

    @NonNull
    public final ImageView orgNextIcon;

    @NonNull
    public final ImageView sexIcon;

    @NonNull
    public final ImageView vipIcon;

    @NonNull
    public final KltShadowLayout editInfoLayout;

    /**
     * iconListLayout comes from layout_icon_list, while the RecyclerView itself comes from
     * recyclerview_icon_list.
     */
    @NonNull
    public final ShapeRelativeLayout iconListLayout;

    @NonNull
    public final LinearLayout deptInfoLayout;

    @NonNull
    public final LinearLayout nameLayout;

    /**
     * bind only finds this RecyclerView and attaches no adapter or layout manager, so the caller
     * must set both before any item appears.
     */
    @NonNull
    public final RecyclerView iconList;

    /**
     * expandLayout (rl_expand) and expandIcon (iv_expand) are bound separately, and bind sets no
     * listener on either.
     */
    @NonNull
    public final RelativeLayout expandLayout;

    /**
     * headerLayout (rl_header) and headerImage (iv_header) are distinct views.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final RelativeLayout userFansLayout;

    @NonNull
    public final RelativeLayout userFocusLayout;

    @NonNull
    public final TextView deptInfoText;

    @NonNull
    public final ShapeTextView editInfoText;

    /**
     * fansText (tv_fans) is a plain TextView separate from the bold counter userFansCount
     * (tv_user_fans).
     */
    @NonNull
    public final TextView fansText;

    @NonNull
    public final TextView jobInfoText;

    @NonNull
    public final MediumBoldTextView nameText;

    /**
     * The counters come from tv_user_fans and tv_user_focus; their row layouts are rl_user_fans
     * and rl_user_focus.
     */
    @NonNull
    public final MediumBoldTextView userFansCount;

    @NonNull
    public final MediumBoldTextView userFocusCount;

    /**
     * divider1 comes from view_divider_1 and jobDivider from view_divider_job.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View jobDivider;

    /**
     * All 24 arguments are positional, and many share the ImageView, RelativeLayout, TextView or
     * MediumBoldTextView type. The call in bind must keep exactly this order, or views end up in
     * the wrong fields without a compile error.
     */
    public MeLayoutUserInfoBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ImageView expandIcon,
                                   @NonNull ShapeableImageView headerImage,
                                   @NonNull ImageView orgNextIcon, @NonNull ImageView sexIcon,
                                   @NonNull ImageView vipIcon,
                                   @NonNull KltShadowLayout editInfoLayout,
                                   @NonNull ShapeRelativeLayout iconListLayout,
                                   @NonNull LinearLayout deptInfoLayout, @NonNull LinearLayout nameLayout,
                                   @NonNull RecyclerView iconList, @NonNull RelativeLayout expandLayout,
                                   @NonNull RelativeLayout headerLayout,
                                   @NonNull RelativeLayout userFansLayout,
                                   @NonNull RelativeLayout userFocusLayout, @NonNull TextView deptInfoText,
                                   @NonNull ShapeTextView editInfoText,
                                   @NonNull TextView fansText, @NonNull TextView jobInfoText,
                                   @NonNull MediumBoldTextView nameText,
                                   @NonNull MediumBoldTextView userFansCount,
                                   @NonNull MediumBoldTextView userFocusCount, @NonNull View divider1,
                                   @NonNull View jobDivider) {
        // Only stores references and configures no view, so all text, images and visibility keep
        // their layout values until callers change them.
        this.rootView = rootView;
        this.expandIcon = expandIcon;
        this.headerImage = headerImage;
        this.orgNextIcon = orgNextIcon;
        this.sexIcon = sexIcon;
        this.vipIcon = vipIcon;
        this.editInfoLayout = editInfoLayout;
        this.iconListLayout = iconListLayout;
        this.deptInfoLayout = deptInfoLayout;
        this.nameLayout = nameLayout;
        this.iconList = iconList;
        this.expandLayout = expandLayout;
        this.headerLayout = headerLayout;
        this.userFansLayout = userFansLayout;
        this.userFocusLayout = userFocusLayout;
        this.deptInfoText = deptInfoText;
        this.editInfoText = editInfoText;
        this.fansText = fansText;
        this.jobInfoText = jobInfoText;
        this.nameText = nameText;
        this.userFansCount = userFansCount;
        this.userFocusCount = userFocusCount;
        this.divider1 = divider1;
        this.jobDivider = jobDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeLayoutUserInfoBinding bind(@NonNull View rootView) {
        // id lives outside the labeled block so the throw after it can report whichever lookup
        // failed last.
        int id;
        missingId:
        {
            id = R.id.iv_expand;
            // Lookups run in a fixed order and stop at the first null, so when several views are
            // absent only the earliest, here iv_expand, is reported.
            ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
            if (expandIcon == null) {
                break missingId;
            }

            id = R.id.iv_header;
            // findChildViewById tries each direct child's subtree in child order and returns the
            // first match, so a duplicated id binds the copy in the earliest child.
            ShapeableImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.iv_org_next;
            ImageView orgNextIcon = ViewBindings.findChildViewById(rootView, id);
            if (orgNextIcon == null) {
                break missingId;
            }

            id = R.id.iv_sex;
            ImageView sexIcon = ViewBindings.findChildViewById(rootView, id);
            if (sexIcon == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
            if (vipIcon == null) {
                break missingId;
            }

            id = R.id.layout_edit_info;
            // The generic lookup's result is cast on assignment, both here for KltShadowLayout and
            // below for the ShapeTextView at tv_edit_info. A view of another type under that id
            // throws ClassCastException.
            KltShadowLayout editInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (editInfoLayout == null) {
                break missingId;
            }

            id = R.id.layout_icon_list;
            ShapeRelativeLayout iconListLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconListLayout == null) {
                break missingId;
            }

            id = R.id.ll_dept_info;
            LinearLayout deptInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (deptInfoLayout == null) {
                break missingId;
            }

            id = R.id.lv_name;
            LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = R.id.recyclerview_icon_list;
            RecyclerView iconList = ViewBindings.findChildViewById(rootView, id);
            if (iconList == null) {
                break missingId;
            }

            id = R.id.rl_expand;
            RelativeLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
            if (expandLayout == null) {
                break missingId;
            }

            id = R.id.rl_header;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.rl_user_fans;
            RelativeLayout userFansLayout = ViewBindings.findChildViewById(rootView, id);
            if (userFansLayout == null) {
                break missingId;
            }

            id = R.id.rl_user_focus;
            RelativeLayout userFocusLayout = ViewBindings.findChildViewById(rootView, id);
            if (userFocusLayout == null) {
                break missingId;
            }

            id = R.id.tv_dept_info;
            TextView deptInfoText = ViewBindings.findChildViewById(rootView, id);
            if (deptInfoText == null) {
                break missingId;
            }

            id = R.id.tv_edit_info;
            ShapeTextView editInfoText = ViewBindings.findChildViewById(rootView, id);
            if (editInfoText == null) {
                break missingId;
            }

            id = R.id.tv_fans;
            TextView fansText = ViewBindings.findChildViewById(rootView, id);
            if (fansText == null) {
                break missingId;
            }

            id = R.id.tv_job_info;
            TextView jobInfoText = ViewBindings.findChildViewById(rootView, id);
            if (jobInfoText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            MediumBoldTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_user_fans;
            MediumBoldTextView userFansCount = ViewBindings.findChildViewById(rootView, id);
            if (userFansCount == null) {
                break missingId;
            }

            id = R.id.tv_user_focus;
            MediumBoldTextView userFocusCount = ViewBindings.findChildViewById(rootView, id);
            if (userFocusCount == null) {
                break missingId;
            }

            id = R.id.view_divider_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.view_divider_job;
            View jobDivider = ViewBindings.findChildViewById(rootView, id);
            if (jobDivider == null) {
                break missingId;
            }

            // Only reached when all 23 lookups succeed; casting here means a root that is not a
            // ConstraintLayout fails only after every child was found.
            return new MeLayoutUserInfoBinding((ConstraintLayout) rootView, expandIcon, headerImage,
                    orgNextIcon, sexIcon, vipIcon, editInfoLayout, iconListLayout, deptInfoLayout, nameLayout,
                    iconList, expandLayout, headerLayout, userFansLayout, userFocusLayout, deptInfoText,
                    editInfoText, fansText, jobInfoText, nameText, userFansCount, userFocusCount, divider1,
                    jobDivider);
        }
        // getResourceName maps the failing id back to its package:id/entry name for the message,
        // so a missing view_divider_job, for example, yields a message ending in
        // :id/view_divider_job.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
