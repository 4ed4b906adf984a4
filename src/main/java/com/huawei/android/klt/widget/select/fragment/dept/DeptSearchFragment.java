/*
 * Runs a paged search over a school's members and departments. search() asks SearchDeptViewModel
 * for the first page, which reaches showResults through refreshDeptsLiveData; later pages reach
 * appendResults through recordsLiveData. Scrolling to the last row asks for the next page while
 * hasMore is set and no page is loading. Both paths apply selectedIds again, so the checks match
 * the ids held when each page lands. goBack pops this fragment and, with DeptListFragment, hides
 * the search bar when the user returns to the tree's top level.
 */
package com.huawei.android.klt.widget.select.fragment.dept;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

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
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.select.adapter.MembersListAdapter;
import com.huawei.android.klt.widget.select.constant.SelectConstants;
import com.huawei.android.klt.widget.select.data.bean.SchoolDeptBean;
import com.huawei.android.klt.widget.select.viewmodel.SearchDeptViewModel;

import java.util.HashSet;
import java.util.List;

/**
 * Searches the school's members and departments. Rows are checked from the selected ids passed
 * in SELECTED_IDS (the host's own set, which it keeps up to date); checking posts
 * ACTION_SELECT_CHANGE.
 */
public class DeptSearchFragment extends BaseMvvmFragment {
    public HostSearchPersonSearchBinding searchBinding;
    public ListView listView;
    public SimpleStateView stateView;
    public MembersListAdapter adapter;
    public SearchDeptViewModel viewModel;
    /**
     * Starts empty and is replaced by the set from the arguments when one is passed.
     */
    public HashSet<String> selectedIds = new HashSet<>();
    public String keyword = "";
    /**
     * Read once in onCreateView and sent with every request.
     */
    public String schoolId;
    public boolean hasMore;
    /**
     * True from a next-page request until its page or error arrives, which blocks duplicate
     * requests.
     */
    public boolean loadingMore;

    @Override
    public void initViewModel() {
        viewModel = getViewModel(SearchDeptViewModel.class);
        viewModel.refreshDeptsLiveData.observe(this, this::showResults);
        viewModel.recordsLiveData.observe(this, this::appendResults);
        // A null value counts as no further pages.
        viewModel.hasMoreLiveData.observe(this, more -> hasMore = more != null && more);
        viewModel.stateLiveData.observe(this, this::showState);
        // A failed next page only clears loadingMore, so scrolling to the end can retry it.
        viewModel.errorLiveData.observe(this, error -> loadingMore = false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.host_select_dept_search_fragment, container, false);
        searchBinding = HostSearchPersonSearchBinding.bind(view.findViewById(R.id.view_search_bar));
        listView = view.findViewById(R.id.list_person);
        stateView = view.findViewById(R.id.loadingView);
        schoolId = SchoolManager.getInstance().getSchoolId();
        // Only a HashSet is accepted; anything else leaves the empty set in place.
        if (getArguments() != null && getArguments().getSerializable(SelectConstants.SELECTED_IDS) instanceof HashSet) {
            selectedIds = (HashSet<String>) getArguments().getSerializable(SelectConstants.SELECTED_IDS);
        }
        initSearchBar();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int first, int visible, int total) {
                // Example: first 15, visible 5, total 20 gives 20 >= 20, so the next page is asked
                // for; total > 0 stops an empty list (0 + 0 >= 0) from matching.
                if (hasMore && !loadingMore && total > 0 && first + visible >= total) {
                    // Set before the request so further scroll callbacks fail the check.
                    loadingMore = true;
                    viewModel.loadNextPage(keyword, schoolId);
                }
            }
        });
        searchBinding.etSearch.postDelayed(() -> KeyboardUtil.showKeyboardImplicit(searchBinding.etSearch), 100);
        return view;
    }

    public final void initSearchBar() {
        // No length filter is set here, and search() accepts a single character.
        searchBinding.etSearch.setFilters(new InputFilter[]{new EmojiFilter(), new SpaceFilter()});
        searchBinding.etSearch.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                keyword = s == null ? "" : s.toString();
                searchBinding.ivClean.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            }
        });
        searchBinding.etSearch.setOnEditorActionListener(this::onEditorAction);
        searchBinding.ivClean.setOnClickListener(v -> {
            // Emptying the text runs afterTextChanged, which clears keyword; hasMore is cleared so
            // the emptied list asks for no more pages.
            searchBinding.etSearch.setText("");
            hasMore = false;
            if (adapter != null) {
                adapter.setData(null);
                adapter.notifyDataSetChanged();
            }
        });
        // Back and cancel both go through goBack instead of finishing the activity.
        searchBinding.ivBack.setOnClickListener(v -> goBack());
        searchBinding.tvCancel.setOnClickListener(v -> goBack());
        searchBinding.tvSearch.setOnClickListener(v -> {
            if (!FastClickUtils.isFastClickWithin(100)) {
                search();
            }
        });
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
        }
        return true;
    }

    public final void search() {
        // Only an empty keyword is refused, so "a" is searched.
        if (TextUtils.isEmpty(keyword)) {
            KltToast.makeText(getActivity(), "搜索内容不能为空").show();
            return;
        }
        KeyboardUtil.hideKeyboard(searchBinding.etSearch);
        // Paging state is reset so no next page of the previous query starts before the new first
        // page arrives.
        hasMore = false;
        loadingMore = false;
        viewModel.searchDepts(keyword, schoolId);
    }

    /**
     * Leaves the search; back on the top level the selection bar hides again.
     */
    public final void goBack() {
        KeyboardUtil.hideKeyboard(searchBinding.etSearch);
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // The count is read before popping, so it still includes this search's own entry.
        if (fragmentManager.getBackStackEntryCount() == 2) {
            DeptListFragment.postSearchVisibility(false);
        }
        fragmentManager.popBackStack();
    }

    public final void showResults(List<SchoolDeptBean> records) {
        listView.setVisibility(View.VISIBLE);
        stateView.setVisibility(View.GONE);
        // Created on the first results; unlike the tree list, no department click listener is set.
        if (adapter == null) {
            adapter = new MembersListAdapter(getActivity(), records);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(records);
        }
        adapter.setKeyword(keyword);
        // The rows are checked from selectedIds after the keyword is set.
        adapter.applySelection(selectedIds);
        adapter.notifyDataSetChanged();
    }

    public final void appendResults(List<SchoolDeptBean> records) {
        // Cleared first, even when the page is dropped, so scrolling can ask again.
        loadingMore = false;
        if (adapter == null || records == null) {
            return;
        }
        // The page goes into the list getItems returns, and selectedIds is applied again over
        // every row.
        adapter.getItems().addAll(records);
        adapter.applySelection(selectedIds);
        adapter.notifyDataSetChanged();
    }

    public void showState(SimpleStateView.State state) {
        stateView.setVisibility(View.VISIBLE);
        switch (state) {
            case NORMAL:
                stateView.showNormal();
                stateView.setVisibility(View.GONE);
                break;
            case LOADING:
                stateView.showLoading();
                break;
            case EMPTY:
                listView.setVisibility(View.GONE);
                // An empty search shows the SEARCH_RESULT style instead of the EMPTY style used by
                // the tree.
                stateView.setStateWithMessage(SimpleStateView.State.SEARCH_RESULT, getString(R.string.host_empty_error_no_data));
                break;
            case ERROR:
                listView.setVisibility(View.GONE);
                stateView.setStateWithMessage(SimpleStateView.State.SERVER_ERROR, getString(R.string.host_empty_error_404));
                break;
            default:
                break;
        }
    }
}
