/*
 * Shows a knowledge-base home screen: a resource library picker, a catalog and facet filter bar,
 * and a paged article list, all fed by KnowledgeBaseListViewModel LiveData. The ids come from
 * fragment arguments; initData asks the view model for the library list, and observers registered
 * in initViewModel route libraries, catalog trees, facets, articles and load states into the
 * views. The current libId, catalogId and filterArray are shared state that every load, reload,
 * refresh and load-more passes back to the view model. The library popup, TabDialog and
 * ClassificationDialog call back into switchLib, selectCatalog and applyFacets, which change that
 * state and reload. initData, initListener and the observers all use the bindings created in
 * createContentView, so it has to run first.
 */
package com.huawei.android.klt.knowledge.business.home;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.core.StateHelper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.knowledge.base.KBaseFragment;
import com.huawei.android.klt.knowledge.business.catalog.CataLogFrg;
import com.huawei.android.klt.knowledge.business.catalog.TabDialog;
import com.huawei.android.klt.knowledge.business.classification.ClassificationDialog;
import com.huawei.android.klt.knowledge.business.community.ComPreviewActivity;
import com.huawei.android.klt.knowledge.business.home.adapter.HomeKnowledgeBasePopAdapter;
import com.huawei.android.klt.knowledge.business.home.adapter.KnowledgeBaseAdapter;
import com.huawei.android.klt.knowledge.business.knowledgebase.KnowledgeBaseAc;
import com.huawei.android.klt.knowledge.business.knowledgebase.KnowledgeBaseListViewModel;
import com.huawei.android.klt.knowledge.business.knowledgebase.SearchKnowledgeBaseArticleAc;
import com.huawei.android.klt.knowledge.commondata.entity.CataLogEntity;
import com.huawei.android.klt.knowledge.commondata.entity.FacetEntity;
import com.huawei.android.klt.knowledge.commondata.entity.LibArticlesEntity;
import com.huawei.android.klt.knowledge.commondata.entity.ResourceLibEntity;
import com.huawei.android.klt.knowledge.databinding.KnowledgeFragmentKnowledgeBaseBinding;
import com.huawei.android.klt.knowledge.databinding.KnowledgeViewHomePopwindowKnowledgeBaseBinding;
import com.huawei.android.klt.knowledge.databinding.KnowledgeViewKnowledgeBaseSearchBinding;
import com.huawei.android.klt.knowledge.databinding.KnowledgeViewKnowledgeBaseTableBinding;
import com.huawei.android.klt.knowledge.widget.VerticalDecoration;
import com.huawei.android.klt.widget.xlistview.XVerticalDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.knowledge.core.AppUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.knowledge.core.IconUtils;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.knowledge.core.FacetUtils;
import com.huawei.android.klt.core.log.LogTool;

public class KnowledgeBaseHomeFragment extends KBaseFragment {
    /**
     * 埋点日志 className
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * Root binding inflated in createContentView; searchBinding and tableBinding are bound to the
     * same root view, so all three work on one view tree.
     */
    public KnowledgeFragmentKnowledgeBaseBinding binding;


    /**
     * 资源库adapter
     */
    public HomeKnowledgeBasePopAdapter popAdapter;

    /**
     * 资源库pop
     */
    public PopupWindow libPopup;

    /**
     * Bound to the main binding's root rather than to an inflated view of its own, so its views
     * are looked up inside the main layout.
     */
    public KnowledgeViewKnowledgeBaseSearchBinding searchBinding;

    /**
     * 顶部table
     */
    public KnowledgeViewKnowledgeBaseTableBinding tableBinding;
    /**
     * Its data list is replaced on a fresh page, appended to on load-more and edited in place by
     * removeDeletedArticle.
     */
    public KnowledgeBaseAdapter articleAdapter;

    /**
     * Assigned in initViewModel; bindPopupListeners also observes it, so initViewModel has to run
     * before initPopupWindow.
     */
    public KnowledgeBaseListViewModel viewModel;

    /**
     * 当前团体id
     */
    public String communityId = "";

    /**
     * 当前部门id
     */
    public String groupId = "";

    /**
     * 当前资源库id
     */
    public String libId = "";

    /**
     * 当前目录id
     */
    public String catalogId = "";
    /**
     * 搜索条件
     */
    public JSONArray filterArray = new JSONArray();

    /**
     * Called with (libId is empty, errorState) whenever the library or load state changes; it may
     * stay null, and every call site checks for that.
     */
    public OnHomeStateListener onHomeStateListener;

    /**
     * 目录弹框
     */
    public TabDialog catalogDialog;
    /**
     * 多栈回退
     */
    public Stack<CataLogFrg> catalogStack = new Stack<>();

    /**
     * 资源库目录
     */
    public List<CataLogEntity> childCatalogList = new ArrayList<>();

    /**
     * 分类筛选条件弹框
     */
    public ClassificationDialog classificationDialog;

    /**
     * 当前分类筛选条件
     */
    public List<FacetEntity> facetList = new ArrayList<>();


    /**
     * 当前加载状态
     */
    public boolean errorState = false;

    /**
     * 资源库pop父布局
     */
    public KnowledgeViewHomePopwindowKnowledgeBaseBinding popBinding;

    /**
     * Fragments need a public no-argument constructor for the system to recreate them, so
     * configuration travels in the arguments set by the factory methods instead.
     */
    public KnowledgeBaseHomeFragment() {

    }


    /**
     * Only the community key is stored, so initData reads groupId back as its empty-string
     * default.
     */
    public static KnowledgeBaseHomeFragment newInstance(String communityId) {
        Bundle args = new Bundle();
        args.putString("community_id_key", communityId);
        KnowledgeBaseHomeFragment fragment = new KnowledgeBaseHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 构建带部门id的实例
     */
    public static KnowledgeBaseHomeFragment newInstanceWithGroup(String communityId, String groupId) {
        // Both ids use the keys initData reads; a null groupId also comes back as empty through
        // the default passed to getString.
        Bundle args = new Bundle();
        args.putString("community_id_key", communityId);
        args.putString("group_id_key", groupId);
        KnowledgeBaseHomeFragment fragment = new KnowledgeBaseHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViewModel() {
        // With this fragment as lifecycle owner, the observers route load states to
        // handleLoadState, library lists to updateLibList, catalog trees to initCatalog and facets
        // to onFacetListLoaded.
        viewModel = getViewModel(KnowledgeBaseListViewModel.class);
        viewModel.catalogState.observe(this, this::handleLoadState);
        viewModel.libListLiveData.observe(this, this::updateLibList);
        viewModel.catalogLiveData.observe(this, this::initCatalog);
        viewModel.facetLiveData.observe(this, this::onFacetListLoaded);
        viewModel.articleListLiveData.observe(this, new Observer<List<LibArticlesEntity>>() {
            @Override
            public void onChanged(List<LibArticlesEntity> objEntity) {
                List<LibArticlesEntity> list = objEntity;
                // An empty page shows the empty view and leaves the old rows in the adapter; a
                // non-empty page replaces every row and jumps back to the top.
                if (list.isEmpty()) {
                    binding.statusView.showEmpty();
                } else {
                    articleAdapter.getData().clear();
                    articleAdapter.getData().addAll(list);
                    articleAdapter.notifyDataSetChanged();
                    if (binding.recyclerView.getLayoutManager() != null) {
                        binding.recyclerView.getLayoutManager().scrollToPosition(0);
                    }
                }
            }
        });
        viewModel.moreArticleLiveData.observe(this, new Observer<List<LibArticlesEntity>>() {
            @Override
            public void onChanged(List<LibArticlesEntity> objEntity) {
                List<LibArticlesEntity> list = objEntity;
                // New rows are announced as a range: with 20 rows shown and 10 arriving, size
                // becomes 30 and notifyItemRangeInserted(20, 10) is sent; an empty page inserts
                // nothing.
                articleAdapter.getData().addAll(list);
                articleAdapter.notifyItemRangeInserted(articleAdapter.getData().size() - list.size(), list.size());
            }

        });
    }

    /**
     * 是否有团体id
     */
    public boolean hasCommunityId() {
        return !TextUtils.isEmpty(communityId);
    }

    @Override
    public void initData() {
        // Without arguments both ids keep their empty defaults; a missing community key makes
        // communityId null, which TextUtils.isEmpty treats as empty.
        if (getArguments() != null) {
            communityId = getArguments().getString("community_id_key");
            groupId = getArguments().getString("group_id_key", "");
        }
        // Inside a community the search and document library buttons become INVISIBLE and keep
        // their space, while the title bar is removed from layout.
        if (hasCommunityId()) {
            searchBinding.searchButton.setVisibility(View.INVISIBLE);
            searchBinding.documentLibraryButton.setVisibility(View.INVISIBLE);
            binding.titleBar.setVisibility(View.GONE);
        }
        // The back button is shown only when hosted by KnowledgeBaseAc, where it finishes that
        // activity.
        if (getActivity() instanceof KnowledgeBaseAc) {
            binding.titleBar.getLeftImageButton().setVisibility(View.VISIBLE);
            binding.titleBar.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            binding.titleBar.getLeftImageButton().setVisibility(View.GONE);
        }

        // The popup and its adapter must exist before the first library list arrives, because
        // updateLibList fills popAdapter.
        initPopupWindow();

        binding.statusView.showLoading();

        // filterArray is still empty at this point, so the first library load is unfiltered.
        viewModel.loadKnowledgeBaseList(getContext(), communityId, groupId, filterArray);
    }

    public final void initPopupWindow() {
        // Inflated with a null parent because the view belongs to the PopupWindow, not to the
        // fragment layout.
        View viewPop = LayoutInflater.from(getContext()).inflate(R.layout.knowledge_view_home_popwindow_knowledge_base, null);
        // Full-width, wrap-height and focusable; a non-null background together with outside touch
        // lets a tap outside the popup dismiss it.
        libPopup = new PopupWindow(viewPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        libPopup.setBackgroundDrawable(new BitmapDrawable());
        libPopup.setOutsideTouchable(true);
        popBinding = KnowledgeViewHomePopwindowKnowledgeBaseBinding.bind(viewPop);

        VerticalDecoration verticalDecoration = new VerticalDecoration();
        verticalDecoration.setDividerColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.host_list_divider_color));
        // Thin 0.5dp dividers, inset 16dp from the start edge.
        verticalDecoration.setDividerHeight(DisplayUtils.dp2pxWithContext(getActivity(), 0.5f));
        verticalDecoration.setMarginStart(DisplayUtils.dp2pxWithContext(getContext(), 16));
        popBinding.recyclerView.addItemDecoration(verticalDecoration);
        popAdapter = new HomeKnowledgeBasePopAdapter();
        popBinding.recyclerView.setAdapter(popAdapter);
        bindPopupListeners();
    }

    public final void bindPopupListeners() {
        KnowledgeBaseHomeFragment fragment = this;
        // A tap on the popup's root area, around the list, closes the popup.
        popBinding.rootView.setOnClickListener(v -> fragment.onPopDismissClick(v));
        popAdapter.setOnItemClickListener((adapter, view, position) -> fragment.onPopItemClick(adapter, view, position));
        // Pull-to-refresh and load-more gestures are both turned off on the library list.
        popBinding.smartRefreshLayout.setEnableRefresh(false);
        popBinding.smartRefreshLayout.setEnableLoadMore(false);
        viewModel.moreLibsLiveData.observe(this, new Observer<ArrayList<ResourceLibEntity>>() {
            @Override
            public void onChanged(ArrayList<ResourceLibEntity> objEntity) {
                ArrayList<ResourceLibEntity> list = objEntity;
                // finishLoadMore runs even for an empty page, so the footer stops in both cases;
                // only non-empty pages are appended.
                popBinding.smartRefreshLayout.finishLoadMore();
                if (!list.isEmpty()) {
                    popAdapter.getData().addAll(list);
                    popAdapter.notifyDataSetChanged();
                }
            }
        });
        // Whichever path closes the popup (outside tap, root tap or item choice), this restores
        // the gray tint that onLibSwitchClick turned blue.
        libPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复资源库切换图标颜色
                IconUtils.setIconTint(searchBinding.libSwitchIcon, R.drawable.common_import_fill,
                        R.color.knowledge_gray_333333);
            }
        });
    }

    /**
     * @param entity 选择目录
     */
    public final void initCatalog(CataLogEntity entity) {
        // Runs for each new catalog tree; the label resets to the placeholder text, which the
        // dismiss listener and showCatalogDialog compare against to tell whether a catalog is
        // chosen.
        tableBinding.catalogNameText.setText(getResources().getString(R.string.knowledge_choose_catalogue));
        // Holds the entity's own child list, so its emptiness decides whether the catalog button
        // shows.
        childCatalogList = entity.childLibCatalogList;
        //目录为空不显示
        tableBinding.catalogLayout.setVisibility(childCatalogList.isEmpty() ? View.GONE : View.VISIBLE);
        //目录为空并且没有分类标签
        boolean isEmpty = childCatalogList.isEmpty() && facetList.isEmpty();
        tableBinding.getClass();
        // facetList here is whatever onFacetListLoaded or a dialog stored last, so the whole bar
        // hides only when both the catalogs and the facets are empty.
        binding.tableContainer.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        //根据目录为空切换布局
        binding.recyclerView.setPadding(DisplayUtils.dp2pxWithContext(getActivity(), 16),
                DisplayUtils.dp2pxWithContext(getActivity(), isEmpty ? 12 : 0),
                DisplayUtils.dp2pxWithContext(getActivity(), 16),
                DisplayUtils.dp2pxWithContext(getActivity(), 12));
        // Posted with zero delay, so the scroll runs on a later main-loop turn, after the
        // visibility and padding changes above have been applied.
        binding.recyclerView.postDelayed(() -> scrollToTop(), 0);
        //清空资源库目录回退栈
        if (catalogStack != null) {
            // The stack is handed to the new TabDialog, so it is emptied first; it is null only
            // after onDestroy.
            catalogStack.clear();
        }
        //创建目录弹框
        catalogDialog = new TabDialog(entity, catalogStack, libId, "library");
        // Each catalog chosen in the dialog goes to selectCatalog, which reloads the articles for
        // that catalog.
        catalogDialog.setChooseListener(new TabDialog.ChooseListener() {
            @Override
            public void onChosen(CataLogEntity entity) {
                selectCatalog(entity);
            }
        });
        // On close the arrow switches back to pointing down, blue if a catalog is chosen and gray
        // while the placeholder text shows; showCatalogDialog sets the up arrow on open.
        catalogDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //已选择目录时显示为蓝色
                if (!getResources().getString(R.string.knowledge_choose_catalogue).contentEquals(tableBinding.catalogNameText.getText())) {
                    tableBinding.catalogNameText.setTextColor(getResources().getColor(R.color.knowledge_blue_0D94FF));
                    IconUtils.setIconTint(tableBinding.catalogArrowIcon, R.drawable.common_arrow_down_line,
                            R.color.knowledge_blue_0D94FF);
                } else {
                    tableBinding.catalogNameText.setTextColor(getResources().getColor(R.color.knowledge_gray_333333));
                    IconUtils.setIconTint(tableBinding.catalogArrowIcon, R.drawable.common_arrow_down_line,
                            R.color.knowledge_gray_333333);
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Every view wired here comes from the bindings made in createContentView.
        binding.addButton.setOnClickListener(v -> onAddViewClick(v));
        searchBinding.libSwitchLayout.setOnClickListener(v -> onLibSwitchClick(v));
        tableBinding.catalogLayout.setOnClickListener(v -> onCatalogClick(v));
        searchBinding.documentLibraryButton.setOnClickListener(v -> onDocumentLibraryClick(v));
        searchBinding.searchButton.setOnClickListener(v -> onSearchClick(v));
        // Refresh and load-more both reuse the current library, catalog and filter.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        binding.statusView.setRetryListener(() -> onRetry());
        tableBinding.filterLayout.setOnClickListener(v -> onFilterClick(v));
    }

    @Override
    public void createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration here is paired with the unregister call in onDestroy.
        EventBusHelper.register(this);

        binding = KnowledgeFragmentKnowledgeBaseBinding.inflate(inflater, container, false);
        // Both sub-bindings bind to the root, so they find their views in the main layout instead
        // of inflating new ones.
        searchBinding = KnowledgeViewKnowledgeBaseSearchBinding.bind(binding.getRoot());
        tableBinding = KnowledgeViewKnowledgeBaseTableBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());
        articleAdapter = new KnowledgeBaseAdapter();
        binding.recyclerView.setAdapter(articleAdapter);
        VerticalDecoration verticalDecoration = new VerticalDecoration();
        verticalDecoration.setDividerColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.host_transparent));
        verticalDecoration.setDividerHeight(DisplayUtils.dp2pxWithContext(getActivity(), 12));
        binding.recyclerView.addItemDecoration(verticalDecoration);
        // Caps the catalog name at half the screen width minus 32dp; on a 1080px screen at density
        // 3 that is 540 - 96 = 444px.
        tableBinding.catalogNameText.setMaxWidth(DisplayUtils.getScreenWidth(getActivity()) / 2 - DisplayUtils.dp2pxWithContext(getActivity(), 32));
        // In the ComPreviewActivity host the add button is hidden and the status view gets 200dp
        // of bottom padding; each host reports its own view-tracking code.
        if (getActivity() instanceof ComPreviewActivity) {
            binding.statusView.setPadding(0, 0, 0, DisplayUtils.dp2pxWithContext(getActivity(), 200));
            binding.addButton.setVisibility(View.GONE);
            Tracker.getInstance().trackView("08020204", getClass().getSimpleName(), null);
        } else {
            binding.addButton.setVisibility(View.VISIBLE);
            Tracker.getInstance().trackView("08020401", getClass().getSimpleName(), null);
        }
        // filterArray starts empty, so the filter label and icon begin in gray.
        updateFilterColor();
    }

    private void onAddViewClick(View v) {
        onAddClick();
    }

    public void onAddClick() {
        // Returns early once detached; otherwise it stores the current libId asynchronously under
        // the knowledge preferences and tracks the click.
        if (getActivity() == null) {
            return;
        }
        PreferenceUtils.saveStringAsync("knowledge", "lib_type", libId);
        Tracker.getInstance().trackClick("0801041122", contentView);
    }

    /**
     * 选择目录回调
     *
     * @param entity 目录entity
     */
    public final void selectCatalog(CataLogEntity entity) {
        // The chosen catalog keeps the current library and filter; catalogId stays set, so later
        // reloads and refreshes stay in that catalog.
        tableBinding.catalogNameText.setText(entity.catalogName);
        catalogId = entity.id;
        binding.statusView.showLoading();
        viewModel.loadArticles(communityId, "", libId, catalogId, filterArray, false);
    }

    /**
     * 更新分类筛选数据并加载文章列表
     */
    public final void applyFacets(List<FacetEntity> facetEntityList) {
        // facetList is replaced before the comparison below, so the dialog reopens with these
        // choices even when the filter does not change.
        facetList = facetEntityList;

        // Builds one inner array per top-level facet, holding the paths of every chosen node up to
        // three levels below it; ALL-type nodes and the top-level node itself are never added. For
        // example, facet A with chosen children a1 and a2 plus facet B with none chosen gives
        // [[a1, a2]], and B is dropped as empty.
        JSONArray jsonArray = new JSONArray();

        for (FacetEntity data1 : facetEntityList) {
            JSONArray childArray1 = new JSONArray();
            if (!data1.getChildren().isEmpty()) {//一级分类
                for (FacetEntity data2 : data1.getChildren()) {
                    if (data2.type != FacetEntity.ALL && data2.isChoosed) {
                        childArray1.put(data2.path);
                    }
                    if (!data2.getChildren().isEmpty()) {//二级分类
                        for (FacetEntity data3 : data2.getChildren()) {
                            if (data3.type != FacetEntity.ALL && data3.isChoosed) {
                                childArray1.put(data3.path);
                            }
                            if (!data3.getChildren().isEmpty()) {//三级分类
                                for (FacetEntity data4 : data3.getChildren()) {
                                    if (data4.type != FacetEntity.ALL && data4.isChoosed) {
                                        childArray1.put(data4.path);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (childArray1.length() > 0) {
                jsonArray.put(childArray1);
            }
            LogTool.debug(TAG, jsonArray.toString());
        }

        //刷新列表
        if (!TextUtils.equals(jsonArray.toString(), filterArray.toString())) {
            // Assigned before updateFilterColor and loadArticles, which both read the new filter.
            filterArray = jsonArray;

            updateFilterColor();
            binding.statusView.showLoading();
            viewModel.loadArticles(communityId, "", libId, catalogId, filterArray, false);
        }
    }

    /**
     * 用数据控制组件是否显示
     */
    private void onFacetListLoaded(ArrayList<FacetEntity> list) {
        // The FacetUtils.filter result replaces facetList, and the filter button is hidden when
        // nothing remains.
        List<FacetEntity> filtered = FacetUtils.filter(getContext(), list);
        facetList = filtered;
        tableBinding.filterLayout.setVisibility(filtered.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 点击切换资源库
     */
    private void onLibSwitchClick(View v) {
        // Turned blue while the popup is open; the popup's dismiss listener turns it gray again.
        IconUtils.setIconTint(searchBinding.libSwitchIcon, R.drawable.common_import_fill,
                R.color.knowledge_blue_0D94FF);
        // The popup drops down below the popupAnchor view.
        showLibPopup(binding.popupAnchor);
        Tracker.getInstance().trackClickByName("0801041119", TAG);
    }

    /**
     * 关闭资源库pop
     */
    private void onPopDismissClick(View v) {
        dismissLibPopup();
    }

    /**
     * 选择资源库
     */
    private void onPopItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The popup closes first; then the tapped entry goes to switchLib, which ignores it when
        // it is already the current library.
        dismissLibPopup();
        switchLib((ResourceLibEntity) adapter.getData().get(position));
        Tracker.getInstance().trackClick("0802040102", popBinding.recyclerView);
    }

    public final void showLibPopup(View view) {
        libPopup.showAsDropDown(view);
    }

    public final void dismissLibPopup() {
        // The null check covers calls after onDestroy has cleared libPopup, and isShowing skips
        // the dismiss when the popup is closed.
        if (libPopup != null && libPopup.isShowing()) {
            libPopup.dismiss();
        }
    }

    public final void showCatalogDialog() {
        // Before opening, the label color and up arrow show whether a catalog is chosen;
        // catalogDialog is created only in initCatalog, so this expects a catalog tree to have
        // loaded.
        if (!getResources().getString(R.string.knowledge_choose_catalogue).contentEquals(tableBinding.catalogNameText.getText())) {
            tableBinding.catalogNameText.setTextColor(getResources().getColor(R.color.knowledge_blue_0D94FF));
            IconUtils.setIconTint(tableBinding.catalogArrowIcon, R.drawable.common_arrow_up_line,
                    R.color.knowledge_blue_0D94FF);
        } else {
            tableBinding.catalogNameText.setTextColor(getResources().getColor(R.color.knowledge_gray_333333));
            IconUtils.setIconTint(tableBinding.catalogArrowIcon, R.drawable.common_arrow_up_line,
                    R.color.knowledge_gray_333333);
        }
        catalogDialog.show(getChildFragmentManager(), "");

        Tracker.getInstance().trackClickByName("0801041120", TAG);
    }

    public final void switchLib(ResourceLibEntity entity) {
        // Choosing the current library does nothing; otherwise catalog and filter are reset, the
        // listener is told the new state and the catalogs for the new library are requested.
        if (!libId.equals(entity.getLibId())) {
            catalogId = "";
            libId = entity.getLibId();
            if (onHomeStateListener != null) {
                onHomeStateListener.onStateChanged(TextUtils.isEmpty(libId), errorState);
            }
            searchBinding.libNameText.setText(entity.getLibName());
            binding.statusView.showLoading();
            // The filter is emptied before loadCatalogs and updateFilterColor so both see no
            // filter; facetList itself is left as it was.
            filterArray = new JSONArray();
            viewModel.loadCatalogs(getContext(), "", communityId, libId, filterArray);
            // Moves the popup highlight to the newly chosen library.
            popAdapter.selectedLibId = libId;
            popAdapter.notifyDataSetChanged();
            updateFilterColor();
        }
    }


    /**
     * 处理资源库列表
     *
     * @param list 资源库列表
     */
    public final void updateLibList(List<ResourceLibEntity> list) {
        // With no libraries the search button, switch icon, filter bar and add button are hidden,
        // and libId keeps its previous value.
        if (list.isEmpty()) {
            searchBinding.libSwitchIcon.setVisibility(View.INVISIBLE);
            searchBinding.searchButton.setVisibility(View.INVISIBLE);
            binding.tableContainer.setVisibility(View.GONE);
            binding.addButton.setVisibility(View.GONE);
        } else {
            if (getActivity() instanceof ComPreviewActivity) {
                searchBinding.searchButton.setVisibility(View.GONE);
            } else {
                searchBinding.searchButton.setVisibility(View.VISIBLE);
            }
            // The switch icon is shown only when there is more than one library to choose from.
            searchBinding.libSwitchIcon.setVisibility(list.size() == 1 ? View.INVISIBLE : View.VISIBLE);
            // The first entry becomes current: with three libraries, libId is the first one's id
            // and the popup lists all three with the first highlighted. catalogId is not reset
            // here.
            libId = list.get(0).getLibId();
            if (onHomeStateListener != null) {
                onHomeStateListener.onStateChanged(TextUtils.isEmpty(libId), errorState);
            }
            searchBinding.libNameText.setText(list.get(0).getLibName());
            popAdapter.selectedLibId = libId;
            popAdapter.getData().clear();
            popAdapter.getData().addAll(list);
            popAdapter.notifyDataSetChanged();
        }
    }

    public final void handleLoadState(Integer integer) {
        // In the ComPreviewActivity host, state value 10 shows an empty message that depends on
        // isAdmin and returns early, leaving errorState, the header and the listener untouched.
        if (getActivity() instanceof ComPreviewActivity && 10 == integer.intValue()) {
            if (((ComPreviewActivity) getActivity()).isAdmin) {
                binding.statusView.showEmptyMessage(getString(R.string.knowledge_com_admin_no_lib_atical));
            } else {
                binding.statusView.showEmptyMessage(AppUtils.getString(R.string.knowledge_com_no_lib_atical));
            }
            return;
        }

        // An error state hides the header and is stored in errorState, which this listener call
        // and later calls from switchLib and updateLibList report.
        if (StateHelper.isErrorState(integer)) {
            errorState = true;
            binding.headerInclude.getRoot().setVisibility(View.GONE);
        } else {
            errorState = false;
            binding.headerInclude.getRoot().setVisibility(View.VISIBLE);
        }
        if (onHomeStateListener != null) {
            onHomeStateListener.onStateChanged(TextUtils.isEmpty(libId), errorState);
        }
        // StateHelper then updates the status view and the refresh layout for this state.
        StateHelper.showStateAndRefresh(binding.statusView, binding.refreshLayout, integer);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Refresh reloads from the first page with the current library, catalog and filter.
        viewModel.loadArticles(communityId, "", libId, catalogId, filterArray, false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more asks for the next page with the same library, catalog and filter, and its rows
        // arrive through moreArticleLiveData.
        viewModel.loadMoreArticles(communityId, "", libId, catalogId, filterArray);
    }

    private void onRetry() {
        reload();
    }

    private void onFilterClick(View v) {
        showClassificationDialog();
    }

    /**
     * 点击打开目录弹框
     */
    private void onCatalogClick(View v) {
        showCatalogDialog();
    }

    /**
     * Scrolls the article list back to its first row with animation.
     */
    private void scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0);
    }

    public final void reload() {
        // Retries from the first step not yet completed: with no library it reloads the library
        // list, with a library but no catalog it reloads the catalogs, and with both it reloads
        // the articles.
        binding.statusView.showLoading();
        if (TextUtils.isEmpty(libId)) {
            viewModel.loadKnowledgeBaseList(getContext(), communityId, groupId, filterArray);
        } else {
            if (TextUtils.isEmpty(catalogId)) {//未选择目录
                viewModel.loadCatalogs(getContext(), "", communityId, libId, filterArray);
            } else {
                viewModel.loadArticles(communityId, "", libId, catalogId, filterArray, false);
            }
        }
    }

    /**
     * 点击打开文档库
     */
    private void onDocumentLibraryClick(View v) {
        // A navigation failure is only logged; the click is tracked either way.
        try {
            Route.getApi().navigate(getActivity(), "ui://klt.knowledge/documentLibraryList");
        } catch (Exception e) {
            LogTool.error(TAG, e.getMessage());
        }
        Tracker.getInstance().trackClick("0802040101", searchBinding.documentLibraryButton);
    }

    private void onSearchClick(View v) {
        openSearch();
    }

    /**
     * 点击搜索文章
     */
    public final void openSearch() {
        // Opens article search scoped to the current libId.
        Intent intent = new Intent(getActivity(), SearchKnowledgeBaseArticleAc.class);
        intent.putExtra("libId_key", libId);
        getActivity().startActivity(intent);
        Tracker.getInstance().trackClick("0802040104", searchBinding.searchButton);
    }

    /**
     * 设置筛选控件颜色
     */
    public final void updateFilterColor() {
        // Blue when at least one filter group is active and gray otherwise; applyFacets and
        // switchLib call it after changing filterArray.
        tableBinding.filterText.setTextColor(AppUtils.getColor((filterArray.length() > 0) ? R.color.knowledge_blue_0D94FF : R.color.knowledge_gray_666666));
        IconUtils.setIconTint(tableBinding.filterIcon, R.drawable.common_sifting_line, (filterArray.length() > 0) ? R.color.knowledge_blue_0D94FF : R.color.knowledge_gray_666666);
    }

    /**
     * 精细化选择
     */
    public final void showClassificationDialog() {
        // Rapid repeat taps are ignored.
        if (FastClickUtils.isFastClick()) return;

        // One dialog instance is reused, and its entities and listener are set again on each open,
        // so it always shows the latest facetList.
        if (classificationDialog == null) {
            classificationDialog = new ClassificationDialog();
        }
        classificationDialog.entities = facetList;
        classificationDialog.listener = new ClassificationDialog.OnEventListener() {
            @Override
            public void onConfirmed(List<FacetEntity> list) {
                // Confirm applies the choices and reloads the articles if the filter changed.
                applyFacets(list);
            }

            @Override
            public void onSaved(List<FacetEntity> list) {
                // Save only stores the choices for the next opening and does not reload.
                facetList = list;
            }
        };
        classificationDialog.show(getChildFragmentManager(), "");

        Tracker.getInstance().trackClickByName("0801041121", TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        // Delivered on the main thread, so adapter and views are touched directly; a deletion
        // removes the row locally, and a new article reloads the catalog detail for the current
        // library and filter.
        if ("knowledge_del_art_success".equals(event.action)) {
            removeDeletedArticle(event);
        } else if ("NEW_KNOWLEDGEBASE_ARTICLE".equals(event.action)) {//新建文章后刷新
            viewModel.loadCatalogDetail(getContext(), communityId, libId, filterArray);
        }
    }

    /**
     * 删除文章后移除列表项
     */
    public final void removeDeletedArticle(EventBusData event) {
        try {
            // event.data has to be a String id; any other type throws ClassCastException, which is
            // caught below and logged, and an empty id returns early.
            String articleId = (String) event.data;
            if (TextUtils.isEmpty(articleId)) {
                return;
            }
            if (articleAdapter != null) {
                // Only the first row with a matching id is removed before returning; if that
                // empties the list, the empty view is shown.
                for (Iterator<LibArticlesEntity> it = articleAdapter.getData().iterator(); it.hasNext(); ) {
                    if (articleId.equals(it.next().id)) {
                        it.remove();
                        articleAdapter.notifyDataSetChanged();
                        if (articleAdapter.getItemCount() == 0) {
                            binding.statusView.showEmpty();
                        }
                        return;
                    }
                }
            }
        } catch (Exception e) {
            LogTool.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1001 a null result returns early; otherwise KnowledgeBaseAc is opened
        // with the id read below.
        if (1001 == requestCode) {
            LogTool.i(TAG, "回调选择部门成功");
            if (data == null) {
                LogTool.i(TAG, "回调选择部门空");
                return;
            }
            Serializable serializable = data.getSerializableExtra("extra_selected_data");
            String selectedGroupId = "";
            // SchoolBean is ruled out first, so only a GroupBean result gives its id, and any
            // other result leaves the id empty.
            if (!(serializable instanceof SchoolBean) && serializable instanceof GroupBean) {
                GroupBean bean = (GroupBean) serializable;
                selectedGroupId = bean.id;
            }
            Intent intent = new Intent(getActivity(), KnowledgeBaseAc.class);
            //切换到知识库
            intent.putExtra("group_id_key", selectedGroupId);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners on the dialog are dropped so it cannot call back into this fragment after
        // destruction.
        if (catalogDialog != null) {//资源库目录弹框销毁
            catalogDialog.setChooseListener(null);
            catalogDialog.setOnDismissListener(null);
        }
        // catalogStack becomes null, which initCatalog checks before clearing it.
        if (catalogStack != null) {//清空资源库目录回退栈
            catalogStack.clear();
            catalogStack = null;
        }
        // libPopup becomes null, which dismissLibPopup checks.
        if (libPopup != null) {
            libPopup.dismiss();
            libPopup = null;
        }
        // Refresh and load-more listeners are removed so no further article loads start from the
        // refresh layout.
        binding.refreshLayout.setOnRefreshListener(null);
        binding.refreshLayout.setOnLoadMoreListener(null);
        catalogDialog = null;

        // Pairs with the EventBusHelper.register call in initView.
        EventBusHelper.unregister(this);
    }

    /**
     * Set by the host; with none set, every state notification is skipped.
     */
    public void setOnHomeStateListener(OnHomeStateListener listener) {
        this.onHomeStateListener = listener;
    }

    /**
     * 知识库首页不同状态回调
     */
    public interface OnHomeStateListener {
        /**
         * noLib is true when libId is empty; errorState reports the fragment field of the same
         * name.
         */
        void onStateChanged(boolean noLib, boolean errorState);
    }
}
