/*
 * Searches departments for the current school by keyword and shows the results page by page, with
 * the caller's existing selection marked. onCreateView inflates the bindings, reads the school id
 * and selected set, and installs the listeners. initViewModel subscribes to the view model's
 * LiveData, so each response arrives through an observer rather than a return value. A submitted
 * search sends the typed keyword to searchDepts: its first page replaces the list or shows an
 * empty state. Load-more asks for the next page using the last submitted keyword, and that page is
 * appended. Going back pops this fragment and may post an event for the bottom view.
 */
package com.huawei.android.klt.compre.select.ui.depttree;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.huawei.android.klt.compre.databinding.HostSearchPersonFragmentBinding;
import com.huawei.android.klt.compre.select.adapter.SelectDeptAdapter;
import com.huawei.android.klt.compre.select.viewmodel.SearchDeptViewModel;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.databinding.HostSearchPersonSearchBinding;
import com.huawei.android.klt.widget.filter.EmojiFilter;
import com.huawei.android.klt.widget.filter.SpaceFilter;
import com.huawei.android.klt.widget.filter.WrapFilter;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.xlistview.XListView;

import java.util.HashSet;
import java.util.List;

/**
 * 搜索人员
 */
public class SearchDeptPersonFragment extends BaseMvvmFragment {

    /**
     * Items the caller already selected. It is replaced by the "selectList" argument when one is
     * passed, and it is reapplied to the adapter each time the results change.
     */
    public HashSet selectedSet = new HashSet<>();
    public HostSearchPersonFragmentBinding binding;
    public HostSearchPersonSearchBinding searchBinding;
    public SelectDeptAdapter adapter;
    /**
     * Text currently in the search box, updated on every edit; search() reads it.
     */
    public String keyword = "";
    /**
     * Keyword of the last submitted search. It is kept apart from keyword so that load-more keeps
     * paging the same query even after the user edits the box.
     */
    private String searchedKeyword = "";

    public String schoolId;
    public SearchDeptViewModel viewModel;

    /**
     * Empties the shown results after the clear button. It does nothing until the first result
     * creates the adapter. Load-more is turned off so the empty list cannot request a next page.
     */
    private void clearResults() {
        if (adapter == null) {
            return;
        }
        adapter.getItems().clear();
        adapter.notifyDataSetChanged();
        binding.listPerson.setPullLoadEnable(false);
    }

    /**
     * The school id comes from the current school session, not from the arguments, so it is set
     * even when no bundle is passed.
     */
    private void readArguments() {
        schoolId = SchoolManager.getInstance().getSchoolId();
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        selectedSet = (HashSet) bundle.getSerializable("selectList");
    }

    private void setupSearchListeners() {
        // Typed input passes through these three filters in order before it reaches the text
        // watcher below.
        searchBinding.etSearch.setFilters(new InputFilter[]{new EmojiFilter(), new SpaceFilter(), new WrapFilter()});
        searchBinding.etSearch.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyword follows every edit, not only a submitted search. Search reads this
                // current value; load-more reads the keyword of the last submitted search.
                keyword = s == null ? "" : s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        searchBinding.ivClean.setOnClickListener(this::onClearClick);
        searchBinding.tvCancel.setOnClickListener(this::onBackClick);
        searchBinding.tvSearch.setOnClickListener(this::onSearchClick);
        searchBinding.etSearch.setOnEditorActionListener(this::onEditorAction);
    }

    private void setupListView() {
        // The bar shows Cancel instead of a Search button here, so a search is started from the
        // keyboard's search action.
        searchBinding.tvSearch.setVisibility(View.GONE);
        searchBinding.tvCancel.setVisibility(View.VISIBLE);
        // Only pull-up loading is used; hasMoreLiveData turns it on or off for each response.
        binding.listPerson.setPullRefreshEnable(false);
        binding.listPerson.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Pages with searchedKeyword, so text typed after the last search does not change
                // which query is paged.
                viewModel.loadNextPage(searchedKeyword, schoolId);
            }
        });
        // Deferred by 100 ms rather than called now, because the edit text is not yet attached
        // while onCreateView is still running.
        new Handler().postDelayed(this::showKeyboard, 100L);
    }

    private void onClearClick(View v) {
        // Setting the text to empty also fires the text watcher, so keyword becomes empty too.
        searchBinding.etSearch.setText("");
        clearResults();
    }

    private void onBackClick(View v) {
        goBack();
    }

    private void onSearchClick(View v) {
        // Skips the search when the fast-click helper reports a repeat within 100 ms.
        if (FastClickUtils.isFastClickWithin(100L)) {
            return;
        }
        search();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
        }
        // Returns true for every action id, so the edit text consumes all editor actions, not only
        // search.
        return true;
    }

    private void showKeyboard() {
        KeyboardUtil.showKeyboardImplicit(searchBinding.etSearch);
    }

    /**
     * Handles a first-page response. A null or empty list shows the empty-state message; otherwise
     * the records replace the list.
     */
    private void showDeptList(List serviceRecords) {
        if (serviceRecords == null || serviceRecords.isEmpty()) {
            showState(SimpleStateView.State.EMPTY);
            return;
        }
        showResults(serviceRecords);
    }

    /**
     * Handles a next-page response. It appends the records and reapplies selectedSet so the new
     * rows show their selection. It is skipped when nothing was returned or when no first page has
     * created the adapter yet.
     */
    private void appendDeptList(List serviceRecords) {
        if (serviceRecords != null && !serviceRecords.isEmpty() && adapter != null) {
            adapter.getItems().addAll(serviceRecords);
            adapter.applySelection(selectedSet);
            adapter.notifyDataSetChanged();
        }
    }

    private void setLoadMoreEnable(Boolean slices) {
        binding.listPerson.setPullLoadEnable(slices);
    }

    private void onViewState(SimpleStateView.State state) {
        showState(state);
    }

    /**
     * The error code is not inspected; any error only stops the refresh indicator.
     */
    private void onRefreshDone(Integer err) {
        binding.listPerson.stopRefresh();
    }

    private void search() {
        // 没有填写关键词。
        if (keyword == null || keyword.length() < 1) {
            KltToast.makeText(getActivity(), "搜索内容不能为空").show();
            return;
        }
        // The keyboard is hidden only after validation passes, so an empty submit leaves it open
        // for typing.
        KeyboardUtil.hideKeyboard(searchBinding.etSearch);

        // 刷新第一页数据。
        searchedKeyword = keyword;
        binding.listPerson.stopLoadMore();
        viewModel.searchDepts(keyword, schoolId);
    }

    /**
     * Shows the list and hides the state view. The first call creates the adapter and attaches it
     * to the list; later calls swap its items. Both paths set the adapter's keyword and reapply
     * selectedSet.
     */
    private void showResults(List serviceRecords) {
        binding.listPerson.setVisibility(View.VISIBLE);
        binding.loadingView.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new SelectDeptAdapter(getActivity(), serviceRecords);
            adapter.setKeyword(keyword);
            adapter.applySelection(selectedSet);
            binding.listPerson.setAdapter(adapter);
        } else {
            adapter.setItems(serviceRecords);
            adapter.setKeyword(keyword);
            adapter.applySelection(selectedSet);
            adapter.notifyDataSetChanged();
        }
    }

    public final void goBack() {
        // The keyboard is hidden before the fragment manager check, so it closes even when the
        // fragment is no longer attached.
        KeyboardUtil.hideKeyboard(searchBinding.etSearch);
        if (this.getFragmentManager() == null) {
            return;
        }
        // 回退栈只剩两层时，通知隐藏底部视图。
        if (this.getFragmentManager().getBackStackEntryCount() == 2) {
            EventBusData eventBusData = new EventBusData("ACTION_SHOW_BOTTOM_VIEW");
            Bundle bundle = new Bundle();
            bundle.putBoolean("visible", false);
            eventBusData.extra = bundle;
            EventBusHelper.post(eventBusData);
        }
        this.getFragmentManager().popBackStack();
    }

    @Override
    public void initViewModel() {
        // Reuses an existing view model. Each LiveData is observed with this fragment as lifecycle
        // owner. refreshDeptsLiveData carries first pages and recordsLiveData carries later pages.
        if (viewModel == null) {
            viewModel = getViewModel(SearchDeptViewModel.class);
        }
        viewModel.refreshDeptsLiveData.observe(this, this::showDeptList);
        viewModel.recordsLiveData.observe(this, this::appendDeptList);
        viewModel.hasMoreLiveData.observe(this, this::setLoadMoreEnable);
        viewModel.stateLiveData.observe(this, this::onViewState);
        viewModel.errorLiveData.observe(this, this::onRefreshDone);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        binding = HostSearchPersonFragmentBinding.inflate(inflater);
        // Reset so that a recreated view builds a new adapter for its new list view, instead of
        // reusing one set on the old view.
        adapter = null;
        searchBinding = HostSearchPersonSearchBinding.bind(binding.viewSearchBar.getRoot());
        readArguments();
        setupListView();
        setupSearchListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Showing the page state
     */
    public void showState(SimpleStateView.State state) {
        // The state view is made visible for every state, and only showResults hides it again.
        // Error and empty map to fixed messages; any other state only changes the visibility.
        binding.loadingView.setVisibility(View.VISIBLE);
        switch (state) {
            case LOADING:
                binding.loadingView.showLoading();
                break;
            case NORMAL:
                binding.loadingView.showNormal();
                break;
            case ERROR:
                binding.loadingView
                    .setStateWithMessage(SimpleStateView.State.SERVER_ERROR, getString(R.string.host_empty_error_404));
                break;
            case EMPTY:
                binding.loadingView
                    .setStateWithMessage(SimpleStateView.State.SEARCH_RESULT, getString(R.string.host_empty_error_no_data));
                break;
            default:
                break;
        }
    }
}
