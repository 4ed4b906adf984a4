/*
 * Search screen for the articles of one library. initData reads the library id, hides the result
 * list and opens the keyboard. Pressing the search key with new trimmed text stores it as keyword
 * and asks the view model for the first page. pageState drives the state view through StateHelper.
 * firstPageData replaces the adapter contents and moreData appends to them, each passing keyword
 * to the adapter for highlighting.
 */
package com.huawei.android.klt.knowledge.business.knowledgebase;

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
import com.huawei.android.klt.knowledge.databinding.KnowledgeActivitySearchKnowledgeBaseArticleBinding;
import com.huawei.android.klt.knowledge.widget.VerticalDecoration;
import com.huawei.android.klt.widget.databinding.HostSearchPersonSearchBinding;
import com.huawei.android.klt.widget.xlistview.XVerticalDecoration;

import org.json.JSONArray;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.widget.tool.screenshot.GlobalScreenController;
import com.huawei.android.klt.knowledge.core.StateHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 搜索文档库文档
 */
public class SearchKnowledgeBaseArticleAc extends KBaseActivity {
    public final String className = this.getClass().getSimpleName();

    public KnowledgeActivitySearchKnowledgeBaseArticleBinding binding;

    /**
     * Last submitted search word, not the live field text. It starts empty, so the first non-empty
     * search always runs.
     */
    public String keyword = "";

    public HostSearchPersonSearchBinding searchBinding;

    public KnowledgeBaseSearchAdapter adapter;

    /**
     * Read from the "libId_key" extra. It stays null if the intent is null, and every request
     * passes it on unchanged.
     */
    public String libId;

    public SearchKnowledgeBaseArticleAcViewModel viewModel;

    @Override
    public void initView() {
        binding = KnowledgeActivitySearchKnowledgeBaseArticleBinding.inflate(getLayoutInflater());
        searchBinding = HostSearchPersonSearchBinding.bind(binding.searchBar.getRoot());
        setContentView(binding.getRoot());
        adapter = new KnowledgeBaseSearchAdapter();
        binding.recyclerView.setAdapter(adapter);
        VerticalDecoration itemDecoration = new VerticalDecoration();
        // Transparent 12dp dividers act as spacing between result items.
        itemDecoration.setDividerColor(ContextCompat.getColor(getActivity(), R.color.host_transparent));
        itemDecoration.setDividerHeight(DisplayUtils.dp2pxWithContext(getActivity(), 12f));
        binding.recyclerView.addItemDecoration(itemDecoration);
        // Both pull gestures start disabled. The first-page observer is what makes the list
        // visible.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            return;
        }
        libId = getIntent().getStringExtra("libId_key");
        searchBinding.etSearch.setHint(R.string.knowledge_search);
        binding.refreshLayout.setVisibility(View.GONE);
        binding.stateView.showNormal();
        searchBinding.ivClean.setVisibility(View.GONE);
        KeyboardUtil.showKeyboard(searchBinding.etSearch);
    }

    @Override
    public void initListener() {
        binding.stateView.showNormal();
        searchBinding.ivBack.setOnClickListener(this::onBackClicked);
        searchBinding.ivClean.setOnClickListener(this::onClearClicked);
        searchBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(getActivity());
                    // Whitespace-only input trims to an empty word and is ignored like empty text.
                    if (TextUtils.isEmpty(searchBinding.etSearch.getText().toString().trim()))
                        return false;
                    String word = searchBinding.etSearch.getText().toString().trim();
                    // Repeating the last submitted word sends no request. Clearing the field does
                    // not reset keyword, so retyping that same word is also skipped.
                    if (keyword.equals(word)) {
                        return false;
                    }
                    // keyword is updated before the request so the data observers hand the new
                    // word to the adapter.
                    keyword = word;
                    binding.stateView.showLoading();
                    // Each search sends an empty JSONArray as the last argument.
                    viewModel.refreshKnowledgeBaseList(libId, word, new JSONArray());
                }
                // Returning false in every branch leaves the editor's default action handling in
                // place.
                return false;
            }
        });

        searchBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows whenever the field holds any text, including spaces.
                searchBinding.ivClean.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onClearClicked(View v) {
        searchBinding.etSearch.setText("");
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Uses the stored keyword, so text typed but not submitted does not affect the next page.
        viewModel.loadMoreKnowledgeBaseList(libId, keyword, new JSONArray());
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(SearchKnowledgeBaseArticleAcViewModel.class);
        viewModel.pageState.observe(this, it -> {
            StateHelper.showStateAndRefresh(binding.stateView, binding.refreshLayout, it);
        });

        viewModel.firstPageData.observe(this, it -> {
            binding.refreshLayout.setVisibility(View.VISIBLE);
            // Clears and refills the adapter's own list, then notifies the whole set. keyword is
            // set first so the rebind highlights the current word.
            adapter.getData().clear();
            adapter.setKeyword(keyword);
            adapter.getData().addAll(it);
            adapter.notifyDataSetChanged();
            if (binding.recyclerView.getLayoutManager() != null) {
                // Jumps to the top so a new search does not open at the previous scroll offset.
                binding.recyclerView.getLayoutManager().scrollToPosition(0);
            }
        });

        viewModel.moreData.observe(this, it -> {
            adapter.setKeyword(keyword);
            // Appends without clearing, so rows already shown keep their place.
            adapter.getData().addAll(it);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the DOCUMENT_LIBRARY screen module setting on each resume.
        GlobalScreenController.controlModuleScreen(getActivity(), SCREEN_SWITCH_MODULE.DOCUMENT_LIBRARY);
    }
}
