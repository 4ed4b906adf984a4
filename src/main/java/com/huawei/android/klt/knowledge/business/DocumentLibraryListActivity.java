/*
 * Shows the articles of one document library catalog of a community in a refreshable list.
 * onCreate finishes the screen early when the user is not logged into a school or the account
 * state is not normal. Otherwise it builds the list and reads communityId, libId and catalogId
 * from the intent to start loading. Results come back through LiveData: full lists replace the
 * adapter data, extra pages are appended, and load states drive the state view and the refresh
 * layout. The community preview only sets isAdmin, which chooses the empty message.
 */
package com.huawei.android.klt.knowledge.business;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.business.community.bean.CommunityPreviewBean;
import com.huawei.android.klt.knowledge.business.community.viewmodel.CommunityPreviewViewModel;
import com.huawei.android.klt.knowledge.business.home.adapter.KnowledgeBaseAdapter2;
import com.huawei.android.klt.knowledge.business.knowledgebase.KnowledgeBaseListViewModel;
import com.huawei.android.klt.knowledge.core.AppUtils;
import com.huawei.android.klt.knowledge.core.StateHelper;
import com.huawei.android.klt.knowledge.databinding.KnowledgeDocumentLibraryListFragemntLayoutBinding;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.score.KUserStateHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.json.JSONArray;

/**
 * 知识库条目列表界面
 */
public class DocumentLibraryListActivity extends BaseMvvmActivity {

    public KnowledgeDocumentLibraryListFragemntLayoutBinding binding;
    public KnowledgeBaseAdapter2 adapter;
    public KnowledgeBaseListViewModel viewModel;

    /**
     * 所属社团Id
     */
    public String communityId;

    /**
     * 文档库id
     */
    public String libId;

    /**
     * 目录id
     */
    public String catalogId;

    /**
     * It is passed to every load call of the view model, and the activity never reads it itself.
     */
    public JSONArray dataList = new JSONArray();
    /**
     * It is set from the community preview, and it only changes the wording of the empty message
     * for state 10.
     */
    public boolean isAdmin = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!App.getApi().isSchoolLogin()) {
            // The screen closes and the rest of setup is skipped, so binding and adapter are never
            // created on this path.
            App.getApi().login(this, null);
            finish();
            return;
        }

        if (!KUserStateHelper.isUserStateNormal()) {
            KltRouteUtils.openSchoolPrivilegePage(this, false);
            finish();
            return;
        }

        binding = KnowledgeDocumentLibraryListFragemntLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initAdapter();
        bindListeners();
        loadData();
    }

    private void loadData() {
        communityId = getIntentString("communityId");
        libId = getIntentString("libId");
        catalogId = getIntentString("catalogId");

        binding.simpleStateView.showLoading();
        // This uses the viewModel assigned in initViewModel. onRefresh sends the same arguments,
        // so the first load and a pull-to-refresh make the same request.
        viewModel.loadArticles(communityId, "", libId, catalogId, dataList, false);
    }

    private void bindListeners() {
        binding.smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        binding.smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        binding.simpleStateView.setRetryListener(this::reload);
    }

    /**
     * 初始化条目列表项适配器
     */
    private void initAdapter() {
        adapter = new KnowledgeBaseAdapter2();
        binding.recyclerview.setAdapter(adapter);
    }

    public final void updateAdminState(CommunityPreviewBean bean) {
        boolean admin = bean.isAdmin();
        isAdmin = admin;
    }

    public final void appendItems(List documents) {
        // 插入位置为追加前的末尾
        int start = adapter.getData().size();
        adapter.getData().addAll(documents);
        adapter.notifyItemRangeInserted(start, documents.size());
    }

    public final void showState(Integer state) {
        // State 10 is handled here rather than by StateHelper so that admins see different empty
        // text. The result depends on isAdmin, which stays false until the preview result arrives.
        if (10 == state) {
            if (isAdmin) {
                binding.simpleStateView.showEmptyMessage(getString(R.string.knowledge_com_admin_no_lib_atical));
            }else {
                binding.simpleStateView.showEmptyMessage(AppUtils.getString(R.string.knowledge_com_no_lib_atical));
            }
        } else {
            StateHelper.showStateAndRefresh(binding.simpleStateView, binding.smartRefreshLayout, state);
        }
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(KnowledgeBaseListViewModel.class);
        viewModel.articleListLiveData.observe(this, this::onListChanged);
        viewModel.catalogState.observe(this, this::onStateChanged);

        CommunityPreviewViewModel viewModel1 = getViewModel(CommunityPreviewViewModel.class);
        viewModel1.previewLiveData.observe(this, this::updateAdminState);
        viewModel.moreArticleLiveData.observe(this, this::appendItems);
    }

    public final String getIntentString(String key) {
        String val = getIntent().getStringExtra(key);
        // A missing extra, an empty one and the literal "null" all become "", so the
        // TextUtils.isEmpty checks in reload treat them alike; for example, a catalogId of "null"
        // gives "".
        return TextUtils.isEmpty(val) || "null".equals(val) ? "" : val;
    }

    public final void onRefresh(RefreshLayout refreshLayout) {
        viewModel.loadArticles(communityId, "", libId, catalogId, dataList, false);
    }

    public final void onLoadMore(RefreshLayout refreshLayout) {
        viewModel.loadMoreArticles(communityId, "", libId, catalogId, dataList);
    }

    public final void reload() {
        binding.simpleStateView.showLoading();

        // Retry picks the deepest level the ids allow. Without libId it reloads the library list,
        // with libId but no catalogId it reloads the catalogs, and only with both does it reload
        // articles as loadData does.
        if (TextUtils.isEmpty(libId)) {
            viewModel.loadKnowledgeBaseList(this, communityId, SchoolManager.getInstance().getUserGroupId(), dataList);
            return;
        }

        if (TextUtils.isEmpty(catalogId)) {
            viewModel.loadCatalogs(this, "", communityId, libId, dataList);
            return;
        }

        viewModel.loadArticles(communityId, "", libId, catalogId, dataList, false);

    }

    /**
     * 列表加载结果，刷新列表数据
     * 刷新后将列表滚动到顶部
     *
     * @param documents 文档列表数据
     */
    public final void onListChanged(List documents) {

        // An empty result clears the old rows before the empty view is shown, so stale entries do
        // not stay behind it.
        if (documents.isEmpty()) {
            if (adapter != null && adapter.getData() != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }

            binding.simpleStateView.showEmpty();
        } else {
            adapter.getData().clear();
            adapter.getData().addAll(documents);
            adapter.notifyDataSetChanged();
            // Scrolling to position 0 happens only for non-empty results, so a refreshed list
            // starts at its first row.
            if(binding.recyclerview.getLayoutManager() != null) {
                binding.recyclerview.getLayoutManager().scrollToPosition(0);
            }
        }
    }

    /**
     * 监听列表加载结果处理
     */
    public final void onStateChanged(Integer state) {
        showState(state);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
