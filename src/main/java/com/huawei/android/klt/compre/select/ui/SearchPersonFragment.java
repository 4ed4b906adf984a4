/*
 * Lets the user search for people by keyword and pick from the results, with a view model doing
 * the fetching. Text edits update keyword, and search() checks that it has at least two
 * characters, stores it as searchedKeyword and asks the view model for the first page; footer
 * paging then asks for later pages with searchedKeyword. The view model answers through LiveData
 * observed in initViewModel: a first page replaces the list, later pages are appended, and the
 * state, has-more and error values drive the state view and the footer. Item clicks go to the
 * ISwitchDataListener, and a "switchToSearch" EventBus event re-marks which results are selected.
 */
package com.huawei.android.klt.compre.select.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.klt.compre.select.adapter.SelectPersonAdapter;
import com.huawei.android.klt.compre.select.data.bean.SearchPersonBean;
import com.huawei.android.klt.compre.select.inerface.ISwitchDataListener;
import com.huawei.android.klt.compre.select.viewmodel.SearchPersonViewModel;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.filter.EmojiFilter;
import com.huawei.android.klt.widget.filter.LengthFilter;
import com.huawei.android.klt.widget.filter.SpaceFilter;
import com.huawei.android.klt.widget.filter.WrapFilter;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.xlistview.XListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索人员页面
 */
public class SearchPersonFragment extends BaseMvvmFragment {
    public EditText searchEdit;

    public ImageView cleanButton;

    public TextView cancelButton;

    public TextView searchButton;

    public XListView listView;

    public SimpleStateView stateView;

    public SelectPersonAdapter adapter;

    public ISwitchDataListener switchDataListener;

    public SearchPersonViewModel viewModel;

    public SearchPersonActivity activity;

    /**
     * Null until the first text change. After that it mirrors the field on every edit, and
     * search() reads it.
     */
    public String keyword = null;

    /**
     * Set only when search() sends a request; until then it is null, and null is what onLoadMore
     * would pass on.
     */
    private String searchedKeyword = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container argument is not used.
        View view = LayoutInflater.from(getActivity())
                .inflate(com.huawei.android.klt.compre.R.layout.host_search_person_fragment, null);
        // When another activity type hosts this fragment, activity stays null, and the guarded
        // calls below then skip the activity.
        if (getActivity() instanceof SearchPersonActivity) {
            activity = (SearchPersonActivity) (getActivity());
        }
        initViews(view);
        initListeners();
        // Registration is paired with the unregister in onDestroy, not with the view, so it lasts
        // beyond a destroyed view.
        EventBusHelper.registerIfNeeded(this);
        return view;
    }

    private void initViews(View view) {
        searchEdit = view.findViewById(R.id.et_search);
        cleanButton = view.findViewById(R.id.iv_clean);
        cancelButton = view.findViewById(R.id.tv_cancel);
        searchButton = view.findViewById(R.id.tv_search);
        listView = view.findViewById(com.huawei.android.klt.compre.R.id.list_person);
        // Pull-to-refresh is off. Paging only moves forward through the footer, and each page uses
        // the keyword of the last search that was sent.
        listView.setPullRefreshEnable(false);
        // Paging starts enabled; hasMoreLiveData later sets it, and clearResults turns it off.
        listView.setPullLoadEnable(true);
        // The footer label reads "pull up to load more".
        listView.getViewFooter().setFooterNormalStr("上拉加载更多");
        stateView = view.findViewById(com.huawei.android.klt.compre.R.id.loadingView);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                viewModel.loadNextPage(searchedKeyword);
            }
        });
        // Posted 100 ms later instead of being called here, so it runs after onCreateView has
        // returned; viewModel must be non-null by then because showSoftInput calls it directly.
        new Handler().postDelayed(this::showSoftInput, 100);
    }

    @Override
    public void initViewModel() {
        // An existing view model is reused rather than fetched again.
        if (viewModel == null) {
            viewModel = getViewModel(SearchPersonViewModel.class);
        }
        // Each stream is tied to this fragment's lifecycle: first pages, appended pages, the
        // has-more flag, the display state and errors.
        viewModel.refreshMembersLiveData.observe(this, this::onSearchResult);
        viewModel.moreMembersLiveData.observe(this, this::appendPersons);
        viewModel.hasMoreLiveData.observe(this, this::setLoadMoreEnabled);
        viewModel.stateLiveData.observe(this, this::onStateChanged);
        // The error value itself is ignored; any error only ends the footer's loading state.
        viewModel.errorLiveData.observe(this, this::onLoadComplete);

    }

    private void initListeners() {
        // Typed or pasted text passes through the four filters in array order, with the
        // LengthFilter given 20.
        searchEdit.setFilters(new InputFilter[]{new LengthFilter(20), new EmojiFilter(), new SpaceFilter(), new WrapFilter()});
        searchEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A null sequence is stored as an empty string, so after any edit keyword is never
                // null.
                keyword = s == null ? "" : s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        cleanButton.setOnClickListener(this::onClearClick);
        cancelButton.setOnClickListener(this::onCancelClick);
        searchButton.setOnClickListener(this::onSearchClick);
        searchEdit.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * Setting empty text fires the watcher, so keyword becomes "" before the list is cleared.
     */
    private void onClearClick(View view) {
        searchEdit.setText("");
        clearResults();
    }

    /**
     * Does nothing before the first result, because the adapter is only built in showPersonList.
     * Otherwise it empties the list, stops paging and puts the cancel button back in place of the
     * search button, the reverse of showPersonList.
     */
    public final void clearResults() {
        if (adapter == null) {
            return;
        }
        adapter.getItems().clear();
        adapter.notifyDataSetChanged();
        listView.setPullLoadEnable(false);
        searchButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true for every action, so non-search actions are consumed too; only
     * IME_ACTION_SEARCH starts a search.
     */
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
        }
        return true;
    }

    private void onCancelClick(View view) {
        getActivity().finish();
    }

    private void onSearchClick(View view) {
        // A click that FastClickUtils reports as within 100 of the previous one is dropped.
        if (FastClickUtils.isFastClickWithin(100)) {
            return;
        }
        search();
    }

    /**
     * Null, empty and one-character keywords all get the same toast (search text must be at least
     * two characters): "a" is refused and "ab" is sent. For an accepted keyword the keyboard is
     * hidden, the keyword is saved for paging, any footer loading is stopped and the first page is
     * requested.
     */
    public final void search() {
        if (!TextUtils.isEmpty(keyword)) {
            if (keyword.length() < 2) {
                KltToast.makeText(getActivity(), "搜索内容不能少于两个字符").show();
            } else {
                viewModel.hideKeyboard(searchEdit);
                searchedKeyword = keyword;
                listView.stopLoadMore();
                viewModel.searchMembers(keyword);
            }
        } else {
            KltToast.makeText(getActivity(), "搜索内容不能少于两个字符").show();
        }
    }

    private void showSoftInput() {
        viewModel.showKeyboard(searchEdit);
    }

    private void onSearchResult(List<SearchPersonBean.PersonInfoBean> data) {
        // A null or empty result clears the items already in the adapter and switches the state
        // view to EMPTY.
        if (data == null || data.isEmpty()) {
            clearResults();
            showEmptyState();
        } else {
            showPersonList(data);
        }
    }

    /**
     * A null or empty page changes nothing, and a page arriving before the adapter exists is
     * dropped. Selections from the activity are re-marked across the whole list, covering both old
     * and new items.
     */
    private void appendPersons(List<SearchPersonBean.PersonInfoBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        if (adapter != null) {
            adapter.getItems().addAll(data);
            adapter.markSelected(activity.getSelectedData());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives hasMoreLiveData values; skipped if the list view does not exist yet.
     */
    private void setLoadMoreEnabled(Boolean enabled) {
        if (listView == null) {
            return;
        }
        listView.setPullLoadEnable(enabled);
    }

    private void onStateChanged(SimpleStateView.State state) {
        showState(state);
    }

    /**
     * The state view is made visible for every state, NORMAL included. ERROR is shown as
     * SERVER_ERROR with the 404 string and EMPTY with the no-data string; any other state leaves
     * the view's content unchanged.
     */
    public void showState(SimpleStateView.State state) {
        stateView.setVisibility(View.VISIBLE);
        switch (state) {
            case NORMAL:
                stateView.showNormal();
                break;
            case ERROR:
                stateView.setStateWithMessage(SimpleStateView.State.SERVER_ERROR,
                        getString(R.string.host_empty_error_404));
                break;
            case EMPTY:
                stateView.setStateWithMessage(SimpleStateView.State.EMPTY,
                        getString(R.string.host_empty_error_no_data));
                break;
            case LOADING:
                stateView.showLoading();
                break;
            default:
                break;
        }
    }

    private void onLoadComplete(Integer error) {
        // Skipped when the list view has not been created.
        if (listView == null) {
            return;
        }
        listView.stopLoadMore();
    }

    private void showEmptyState() {
        showState(SimpleStateView.State.EMPTY);
    }

    private void showPersonList(List<SearchPersonBean.PersonInfoBean> data) {
        // Shows the list, hides the state view and swaps the cancel button for the search button.
        cancelButton.setVisibility(View.GONE);
        searchButton.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        stateView.setVisibility(View.GONE);
        // The first result builds the adapter, marks selections and attaches the click listener.
        // Later results replace the items and re-mark them from the activity.
        if (adapter == null) {
            adapter = new SelectPersonAdapter(data, getActivity());
            // The adapter gets keyword, which is the field's current text at the moment this
            // result arrives.
            adapter.setKeyword(keyword);
            if (activity != null) {
                adapter.markSelected(activity.getSelectedData());
            }
            listView.setAdapter(adapter);
            setItemClickListener();
        } else {
            adapter.setKeyword(keyword);
            adapter.setItems(data);
            adapter.markSelected(activity.getSelectedData());
            adapter.notifyDataSetChanged();
        }
        if (activity != null) {
            // Any non-empty result makes the activity show its selection layout.
            activity.setSelectLayoutVisible(true);
        }
    }

    public void setSwitchDataListener(ISwitchDataListener listener) {
        this.switchDataListener = listener;
    }

    private void setItemClickListener() {
        if (adapter == null) {
            return;
        }
        adapter.setListener(this::onPersonSelected);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        // Events with null data are ignored here, unlike in the select fragment.
        if (event == null || event.data == null) {
            return;
        }
        if (TextUtils.equals(event.action, "switchToSearch")) {
            if (activity != null) {
                activity.setSelectLayoutVisible(true);
            }
            // event.data is cast unchecked, so the sender must post a list of PersonInfoBean for
            // this action.
            updateSelection((List<SearchPersonBean.PersonInfoBean>) event.data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
    }

    /**
     * Selections are dropped when no listener has been set.
     */
    public final void onPersonSelected(SearchPersonBean.PersonInfoBean info) {
        if (switchDataListener != null) {
            switchDataListener.onPersonSelected(info);
        }
    }

    /**
     * Does nothing for a null list or before the first result. An empty list clears the selected
     * flag on every item directly, and a non-empty one is handed to markSelected; either way the
     * list is redrawn.
     */
    public final void updateSelection(List<SearchPersonBean.PersonInfoBean> selections) {
        if (selections == null || adapter == null) {
            return;
        }
        if (selections.isEmpty()) {
            for (int i = 0; i < adapter.getItems().size(); i++) {
                SearchPersonBean.PersonInfoBean info = (SearchPersonBean.PersonInfoBean) adapter.getItems().get(i);
                info.selected = false;
            }
            adapter.notifyDataSetChanged();
        } else {
            adapter.markSelected(selections);
            adapter.notifyDataSetChanged();
        }
    }
}
