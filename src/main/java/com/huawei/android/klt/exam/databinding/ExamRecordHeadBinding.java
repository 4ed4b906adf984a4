/*
 * Binds exam_record_head_item, whose LinearLayout root holds an included exam info block and a
 * score TextView. The info block is bound through ExamRecordInfoBinding rather than as plain
 * views, so this binding composes another one. The inflate overloads create the tree and call
 * bind. bind resolves exam_info, binds its children, then resolves max_score_text.
 */
package com.huawei.android.klt.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.exam.R;

/**
 * Holds the children of exam_record_head_item, the header of the record list: the exam info block
 * and the best score line.
 */
public final class ExamRecordHeadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ExamRecordInfoBinding examInfo;

    @NonNull
    public final TextView maxScoreText;

    private ExamRecordHeadBinding(@NonNull LinearLayout rootView, @NonNull ExamRecordInfoBinding examInfo,
        @NonNull TextView maxScoreText) {
        this.rootView = rootView;
        this.examInfo = examInfo;
        this.maxScoreText = maxScoreText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExamRecordHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExamRecordHeadBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.exam_record_head_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExamRecordHeadBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.exam_info;
            // Held as a plain View because only its children are bound, by the nested binding
            // below.
            View examInfo = ViewBindings.findChildViewById(rootView, id);
            if (examInfo == null) {
                break missingId;
            }
            // Delegates to ExamRecordInfoBinding.bind, which may throw its own
            // NullPointerException naming a missing child of the info block. It throws
            // ClassCastException if exam_info is not a RelativeLayout. Either happens before
            // max_score_text is checked.
            ExamRecordInfoBinding examInfoBinding = ExamRecordInfoBinding.bind(examInfo);
            id = R.id.max_score_text;
            TextView maxScoreText = ViewBindings.findChildViewById(rootView, id);
            if (maxScoreText == null) {
                break missingId;
            }
            // Reached only when the nested binding and the score text both resolved. A
            // non-LinearLayout root fails this cast.
            return new ExamRecordHeadBinding((LinearLayout) rootView, examInfoBinding, maxScoreText);
        }
        // Only exam_info or max_score_text can reach this point; a failure inside the nested bind
        // throws from there with that binding's own message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
