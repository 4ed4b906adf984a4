package com.huawei.android.klt.exam.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import b.k.a.l_2;

import com.elearning.android.shared.exam.ExamIds;
import com.elearning.android.shared.exam.databinding.ActivityExamDetailPageBinding;
import com.elearning.android.shared.exam.ui.fragment.ExamDetailFragment;

import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;

public class ExamDetailPageActivity extends BaseMvvmActivity{
    public ActivityExamDetailPageBinding binding;
    public ExamDetailFragment detailFragment;
    public String examId;


    @Override
    public void observeViewModel() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExamDetailPageBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // May be null if the caller did not pass it; it is forwarded unchanged.
        examId = getIntent().getStringExtra("examId");


        if(detailFragment == null)
        {
            detailFragment = new ExamDetailFragment();
        }
        // The examId bundle is attached before the fragment is added to exam_detail_layout and the
        // transaction is committed.
        l_2 bt = Z().a();
        Bundle bundle = new Bundle();
        bundle.putString("examId", examId);
        detailFragment.z1(bundle);
        bt.b(ExamIds.exam_detail_layout, detailFragment);
        bt.h();
    }
}
