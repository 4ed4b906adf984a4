/*
 * Wraps the center_dialog_sifting layout: inflate builds the view tree and passes its root to
 * bind, which finds fourteen child views by ID and stores them, with the root, in final public
 * fields. bind checks the children one at a time in a fixed order. It stops at the first one that
 * is missing and reports that ID in a NullPointerException. Callers read views such as the two
 * radio groups and the confirm and reset texts straight from the fields, and getRoot returns the
 * root ConstraintLayout.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.KltShadowLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;

/**
 * The constructor sets each field once and nothing reassigns it, but the views themselves stay
 * live and are changed through these references.
 */
public final class CenterDialogSiftingBinding implements ViewBinding {
    /**
     * Bound from R.id.iv_dialog_close, so the field name differs from the layout ID; search the
     * layout for iv_dialog_close when changing it.
     */
    public final ImageView closeIcon;
    public final ConstraintLayout layoutTitle;
    public final KltShadowLayout llBottom;
    public final RadioButton rbTypeAll;
    public final RadioButton rbTypeCourse;
    public final RadioButton rbTypeCourseTarget;
    public final RadioButton rbTypeExam;
    public final RadioButton rbTypeExamTarget;
    public final RadioButton rbTypeLive;
    public final RadioGroup rgSiftType;
    public final RadioGroup rgTargetType;
    /**
     * The layout's top view and the value getRoot returns; bind fills it by casting the view it is
     * given to ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final TextView tvConfirm;
    public final ShapeTextView tvReset;
    public final TextView tvSiftType;

    /**
     * Takes the root first, then the children in field order; bind calls it only after every child
     * lookup has returned non-null.
     */
    public CenterDialogSiftingBinding(ConstraintLayout root, ImageView closeIcon, ConstraintLayout layoutTitle, KltShadowLayout llBottom, RadioButton rbTypeAll, RadioButton rbTypeCourse, RadioButton rbTypeCourseTarget, RadioButton rbTypeExam, RadioButton rbTypeExamTarget, RadioButton rbTypeLive, RadioGroup rgSiftType, RadioGroup rgTargetType, TextView tvConfirm, ShapeTextView tvReset, TextView tvSiftType) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.layoutTitle = layoutTitle;
        this.llBottom = llBottom;
        this.rbTypeAll = rbTypeAll;
        this.rbTypeCourse = rbTypeCourse;
        this.rbTypeCourseTarget = rbTypeCourseTarget;
        this.rbTypeExam = rbTypeExam;
        this.rbTypeExamTarget = rbTypeExamTarget;
        this.rbTypeLive = rbTypeLive;
        this.rgSiftType = rgSiftType;
        this.rgTargetType = rgTargetType;
        this.tvConfirm = tvConfirm;
        this.tvReset = tvReset;
        this.tvSiftType = tvSiftType;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Passes no parent and no attachment, so the returned root is detached and the caller must add
     * it to a container or window itself.
     */
    public static CenterDialogSiftingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent with attachToRoot false, so parent can still supply layout params
     * while the inflater returns the layout root instead of parent; attaching is then done by
     * addView only when asked.
     */
    public static CenterDialogSiftingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.center_dialog_sifting, parent, false);
        // parent must be non-null when attachToParent is true, or the addView call throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child under rootView, and any null result skips straight to the throw
     * below. rootView must be a ConstraintLayout, or the final cast throws ClassCastException.
     */
    public static CenterDialogSiftingBinding bind(View rootView) {
        // id always holds the ID being looked up, so after a failed lookup it names the missing
        // view. For example, if rb_type_exam is absent, lookups one to six succeed, the seventh
        // returns null, and id is still R.id.rb_type_exam when the message is built.
        int id = R.id.iv_dialog_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.layout_title;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout != null) {
                id = R.id.ll_bottom;
                KltShadowLayout kltShadowLayout = (KltShadowLayout) ViewBindings.findChildViewById(rootView, id);
                if (kltShadowLayout != null) {
                    id = R.id.rb_type_all;
                    RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                    if (radioButton != null) {
                        id = R.id.rb_type_course;
                        RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                        if (radioButton2 != null) {
                            id = R.id.rb_type_course_target;
                            RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                            if (radioButton3 != null) {
                                id = R.id.rb_type_exam;
                                RadioButton radioButton4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                                if (radioButton4 != null) {
                                    id = R.id.rb_type_exam_target;
                                    RadioButton radioButton5 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                                    if (radioButton5 != null) {
                                        id = R.id.rb_type_live;
                                        RadioButton radioButton6 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                                        if (radioButton6 != null) {
                                            id = R.id.rg_sift_type;
                                            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                                            if (radioGroup != null) {
                                                id = R.id.rg_target_type;
                                                RadioGroup radioGroup2 = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                                                if (radioGroup2 != null) {
                                                    id = R.id.tv_confirm;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (textView != null) {
                                                        id = R.id.tv_reset;
                                                        ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (shapeTextView != null) {
                                                            id = R.id.tv_sift_type;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (textView2 != null) {
                                                                return new CenterDialogSiftingBinding((ConstraintLayout) rootView, imageView, constraintLayout, kltShadowLayout, radioButton, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6, radioGroup, radioGroup2, textView, shapeTextView, textView2);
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
                }
            }
        }
        // getResourceName turns the int ID into its full package:type/entry name for the message,
        // and throws Resources.NotFoundException if these resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view fails here at bind time instead of leaving a null field behind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
