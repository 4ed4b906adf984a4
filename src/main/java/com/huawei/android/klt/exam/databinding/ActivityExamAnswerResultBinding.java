/*
 * Binds the answer result screen's layout. inflate builds activity_exam_answer_result, then bind
 * looks up each required child in order and throws, naming the first one missing. The result panel
 * is an included layout and gets its own nested binding.
 */
package com.huawei.android.klt.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.exam.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the children of activity_exam_answer_result: title bar, the refreshable result content
 * (status banner, result panel, retake and exit buttons) and the state view above it.
 */
public final class ActivityExamAnswerResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout resultBgView;

    @NonNull
    public final TextView resultTextView;

    /**
     * A nested binding rather than a plain view, so the panel's own children are reached through
     * it.
     */
    @NonNull
    public final ExamResultPanelBinding resultPanel;

    @NonNull
    public final TextView updateButton;

    @NonNull
    public final TextView exitButton;

    @NonNull
    public final SimpleStateView stateView;

    private ActivityExamAnswerResultBinding(@NonNull LinearLayout rootView, @NonNull KltTitleBar titleBar,
        @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout contentLayout,
        @NonNull FrameLayout resultBgView, @NonNull TextView resultTextView,
        @NonNull ExamResultPanelBinding resultPanel, @NonNull TextView updateButton, @NonNull TextView exitButton,
        @NonNull SimpleStateView stateView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.resultBgView = resultBgView;
        this.resultTextView = resultTextView;
        this.resultPanel = resultPanel;
        this.updateButton = updateButton;
        this.exitButton = exitButton;
        this.stateView = stateView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExamAnswerResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExamAnswerResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_exam_answer_result, parent, false);
        // parent must be non-null here; the root is inflated detached and added afterwards, so
        // bind sees the layout's root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExamAnswerResultBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it names the view whose lookup
        // returned null.
        missingId:
        {
            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.result_bg_view;
            FrameLayout resultBgView = ViewBindings.findChildViewById(rootView, id);
            if (resultBgView == null) {
                break missingId;
            }
            id = R.id.result_text_view;
            TextView resultTextView = ViewBindings.findChildViewById(rootView, id);
            if (resultTextView == null) {
                break missingId;
            }
            id = R.id.result_panel;
            // Found as a plain View first, so a missing panel reports its own id before the nested
            // bind runs.
            View resultPanel = ViewBindings.findChildViewById(rootView, id);
            if (resultPanel == null) {
                break missingId;
            }
            // Runs before the remaining lookups; if a later view is missing, this nested binding
            // is dropped along with the throw.
            ExamResultPanelBinding resultPanelBinding = ExamResultPanelBinding.bind(resultPanel);
            id = R.id.update_button;
            TextView updateButton = ViewBindings.findChildViewById(rootView, id);
            if (updateButton == null) {
                break missingId;
            }
            id = R.id.exit_button;
            TextView exitButton = ViewBindings.findChildViewById(rootView, id);
            if (exitButton == null) {
                break missingId;
            }
            id = R.id.state_view;
            // Looked up last, so a layout missing both this and an earlier view reports the
            // earlier one.
            SimpleStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }
            // The root cast needs a LinearLayout root; arguments must follow the constructor's
            // order, and updateButton and exitButton are both TextViews, so a swap would still
            // compile.
            return new ActivityExamAnswerResultBinding((LinearLayout) rootView, titleBar, refreshLayout,
                contentLayout, resultBgView, resultTextView, resultPanelBinding, updateButton, exitButton, stateView);
        }
        // Reached only through a break; for example, it names result_text_view if that lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
