/*
 * Top-level bottom sheet listing every first-level facet through ClassificationAdapter, each as a
 * section with its own tiles and sub-dialogs. The caller sets entities before the sheet is shown
 * and gets results through OnEventListener. The reset button passes the list to
 * ClassificationHelper.clearChoosedState and reports onSaved while the sheet stays open; the sure
 * button reports onConfirmed and dismisses. Search opens ClassificationSearchDialog over the same
 * list and merges its cleared selections back before redrawing.
 */
package com.huawei.android.klt.knowledge.business.classification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.base.KBaseBottomDialog;
import com.huawei.android.klt.knowledge.commondata.entity.FacetEntity;
import com.huawei.android.klt.knowledge.databinding.KnowledgeDialogClassificationBinding;
import com.huawei.android.klt.knowledge.widget.VerticalDecoration;
import com.huawei.android.klt.widget.xlistview.XVerticalDecoration;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * 社区分类
 */
public class ClassificationDialog extends KBaseBottomDialog {
    public KnowledgeDialogClassificationBinding binding;
    public ClassificationAdapter adapter;
    public List<FacetEntity> entities;

    @Override
    public int getPanelHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initData() {
        // A null list leaves the adapter empty rather than failing.
        if (entities != null) {
            adapter.setList(entities);
        }
    }

    @Override
    public void initView() {
        binding.search.container.setOnClickListener(this::onSearchClick);
        binding.ivClose.setOnClickListener(this::onCancelClick);
        binding.slReset.setOnClickListener(this::onSaveSelection);
        binding.slSure.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = KnowledgeDialogClassificationBinding.inflateAndAttach(inflater, container, false);
        setContentView(binding.getRoot());
        VerticalDecoration xVerticalDecoration = new VerticalDecoration();
        xVerticalDecoration.setDividerColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.knowledge_F8F8F8));
        xVerticalDecoration.setDividerHeight(DisplayUtils.dp2pxWithContext(getActivity(), 8.0f));
        xVerticalDecoration.setMarginLeft(DisplayUtils.dp2pxWithContext(getActivity(), 0.0f));
        xVerticalDecoration.setMarginRight(DisplayUtils.dp2pxWithContext(getActivity(), 0.0f));
        binding.recyclerView.addItemDecoration(xVerticalDecoration);
        adapter = new ClassificationAdapter(getActivity(), false);
        binding.recyclerView.setAdapter(adapter);
    }

    private void onSearchClick(View view) {
        ClassificationSearchDialog dialog = new ClassificationSearchDialog();
        dialog.setFacets(entities);
        dialog.setOnEventListener(new ClassificationSearchDialog.OnEventListener() {
            @Override
            public void onConfirm(HashSet selectedEntities) {
            }

            @Override
            public void onClear(HashSet entitySet) {
                // Hands this dialog's list and the returned set to
                // ClassificationHelper.syncChoosedState, then redraws all sections so their tiles
                // show the merged flags.
                ClassificationHelper.syncChoosedState(entities, entitySet);
                adapter.notifyDataSetChanged();
            }
        });
        dialog.show(getChildFragmentManager(), "");
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSaveSelection(View view) {
        // Bound to the reset button: the adapter's list goes to clearChoosedState, is reported
        // through onSaved and is redrawn, and the dialog stays open.
        ClassificationHelper.clearChoosedState(adapter.getData());
        if (listener != null) {
            listener.onSaved(adapter.getData());
        }
        adapter.notifyDataSetChanged();
    }

    private void onConfirmClick(View view) {
        if (listener != null) {
            // Reports the adapter's current list, which holds the edits made in its tiles and
            // sub-dialogs, and then closes.
            listener.onConfirmed(adapter.getData());
        }
        dismiss();
    }

    public final String tag = this.getClass().getSimpleName();

    public interface OnEventListener {
        void onSaved(List<FacetEntity> dialog);

        void onConfirmed(List<FacetEntity> dialog);
    }

    public OnEventListener listener;
}
