/*
 * Binds the single-field modify screen, whose LinearLayout root holds an EditText for content, a
 * KltTitleBar, two TextViews and a RelativeLayout. inflate creates the tree from that layout and
 * passes it to bind, which resolves the five children in field order and returns a holder only
 * when all are present, throwing on the first missing ID.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;

/**
 * me_activity_modify
 * com.huawei.android.klt.me.databinding.MeActivityModifyBinding
 */
public final class MeActivityModifyBinding implements ViewBinding {
    /**
     * Outer LinearLayout; getRoot hands back this exact object.
     */
    public final LinearLayout rootView;
@NonNull public final EditText etModifyContent;
@NonNull public final KltTitleBar titleBar;
@NonNull public final TextView tvModifyNum;
@NonNull public final TextView tvModifySubmit;
/**
 * The RelativeLayout with ID view_content is required like the others, though it is looked up
 * last.
 */
@NonNull public final RelativeLayout viewContent;

    public MeActivityModifyBinding(
            LinearLayout rootView,
            EditText etModifyContent,
            KltTitleBar titleBar,
            TextView tvModifyNum,
            TextView tvModifySubmit,
            RelativeLayout viewContent
    ) {
        this.rootView = rootView;        this.etModifyContent = etModifyContent;        this.titleBar = titleBar;        this.tvModifyNum = tvModifyNum;        this.tvModifySubmit = tvModifySubmit;        this.viewContent = viewContent;    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeActivityModifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeActivityModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only reads layout parameters from parent here; attaching is decided by the
        // flag below.
        View root = inflater.inflate(R.layout.me_activity_modify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeActivityModifyBinding bind(@NonNull View rootView) {
        
// Records which ID is being looked up so the code after the block can name it.
int id;
missingId: {
            id = R.id.et_modify_content;
            EditText etModifyContent = ViewBindings.findChildViewById(rootView, id);
            if (etModifyContent == null) {
                break missingId;
            }

            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // tv_modify_num and tv_modify_submit both resolve to TextView, so swapping their IDs
            // here would still compile while binding each field to the other view.
            id = R.id.tv_modify_num;
            TextView tvModifyNum = ViewBindings.findChildViewById(rootView, id);
            if (tvModifyNum == null) {
                break missingId;
            }

            id = R.id.tv_modify_submit;
            TextView tvModifySubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvModifySubmit == null) {
                break missingId;
            }

            id = R.id.view_content;
            RelativeLayout viewContent = ViewBindings.findChildViewById(rootView, id);
            if (viewContent == null) {
                break missingId;
            }

            // Only reached with all five views found; the root must be a LinearLayout for the
            // cast.
            return new MeActivityModifyBinding((LinearLayout) rootView, etModifyContent, titleBar, tvModifyNum, tvModifySubmit, viewContent);
        }
        // With a layout lacking only view_content, four lookups succeed, the fifth breaks, and the
        // message names view_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
