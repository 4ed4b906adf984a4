/*
 * Runs a paged people search and lets the user check results, reporting each change to the
 * listener. Typing only updates keyword; search() accepts it, stores it as searchedKeyword and
 * asks SearchPersonViewModel for the first page. That page reaches showResults through LiveData,
 * and pages requested by scrolling to the end reach appendResults. hasMore comes from the view
 * model and loadingMore from the scroll listener; together they let only one next-page request run
 * at a time. Check marks follow the hosting SearchPersonActivity's selection, both when rows
 * arrive and when a "switchToSearch" EventBus event returns it.
 */
package com.huawei.android.klt.widget.select.fragment;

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

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.databinding.HostSearchPersonSearchBinding;
import com.huawei.android.klt.widget.filter.EmojiFilter;
import com.huawei.android.klt.widget.filter.LengthFilter;
import com.huawei.android.klt.widget.filter.SpaceFilter;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.select.adapter.SelectPersonAdapter;
import com.huawei.android.klt.widget.select.data.bean.SearchPersonBean;
import com.huawei.android.klt.widget.select.listener.SearchPersonListener;
import com.huawei.android.klt.widget.select.ui.SearchPersonActivity;
import com.huawei.android.klt.widget.select.viewmodel.SearchPersonViewModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Searches people by name or account; checking a result is reported to the listener. Results are
 * marked from the host's current selection.
 */
public class SearchPersonFragment extends BaseMvvmFragment {
    /**
     * Bound to the included search bar; its input, clear, back, cancel and search views are wired
     * in initSearchBar.
     */
    public HostSearchPersonSearchBinding searchBinding;
    public ListView listView;
    public SimpleStateView stateView;
    /**
     * Stays null until the first results arrive, which is why clearResults, appendResults and the
     * event handler check it.
     */
    public SelectPersonAdapter adapter;
    /**
     * May stay null, in which case onPersonSelected drops the change.
     */
    public SearchPersonListener listener;
    public SearchPersonViewModel viewModel;
    /**
     * Current text of the input, refreshed on every edit.
     */
    public String keyword = "";
    /**
     * Keyword of the last accepted search; next pages ask for it, so text edited after searching
     * does not change the query being paged.
     */
    public String searchedKeyword = "";
    public boolean hasMore;
    /**
     * True from a next-page request until its page or error arrives, so the scroll callbacks that
     * keep coming meanwhile send no duplicate.
     */
    public boolean loadingMore;

    public void setListener(SearchPersonListener listener) {
        this.listener = listener;
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(SearchPersonViewModel.class);
        viewModel.refreshMembersLiveData.observe(this, this::showResults);
        viewModel.moreMembersLiveData.observe(this, this::appendResults);
        // A null value counts as no further pages.
        viewModel.hasMoreLiveData.observe(this, more -> hasMore = more != null && more);
        viewModel.stateLiveData.observe(this, this::showState);
        // A failed next page only clears loadingMore: the list stays, and scrolling to the end
        // tries that page again.
        viewModel.errorLiveData.observe(this, error -> loadingMore = false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.host_select_person_search_fragment, container, false);
        searchBinding = HostSearchPersonSearchBinding.bind(view.findViewById(R.id.view_search_bar));
        listView = view.findViewById(R.id.list_person);
        stateView = view.findViewById(R.id.loadingView);
        initSearchBar();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int first, int visible, int total) {
                // The next page is asked for once the last row shows.
                if (hasMore && !loadingMore && total > 0 && first + visible >= total) {
                    // Set before the request so later scroll callbacks fail the check; total > 0
                    // keeps an empty list (0 + 0 >= 0) from asking.
                    loadingMore = true;
                    viewModel.loadNextPage(searchedKeyword);
                }
            }
        });
        // Paired with the unregister in onDestroyView, so events reach the fragment only while its
        // views exist.
        EventBusHelper.register(this);
        // The keyboard is requested 100 ms later, after onCreateView has returned the view.
        searchBinding.etSearch.postDelayed(() -> KeyboardUtil.showKeyboardImplicit(searchBinding.etSearch), 100);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    public final void initSearchBar() {
        searchBinding.etSearch.setFilters(new InputFilter[]{new LengthFilter(20), new EmojiFilter(), new SpaceFilter()});
        searchBinding.etSearch.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable becomes the empty string, so keyword is never null.
                keyword = s == null ? "" : s.toString();
                searchBinding.ivClean.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            }
        });
        searchBinding.etSearch.setOnEditorActionListener(this::onEditorAction);
        searchBinding.ivClean.setOnClickListener(v -> {
            // Emptying the text runs afterTextChanged, which clears keyword and hides this button;
            // the rows are then cleared too.
            searchBinding.etSearch.setText("");
            clearResults();
        });
        searchBinding.ivBack.setOnClickListener(v -> requireActivity().finish());
        searchBinding.tvCancel.setOnClickListener(v -> requireActivity().finish());
        searchBinding.tvSearch.setOnClickListener(v -> {
            // A tap that FastClickUtils reports as too soon after the previous one is ignored.
            if (!FastClickUtils.isFastClickWithin(100)) {
                search();
            }
        });
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
        }
        // Returns true for every action id, marking each as handled even when it is not a search.
        return true;
    }

    /**
     * At least two characters are needed.
     */
    public final void search() {
        // Example: "a" gets a toast and no request; "ab" is searched.
        if (TextUtils.isEmpty(keyword) || keyword.length() < 2) {
            KltToast.makeText(getActivity(), "搜索内容不能少于两个字符").show();
            return;
        }
        KeyboardUtil.hideKeyboard(searchBinding.etSearch);
        // Paging state is reset so no next page of the previous query is requested before the new
        // first page arrives.
        hasMore = false;
        loadingMore = false;
        searchedKeyword = keyword;
        viewModel.searchMembers(keyword);
    }

    public final void clearResults() {
        hasMore = false;
        // Before the first results there are no rows to clear.
        if (adapter != null) {
            adapter.setItems(null);
            adapter.notifyDataSetChanged();
        }
    }

    public final void showResults(List<SearchPersonBean.PersonInfoBean> data) {
        listView.setVisibility(View.VISIBLE);
        stateView.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new SelectPersonAdapter(data, getActivity());
            adapter.setListener(this::onPersonSelected);
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(data);
        }
        // The host's selection is null when the host is not SearchPersonActivity.
        adapter.setKeyword(keyword);
        adapter.markSelected(getHostSelection());
        adapter.notifyDataSetChanged();
        // Once results show, the host's selection bar is made visible.
        if (getActivity() instanceof SearchPersonActivity) {
            ((SearchPersonActivity) getActivity()).setSelectBarVisible(true);
        }
    }

    public final void appendResults(List<SearchPersonBean.PersonInfoBean> data) {
        // Cleared first, even when the page is dropped, so scrolling can ask again.
        loadingMore = false;
        if (adapter == null || data == null) {
            return;
        }
        // The new rows go into the list getItems returns, and every row is then re-marked from the
        // host's selection.
        adapter.getItems().addAll(data);
        adapter.markSelected(getHostSelection());
        adapter.notifyDataSetChanged();
    }

    public final List<SearchPersonBean.PersonInfoBean> getHostSelection() {
        if (getActivity() instanceof SearchPersonActivity) {
            return ((SearchPersonActivity) getActivity()).getSelected();
        }
        return null;
    }

    public final void onPersonSelected(SearchPersonBean.PersonInfoBean info) {
        if (listener != null) {
            listener.onPersonSelectChanged(info);
        }
    }

    public void showState(SimpleStateView.State state) {
        // The state view is shown first; NORMAL hides it again after resetting it, while EMPTY and
        // ERROR also hide the list and show a message.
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
                stateView.setStateWithMessage(SimpleStateView.State.EMPTY, getString(R.string.host_empty_error_no_data));
                break;
            case ERROR:
                listView.setVisibility(View.GONE);
                stateView.setStateWithMessage(SimpleStateView.State.SERVER_ERROR, getString(R.string.host_empty_error_404));
                break;
            default:
                break;
        }
    }

    /**
     * The host sends its selection back with "switchToSearch" when the user returns from the
     * selected list; rows are unmarked or marked to match it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        // Ignored before the first results, when there are no rows to mark.
        if (event == null || !TextUtils.equals(event.action, "switchToSearch") || adapter == null) {
            return;
        }
        // event.data is taken to be a list of person beans.
        List<SearchPersonBean.PersonInfoBean> selection = (List<SearchPersonBean.PersonInfoBean>) event.data;
        // Every mark is cleared first so people dropped from the selection end up unchecked;
        // markSelected then checks those still in it.
        for (SearchPersonBean.PersonInfoBean item : adapter.getItems()) {
            item.selected = false;
        }
        adapter.markSelected(selection);
        adapter.notifyDataSetChanged();
        if (getActivity() instanceof SearchPersonActivity) {
            ((SearchPersonActivity) getActivity()).setSelectBarVisible(true);
        }
    }
}
