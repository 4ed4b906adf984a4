/*
 * Shows the article list of one document library, with a library picker, a catalog picker and a
 * facet filter that each narrow the same article query. The fragment keeps the current selection
 * in its fields (communityId, groupId, libId, catalogId, facetPaths) and passes them to
 * KnowledgeBaseListViewModel, whose LiveData observers then fill the adapter, the buttons and the
 * state view. Loading starts in initData unless the activity was opened through the
 * document-library deep link; in that case setTabTitle starts it once the tenant is checked.
 * Choosing a library resets catalog and facets and loads catalogs; choosing a catalog or changing
 * facets reloads articles. Event bus messages remove deleted articles or refresh catalog data.
 */
package com.huawei.android.klt.knowledge.business.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.compre.knowledgehelper.IHomePage;
import com.huawei.android.klt.core.base.ITabPage;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.base.KBaseFragment;
import com.huawei.android.klt.knowledge.business.catalog.TabDialog;
import com.huawei.android.klt.knowledge.business.h5page.H5OpenHelper;
import com.huawei.android.klt.knowledge.business.home.adapter.KnowledgeBaseAdapter2;
import com.huawei.android.klt.knowledge.business.knowledgebase.KnowledgeBaseListViewModel;
import com.huawei.android.klt.knowledge.business.knowledgebase.KnowledgeModel;
import com.huawei.android.klt.knowledge.business.shot.dialog.LibrarySelectionDialog;
import com.huawei.android.klt.knowledge.business.shot.dialog.LibrarySelectionFragmentDialog;
import com.huawei.android.klt.knowledge.commondata.bean.ReleaseButtonStateBean;
import com.huawei.android.klt.knowledge.commondata.entity.CataLogEntity;
import com.huawei.android.klt.knowledge.commondata.entity.FacetEntity;
import com.huawei.android.klt.knowledge.commondata.entity.LibArticlesEntity;
import com.huawei.android.klt.knowledge.commondata.entity.ResourceLibEntity;
import com.huawei.android.klt.knowledge.core.KLogger;
import com.huawei.android.klt.knowledge.core.KltOpenPageHelper;
import com.huawei.android.klt.knowledge.core.StateHelper;
import com.huawei.android.klt.knowledge.databinding.KnowledgeFrgLibArticleHomePageBinding;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltKnowledgeSpHelper;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.floating.KltFloatManager;
import com.huawei.android.klt.widget.loading.KltLoadingFooter;
import com.huawei.android.klt.widget.popup.FilterWebViewPop;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Event bus registration in createContentView is paired with unregistration in onDestroy, so
 * subscriber methods are only live between those two calls.
 */
public class LibArticleHomePageFrag extends KBaseFragment implements ITabPage, IHomePage {
    /**
     * Used as the log tag, the fragment-manager tag for dialogs and the page name in tracking
     * calls.
     */
    public final String tag = getClass().getSimpleName();
    /**
     * Set in createContentView; every method that touches views assumes it is already inflated.
     */
    public KnowledgeFrgLibArticleHomePageBinding binding;
    /**
     * 弹窗Dialog
     */
    public TabDialog catalogDialog;
    /**
     * 当前文库id
     */
    public String libId = "";

    /**
     * 选中状态的标签列表
     */
    public JSONArray facetPaths = new JSONArray();

    /**
     * Created lazily by initFilterPop and set back to null when the popup is dismissed, so each
     * opening builds a fresh popup.
     */
    public FilterWebViewPop filterPop;

    public KnowledgeBaseListViewModel listViewModel;

    /**
     * Empty means the fragment runs as a standalone page; a non-empty value hides the toolbar in
     * updateToolbarVisibility.
     */
    public String communityId = "";

    public String groupId = "";

    /**
     * Empty means no catalog is chosen; reloadData then loads catalogs instead of articles.
     */
    public String catalogId = "";

    /**
     * Set when a view event is tracked, so the exit event is sent only after a matching view
     * event.
     */
    public boolean tracked = false;
    /**
     * Set from the facet result in onChildLibsLoaded and cleared on library switch; drives the
     * classification button.
     */
    public boolean hasArticles;
    /**
     * Set from the catalog's child list in showCatalogDialog; drives the catalog button.
     */
    public boolean hasChildCatalogs;

    /**
     * Builds the fragment with an empty group and library, so the saved selection or the view
     * model picks them.
     */
    public static LibArticleHomePageFrag newInstance(String communityId) {
        return newInstanceWithGroup(communityId, "");
    }

    public static LibArticleHomePageFrag newInstanceWithGroup(String communityId, String groupId) {
        return newInstanceWithLib(communityId, groupId, "");
    }

    /**
     * Arguments are read back under the same keys in loadInitialData; an empty libId lets the
     * saved selection apply when groupId is also empty.
     */
    public static LibArticleHomePageFrag newInstanceWithLib(String communityId, String groupId, String libId) {
        Bundle bundle = new Bundle();
        bundle.putString("community_id_key", communityId);
        bundle.putString("group_id_key", groupId);
        bundle.putString("libId_key", libId);
        LibArticleHomePageFrag fragment = new LibArticleHomePageFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    public OnShowOrHideLib showOrHideListener;

    /**
     * Receives whether the library list has entries and whether the last state code was an error,
     * so a host can show or hide this page.
     */
    public interface OnShowOrHideLib {
        void onShowOrHide(boolean isShow, boolean stateFlag);
    }

    /**
     * The selection callback rebuilds selectedFacets from the popup's JSON objects (id, title,
     * path), then reloads articles and updates the header label.
     */
    private void initFilterPop() {
        if (filterPop != null) {
            return;
        }
        filterPop = new FilterWebViewPop();
        filterPop.setOnDismissListener(this::onFilterDismiss);
        filterPop.setEventsListener(new FilterWebViewPop.OnEventsListener() {
            @Override
            public void onSelected(JSONArray jsonArray) {
                // Cleared first so the popup's array replaces the old selection instead of adding
                // to it.
                selectedFacets.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    FacetEntity facetEntity = new FacetEntity();
                    facetEntity.id = jsonObject.optString("id");
                    facetEntity.title = jsonObject.optString("title");
                    facetEntity.path = jsonObject.optString("path");
                    selectedFacets.add(facetEntity);
                }
                applyFacetFilter();
                refreshHeaderText();
            }
        });
    }

    public final void onFilterDismiss(DialogInterface dialog) {
        filterPop = null;
    }

    public KnowledgeBaseAdapter2 adapter;
    /**
     * Current facet selection; its paths feed facetPaths and its ids are sent back to the popup
     * when it reopens.
     */
    public List<FacetEntity> selectedFacets = new ArrayList<>();


    /**
     * Starts true so the listener reports no list until the library list arrives; switchLibrary
     * sets it false.
     */
    public boolean listEmpty = true;
    public ReleaseButtonStateBean releaseButtonState = new ReleaseButtonStateBean();
    /**
     * Last error flag from updateStateView, passed to the listener on later updates.
     */
    public boolean stateFlag = false;

    /**
     * Turns the selected facets into the nested array the loader takes and reloads articles only
     * when it differs from the current one.
     */
    public final void applyFacetFilter() {
        JSONArray fPaths = new JSONArray();
        JSONArray path = new JSONArray();
        for (FacetEntity facet : selectedFacets) {
            path.put(facet.path);
        }
        // All paths go into one inner array: facets with paths "a" and "b" give [["a","b"]], while
        // no facets give [] rather than [[]].
        if (path.length() > 0) {
            fPaths.put(path);
        }
        // 筛选标签没有变化，不需要刷新
        if (TextUtils.equals(fPaths.toString(), facetPaths.toString())) {
            return;
        }
        // Stored before loading so refresh, load-more and catalog changes keep using this filter.
        facetPaths = fPaths;
        updateFilterTitles();
        binding.simpleStateView.showLoading();
        listViewModel.loadArticles(communityId, groupId, libId, catalogId, facetPaths, false);
    }

    /**
     * No facets shows the default label in black; one facet shows its title; two or more show the
     * count, e.g. 3 facets give the formatted string with 3, in blue.
     */
    public final void refreshHeaderText() {
        if (selectedFacets.size() == 0) {
            binding.tvClassification.setText(R.string.knowledge_classifieds);
            binding.tvClassification.setTextColor(getContext().getColor(R.color.knowledge_E6000000));
        } else {
            if (selectedFacets.size() == 1) {
                binding.tvClassification.setText(selectedFacets.get(0).title);
            } else {
                binding.tvClassification.setText(String.format(getString(R.string.knowledge_search_select_number), selectedFacets.size()));
            }
            binding.tvClassification.setTextColor(getContext().getColor(R.color.knowledge_blue_0D94FF));
        }
    }

    /**
     * Copies the library the view model resolved into the fields that later queries use; a null
     * library leaves them unchanged.
     */
    public final void updateLibInfo(ResourceLibEntity lib) {
        if (lib == null) {
            return;
        }
        libId = lib.getLibId();
        // the library's department is the group the library chooser opens on
        groupId = lib.deptId;
        binding.tvLibName.setText(lib.getLibName());
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a missing community argument counts as no
     * community.
     */
    public boolean hasCommunity() {
        return !TextUtils.isEmpty(communityId);
    }

    /**
     * 当前是否跳转到文库H5
     */
    public final boolean isLibraryIntent() {
        // Returns true only when the activity's "uri" extra starts with the document-library
        // deep-link prefix; initData then waits for setTabTitle.
        if (getActivity() == null) {
            return false;
        }
        Intent intent = getActivity().getIntent();
        if (intent == null) {
            return false;
        }
        String url = intent.getStringExtra("uri");
        return !TextUtils.isEmpty(url) && url.startsWith("klt://knowledge/documentlibrary");
    }

    /**
     * Connects every view model stream to a handler here; the moreArticle stream appends to the
     * adapter instead of replacing its data.
     */
    @Override
    public void initViewModel() {
        listViewModel = getViewModel(KnowledgeBaseListViewModel.class);
        listViewModel.loadingState.observe(this, this::setLoadingVisible);
        listViewModel.catalogState.observe(this, this::updateStateView);
        listViewModel.libListLiveData.observe(this, this::updateEmptyState);
        listViewModel.catalogLiveData.observe(this, this::onCatalogLoaded);
        listViewModel.facetLiveData.observe(this, this::onChildLibsLoaded);
        listViewModel.articleListLiveData.observe(this, this::onArticlesUpdated);
        listViewModel.moreArticleLiveData.observe(this, new Observer<List<LibArticlesEntity>>() {
            @Override
            public void onChanged(List<LibArticlesEntity> libArticleEntities) {
                // Inserts after the old end: with 20 rows and 10 new ones the range is position
                // 20, count 10.
                int start = adapter.getData().size();
                adapter.getData().addAll(libArticleEntities);
                adapter.notifyItemRangeInserted(start, libArticleEntities.size());
            }
        });
        // Reused when already set so a second call does not replace it.
        if (knowledgeModel == null) {
            knowledgeModel = getViewModel(KnowledgeModel.class);
        }
        knowledgeModel.releaseButtonState.observe(this, this::onReleaseStateChanged);
        listViewModel.currentLibLiveData.observe(this, this::onLibLoaded);
        listViewModel.resourceNotExistLiveData.observe(this, this::onResourceNotExist);
    }

    /**
     * Toolbar visibility is set before the deep-link check so it is right in both paths.
     */
    @Override
    public void initData() {
        updateToolbarVisibility();
        if (isLibraryIntent()) {
            return;
        }
        loadInitialData();
    }

    /**
     * Arguments override the fields, then the library list load starts along with the
     * release-button state.
     */
    private void loadInitialData() {
        if (getArguments() != null) {
            communityId = getArguments().getString("community_id_key");
            groupId = getArguments().getString("group_id_key");
            libId = getArguments().getString("libId_key", "");
        }

        // Only when no group was passed is the saved "group:library" selection used, so explicit
        // arguments win.
        if (TextUtils.isEmpty(groupId)) {
            String savedSelection = KltKnowledgeSpHelper.getGroupId();
            if (!TextUtils.isEmpty(savedSelection)) {
                final String[] split = savedSelection.split(":");
                // A saved value of "g1:lib9" gives groupId "g1" and libId "lib9"; any value that
                // does not split into exactly two parts is ignored.
                if (split.length == 2) {
                    groupId = split[0];
                    libId = split[1];
                }
            }
        }
        binding.simpleStateView.showLoading();
        listViewModel.loadKnowledgeBase(getContext(), communityId, groupId, libId, facetPaths);
        knowledgeModel.loadReleaseButtonState();
    }

    /**
     * Pull-to-refresh reruns the first article query with the current library, catalog and facets.
     */
    public final void onRefresh(RefreshLayout refreshLayout) {
        listViewModel.loadArticles(communityId, groupId, libId, catalogId, facetPaths, false);
    }

    /**
     * Load-more uses the same filter; results arrive through moreArticleLiveData and are appended.
     */
    public final void onLoadMore(RefreshLayout refreshLayout) {
        listViewModel.loadMoreArticles(communityId, groupId, libId, catalogId, facetPaths);
    }

    /**
     * Handles the deep-link path skipped by initData: loading runs only when the "teantid_key"
     * argument matches the current school id; any other non-empty tenant goes to the state view's
     * permission check.
     */
    @Override
    public void setTabTitle(String url) {
        if (url.startsWith("klt://knowledge/documentlibrary") && getArguments() != null
                && binding != null) {

            String tenantId = getArguments().getString("teantid_key", "");
            if (TextUtils.isEmpty(tenantId)) {
                return;
            }
            if (SchoolManager.getInstance().getSchoolId().equals(tenantId)) {
                loadInitialData();
            } else {
                binding.simpleStateView.checkSchoolPermission(tenantId);
            }
        }
    }

    /**
     * Wires each header control, the refresh callbacks and the retry action to the handlers below.
     */
    @Override
    public void initView() {
        binding.kslBack.setOnClickListener(this::onBackClick);
        binding.kslSearch.setOnClickListener(this::onOpenLibClick);
        binding.kslPulish.setOnClickListener(this::onHeaderClicked);

        binding.lsLib.setOnClickListener(this::onSelectLibClick);
        binding.lsChooseCataLog.setOnClickListener(this::onCatalogClick);
        binding.smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        binding.smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        binding.simpleStateView.setRetryListener(this::reloadData);
        binding.lsClassification.setOnClickListener(this::onFilterClick);//filter

        binding.ivToggle.setOnClickListener(this::onRetryClick);
        binding.btnToggle.setOnClickListener(this::onAddLibClick);

    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    private void onOpenLibClick(View v) {
        onPageRefresh();
    }

    private void onSelectLibClick(View v) {
        showLibrarySelectionDialog();
    }

    private void onCatalogClick(View v) {
        showCatalogPicker();
    }

    private void onFilterClick(View v) {
        showFilterPop();
    }

    /**
     * Shows the state area and hides the toggle area before reloading, so loading and errors are
     * visible.
     */
    private void onRetryClick(View v) {
        binding.clSimpleState.setVisibility(View.VISIBLE);
        binding.clToggle.setVisibility(View.GONE);
        reloadData();
    }

    private void onAddLibClick(View v) {
        showLibrarySelectionFragment();
    }

    /**
     * True shows the toggle area and hides the state area; false does the reverse.
     */
    private void setLoadingVisible(Boolean visible) {
        if (visible) {
            binding.clToggle.setVisibility(View.VISIBLE);
            binding.clSimpleState.setVisibility(View.GONE);
        } else {
            binding.clToggle.setVisibility(View.GONE);
            binding.clSimpleState.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The error flag is stored in stateFlag before the listener and toolbar update, so both see
     * the new state.
     */
    public final void updateStateView(Integer code) {
        boolean isEmpty = StateHelper.isErrorState(code);
        stateFlag = isEmpty;
        if (showOrHideListener != null) {
            showOrHideListener.onShowOrHide(!listEmpty, isEmpty);
        }
        updateToolbarVisibility();
        StateHelper.showStateAndRefresh(binding.simpleStateView, binding.smartRefreshLayout, code);
    }

    /**
     * Runs before initViewModel and initData use binding and adapter, so it creates both.
     */
    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBusHelper.registerIfNeeded(this);
        binding = KnowledgeFrgLibArticleHomePageBinding.inflate(inflater, container, false);
        setContentView(binding.getRoot());
        // Transparent container so the state view shows the page background.
        binding.simpleStateView.setContainerColor("#00000000");
        adapter = new KnowledgeBaseAdapter2();
        binding.recyclerview.setAdapter(adapter);
        binding.recyclerview.setWindowListen(getActivity());
        KltFloatManager.getInstance().bindRecyclerView(binding.recyclerview);
        KltLoadingFooter footer = new KltLoadingFooter(getContext());
        // Adds 66dp to the footer's bottom padding on top of its own.
        footer.setPadding(footer.getPaddingLeft(), footer.getPaddingTop(), footer.getPaddingRight(),
                footer.getPaddingBottom() + DisplayUtils.dp2pxInt(66f));
        binding.smartRefreshLayout.setRefreshFooter(footer);
        KltBreakpointSystem.bindStartPadding(binding.rlTab);
        KltBreakpointSystem.bindEndPadding(binding.rlTab);
        Tracker.getInstance().trackPageView("08020401", this.getClass().getSimpleName());
        // Sets the initial header label and catalog color before any data arrives.
        updateFilterTitles();
    }

    public final void scrollToTop() {
        binding.recyclerview.smoothScrollToPosition(0);
    }

    public final void onArticleListLoaded(ArrayList articles) {
        updateEmptyState(articles);
    }

    public final void onCatalogLoaded(CataLogEntity entity) {
        showCatalogDialog(entity);
    }

    /**
     * A non-empty facet list sets hasArticles, which shows the classification button.
     */
    public final void onChildLibsLoaded(ArrayList childLibs) {
        hasArticles = !childLibs.isEmpty();
        updateButtonVisibility();
    }

    /**
     * An empty library list hides the library selector and is reported to the listener together
     * with the last error flag.
     */
    public final void updateEmptyState(List articles) {
        listEmpty = articles.isEmpty();
        binding.lsLib.setVisibility(listEmpty ? View.GONE : View.VISIBLE);
        if (showOrHideListener != null) {
            showOrHideListener.onShowOrHide(!listEmpty, stateFlag);
        }
        updateToolbarVisibility();
    }

    public final void onArticlesUpdated(ArrayList articles) {
        updateArticleList(articles);
    }

    /**
     * Stored state is kept for later calls; the listener gets the current list and error flags
     * again.
     */
    public final void onReleaseStateChanged(ReleaseButtonStateBean state) {
        releaseButtonState = state;
        updateToolbarVisibility();
        if (showOrHideListener != null) {
            showOrHideListener.onShowOrHide(!listEmpty, stateFlag);
        }
    }

    public final void onLibLoaded(ResourceLibEntity lib) {
        updateLibInfo(lib);
    }

    /**
     * Opens the edit page for the current library and tracks the click on the clicked view.
     */
    @Override
    public void onHeaderClicked(View view) {
        H5OpenHelper.startEditPage(getActivity(), "lib_type", libId);
        Tracker.getInstance().trackClick("0801041002", view);
    }

    /**
     * Shows the not-exist toast for any value emitted.
     */
    public final void onResourceNotExist(Integer viewState) {
        KltToast.makeText(getContext(), getString(com.huawei.android.klt.widget.R.string.host_resource_not_exist)).show();
    }

    public final void switchScreenModule() {
        GlobalScreenController.controlModuleScreen(getActivity(), SCREEN_SWITCH_MODULE.DOCUMENT_LIBRARY);
    }

    /**
     * 填充选中主库
     */
    public final void switchLibrary(String groupId, String libId, String libName) {
        // Selecting the current library again does nothing, which keeps its catalog and facets.
        if (this.libId.equals(libId)) return; //相同库，不处理

        // Ends refresh and load-more from the old library and re-enables paging, since the new one
        // starts on page one.
        resetRefreshLayout();
        hasChildCatalogs = false; //新的库，假设没有新的二级目录
        hasArticles = false; //新的库，假设没有文章
        updateButtonVisibility();

        catalogId = "";
        selectedFacets.clear();
        this.libId = libId;
        // Facets and catalog are cleared before updateFilterTitles so the header shows the default
        // label.
        facetPaths = new JSONArray();
        // Shows the library selector at once instead of waiting for the library list observer.
        listEmpty = false;
        binding.lsLib.setVisibility(View.VISIBLE);
        binding.tvLibName.setText(libName);//显示选择的主库名称
        binding.simpleStateView.showLoading();
        // Saved as "group:library", the format loadInitialData splits on ":"; libId is assigned
        // first so the new id is saved.
        KltKnowledgeSpHelper.saveGroupId(groupId + ":" + this.libId);//保存上次选中的文库
        this.groupId = groupId;
        updateFilterTitles();
        // Loads catalogs rather than articles; the catalog result arrives in showCatalogDialog.
        listViewModel.loadCatalogs(getContext(), groupId, communityId, libId, facetPaths);
    }

    /**
     * Stores the group from the full-screen selector, then opens the library dialog for that
     * group.
     */
    public final void onGroupSelected(String groupId) {
        this.groupId = groupId;
        showLibrarySelectionDialog();
    }

    /**
     * finishLoadMore(0, true, false) ends load-more with no delay, as a success and without
     * marking the end of data.
     */
    public final void resetRefreshLayout() {
        binding.smartRefreshLayout.finishLoadMore();
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore(0, true, false);
        binding.smartRefreshLayout.setNoMoreData(false);
    }

    /**
     * Builds the catalog picker for a newly loaded catalog tree but does not show it;
     * showCatalogPicker does that on click.
     */
    public final void showCatalogDialog(CataLogEntity catalog) {
        binding.tvTab.setText(getString(R.string.knowledge_contents));
        binding.tvTab.setTextColor(getContext().getColor(R.color.knowledge_E6000000));
        hasChildCatalogs = !catalog.childLibCatalogList.isEmpty();
        updateButtonVisibility();
        // Posted with zero delay so the scroll runs after the list updates already queued.
        binding.recyclerview.postDelayed(this::scrollToTop, 0);
        // The same stack instance is passed to each new TabDialog, so it is cleared to drop the
        // old library's navigation.
        if (catalogStack != null) {
            catalogStack.clear();
        } else {
            catalogStack = new Stack<>();
        }
        catalogDialog = new TabDialog(catalog, catalogStack, libId, "library");
        catalogDialog.setChooseListener(new TabDialog.ChooseListener() {
            @Override
            public void onChosen(CataLogEntity catalog) {
                selectCatalog(catalog);
            }
        });
        catalogDialog.setOnDismissListener(this::onCatalogDismiss);
    }

    public final void onCatalogDismiss(DialogInterface dialog) {
        updateCatalogTextColor();
    }

    /**
     * Shared with TabDialog; cleared when a new catalog loads and set to null in onDestroy.
     */
    public Stack<CataLogEntity> catalogStack = new Stack<>();

    @Override
    public boolean isTabVisible() {
        // Always false for this page.
        return false;
    }

    /**
     * Opens library search scoped to the current library and catalog; the header search button
     * calls this.
     */
    @Override
    public void onPageRefresh() {
        KltOpenPageHelper.openLibrarySearch(getActivity(), libId, catalogId);
        Tracker.getInstance().trackClick("0801041001", binding.recyclerview);
    }

    /**
     * 刷新列表数据
     *
     * @param knowledgeBasePage 文章列表
     */
    public final void updateArticleList(List knowledgeBasePage) {
        // An empty page clears the adapter and shows the empty state; otherwise rows are replaced
        // and the list returns to the top.
        if (knowledgeBasePage.isEmpty()) {
            if (adapter != null && adapter.getData() != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            binding.simpleStateView.showEmpty();
        } else {
            adapter.getData().clear();
            adapter.getData().addAll(knowledgeBasePage);
            adapter.notifyDataSetChanged();
            if (binding.recyclerview.getLayoutManager() != null) {
                binding.recyclerview.getLayoutManager().scrollToPosition(0);
            }
        }
    }

    /**
     * Keeps the current facets, so the new catalog is queried with the same filter.
     */
    public final void selectCatalog(CataLogEntity catalog) {
        binding.tvTab.setText(catalog.catalogName);
        catalogId = catalog.id;
        binding.simpleStateView.showLoading();
        listViewModel.loadArticles(communityId, groupId, libId, catalogId, facetPaths, false);
    }

    public KnowledgeModel knowledgeModel;

    /**
     * Listeners are removed from the dialog and refresh layout before the references are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (catalogDialog != null) {
            catalogDialog.setChooseListener(null);
            catalogDialog.setOnDismissListener(null);
        }
        if (catalogStack != null) {
            catalogStack.clear();
            catalogStack = null;
        }
        binding.smartRefreshLayout.setOnLoadMoreListener(null);
        binding.smartRefreshLayout.setOnRefreshListener(null);
        catalogDialog = null;
        EventBusHelper.unregisterIfNeeded(this);
    }

    /**
     * Delivered on the main thread, so the adapter and views can be changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        // The removal runs in a try block, so a cast failure of the event data is only logged.
        if ("knowledge_del_art_success".equals(event.action)) {
            try {
                String articleId = (String) event.data;
                if (TextUtils.isEmpty(articleId)) {
                    return;
                }
                if (adapter != null) {
                    // Stops at the first matching id and shows the empty state when the last row
                    // is removed.
                    Iterator iterator = adapter.getData().iterator();
                    while (iterator.hasNext()) {
                        LibArticlesEntity record = (LibArticlesEntity) iterator.next();
                        if (articleId.equals(record.id)) {
                            iterator.remove();
                            // 通知适配器数据发生了变化
                            adapter.notifyDataSetChanged();
                            if (adapter.getItemCount() == 0) {
                                binding.simpleStateView.showEmpty();
                            }
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                KLogger.logDebug(tag, e.getMessage());
            }
        } else if ("NEW_KNOWLEDGEBASE_ARTICLE".equals(event.action)) {
            // A new article reloads catalog details for the current library and facets.
            listViewModel.loadCatalogDetail(getContext(), communityId, libId, facetPaths);
        } else if ("NEW_KNOWLEDGEBASE_ARTICLE_CATALOG_UPADATE".equals(event.action)) {
            if (event.extra == null) {
                return;
            }
            final Serializable serializable = event.extra.getSerializable("cataLogEntity");
            final String sLibId = event.extra.getString("libId_key");
            // Catalog updates for another library are ignored, and so are updates before any
            // catalog dialog exists.
            if (serializable instanceof CataLogEntity && TextUtils.equals(libId, sLibId)) {
                if (catalogDialog != null) {
                    catalogDialog.setCatalogEntity((CataLogEntity) serializable);
                }
            }
        }
    }

    /**
     * When the page becomes visible again, the screen module is set back to the document library.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            GlobalScreenController.controlModuleScreen(getActivity(), SCREEN_SWITCH_MODULE.DOCUMENT_LIBRARY);
        }
    }

    /**
     * Pairs a view event on show with an exit event on hide through the tracked flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            tracked = true;
            Tracker.getInstance().trackView("08010410", tag, null);
            // Handler posts the screen switch to the current thread's queue, so it runs after this
            // call returns.
            new Handler().postDelayed(this::switchScreenModule, 0);
        } else {
            if (tracked) {
                tracked = false;
                Tracker.getInstance().trackViewExit("08010410", tag, null, null);
            }
        }
    }

    /**
     * Intentionally empty.
     */
    @Override
    public void setHeaderVisible(boolean visibility) {

    }

    /**
     * 动态显示和隐藏分类和目录按钮
     */
    public final void updateButtonVisibility() {
        // Exactly one flag set: that button is visible and the other gone. Both set: both visible.
        // Neither set: both invisible, keeping their space.
        if (hasArticles == !hasChildCatalogs) {
            binding.lsClassification.setVisibility(hasArticles ? View.VISIBLE : View.GONE);
            binding.lsChooseCataLog.setVisibility(hasChildCatalogs ? View.VISIBLE : View.GONE);
        } else if (hasArticles) {
            binding.lsClassification.setVisibility(View.VISIBLE);
            binding.lsChooseCataLog.setVisibility(hasChildCatalogs ? View.VISIBLE : View.INVISIBLE);
        } else {
            binding.lsClassification.setVisibility(View.INVISIBLE);
            binding.lsChooseCataLog.setVisibility(hasChildCatalogs ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Picks a step by what is known: no library loads the library list, a library without a
     * catalog loads catalogs, and both load articles.
     */
    public final void reloadData() {
        binding.simpleStateView.showLoading();
        if (TextUtils.isEmpty(libId)) {
            listViewModel.loadKnowledgeBaseList(getContext(), communityId, groupId, facetPaths);
        } else if (TextUtils.isEmpty(catalogId)) {
            listViewModel.loadCatalogs(getContext(), groupId, communityId, libId, facetPaths);
        } else {
            listViewModel.loadArticles(communityId, groupId, libId, catalogId, facetPaths, false);
        }
    }

    public void setOnShowOrHideListener(OnShowOrHideLib listener) {
        this.showOrHideListener = listener;
    }

    /**
     * Ignores fast repeated clicks; the dialog opens with group "0".
     */
    public final void showLibrarySelectionFragment() {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        final LibrarySelectionFragmentDialog dialog = new LibrarySelectionFragmentDialog("");
        Bundle args = new Bundle();
        args.putString("group_id_key", "0");
        dialog.setArguments(args);
        dialog.show(getParentFragmentManager(), tag);

        // Listeners are set after show; confirming a group opens the library dialog and picking a
        // library calls switchLibrary.
        dialog.setOnSureClickListener(this::onGroupSelected);
        dialog.setOnSelectedListener(this::switchLibrary);
    }

    /**
     * The mobile environment and community-hosted pages hide the status bar and toolbar; otherwise
     * the toolbar shows but back, search and publish stay invisible.
     */
    public final void updateToolbarVisibility() {
        if (Environment.isMobileEnabled()) {
            binding.coordinator.setVisibility(View.GONE);
            binding.statusBar.setVisibility(View.GONE);
        } else {
            if (hasCommunity()) {//为社区页加载文库数据，全部隐藏
                binding.statusBar.setVisibility(View.GONE);
                binding.coordinator.setVisibility(View.GONE);
            } else {
                binding.statusBar.setVisibility(View.VISIBLE);
                binding.coordinator.setVisibility(View.VISIBLE);
                binding.kslBack.setVisibility(View.INVISIBLE);//不展示返回按钮
                binding.kslSearch.setVisibility(View.INVISIBLE);//不展示搜索按钮
                binding.kslPulish.setVisibility(View.INVISIBLE);//隐藏“发布”按钮
            }
        }
    }

    /**
     * Opens the library chooser on the current library, group and community; a pick goes to
     * switchLibrary.
     */
    public final void showLibrarySelectionDialog() {
        LibrarySelectionDialog dialog = new LibrarySelectionDialog(libId, groupId, communityId);

        dialog.showDialog(getChildFragmentManager());
        dialog.setOnSelectedListener(this::switchLibrary);
        Tracker.getInstance().trackClickByName("0801041004", tag);
    }

    /**
     * Does nothing until a catalog has loaded and built catalogDialog; fast repeated clicks are
     * ignored.
     */
    public final void showCatalogPicker() {
        if (catalogDialog != null) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            updateCatalogTextColor();
            catalogDialog.show(getChildFragmentManager(), "");
            Tracker.getInstance().trackClickByName("0801041006", tag);
        }

    }

    /**
     * Black when no catalog is chosen and the tab does not show the all-content label; blue
     * otherwise.
     */
    public final void updateCatalogTextColor() {
        if (TextUtils.isEmpty(catalogId) && !binding.tvTab.getText().toString().equals(getString(R.string.knowledge_community_all_content))) {
            binding.tvTab.setTextColor(getContext().getColor(R.color.knowledge_E6000000));
        } else {
            binding.tvTab.setTextColor(getContext().getColor(R.color.knowledge_blue_0D94FF));
        }
    }

    /**
     * Toggles the filter popup; on open it passes the library and the selected facet ids joined by
     * commas, e.g. ids "3", "" and "7" give "3,7".
     */
    public final void showFilterPop() {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        initFilterPop();
        if (filterPop != null) {
            if (filterPop.isShowing()) {
                filterPop.dismiss();
            } else {
                StringBuffer fPathsIds = new StringBuffer();
                if (selectedFacets != null && !selectedFacets.isEmpty()) {
                    for (int i = 0; i < selectedFacets.size(); i++) {
                        if (!TextUtils.isEmpty(selectedFacets.get(i).id)) {
                            fPathsIds.append(selectedFacets.get(i).id);
                            if (i != selectedFacets.size() - 1) {
                                fPathsIds.append(",");
                            }
                        }
                    }
                }
                filterPop.setCategoryIdsWithLib(libId, fPathsIds.toString());
                filterPop.show(getChildFragmentManager(), "lib");
            }
        }
        // The click is tracked whether the popup opens or closes.
        Tracker.getInstance().trackClickByName("0801041007", tag);
    }

    /**
     * 刷新分类和目录标题
     */
    public final void updateFilterTitles() {
        // Run after any change to facets or catalog so the label and the catalog color match the
        // selection.
        refreshHeaderText();
        updateCatalogTextColor();
    }
}
