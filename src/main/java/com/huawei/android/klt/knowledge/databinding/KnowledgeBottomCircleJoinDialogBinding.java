/*
 * Binds the views of the circle join dialog into final fields: two inputs, cancel and confirm
 * buttons, a close icon and the tvNum text. inflateAndAttach inflates
 * R.layout.knowledge_bottom_circle_join_dialog detached and can then add it to a parent. bind then
 * resolves the six children by id in a fixed order. The first child not found ends the search with
 * a NullPointerException that names it. root and container are the same ShapeLinearLayout.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class KnowledgeBottomCircleJoinDialogBinding implements ViewBinding {
    public final ShapeLinearLayout container;
    public final EditText etReason;
    public final EditText etRecommender;
    public final ShapeLinearLayout root;
    public final ShapeTextView stvCancel;
    public final ShapeTextView stvConfirm;
    public final ImageView tvClose;
    public final TextView tvNum;

    /**
     * The root comes first and the container fourth, and bind passes one object for both. The two
     * EditText arguments map to etReason and then etRecommender, so order alone tells them apart.
     */
    public KnowledgeBottomCircleJoinDialogBinding(ShapeLinearLayout rootView, EditText editText, EditText editText2, ShapeLinearLayout shapeLinearLayout, ShapeTextView shapeTextView, ShapeTextView shapeTextView2, ImageView imageView, TextView textView) {
        this.root = rootView;
        this.etReason = editText;
        this.etRecommender = editText2;
        this.container = shapeLinearLayout;
        this.stvCancel = shapeTextView;
        this.stvConfirm = shapeTextView2;
        this.tvClose = imageView;
        this.tvNum = textView;
    }

    @Override
    public ShapeLinearLayout getRoot() {
        return this.root;
    }

    /**
     * A null parent is passed, so the inflated root gets no layout params from a parent and is not
     * attached anywhere.
     */
    public static KnowledgeBottomCircleJoinDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    /**
     * Inflating with attach set to false and adding the view afterwards keeps the inflated view
     * equal to the layout root, which bind needs. attatchToParent true requires a non-null
     * viewGroup.
     */
    public static KnowledgeBottomCircleJoinDialogBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attatchToParent) {
        View view = layoutInflater.inflate(R.layout.knowledge_bottom_circle_join_dialog, viewGroup, false);
        if (attatchToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static KnowledgeBottomCircleJoinDialogBinding bind(View view) {
        int i = R.id.et_reason;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
        if (editText != null) {
            i = R.id.et_recommender;
            EditText editText2 = (EditText) ViewBindings.findChildViewById(view, i);
            if (editText2 != null) {
                // The root is cast only after both EditTexts are found. A root that is not a
                // ShapeLinearLayout throws ClassCastException here instead of the missing-view
                // error.
                ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) view;
                i = R.id.stv_cancel;
                ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(view, i);
                if (shapeTextView != null) {
                    i = R.id.stv_confirm;
                    ShapeTextView shapeTextView2 = (ShapeTextView) ViewBindings.findChildViewById(view, i);
                    if (shapeTextView2 != null) {
                        i = R.id.tv_close;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            i = R.id.tv_num;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                return new KnowledgeBottomCircleJoinDialogBinding(shapeLinearLayout, editText, editText2, shapeLinearLayout, shapeTextView, shapeTextView2, imageView, textView);
                            }
                        }
                    }
                }
            }
        }
        // Every failed check reaches this line. i holds the id last looked up; for example, when
        // et_recommender is absent the message ends with the resource name of R.id.et_recommender.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
