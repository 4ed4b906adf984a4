/*
 * Shows the course catalogue tree. It observes commentListData on the activity-scoped
 * CourseViewModel, converts each result's data.children with NodeConverter, and hands the nodes to
 * CourseTableContentLayout together with the host activity's signLayout.
 */
package com.huawei.android.klt.home.index.ui.course.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.ui.course.activity.base.CourseBaeActivity;
import com.huawei.android.klt.home.index.ui.course.fragment.base.BaseDetailsFragment;
import com.huawei.android.klt.home.index.viewmodel.CourseViewModel;
import com.huawei.android.klt.home.index.widget.course.CourseTableContentLayout;
import com.huawei.android.klt.home.index.widget.course.noderecycler.NodeConverter;

/**
 * 课程目录页：随学习计划刷新；叶子节点的加锁状态跟随页面的报名按钮
 */
public class CourseCatalogFragment extends BaseDetailsFragment {
    public CourseTableContentLayout tableContentLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.course_catalog_fragment, container, false);
        tableContentLayout = root.findViewById(R.id.course_table_content);
        // Scoped to the activity, so this fragment shares one CourseViewModel and its LiveData
        // with the activity and its other fragments.
        CourseViewModel viewModel = new ViewModelProvider(requireActivity(), new KltViewModelFactory())
            .get(CourseViewModel.class);
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and the
        // latest value is delivered again to a newly created view.
        viewModel.commentListData.observe(getViewLifecycleOwner(), bean -> {
            if (bean == null || bean.data == null) {
                return;
            }
            // The cast requires the host to be a CourseBaeActivity; each update reads its
            // signLayout again.
            CourseBaeActivity activity = (CourseBaeActivity) requireActivity();
            tableContentLayout.setData(NodeConverter.convert(bean.data.children), activity.signLayout);
        });
        return root;
    }
}
