/*
 * Bottom sheet for editing one first-level facet's subtree on a private copy made in setData.
 * Three controls work on that copy: the self tile toggles the facet itself, the all-children tile
 * sets every child and grandchild, and clicks in the embedded list report back so refreshState
 * recomputes the all-children tile. Sure writes the copy back into the caller's list at its index
 * and reports the list; the back button reports the list without writing the copy back. A search
 * dialog can also copy chosen flags into the copy by matching entities.
 */
package com.huawei.android.klt.knowledge.business.classification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.base.KBaseBottomDialog;
import com.huawei.android.klt.knowledge.commondata.entity.FacetEntity;
import com.huawei.android.klt.knowledge.core.AppUtils;
import com.huawei.android.klt.knowledge.databinding.KnowledgeDialogClassificationChildBinding;
import com.huawei.android.klt.knowledge.widget.VerticalDecoration;
import com.huawei.android.klt.widget.xlistview.XVerticalDecoration;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * 社区二级分类
 */
public class ClassificationChildDialog extends KBaseBottomDialog {
    /**
     * Mirrors the all-children tile; set by refreshState and flipped by onAllClick.
     */
    public boolean isAllChosen;
    public ClassificationTwoAdapter adapter;
    public FacetEntity entity;
    public List<FacetEntity> entities;
    public int position;
    public KnowledgeDialogClassificationChildBinding binding;
    public final String tag = this.getClass().getSimpleName();

    @Override
    public int getPanelHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initData() {
        // Reads entity, so setData must have run before this.
        binding.tvTitle.setText(entity.title);
        binding.tvAll.tvTitle.setText(entity.title);
        binding.tvAll.tvTitle.setCompoundDrawables(null, null, null, null);
        binding.tvAllChild.tvTitle.setText(getString(R.string.knowledge_all_communitys));
        binding.tvAllChild.tvTitle.setCompoundDrawables(null, null, null, null);
        adapter.setList(entity.getChildren());

        binding.tvAll.flBac.setBackgroundResource(entity.isChoosed ?
            R.drawable.knowledge_classfication_selected : R.drawable.knowledge_classfication_unselected);
        binding.tvAll.tvTitle.setTextColor(AppUtils.getColor(entity.isChoosed ?
            R.color.knowledge_blue_0D94FF : R.color.knowledge_gray_333333));
        refreshState();
    }

    /**
     * True only when every child and every grandchild is chosen; a facet with no children also
     * gives true. Example: child A chosen with all its grandchildren chosen and child B unchosen
     * gives false, so the tile shows unselected. The facet's own isChoosed plays no part in this
     * test.
     */
    public final void refreshState() {
        boolean isAllChosen = true;
        for (FacetEntity facetEntity : entity.children) {
            if (!facetEntity.isChoosed) {
                isAllChosen = false;
                break;
            }
            if (!facetEntity.getChildren().isEmpty()) {
                for (FacetEntity entity : facetEntity.getChildren()) {
                    if (!entity.isChoosed) {
                        isAllChosen = false;
                        break;
                    }
                }
            }
        }
        this.isAllChosen = isAllChosen;
        binding.tvAllChild.flBac.setBackgroundResource(isAllChosen ?
            R.drawable.knowledge_classfication_selected : R.drawable.knowledge_classfication_unselected);
        binding.tvAllChild.tvTitle.setTextColor(AppUtils.getColor(isAllChosen ?
            R.color.knowledge_blue_0D94FF : R.color.knowledge_gray_333333));
        // Redraws the children list so its tiles match flags changed before this call.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        binding.goBack.setOnClickListener(this::onConfirmClick);
        binding.tvSure.setOnClickListener(this::onSaveClick);
        binding.search.container.setOnClickListener(this::onSearchClick);
        binding.tvAll.flBac.setOnClickListener(this::onSelfClick);
        binding.tvAllChild.flBac.setOnClickListener(this::onAllClick);
        // Clicks in the children list re-run refreshState so the all-children tile follows them.
        adapter.setOnChildListener(() -> onChildChanged());
    }

    private void onSaveClick(View view) {
        // Puts the edited copy into the caller's list at the original index; no other path here
        // writes the copy back.
        entities.set(position, entity);
        if (listener != null) {
            listener.onDataChanged(entities);
        }
        dismiss();
    }

    public final void onChildChanged() {
        refreshState();
    }

    private void onAllClick(View view) {
        // The flag is flipped rather than recomputed, so a partly chosen set, whose tile is off,
        // becomes fully chosen on the first click.
        isAllChosen = !isAllChosen;
        binding.tvAllChild.flBac.setBackgroundResource(isAllChosen ?
            R.drawable.knowledge_classfication_selected : R.drawable.knowledge_classfication_unselected);
        binding.tvAllChild.tvTitle.setTextColor(AppUtils.getColor(isAllChosen ?
            R.color.knowledge_blue_0D94FF : R.color.knowledge_gray_333333));
        for (FacetEntity facetEntity : entity.children) {
            facetEntity.isChoosed = isAllChosen;
            if (!facetEntity.getChildren().isEmpty()) {
                for (FacetEntity entity : facetEntity.getChildren()) {
                    entity.isChoosed = isAllChosen;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Touches only the facet's own flag; children and the all-children tile are left as they are.
     */
    private void onSelfClick(View view) {
        entity.isChoosed = !entity.isChoosed;
        binding.tvAll.flBac.setBackgroundResource(entity.isChoosed ?
            R.drawable.knowledge_classfication_selected : R.drawable.knowledge_classfication_unselected);
        binding.tvAll.tvTitle.setTextColor(AppUtils.getColor(entity.isChoosed ?
            R.color.knowledge_blue_0D94FF : R.color.knowledge_gray_333333));
    }

    private void onSearchClick(View view) {
        showSearchDialog();
    }

    /**
     * Bound to the back button; the list is reported without the copy, so edits made in this
     * dialog are dropped.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onDataChanged(entities);
        }
        dismiss();
    }

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = KnowledgeDialogClassificationChildBinding.inflateAndAttach(inflater, container, false);
        setContentView(binding.getRoot());
        VerticalDecoration xVerticalDecoration = new VerticalDecoration();
        xVerticalDecoration.setDividerColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.knowledge_F8F8F8));
        xVerticalDecoration.setDividerHeight(DisplayUtils.dp2pxWithContext(getActivity(), 8.0f));
        binding.recyclerView.addItemDecoration(xVerticalDecoration);
        adapter = new ClassificationTwoAdapter(getActivity(), true);
        binding.recyclerView.setAdapter(adapter);
    }

    public final void showSearchDialog() {
        ClassificationSearchDialog dialog = new ClassificationSearchDialog();
        // The search dialog works on the copy, so nothing reaches the caller's list until the save
        // path runs.
        dialog.setFacet(entity);
        dialog.setOnEventListener(new ClassificationSearchDialog.OnEventListener() {
            @Override
            public void onConfirm(HashSet selectedEntities) {
            }

            @Override
            public void onClear(HashSet entities) {
                // For each set element equal to the facet, then to each child and grandchild, its
                // chosen flag is copied onto the matching entity. Matching relies on contains and
                // equals, so it depends on how FacetEntity defines equality; refreshState then
                // redraws the tiles.
                if (entities.contains(entity)) {
                    for (FacetEntity facetEntity : (HashSet<FacetEntity>) entities) {
                        if (entity.equals(facetEntity)) {
                            entity.isChoosed = facetEntity.isChoosed;
                        }
                    }
                    binding.tvAll.flBac.setBackgroundResource(entity.isChoosed ?
                        R.drawable.knowledge_classfication_selected :
                        R.drawable.knowledge_classfication_unselected);
                    binding.tvAll.tvTitle.setTextColor(AppUtils.getColor(entity.isChoosed ?
                        R.color.knowledge_blue_0D94FF : R.color.knowledge_gray_333333));
                }
                for (FacetEntity entity : entity.getChildren()) {
                    if (entities.contains(entity)) {
                        for (FacetEntity entity1 : (HashSet<FacetEntity>) entities) {
                            if (entity.equals(entity1)) {
                                entity.isChoosed = entity1.isChoosed;
                            }
                        }
                    }
                    for (FacetEntity entity2 : entity.getChildren()) {
                        if (entities.contains(entity2)) {
                            for (FacetEntity entity3 : (HashSet<FacetEntity>) entities) {
                                if (entity2.equals(entity3)) {
                                    entity2.isChoosed = entity3.isChoosed;
                                }
                            }
                        }
                    }
                }
                refreshState();
            }
        });
        dialog.show(getChildFragmentManager(), "");
    }

    public interface OnEventListener {
        void onDataChanged(List<FacetEntity> entities);
    }

    public OnEventListener listener;

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    public void setData(List<FacetEntity> list, int firstLevelPos) {
        entities = list;
        position = firstLevelPos;
        // List.get throws IndexOutOfBoundsException if firstLevelPos falls outside the list.
        FacetEntity facetEntity = entities.get(this.position);
        // deep copy so edits stay local until saved
        entity = new Gson().fromJson(new Gson().toJson(facetEntity), FacetEntity.class);
    }
}
