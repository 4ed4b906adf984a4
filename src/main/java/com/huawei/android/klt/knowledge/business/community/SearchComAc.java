/*
 * Lets the user search communities by keyword and shows the results as a paged list. The bindings
 * are created in initView, and initListener and initData use them, so initView has to run first. A
 * keyboard search submits a trimmed, non-empty keyword that differs from the last one to the view
 * model. The view model reports back through three live data streams: a state code for the state
 * view, a first page that replaces the list, and further pages that are appended. Loading more
 * sends the id of the last loaded item as a cursor, together with the same keyword.
 */
package com.huawei.android.klt.knowledge.business.community;

import com.huawei.android.klt.knowledge.R;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.knowledge.base.KBaseActivity;
import com.huawei.android.klt.knowledge.business.community.adapter.SearchComAcAdapter;
import com.huawei.android.klt.knowledge.business.community.viewmodel.SearchComViewModel;
import com.huawei.android.klt.knowledge.databinding.KnowledgeAcSearchComBinding;
import com.huawei.android.klt.knowledge.widget.VerticalDecoration;
import com.huawei.android.klt.widget.databinding.HostSearchPersonSearchBinding;
import com.huawei.android.klt.widget.xlistview.XVerticalDecoration;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.huawei.android.klt.knowledge.core.StateHelper;

/**
 * 搜索社区
 */
public class SearchComAc extends KBaseActivity {
    public KnowledgeAcSearchComBinding mainBinding;
    public HostSearchPersonSearchBinding searchBinding;
    public SearchComViewModel viewModel;
    public SearchComAcAdapter adapter;
    /**
     * Holds the last submitted search. It starts empty, so any first non-blank search differs from
     * it. The same value feeds highlighting in the adapter, paging and retry.
     */
    public String keyword = "";

    @Override
    public void initView() {
        mainBinding = KnowledgeAcSearchComBinding.inflate(this.getLayoutInflater());
        // The search bar is bound onto the root of the included layout rather than inflated
        // separately, so its views belong to the main binding's hierarchy.
        searchBinding = HostSearchPersonSearchBinding.bind(mainBinding.viewSearchBar.getRoot());
        setContentView(mainBinding.getRoot());
        adapter = new SearchComAcAdapter();
        mainBinding.recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off. The layout is only used for load-more paging.
        mainBinding.smartRefreshLayout.setEnableRefresh(false);

        // 设置分割线
        VerticalDecoration decoration = new VerticalDecoration();
        decoration.setDividerColor(ContextCompat.getColor(getActivity(), R.color.knowledge_F8F8F8));
        // Result cards are separated by a 12dp divider in the colour resource.
        decoration.setDividerHeight(DisplayUtils.dp2pxWithContext(getActivity(), 12f));
        mainBinding.recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(SearchComViewModel.class);

        // Each state code is handed to StateHelper together with both the state view and the
        // refresh layout.
        viewModel.stateLiveData.observe(this, integer -> {
            StateHelper.showStateAndRefresh(mainBinding.simpleStateView, mainBinding.smartRefreshLayout, integer);
        });

        // A first page replaces all rows. The keyword is set before the rows are added so every
        // rebound row uses the current term, and the list scrolls back to the top.
        viewModel.listLiveData.observe(this, communityEntities -> {
            adapter.getData().clear();
            adapter.setKeyword(keyword);
            adapter.getData().addAll(communityEntities);
            adapter.notifyDataSetChanged();
            if (mainBinding.recyclerView.getLayoutManager() != null) {
                mainBinding.recyclerView.getLayoutManager().scrollToPosition(0);
            }
        });

        // Later pages are appended to the existing rows without clearing them.
        viewModel.moreListLiveData.observe(this, communityEntities -> {
            adapter.setKeyword(keyword);
            adapter.getData().addAll(communityEntities);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void initListener() {
        searchBinding.ivBack.setOnClickListener(this::onBackClick);
        searchBinding.ivClean.setOnClickListener(this::onClearClick);
        searchBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Every path returns false, so the event is
                // never reported as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(getActivity());
                    // 获取搜索框内容
                    if (TextUtils.isEmpty(searchBinding.etSearch.getText().toString().trim())) {
                        return false;
                    }
                    String content = searchBinding.etSearch.getText().toString().trim();
                    // Submitting the same trimmed text again, such as "java" after "java ", sends
                    // no request and keeps the current results.
                    if (keyword.equals(content)) {
                        return false;
                    }
                    keyword = content;
                    // The loading state is shown before the request, and the state stream replaces
                    // it later.
                    mainBinding.simpleStateView.showLoading();
                    viewModel.searchCommunity(keyword);
                }
                return false;
            }
        });

        mainBinding.smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // Retry repeats the search with the stored keyword.
        mainBinding.simpleStateView.setRetryListener(this::reloadData);

        searchBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box has text, including after
                // onClearClick empties it.
                searchBinding.ivClean.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        // Without an intent, the hint, initial state and keyboard setup are all skipped.
        if (getIntent() == null) return;
        searchBinding.etSearch.setHint(R.string.knowledge_search);
        mainBinding.simpleStateView.showNormal();
        searchBinding.ivClean.setVisibility(View.GONE);
        KeyboardUtil.showKeyboard(searchBinding.etSearch);
    }

    private void onBackClick(View v) {
        super.onBackPressed();
    }

    private void onClearClick(View v) {
        // Only the text box is emptied. The stored keyword and the shown results stay as they are.
        searchBinding.etSearch.setText("");
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        if (adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()) {
            // The cursor is the id of the last row currently in the adapter, so each load-more
            // request continues after what is displayed.
            String cursor = adapter.getData().get(adapter.getData().size() - 1).id;
            viewModel.loadMoreCommunity(cursor, keyword);
        } else {
            // With no rows there is no cursor, so the load-more indicator is closed at once
            // instead of waiting.
            mainBinding.smartRefreshLayout.finishLoadMore();
        }
    }

    private void reloadData() {
        mainBinding.simpleStateView.showLoading();
        // The retry uses whatever keyword was stored, which is still empty if nothing was searched
        // yet.
        viewModel.searchCommunity(keyword);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen control for the community module is reapplied on every resume.
        GlobalScreenController.controlModuleScreen(getActivity(), SCREEN_SWITCH_MODULE.COMMUNITY);
    }
}
