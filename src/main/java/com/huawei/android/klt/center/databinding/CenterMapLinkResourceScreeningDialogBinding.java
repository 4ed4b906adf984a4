/*
 * Gives typed access to eleven views of a LinearLayout-rooted layout, including a GridView, three
 * RadioButtons, a RadioGroup and two text views. bind resolves ten child ids one after another and
 * builds the binding only when all of them are present. Otherwise it throws a NullPointerException
 * naming the first id that was not found. The fields are final and set once by the constructor,
 * which bind calls with the views in lookup order.
 */
package com.huawei.android.klt.center.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.widget.custom.KltShadowLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class CenterMapLinkResourceScreeningDialogBinding implements ViewBinding {
    public final KltShadowLayout bottomLayout;
    public final TextView confirm;
    public final ImageView dialogClose;
    public final GridView gridType;
    public final ConstraintLayout layoutTitle;
    public final RadioButton mustAll;
    public final RadioButton mustF;
    public final RadioButton mustY;
    public final ShapeTextView reset;
    /**
     * The bound root, cast to LinearLayout by bind; getRoot returns it.
     */
    public final LinearLayout rootView;
    public final RadioGroup studyGroup;

    /**
     * Arguments are stored without checks; bind is the path that ensures none of them is null.
     */
    public CenterMapLinkResourceScreeningDialogBinding(LinearLayout rootView2, GridView gridType2, ImageView dialogClose2, ConstraintLayout layoutTitle2, KltShadowLayout bottomLayout2, RadioButton mustAll2, RadioButton mustF2, RadioButton mustY2, RadioGroup studyGroup2, TextView confirm2, ShapeTextView reset2) {
        this.rootView = rootView2;
        this.gridType = gridType2;
        this.dialogClose = dialogClose2;
        this.layoutTitle = layoutTitle2;
        this.bottomLayout = bottomLayout2;
        this.mustAll = mustAll2;
        this.mustF = mustF2;
        this.mustY = mustY2;
        this.studyGroup = studyGroup2;
        this.confirm = confirm2;
        this.reset = reset2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up gv_type first and tv_reset last, and because each step is nested inside the
     * previous success, the lookups stop at the first missing child. The radio buttons and the
     * radio group are each resolved by id alone, so bind does not check that the buttons sit
     * inside that group.
     */
    public static CenterMapLinkResourceScreeningDialogBinding bind(View rootView2) {
        int i = R.id.gv_type;
        GridView gridView = (GridView) ViewBindings.findChildViewById(rootView2, i);
        if (gridView != null) {
            i = R.id.iv_dialog_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView2, i);
            if (imageView != null) {
                i = R.id.layout_title;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, i);
                if (constraintLayout != null) {
                    i = R.id.ll_bottom;
                    KltShadowLayout kltShadowLayout = (KltShadowLayout) ViewBindings.findChildViewById(rootView2, i);
                    if (kltShadowLayout != null) {
                        i = R.id.rb_must_all;
                        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView2, i);
                        if (radioButton != null) {
                            i = R.id.rb_must_f;
                            RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(rootView2, i);
                            if (radioButton2 != null) {
                                i = R.id.rb_must_y;
                                RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(rootView2, i);
                                if (radioButton3 != null) {
                                    i = R.id.rg_must_study;
                                    RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView2, i);
                                    if (radioGroup != null) {
                                        i = R.id.tv_confirm;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView2, i);
                                        if (textView != null) {
                                            i = R.id.tv_reset;
                                            ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(rootView2, i);
                                            if (shapeTextView != null) {
                                                // The root cast throws ClassCastException when the
                                                // layout's top view is not a LinearLayout.
                                                return new CenterMapLinkResourceScreeningDialogBinding((LinearLayout) rootView2, gridView, imageView, constraintLayout, kltShadowLayout, radioButton, radioButton2, radioButton3, radioGroup, textView, shapeTextView);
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
        // i still holds the id assigned just before the failed lookup. For example, if rb_must_f
        // is missing, the message names rb_must_f, not the rb_must_all that was found before it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
