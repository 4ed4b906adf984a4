/*
 * Binds layout course_exam_card to typed fields: a title bar, four text views and a recycler view
 * under a LinearLayout root. inflate builds the tree and passes its root to bind. bind looks each
 * child up in order and returns the binding only when all six are found; otherwise it throws a
 * NullPointerException naming the first missing id. Fields are final and set once, so each binding
 * belongs to one view tree.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;

/**
 * View binding for layout course_exam_card.
 */
public final class CourseExamCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CommonTitleBar titleBar;

    /**
     * The four count views are plain TextViews; the binding only holds them and sets no text.
     */
    @NonNull
    public final TextView rightCountText;

    @NonNull
    public final TextView wrongCountText;

    @NonNull
    public final TextView noAnswerCountText;

    @NonNull
    public final TextView noCorrectCountText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores the arguments as given, with no check of its own.
     */
    public CourseExamCardBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar titleBar, @NonNull TextView rightCountText, @NonNull TextView wrongCountText, @NonNull TextView noAnswerCountText, @NonNull TextView noCorrectCountText, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.rightCountText = rightCountText;
        this.wrongCountText = wrongCountText;
        this.noAnswerCountText = noAnswerCountText;
        this.noCorrectCountText = noCorrectCountText;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CourseExamCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the view is built detached and no parent is
        // touched.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CourseExamCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout root that bind expects;
        // attaching is done separately below when asked.
        View root = inflater.inflate(R.layout.course_exam_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the child views up in a fixed order; the first one not found ends the search.
     */
    @NonNull
    public static CourseExamCardBinding bind(@NonNull View rootView) {
        // id is kept outside the labelled block so that, after a break, it still holds the lookup
        // that failed.
        int id;
        missingId: {
            // title_bar and recycler_view are ids that other layouts here also use, but
            // findChildViewById searches only under rootView, so views from another tree are not
            // picked up.
            id = R.id.title_bar;
            CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.course_exam_card_right;
            TextView rightCountText = ViewBindings.findChildViewById(rootView, id);
            if (rightCountText == null) {
                break missingId;
            }
            id = R.id.course_exam_card_wrong;
            TextView wrongCountText = ViewBindings.findChildViewById(rootView, id);
            if (wrongCountText == null) {
                break missingId;
            }
            id = R.id.course_exam_card_no_answer;
            TextView noAnswerCountText = ViewBindings.findChildViewById(rootView, id);
            if (noAnswerCountText == null) {
                break missingId;
            }
            id = R.id.course_exam_card_no_correct;
            TextView noCorrectCountText = ViewBindings.findChildViewById(rootView, id);
            if (noCorrectCountText == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Needs the root to be a LinearLayout; any other root type throws ClassCastException
            // here instead of the missing-view error.
            return new CourseExamCardBinding((LinearLayout) rootView, titleBar, rightCountText, wrongCountText, noAnswerCountText, noCorrectCountText, recyclerView);
        }
        // Example: if course_exam_card_no_answer is missing, the title bar and the first two count
        // views are found, the break leaves id at that view, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
