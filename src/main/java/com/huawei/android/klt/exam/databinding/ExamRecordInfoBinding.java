/*
 * Binds exam_record_info, a RelativeLayout root with two images, a plain view and two texts.
 * ExamRecordHeadBinding binds it as a nested block by passing the included view to bind. It can
 * also be inflated alone through the inflate overloads, which end in bind as well. bind resolves
 * the five children in declaration order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.huawei.android.klt.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.exam.R;

/**
 * Holds the children of exam_record_info: cover, back button, pass mark, exam name and the attempt
 * limit.
 */
public final class ExamRecordInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView backButton;

    /**
     * Typed as plain View, so any view class under pass_line_view is accepted without a cast
     * failure.
     */
    @NonNull
    public final View passLineView;

    @NonNull
    public final TextView examNameText;

    @NonNull
    public final TextView timesLimitText;

    private ExamRecordInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView coverImage,
        @NonNull ImageView backButton, @NonNull View passLineView, @NonNull TextView examNameText,
        @NonNull TextView timesLimitText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.backButton = backButton;
        this.passLineView = passLineView;
        this.examNameText = examNameText;
        this.timesLimitText = timesLimitText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExamRecordInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExamRecordInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // The parent gives the root its layout params; attaching happens only through the addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.exam_record_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExamRecordInfoBinding bind(@NonNull View rootView) {
        // id records the lookup in progress. For example, with cover_image and back_button found
        // but pass_line_view absent, the break leaves id at R.id.pass_line_view and the two text
        // views are never searched.
        int id;
        missingId:
        {
            id = R.id.cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            // Each typed result is cast when assigned, so an ImageView or TextView id that holds
            // another class throws ClassCastException, not the missing-view error.
            id = R.id.pass_line_view;
            View passLineView = ViewBindings.findChildViewById(rootView, id);
            if (passLineView == null) {
                break missingId;
            }
            id = R.id.exam_name_text;
            TextView examNameText = ViewBindings.findChildViewById(rootView, id);
            if (examNameText == null) {
                break missingId;
            }
            id = R.id.times_limit_text;
            TextView timesLimitText = ViewBindings.findChildViewById(rootView, id);
            if (timesLimitText == null) {
                break missingId;
            }
            // Built only after all five children resolved. The root must be a RelativeLayout,
            // which is also what ExamRecordHeadBinding's exam_info view has to be.
            return new ExamRecordInfoBinding((RelativeLayout) rootView, coverImage, backButton, passLineView,
                examNameText, timesLimitText);
        }
        // getResourceName gives the package:id/entry form of the missing id for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
