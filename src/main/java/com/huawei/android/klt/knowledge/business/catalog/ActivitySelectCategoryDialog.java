/*
 * Full-height dialog that lets the user pick an activity category from a tree fetched from the
 * server. createContentView inflates the layout, wires the close button and starts the request.
 * The response is wrapped under a synthetic root, linked to parents, and the level holding the
 * preselected category is shown. Each level is drawn by a new ActivitySelectCategoryAdapter:
 * entering a parent redraws with that node, the back button redraws with its parent, and picking a
 * category notifies OnSelectListener and dismisses. The corner shape follows the breakpoint system
 * and is refreshed when the breakpoint changes.
 */
package com.huawei.android.klt.knowledge.business.catalog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.bean.KLTO3ActivityCategoryListData;
import com.huawei.android.klt.knowledge.commondata.remote.bean.IKnowledgeService;
import com.huawei.android.klt.knowledge.databinding.KnowledgeBottomActivitySelectCategoryDialogBinding;
import com.huawei.android.klt.widget.dialog.KltCommonResponsiveDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySelectCategoryDialog extends KltCommonResponsiveDialog {
    /**
     * It is read when categories arrive and whenever a level is drawn, so it should be set before
     * the request returns.
     */
    public KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel selectedModel;
    public ActivitySelectCategoryDialog.OnSelectListener listener;

    public ActivitySelectCategoryDialog(Context context) {
        super(context);
        setFullHeight(true);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    public final void onBackClick(KnowledgeBottomActivitySelectCategoryDialogBinding binding, KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel current, View v) {
        showCategories(binding, current.parent);
    }

    /**
     * A depth-first search by categoryId that checks the node itself first and returns the first
     * match or null. With no selection it returns null at once.
     */
    public final KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel findCategory(KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel item) {
        if (selectedModel == null) {
            return null;
        }

        if (TextUtils.equals(item.categoryId, selectedModel.categoryId)) {
            return item;
        }

        if (item.children == null) {
            return null;
        }

        for (KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel model : item.children) {
            KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel selected = findCategory(model);
            if (selected != null) {
                return selected;
            }
        }

        return null;
    }

    public final void showCategories(KnowledgeBottomActivitySelectCategoryDialogBinding binding, KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel current) {
        List<KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel> items = new ArrayList<>();
        items.add(current);
        // Rows are the current node followed by its children, so current.children must be
        // non-null. Each caller passes a node known to have children: the root, an entered parent,
        // or the parent of a shown node.
        items.addAll(current.children);
        // Each level gets a new adapter that captures selectedModel as it is at that moment.
        ActivitySelectCategoryAdapter adapter = new ActivitySelectCategoryAdapter(items, selectedModel, new ActivitySelectCategoryAdapter.OnSelectItemListener() {
            @Override
            public void onEnterCategory(KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel model) {
                showCategories(binding, model);
            }

            @Override
            public void onSelectCategory(KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel model) {
                if (listener != null) {
                    listener.onSelect(model);
                }
                // The dialog closes after any selection, whether or not a listener is set.
                dismiss();
            }
        });

        binding.hostBottomSelectRv.setAdapter(adapter);
        updateButtons(binding, current);
    }

    public final void loadCategories(KnowledgeBottomActivitySelectCategoryDialogBinding binding) {
        IKnowledgeService knowledgeService = RetrofitHelper.getDefault().createService(IKnowledgeService.class);
        knowledgeService.getActivityCategories().enqueue(new Callback<KLTO3ActivityCategoryListData>() {
            @Override
            public void onFailure(Call<KLTO3ActivityCategoryListData> call, Throwable t) {
                LogTool.error("ActivitySelectCategoryDialog", t);
                // The error is only logged, and the dialog closes so it is not left empty. The
                // isShowing check avoids dismissing a dialog that is already closed.
                if (isShowing()) {
                    dismiss();
                }
            }

            @Override
            public void onResponse(Call<KLTO3ActivityCategoryListData> call, Response<KLTO3ActivityCategoryListData> response) {
                // A reply that arrives after the dialog closed is dropped. An empty body leaves
                // the list as it was.
                if (!ActivitySelectCategoryDialog.this.isShowing()) {
                    return;
                }

                if (response.body() == null || response.body().data == null) {
                    return;
                }

                List<KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel> models = response.body().data;
                // The synthetic root gets a display name but no categoryId. This is how
                // updateButtons hides back navigation at the top and how the adapter keeps
                // top-level rows flush.
                KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel root = new KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel();
                root.categoryName = AppUtils.getStringById(R.string.klt_knowledge_o3_all_category);
                root.children = models;
                // Parent links must exist before the search below, because a selected leaf is
                // shown through its parent and back navigation follows them later.
                ActivitySelectCategoryDialog.this.setParentLinks(root);
                KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel current = root;
                KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel selected = ActivitySelectCategoryDialog.this.findCategory(root);
                if (selected != null) {
                    // 找到选中项
                    if (selected.children != null && !selected.children.isEmpty()) {
                        // 选中的是中间层, 应该显示选中项
                        current = selected;
                    } else if (selected.parent != null) {
                        // 选中项是底层, 应该显示上级
                        current = selected.parent;
                    } else {
                        // 没有上级, 显示全部
                        current = root;
                    }
                }

                ActivitySelectCategoryDialog.this.showCategories(binding, current);
            }
        });
    }

    public final void updateButtons(KnowledgeBottomActivitySelectCategoryDialogBinding binding, KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel current) {
        // An empty id marks the synthetic root, which has no level above it, so both back controls
        // are hidden.
        if (TextUtils.isEmpty(current.categoryId)) {
            binding.tvBack.setVisibility(View.GONE);
            binding.tvPreLevel.setVisibility(View.GONE);
        } else {
            binding.tvBack.setVisibility(View.VISIBLE);
            binding.tvPreLevel.setVisibility(View.VISIBLE);
            // The listener is rebound at each level so that it captures the current node and moves
            // to that node's parent.
            binding.tvBack.setOnClickListener(v -> onBackClick(binding, current, v));
        }
    }

    public final void initViews(KnowledgeBottomActivitySelectCategoryDialogBinding binding) {
        binding.tvClose.setOnClickListener((v) -> onCloseClick(v));
        binding.hostBottomSelectRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        loadCategories(binding);
    }

    public final void onResponsiveChanged(KnowledgeBottomActivitySelectCategoryDialogBinding binding) {
        updateCorner(binding);
    }

    /**
     * 设置代表已选中的分类
     */
    public void setSelectedModel(KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel selectedModel) {
        this.selectedModel = selectedModel;
    }

    public interface OnSelectListener {
        void onSelect(KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel model);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A recursive walk that sets each descendant's parent. A null children list ends that branch.
     */
    public final void setParentLinks(KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel parent) {
        if (parent.children == null) {
            return;
        }

        for (KLTO3ActivityCategoryListData.KLTO3ActivityCategoryItemModel child: parent.children) {
            child.parent = parent;
            setParentLinks(child);
        }
    }

    public final void updateCorner(KnowledgeBottomActivitySelectCategoryDialogBinding binding) {
        // Small screens and other sizes use different corner settings, and the values are passed
        // to the container as given.
        if (KltBreakpointSystem.isSmall()) {
            binding.container.setCornerPosition(3);
        } else {
            binding.container.setCornerPosition(15);
        }
    }

    @Override
    public View createContentView() {
        KnowledgeBottomActivitySelectCategoryDialogBinding binding = KnowledgeBottomActivitySelectCategoryDialogBinding.inflate(LayoutInflater.from(getContext()));
        initViews(binding);
        updateCorner(binding);

        // The callback reapplies updateCorner when the breakpoint changes, so the shape matches
        // the current width class.
        KltBreakpointSystem.addViewCall(binding.getRoot(), () -> onResponsiveChanged(binding));

        return binding.getRoot();
    }
}
