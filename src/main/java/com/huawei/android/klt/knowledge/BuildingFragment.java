/*
 * Placeholder fragment whose only content is a state view showing the under-construction state.
 * The other lifecycle hooks are left empty.
 */
package com.huawei.android.klt.knowledge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.huawei.android.klt.knowledge.base.KBaseFragment;
import com.huawei.android.klt.knowledge.databinding.KnowledgeFragmentBuildingBinding;

public class BuildingFragment extends KBaseFragment {

    public KnowledgeFragmentBuildingBinding binding;

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is not added to the container here, and is handed to setContentView instead.
        binding = KnowledgeFragmentBuildingBinding.inflate(inflater, container, false);
        setContentView(binding.getRoot());
        binding.simpleStateView.showUnderConstruction();
    }

    @Override
    public void initData() {

    }
}
