/*
 * Hosts a drill-down of catalog levels in a responsive dialog. Each level is a CataLogFrg placed
 * in fl_container, and tabStack keeps every pushed level so Back can show the previous one.
 * onCreateView inflates the binding, shows the top of the stack (or a new root level when the
 * stack is empty) and binds Back and Cancel. The stack comes from the caller and holds the
 * fragment objects, so a dialog built with a non-empty stack resumes at its last level. A choice
 * goes through onCatalogChosen, which notifies chooseListener, stores selectedId and closes the
 * dialog.
 */
package com.huawei.android.klt.knowledge.business.catalog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.entity.CataLogEntity;
import com.huawei.android.klt.knowledge.databinding.KnowledgeDialogTableBinding;
import com.huawei.android.klt.widget.dialog.KltCommonResponsiveDialogFragment;

import java.util.Stack;

/**
 * 目录对话框
 */
public class TabDialog extends KltCommonResponsiveDialogFragment {
    public final String tag = getClass().getSimpleName();
    /**
     * Raw stack of CataLogFrg instances with the root level at the bottom. A size above one makes
     * Back visible.
     */
    public Stack tabStack;
    public CataLogEntity catalogEntity;
    public String moduleType;
    /**
     * Shared by all levels. CataLogFrg reads it for highlighting and passes it to its adapter.
     */
    public String selectedId;
    public String moduleId;
    public KnowledgeDialogTableBinding binding;
    public ChooseListener chooseListener;

    public TabDialog(CataLogEntity catalogEntity, Stack tabStack, String moduleId, String moduleType) {
        this.tabStack = tabStack;
        this.catalogEntity = catalogEntity;
        this.selectedId = "";
        this.moduleId = moduleId;
        this.moduleType = moduleType;
        setWidth(DisplayUtils.dp2pxInt(480.0F));
        setHeightPercent(0.86f);
        fullHeight = true;
        height = DisplayUtils.dp2pxInt(560.0F);
    }

    /**
     * Shows the given level in the container and records it on the stack, so Back appears once
     * more than one level is stacked.
     */
    public void pushFragment(CataLogFrg fragment) {
        if (tabStack == null) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, fragment);
        // commitAllowingStateLoss lets the swap go through even after the state was saved, but the
        // change can then be lost on restore.
        transaction.commitAllowingStateLoss();
        tabStack.push(fragment);
        updateTabVisibility();
    }

    public void onCatalogChosen(CataLogEntity model) {
        if (chooseListener != null) {
            chooseListener.onChosen(model);
        }

        // Stored after the listener runs. A null or empty id becomes an empty string, so the
        // levels can call equals on it safely.
        this.selectedId = TextUtils.isEmpty(model.id) ? "" : model.id;

        dismissAllowingStateLoss();
    }

    public void updateTabVisibility() {
        if (tabStack == null) {
            return;
        }

        binding.btnBack.setVisibility(tabStack.size() > 1 ? View.VISIBLE : View.GONE);
        binding.tvGoback.setVisibility(tabStack.size() > 1 ? View.VISIBLE : View.GONE);
    }

    public void showInitialFragment() {
        if (tabStack == null) {
            return;
        }
        // For a new root, the visibility update runs before the push at size 0. Back stays hidden,
        // just as it would at size 1.
        if (tabStack.isEmpty()) {
            CataLogFrg initialFragment = CataLogFrg.newInstance(catalogEntity, moduleId, moduleType);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_container, initialFragment);
            transaction.commitAllowingStateLoss();
            updateTabVisibility();
            tabStack.push(initialFragment);
        } else {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Reuses the top level. Its entity is first refreshed from the dialog's catalogEntity
            // if the ids match.
            CataLogFrg fragment = (CataLogFrg) tabStack.lastElement();
            CateLogUpdateHelper.updateCatalogIfChanged(fragment, catalogEntity);
            transaction.replace(R.id.fl_container, fragment);
            transaction.commitAllowingStateLoss();
            updateTabVisibility();
        }
    }

    public void bindClickListeners() {
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabStack == null) {
                    return;
                }
                // The root level is never popped. At size one, Back only re-checks visibility.
                if (tabStack.size() > 1) {
                    tabStack.pop();
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    CataLogFrg fragment = (CataLogFrg) tabStack.lastElement();
                    CateLogUpdateHelper.updateCatalogIfChanged(fragment, catalogEntity);
                    transaction.replace(R.id.fl_container, fragment);
                    transaction.commitAllowingStateLoss();
                }
                updateTabVisibility();
            }
        });

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface ChooseListener {
        void onChosen(CataLogEntity chosenModel);
    }

    public void setChooseListener(ChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    /**
     * Only replaces an existing entity; if the dialog was built with null, the call has no effect.
     * Stacked levels pick up the new entity on the next showInitialFragment or Back.
     */
    public void setCatalogEntity(CataLogEntity catalogEntity) {
        if (this.catalogEntity == null) {
            return;
        }

        this.catalogEntity = catalogEntity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before showInitialFragment runs, because updateTabVisibility
        // writes to its views.
        binding = KnowledgeDialogTableBinding.inflate(LayoutInflater.from(getContext()));
        showInitialFragment();
        bindClickListeners();
        return binding.getRoot();
    }
}
