/*
 * Drives the search panel under a search box: a wrapping list of past searches, a hot-search list
 * and a keyword suggestion list, each backed by its own adapter. Creating the view builds the
 * three adapters and then requests history and hot searches through the view model, filling or
 * hiding sections from the reply. Taps on any item funnel through dispatchSearch to a single
 * registered OnSearchListener, while suggestions are loaded separately by loadSearchHint. The host
 * switches between the history view and the suggestion list with showHistoryList and showHintList,
 * and a vertical drag on the suggestion list hides the keyboard.
 */
package com.huawei.android.klt.home.index.ui.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentTransaction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.rxlifecycle.android.FragmentEvent;
import com.huawei.android.klt.home.data.bean.SearchHintBean;
import com.huawei.android.klt.home.data.bean.SearchHistoryAndHot;
import com.huawei.android.klt.home.databinding.HomeSearchHistoryFragmentBinding;
import com.huawei.android.klt.home.index.adapter.HotSearchAdapter;
import com.huawei.android.klt.home.index.adapter.SearchHintAdapter;
import com.huawei.android.klt.home.index.adapter.SearchHistoryAdapter;
import com.huawei.android.klt.home.index.viewmodel.HomeBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchHistoryFragment extends BaseMvvmFragment {
    public HomeSearchHistoryFragmentBinding binding;
    public SearchHistoryAdapter historyAdapter;
    public HotSearchAdapter hotSearchAdapter;
    public SearchHintAdapter searchHintAdapter;
    public HomeBaseViewModel viewModel;
    public OnSearchListener searchListener;
    /**
     * Drag start and latest vertical position in the suggestion list, in view pixels, written only
     * by that list's touch listener.
     */
    public float startY = 0f;
    public float currentY = 0f;

    @Override
    public void initViewModel() {
        // Must be set before onCreateView, because initViews immediately loads history through
        // this view model.
        this.viewModel = new HomeBaseViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeSearchHistoryFragmentBinding.inflate(inflater);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the fragment is recreated from saved state, it removes itself instead of showing
        // again. commitAllowingStateLoss lets the removal go through even after the activity has
        // saved its state, and any failure is only logged.
        if (savedInstanceState != null && getActivity() != null) {
            try {
                // 状态恢复时移除自身
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                if (fragmentTransaction != null) {
                    fragmentTransaction.remove(this);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            } catch (Exception e) {
                LogTool.logTaggedError(getClass().getSimpleName(), "error" + e.getMessage());
            }
        }
    }

    private void initViews() {
        initHistoryList();
        initHotSearchList();
        initSearchHintList();
        // Runs last because its callbacks fill historyAdapter and hotSearchAdapter, which must
        // already exist by then.
        loadSearchHistory();
    }

    public final void initHotSearchList() {
        hotSearchAdapter = new HotSearchAdapter();
        hotSearchAdapter.setOnItemClickListener(this::onHotSearchItemClick);
        binding.allSearchingRecycler.setAdapter(hotSearchAdapter);
    }

    private void onSearchHintItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        SearchHintBean.DataBean item = (SearchHintBean.DataBean) adapter.getData().get(position);
        String keyword = item.name;
        // Suggestion names are parsed as HTML, so fromHtml reduces them to plain text. An empty
        // name becomes "" and is then dropped by dispatchSearch.
        dispatchSearch(TextUtils.isEmpty(keyword) ? "" : Html.fromHtml(keyword).toString());
    }

    public final void initSearchHintList() {
        searchHintAdapter = new SearchHintAdapter();
        searchHintAdapter.setOnItemClickListener(this::onSearchHintItemClick);
        binding.searchHintRecycler.setAdapter(searchHintAdapter);
        binding.searchHintRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startY = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    currentY = event.getY();
                    // Either direction counts. Touching down at y=300 and moving to 240 gives 60,
                    // which is over the 50-pixel threshold, so the keyboard hides. Every later
                    // move still past the threshold calls hideSoftInput again.
                    if (startY - currentY > 50 || currentY - startY > 50) {
                        hideSoftInput();
                    }
                }
                // Returning false leaves the event unconsumed, so the list still receives it and
                // can scroll.
                return false;
            }
        });
    }

    public final void hideSoftInput() {
        // A null activity, service or focused view raises an exception here, which is caught and
        // logged, so the call then does nothing.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            LogTool.logError(e.getMessage());
        }
    }

    public final void initHistoryList() {
        // 搜索历史以流式标签排列
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        // Flexbox row direction with wrapping and start alignment, so history tags fill a line and
        // then flow onto the next one.
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setFlexWrap(1);
        flexboxLayoutManager.setAlignItems(0);
        binding.historyRecycler.setLayoutManager(flexboxLayoutManager);
        historyAdapter = new SearchHistoryAdapter();
        historyAdapter.setOnItemClickListener(this::onHistoryItemClick);
        binding.historyRecycler.setAdapter(historyAdapter);
        binding.deleteIcon.setOnClickListener(this::onClearClick);
    }

    public final void dispatchSearch(String keyword) {
        // The single exit point for all three lists. Nothing is sent when no listener is set or
        // the keyword is null or empty.
        if (searchListener != null && !TextUtils.isEmpty(keyword)) {
            searchListener.onSearch(keyword);
        }
    }

    private void onHistoryItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The history and hot-search adapters hold plain strings, so the position maps straight to
        // the keyword.
        String keyword = (String) adapter.getData().get(position);
        dispatchSearch(keyword);
    }

    private void onHotSearchItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        String keyword = (String) adapter.getData().get(position);
        dispatchSearch(keyword);
    }

    private void onClearClick(View view) {
        clearSearchHistory();
    }

    // 加载搜索历史与热搜数据
    public void loadSearchHistory() {
        // Binding until DESTROY ends the request's subscription when the fragment is destroyed, so
        // a reply arriving later is not delivered.
        viewModel.requestDefaultConfig(bindUntilEvent(FragmentEvent.DESTROY), new BaseObserver<SearchHistoryAndHot>() {
            @Override
            public void onNext(SearchHistoryAndHot searchHistoryAndHot) {
                super.onNext(searchHistoryAndHot);
                // Only result code 200000 with non-null data counts as success. Each section is
                // then shown only if its list is non-empty: with no history and three hot terms,
                // the history block hides but the hot block stays.
                if (searchHistoryAndHot != null && searchHistoryAndHot.resultCode == 200000 && searchHistoryAndHot.data != null) {
                    binding.historyLayer.setVisibility(searchHistoryAndHot.data.getHistory().size() > 0 ? View.VISIBLE : View.GONE);
                    binding.allHistoryLayer.setVisibility(searchHistoryAndHot.data.getHotSearch().size() > 0 ? View.VISIBLE : View.GONE);

                    historyAdapter.setList(searchHistoryAndHot.data.getHistory());
                    hotSearchAdapter.setList(searchHistoryAndHot.data.getHotSearch());
                } else {
                    // Any other reply, like an error below, hides the whole search layout and
                    // empties both adapters.
                    binding.searchLayout.setVisibility(View.GONE);
                    historyAdapter.setList(new ArrayList<>());
                    hotSearchAdapter.setList(new ArrayList<>());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                binding.searchLayout.setVisibility(View.GONE);
                historyAdapter.setList(new ArrayList<>());
                hotSearchAdapter.setList(new ArrayList<>());
            }
        });
    }

    public final void clearSearchHistory() {
        // On success only the history block is hidden; the adapter keeps its items, and a failed
        // reply leaves the view unchanged.
        viewModel.requestHomeCategories(bindUntilEvent(FragmentEvent.DESTROY), new BaseObserver<SearchHistoryAndHot>() {
            @Override
            public void onNext(SearchHistoryAndHot searchHistoryAndHot) {
                super.onNext(searchHistoryAndHot);
                if (searchHistoryAndHot != null && searchHistoryAndHot.resultCode == 200000) {
                    binding.historyLayer.setVisibility(View.GONE);
                }
            }
        });
    }

    // 加载搜索词联想数据
    public void loadSearchHint(String keyword) {
        viewModel.requestUserData(keyword, bindUntilEvent(FragmentEvent.DESTROY), new BaseObserver<SearchHintBean>() {
            @Override
            public void onNext(SearchHintBean searchHintBean) {
                super.onNext(searchHintBean);

                List<SearchHintBean.DataBean> data;
                // A missing or failed reply falls back to the data list of a new, empty
                // SearchHintBean, which replaces the previous suggestions.
                if (searchHintBean != null && searchHintBean.resultCode == 200000 && searchHintBean.data != null) {
                    data = searchHintBean.getData();
                } else {
                    SearchHintBean emptyData = new SearchHintBean();
                    data = emptyData.getData();
                }
                searchHintAdapter.setList(data);
                // resetLastType is called after every new list, whether the list came from the
                // reply or from the fallback.
                searchHintAdapter.resetLastType();
            }
        });
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.searchListener = onSearchListener;
    }

    public void showHintList() {
        // The two views are shown one at a time. This hides history and hot searches and shows
        // suggestions, and showHistoryList does the reverse.
        binding.historyScroll.setVisibility(View.GONE);
        binding.searchHintRecycler.setVisibility(View.VISIBLE);
    }

    public void showHistoryList() {
        binding.historyScroll.setVisibility(View.VISIBLE);
        binding.searchHintRecycler.setVisibility(View.GONE);
    }

    /**
     * 搜索事件监听器
     */
    public interface OnSearchListener {
        /**
         * Receives each non-empty keyword the user picks from any of the three lists.
         */
        void onSearch(String keyword);
    }
}
