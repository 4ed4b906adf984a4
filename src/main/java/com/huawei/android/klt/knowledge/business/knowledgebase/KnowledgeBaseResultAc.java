/*
 * Activity that shows the library home fragment, created with an empty argument and no group id.
 */
package com.huawei.android.klt.knowledge.business.knowledgebase;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.base.KBaseActivity;
import com.huawei.android.klt.knowledge.business.home.KnowledgeBaseHomeFragment;
import com.huawei.android.klt.knowledge.databinding.KnowledgeActivityKnowledgeBaseResultBinding;


/**
 * 文档库结果页
 */
public class KnowledgeBaseResultAc extends KBaseActivity {

    public KnowledgeActivityKnowledgeBaseResultBinding binding;

    @Override
    public void initView() {
        binding = KnowledgeActivityKnowledgeBaseResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        // The fragment is not stored and there is no onActivityResult override, so activity
        // results are not passed on to it.
        KnowledgeBaseHomeFragment frag = KnowledgeBaseHomeFragment.newInstance("");
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, frag).commitAllowingStateLoss();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initViewModel() {

    }


}
