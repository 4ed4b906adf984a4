/*
 * Shows the course introduction text and a catalogue whose nodes and sign layout arrive from
 * outside through refreshSignLayout. That call can come before onCreateView or after
 * onDestroyView, so the last nodes and sign layout are kept in fields and replayed when a new view
 * is created, with hasPending marking that a replay is due. The introduction text follows
 * introductionData on the activity-scoped CourseViewModel.
 */
package com.huawei.android.klt.home.index.ui.course.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.CourseIntroductionBean;
import com.huawei.android.klt.home.index.ui.course.fragment.base.BaseDetailsFragment;
import com.huawei.android.klt.home.index.viewmodel.CourseViewModel;
import com.huawei.android.klt.home.index.widget.course.CourseTableContentLayout;
import com.huawei.android.klt.home.index.widget.course.noderecycler.Childern;
import com.huawei.android.klt.home.index.widget.course.noderecycler.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程简介页：课程介绍和课程目录。目录的加锁状态跟随页面的报名按钮，由 refreshSignLayout 刷新
 */
public class CourseIntroductionFragment extends BaseDetailsFragment {
    public TextView introductionText;
    public CourseTableContentLayout tableContentLayout;
    /**
     * The last arguments given to refreshSignLayout, kept so they can be applied to a view created
     * later.
     */
    public List<TreeNode<Childern>> pendingNodes;
    public RelativeLayout pendingSignLayout;
    public boolean hasPending;
    /**
     * Set once refreshSignLayout has been called; tells onDestroyView that there is a catalogue to
     * restore.
     */
    private boolean hasCatalogue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.course_introduction_fragment, container, false);
        introductionText = root.findViewById(R.id.course_introduction_text);
        tableContentLayout = root.findViewById(R.id.course_table_content);
        CourseViewModel viewModel = new ViewModelProvider(requireActivity(), new KltViewModelFactory())
            .get(CourseViewModel.class);
        viewModel.introductionData.observe(getViewLifecycleOwner(), this::showIntroduction);
        // Replays a refreshSignLayout call that came while no view existed.
        if (hasPending) {
            refreshSignLayout(pendingNodes, pendingSignLayout);
        }
        return root;
    }

    public void showIntroduction(CourseIntroductionBean bean) {
        // Prefers data.introductionHtml and falls back to data.description. Markup is stripped
        // through Html.fromHtml and the text is trimmed; a null bean, null data or an empty result
        // shows the no-introduction string.
        String html = bean == null || bean.data == null ? null
            : !TextUtils.isEmpty(bean.data.introductionHtml) ? bean.data.introductionHtml : bean.data.description;
        introductionText.setText(TextUtils.isEmpty(html) ? getString(R.string.course_no_introduction)
            : Html.fromHtml(html).toString().trim());
    }

    /**
     * Shows the catalogue again with the sign button's current state, which decides whether its
     * leaves are locked. Called before the view exists, the call is kept until the view is made.
     */
    public void refreshSignLayout(List<TreeNode<Childern>> nodes, RelativeLayout signLayout) {
        hasCatalogue = true;
        pendingNodes = nodes;
        pendingSignLayout = signLayout;
        if (tableContentLayout == null) {
            hasPending = true;
            return;
        }
        hasPending = false;
        // A null node list is shown as an empty catalogue.
        tableContentLayout.setData(nodes == null ? new ArrayList<>() : nodes, signLayout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tableContentLayout = null;
        // Makes the next view this fragment creates replay the stored catalogue.
        if (hasCatalogue) {
            hasPending = true;
        }
    }
}
