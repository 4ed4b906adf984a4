/*
 * Bottom-sheet dialog for choosing a business section from a category tree fetched for categoryId.
 * The response becomes DataTree nodes: a data-less first entry, one top-level node per facet, and
 * nested nodes for their terms and children. The node whose id matches the given category is
 * preselected, and its level is shown first. showSections is the single point that switches the
 * visible level, updating the back button, breadcrumbs, count text and confirm state. Expanding a
 * node goes down a level and the back image goes up. Confirming reports the selected node, its
 * category, its slash-joined id path and selectedId to the SelectSectionListener.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.data.tree.DataTree;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.TemplateCategoryBean;
import com.huawei.android.klt.home.data.bean.TemplateCategoryBean.Category;
import com.huawei.android.klt.home.data.bean.TemplateCategoryBean.ChildCategory;
import com.huawei.android.klt.home.data.bean.TemplateCategoryBean.TermCategory;
import com.huawei.android.klt.home.databinding.HomeSelectSectionDialogBinding;
import com.huawei.android.klt.home.index.adapter.home.HomeSectionCrumbAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomeSelectSectionAdapter;
import com.huawei.android.klt.home.index.repository.HomeApi;
import com.huawei.android.klt.widget.suggestions.HorizontalDecoration;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the section adapter's expand and selection events.
 */
public class HomeSelectSectionDialog extends KltCoreDialog implements HomeSelectSectionAdapter.ISectionListener {
    public HomeSelectSectionDialogBinding binding;
    public HomeSelectSectionAdapter sectionAdapter;
    public HomeSectionCrumbAdapter crumbAdapter;
    public SelectSectionListener listener;
    /**
     * Id of the response's data object, passed through unchanged to the listener on confirm.
     */
    public String selectedId;
    // 当前展示的板块分组id
    public String categoryId;
    // 当前选择的业务
    public Category category;

    /**
     * 选择板块分组的弹框
     *
     * @param context    上下文
     * @param categoryId 业务板块分组的Id
     * @param category   当前选择的业务板块
     */
    public HomeSelectSectionDialog(Context context, String categoryId, Category category) {
        super(context);
        this.categoryId = categoryId;
        this.category = category;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Views must exist before loadSections, which drives binding.stateView.
        initView(context);
        loadSections();
    }

    private void onUpClick(View v) {
        // At the top level there is no root tree and the tap does nothing.
        if (sectionAdapter.getRootTree() != null) {
            // Goes up one level: the current root's parent becomes the root and its children are
            // listed. A root without a parent returns to the top-level category list.
            if (sectionAdapter.getRootTree().getParent() != null) {
                showSections(sectionAdapter.getRootTree().getParent(), sectionAdapter.getRootTree().getParent().getChildTrees());
            } else {
                showSections(null, (List) sectionAdapter.getCategories());
            }
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            // Anchored to the bottom at 65 percent of screen height, e.g. 2000 px gives 1300 px.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.65);
            window.setAttributes(lp);
        }
    }

    private void initView(Context context) {
        binding = HomeSelectSectionDialogBinding.inflate(LayoutInflater.from(context));
        setupViews(binding);
        setContentView(binding.getRoot());
        setupWindow();
    }

    @Override
    public void onExpandRequested(DataTree tree) {
        // Leaf nodes do not open a level.
        if (!tree.getChildTrees().isEmpty()) {
            showSections(tree, tree.getChildTrees());
        }
    }

    @Override
    public void onSelectedChanged(boolean selectedParent) {
        // Confirm accepts taps only while a node is selected.
        binding.confirmText.setClickable(selectedParent);
    }

    public final void setupViews(HomeSelectSectionDialogBinding binding) {
        // Adapters and decorations are set up once; the null checks skip them on a repeat call.
        if (crumbAdapter == null) {
            binding.crumbList.setLayoutManager(
                    new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // 12 dp before the first crumb and after the last, with none between them.
            binding.crumbList.addItemDecoration(
                    new HorizontalDecoration(0).setFirstLeftMargin(DisplayUtils.dp2pxInt(12.0F))
                            .setLastRightMargin(DisplayUtils.dp2pxInt(12.0F)));
            crumbAdapter = new HomeSectionCrumbAdapter();
            binding.crumbList.setAdapter(crumbAdapter);
        }
        if (sectionAdapter == null) {
            binding.contentList.setLayoutManager(new LinearLayoutManager(getContext()));
            sectionAdapter = new HomeSelectSectionAdapter();
            sectionAdapter.setListener(this);
            binding.contentList.setAdapter(sectionAdapter);
            // Shows whatever categories the adapter already holds until loadSections replaces
            // them.
            showSections(null, (List) sectionAdapter.getCategories());
        }
        binding.backPopImage.setOnClickListener(this::onUpClick);
        binding.closePopImage.setOnClickListener(this::onCloseClick);
        binding.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Walks from the selected node up to the first node without data, prepending
                    // each id with a trailing slash. For example, nodes a, b, c from top level
                    // down to the selection give a/b/c/; the data-less first entry gives an empty
                    // path.
                    DataTree selectedTree = sectionAdapter.getSelectedTree();
                    Category category = (Category) selectedTree.getData();
                    StringBuilder categoryPath = new StringBuilder();
                    DataTree tree = selectedTree;
                    while (tree != null && tree.getData() != null) {
                        categoryPath.insert(0, String.format("%s/", ((Category) tree.getData()).id));
                        tree = tree.getParent();
                    }
                    listener.onSelect(selectedTree, category, categoryPath.toString(), selectedId);
                }
                // Dismisses even when no listener is set.
                dismiss();
            }
        });
        // setOnClickListener makes the view clickable, so the current selection is applied again.
        onSelectedChanged(sectionAdapter.getSelectedTree() != null);
        // Retry repeats the whole tree request.
        binding.stateView.setRetryListener(this::loadSections);
    }

    public final void loadSections() {
        binding.stateView.showLoading();
        HomeApi api = RetrofitHelper.getDefault().createService(HomeApi.class);
        Call<TemplateCategoryBean> call = api.getTemplateCategoryTree(categoryId);
        call.enqueue(new Callback<TemplateCategoryBean>() {
            // Filled while the tree is built: the node to preselect and the list to display with
            // it.
            DataTree selectedTree;
            List resultList;

            @Override
            public void onFailure(Call<TemplateCategoryBean> call, Throwable t) {
                binding.stateView.showErrorMessage(getContext().getString(R.string.home_service_error));
            }

            @Override
            public void onResponse(Call<TemplateCategoryBean> call, Response<TemplateCategoryBean> response) {
                if (response.isSuccessful()) {
                    binding.stateView.showNormal();
                    TemplateCategoryBean item = response.body();
                    // A non-null state derived from the response code takes over the state view
                    // and stops the build.
                    SimpleStateView.State state = null;
                    if (item != null) {
                        state = SimpleStateView.stateForCode(NumUtils.safeParseInt(item.code));
                    }
                    if (state != null) {
                        binding.stateView.setState(state);
                        return;
                    }
                    List<DataTree<Category>> categories = new ArrayList<>();
                    // A node with no parent and no data heads the top-level list. It is the
                    // default selection, and its missing data ends the confirm path walk.
                    DataTree<Category> entry = new DataTree<>(null, null);
                    categories.add(entry);
                    selectedTree = entry;
                    resultList = categories;
                    // Without facets only the default entry is offered and selectedId keeps its
                    // previous value.
                    if (item != null && item.data != null && item.data.facets != null) {
                        selectedId = item.data.id;
                        buildCategoryTree(categories, item);
                    }
                    // The top-level list, used when going back up from a root that has no parent.
                    sectionAdapter.setCategories((List) categories);
                    sectionAdapter.setSelectedTree(selectedTree);
                    onSelectedChanged(selectedTree != null);
                    // Opens at the level containing the selection. A facet or the default entry
                    // has no parent, so the top level is shown; a nested match shows its parent's
                    // children, which include the match.
                    showSections(selectedTree.getParent(), resultList);
                    binding.refreshLayout.finishLoadMore();
                    // The whole tree arrives in one response, so load-more is turned off.
                    binding.refreshLayout.setNoMoreData(true);
                } else {
                    binding.stateView.showErrorMessage(getContext().getString(R.string.home_service_error));
                }
            }

            private void buildCategoryTree(List<DataTree<Category>> categories, TemplateCategoryBean categoryBean) {
                for (TermCategory item : categoryBean.data.facets) {
                    DataTree tree = new DataTree(null, item);
                    // Matches are checked by id at every depth; a later match overrides an earlier
                    // one.
                    if (category != null && TextUtils.equals(item.id, category.id)) {
                        selectedTree = tree;
                        resultList = categories;
                    }
                    categories.add(tree);
                    // A facet without terms stays a leaf.
                    if (item.terms == null) {
                        continue;
                    }
                    for (ChildCategory child : item.terms) {
                        DataTree childTree = new DataTree(tree, child);
                        if (category != null && TextUtils.equals(child.id, category.id)) {
                            selectedTree = childTree;
                            // For a nested match, the list to show is its parent's children, so
                            // the selection appears among its siblings.
                            resultList = childTree.getParent().getChildTrees();
                        }
                        buildChildTrees(childTree, child.children);
                    }
                }
            }

            private void buildChildTrees(DataTree parent, List<ChildCategory> children) {
                // Ends the recursion at nodes without children.
                if (children == null) {
                    return;
                }
                for (ChildCategory child : children) {
                    DataTree tree = new DataTree(parent, child);
                    if (category != null && TextUtils.equals(child.id, category.id)) {
                        selectedTree = tree;
                        resultList = tree.getParent().getChildTrees();
                    }
                    buildChildTrees(tree, child.children);
                }
            }
        });
    }

    public void setSelectSectionListener(SelectSectionListener listener) {
        this.listener = listener;
    }

    public interface SelectSectionListener {
        void onSelect(DataTree dataTree, Category sectionCategory, String category, String selectedId);
    }

    public final void updateSectionCount() {
        // At a sub level every row is a child. At the top level the data-less first entry is not
        // counted, so five rows show four, and max keeps an empty list at zero.
        if (sectionAdapter.getRootTree() != null) {
            binding.subSectionText.setText(getContext().getString(R.string.home_sub_section, sectionAdapter.getItemCount()));
        } else {
            binding.subSectionText.setText(getContext().getString(R.string.home_all_section, Math.max(0, sectionAdapter.getItemCount() - 1)));
        }
    }

    public final void updateCrumbs() {
        List<DataTree<Category>> crumbTrees = new ArrayList<>();
        // Collects the root tree and its ancestors, inserting each at the front so the trail reads
        // from the top level down to the current one.
        DataTree<Category> tree = sectionAdapter.getRootTree();
        while (tree != null) {
            crumbTrees.add(0, tree);
            tree = tree.getParent();
        }
        crumbAdapter.submitList(crumbTrees);
        // At the top level there is no trail, so the bar is hidden; otherwise it scrolls to the
        // newest crumb.
        if (crumbTrees.isEmpty()) {
            binding.crumbList.setVisibility(View.GONE);
        } else {
            binding.crumbList.setVisibility(View.VISIBLE);
            binding.crumbList.smoothScrollToPosition(crumbAdapter.getItemCount() - 1);
        }
    }

    public final void showSections(DataTree parent, List<DataTree<Category>> children) {
        // The root tree is set first because each later update reads it.
        sectionAdapter.setRootTree(parent);
        sectionAdapter.submitList(children);
        binding.backPopImage.setVisibility(sectionAdapter.getRootTree() != null ? View.VISIBLE : View.GONE);
        updateCrumbs();
        updateSectionCount();
        onSelectedChanged(sectionAdapter.getSelectedTree() != null);
    }
}
