/*
 * Activity that hosts the library home fragment for one group. initData builds the fragment from
 * the "group_id_key" extra and places it in fl_container. The fragment is kept in a field so
 * activity results can be passed on to it.
 */
package com.huawei.android.klt.knowledge.business.knowledgebase;

import com.huawei.android.klt.knowledge.R;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.huawei.android.klt.knowledge.base.KBaseActivity;
import com.huawei.android.klt.knowledge.business.home.KnowledgeBaseHomeFragment;
import com.huawei.android.klt.knowledge.databinding.KnowledgeActivityKnowledgeBaseBinding;


/**
 * 文档库
 */
public class KnowledgeBaseAc extends KBaseActivity {

    public KnowledgeActivityKnowledgeBaseBinding binding;

    public KnowledgeBaseHomeFragment fragment;

    @Override
    public void initView() {
        binding = KnowledgeActivityKnowledgeBaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        String gId = getIntent().getStringExtra("group_id_key");
        fragment = KnowledgeBaseHomeFragment.newInstanceWithGroup("", gId);
        // commitAllowingStateLoss lets the commit run even after state has been saved, at the cost
        // of losing it if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fragment is null when the intent was null and no fragment was made; results are then not
        // forwarded.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
