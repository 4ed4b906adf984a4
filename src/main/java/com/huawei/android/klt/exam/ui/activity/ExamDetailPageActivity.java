/*
 * Hosts an ExamDetailFragment in R.id.exam_detail_layout, passing the Intent's "examId" as its
 * "examId" argument. On recreation, when the fragment manager has already restored that fragment
 * into the container, the activity reuses it instead of adding another one.
 */
package com.huawei.android.klt.exam.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.exam.R;
import com.huawei.android.klt.exam.databinding.ActivityExamDetailPageBinding;
import com.huawei.android.klt.exam.ui.fragment.ExamDetailFragment;

public class ExamDetailPageActivity extends BaseMvvmActivity{
    public ActivityExamDetailPageBinding binding;
    public ExamDetailFragment detailFragment;
    public String examId;


    @Override
    public void initViewModel() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExamDetailPageBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        examId = getIntent().getStringExtra("examId");


        // Returning early avoids a second fragment stacked on the restored one; the restored
        // fragment keeps the arguments it was saved with.
        if(savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.exam_detail_layout) instanceof ExamDetailFragment)
        {
            detailFragment = (ExamDetailFragment) getSupportFragmentManager().findFragmentById(R.id.exam_detail_layout);
            return;
        }
        if(detailFragment == null)
        {
            detailFragment = new ExamDetailFragment();
        }
        // On a fresh start the new fragment gets a Bundle holding only examId before it is added
        // and committed.
        FragmentTransaction bt = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("examId", examId);
        detailFragment.setArguments(bundle);
        bt.add(R.id.exam_detail_layout, detailFragment);
        bt.commit();
    }
}
