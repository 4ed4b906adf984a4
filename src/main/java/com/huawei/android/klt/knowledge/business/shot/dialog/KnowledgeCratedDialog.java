/*
 * Bottom sheet that offers creation entries and closes itself after a choice. Tapping the video
 * row launches the shot screen through OpenPluginHelper, and tapping the articles row opens the H5
 * edit page. The cancel button and the top background area only dismiss. The public themeType
 * field picks one of two colour palettes in initData, so a caller must set it before that method
 * runs. Both launch handlers share the FastClickUtils guard, so quick repeated taps are ignored.
 */
package com.huawei.android.klt.knowledge.business.shot.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.knowledge.base.KBaseBottomDialog;
import com.huawei.android.klt.knowledge.business.h5page.H5OpenHelper;
import com.huawei.android.klt.knowledge.core.OpenPluginHelper;
import com.huawei.android.klt.knowledge.databinding.KnowledgeDialogCratedBinding;
import com.huawei.android.klt.widget.R;

public class KnowledgeCratedDialog extends KBaseBottomDialog {

    /**
     * Holds the inflated layout; every handler and init method reads its views from here, so it
     * must be assigned before initView or initData runs.
     */
    public KnowledgeDialogCratedBinding binding;
    /**
     * Palette selector read only in initData: 1 picks white text with the knowledge_balck_bg
     * drawable, and any other value, including the int default 0, picks grey text with
     * knowledge_white_bg.
     */
    public int themeType;

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onPluginClick(View v) {
        // Ignores a tap that FastClickUtils reports as too close to the previous one, so a double
        // tap cannot launch the shot screen twice.
        if (FastClickUtils.isFastClick()) return;
        OpenPluginHelper.openShotActivity(getActivity(), true);
        dismiss();
    }

    private void onH5Click(View v) {
        if (FastClickUtils.isFastClick()) return;
        // Same guard and launch-then-dismiss order as onPluginClick; the page type key is passed
        // with an empty value.
        H5OpenHelper.startEditPage(getActivity(), "lib_type", "");
        dismiss();
    }

    private void onDismissClick(View v) {
        dismiss();
    }

    @Override
    public int getThemeResId() {
        return R.style.HostBaseBottomDialog;
    }

    @Override
    public void initData() {
        // Only the value 1 takes this branch; text, divider, background image and cancel button
        // stroke all switch together, so the two palettes never mix.
        if (themeType == 1) {
            binding.viewBg.setBackgroundColor(Color.parseColor("#80000000"));
            binding.viewLine.setBackgroundColor(Color.parseColor("#30ffffff"));
            binding.backgroundIcon.setImageResource(com.huawei.android.klt.knowledge.R.drawable.knowledge_balck_bg);
            binding.videoText.setTextColor(AppUtils.getColorFromContext(getContext(), R.color.host_white));
            binding.articlesText.setTextColor(AppUtils.getColorFromContext(getContext(), R.color.host_white));
            binding.cancelButton.setTextColor(AppUtils.getColorFromContext(getContext(), R.color.host_white));
            binding.cancelButton.setStrokeColor(AppUtils.getColorFromContext(getContext(), com.huawei.android.klt.knowledge.R.color.knowledge_gray_666666));
            binding.communityText.setTextColor(AppUtils.getColorFromContext(getContext(), R.color.host_white));
            binding.cratedText.setTextColor(AppUtils.getColorFromContext(getContext(), R.color.host_white));
            binding.documentText.setTextColor(AppUtils.getColorFromContext(getContext(), R.color.host_white));
        } else {
            binding.viewBg.setBackgroundColor(Color.parseColor("#d9ffffff"));
            binding.viewLine.setBackgroundColor(Color.parseColor("#EEEEEE"));
            binding.backgroundIcon.setImageResource(com.huawei.android.klt.knowledge.R.drawable.knowledge_white_bg);
            binding.videoText.setTextColor(AppUtils.getColorFromContext(getContext(), com.huawei.android.klt.knowledge.R.color.knowledge_gray_333333));
            binding.articlesText.setTextColor(AppUtils.getColorFromContext(getContext(), com.huawei.android.klt.knowledge.R.color.knowledge_gray_333333));
            binding.cancelButton.setTextColor(AppUtils.getColorFromContext(getContext(), com.huawei.android.klt.knowledge.R.color.knowledge_gray_333333));
            binding.cancelButton.setStrokeColor(AppUtils.getColorFromContext(getContext(), com.huawei.android.klt.knowledge.R.color.knowledge_gray_dddddd));
            binding.communityText.setTextColor(AppUtils.getColorFromContext(getContext(), com.huawei.android.klt.knowledge.R.color.knowledge_gray_333333));
            binding.cratedText.setTextColor(AppUtils.getColorFromContext(getContext(), com.huawei.android.klt.knowledge.R.color.knowledge_gray_333333));
            binding.documentText.setTextColor(AppUtils.getColorFromContext(getContext(), com.huawei.android.klt.knowledge.R.color.knowledge_gray_333333));
        }
    }

    @Override
    public void initView() {
        // Each clickable area gets its own handler; cancel and the top background both only
        // dismiss.
        binding.cancelButton.setOnClickListener(this::onCloseClick);
        binding.videoLayout.setOnClickListener(this::onPluginClick);
        binding.articlesLayout.setOnClickListener(this::onH5Click);
        binding.viewTopBg.setOnClickListener(this::onDismissClick);
    }

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the dialog's own inflater rather than the one passed in; this method and
        // onCreateView both replace the binding field, so initView and initData act on whichever
        // binding was assigned last.
        binding = KnowledgeDialogCratedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = KnowledgeDialogCratedBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
