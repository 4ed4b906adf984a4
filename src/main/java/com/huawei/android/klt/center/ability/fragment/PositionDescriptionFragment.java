/*
 * Shows one position document: an icon for its type, its formatted size and its name. Tapping the
 * root opens the position profile for the stored position id. newInstance puts the serialized bean
 * and the id into the arguments, and onCreateView reads them back before binding, so the fragment
 * expects to be created with those arguments.
 */
package com.huawei.android.klt.center.ability.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.center.bean.PositionDescriptionBean;
import com.huawei.android.klt.center.constant.OpenHelper;
import com.huawei.android.klt.center.databinding.CenterFragmentPositionDescriptionBinding;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.widget.image.utils.IconUtil;

/**
 * 详情->岗位详情描述页面
 *
 */
public class PositionDescriptionFragment extends BaseMvvmFragment {
    public CenterFragmentPositionDescriptionBinding binding;
    public PositionDescriptionBean positionBean;
    public String positionId;

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        binding = CenterFragmentPositionDescriptionBinding.inflate(inflater);
        // The arguments must be present here; newInstance always supplies them.
        positionBean = (PositionDescriptionBean) getArguments().getSerializable("bundle_key_position_description");
        positionId = getArguments().getString("position_id");
        bindData();
        bindClickListeners();
        return binding.getRoot();
    }

    private void bindData() {
        // When the bean is missing, the problem is logged and the views keep their layout
        // defaults. The click listener is still bound afterwards.
        if (positionBean == null) {
            LogTool.log("PositionDescriptionFragment", "The position description is empty");
            return;
        }

        binding.ivAttachments.setImageResource(IconUtil.getIconByType(positionBean.docType));
        binding.tvDocSize.setText(NumUtils.formatSize(positionBean.docSize));
        binding.tvDocName.setText(positionBean.docName);
    }

    private void bindClickListeners() {
        binding.slRoot.setOnClickListener(this::onOpenDocument);
    }

    @Override
    public void initViewModel() {

    }

    public static PositionDescriptionFragment newInstance(PositionDescriptionBean positionDescription, String positionId) {
        PositionDescriptionFragment fragment = new PositionDescriptionFragment();
        Bundle args = new Bundle();
        args.putSerializable("bundle_key_position_description", positionDescription);
        args.putString("position_id", positionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onOpenDocument(View view) {
        // Opens by positionId only; the document fields shown above play no part.
        OpenHelper.openPositionProfile(getContext(), positionId);
    }

}
