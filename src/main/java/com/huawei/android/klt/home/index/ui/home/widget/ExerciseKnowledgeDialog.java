/*
 * A bottom dialog for choosing knowledge points, with two panes: a paged full list (layAll, which
 * also holds the history grid) and a keyword search (laySearch). One view model feeds both panes.
 * The isSearchMode and isReload flags must be set before each view model call, because they decide
 * which pane and list each response and state change goes to. Picks in the list and search
 * adapters are mirrored into the history adapter. On confirm, the union of all three adapters goes
 * to the listener and is merged into a per-user history stored as JSON in preferences.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.SoftKeyBoardListener;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.ExerciseKnowledgeListBean;
import com.huawei.android.klt.home.databinding.HomeExerciseKnowledgeDialogBinding;
import com.huawei.android.klt.home.index.adapter.ExerciseKnowledgeAdapter;
import com.huawei.android.klt.home.index.adapter.ExerciseKnowledgeSearchAdapter;
import com.huawei.android.klt.home.index.viewmodel.HomeExerciseKnowledgeViewModel;
import com.huawei.android.klt.widget.adapter.GridItemDecoration;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

/**
 * 练习知识点选择弹框
 */
public class ExerciseKnowledgeDialog extends BaseBottomDialog {

    public HomeExerciseKnowledgeDialogBinding binding;

    /**
     * Its listData, stateData and hasMoreData LiveData drive onDataLoaded, updateState and
     * onRefreshFinish.
     */
    public HomeExerciseKnowledgeViewModel viewModel;

    public ExerciseKnowledgeSearchAdapter searchAdapter;

    public ExerciseKnowledgeAdapter knowledgeAdapter;

    /**
     * Built with true and bound to rvHistory. It shows the saved history and mirrors every pick
     * made in the other two adapters.
     */
    public ExerciseKnowledgeAdapter selectedAdapter;

    /**
     * Updated on every text change, so both the search action and search load-more use the text
     * currently in the box.
     */
    public String keyword;

    public OnConfirmListener confirmListener;

    /**
     * True routes results, state and load-more completion to the full list pane (layAll); false
     * routes them to the search pane.
     */
    public boolean isSearchMode;

    /**
     * True clears the target list before appending a response. False appends it, which is how
     * pages accumulate.
     */
    public boolean isReload;

    /**
     * Starting selection supplied through setCheckedKnowledge. It is reapplied to the adapters
     * each time data or history is loaded.
     */
    public HashSet<ExerciseKnowledgeListBean.DataBean.RecordsBean> checkedKnowledge = new HashSet<>();

    public List<ExerciseKnowledgeListBean.DataBean.RecordsBean> knowledgeRecords = new ArrayList<>();

    public List<ExerciseKnowledgeListBean.DataBean.RecordsBean> searchRecords = new ArrayList<>();

    /**
     * Deduplicated by the bean's equals and hashCode. It only grows on confirm until the user
     * clears it.
     */
    public HashSet<ExerciseKnowledgeListBean.DataBean.RecordsBean> historySet = new HashSet<>();

    /**
     * Built in loadHistory from the school and user ids, so each account keeps its own history.
     */
    public String historyKey;

    @Override
    public int getThemeResId() {
        return com.huawei.android.klt.widget.R.style.HostDefaultBottomDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent background and pan mode let the dialog's own layout show and keep the
            // focused search box above the keyboard.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: adapters must exist before observers can deliver data, the view model
        // must exist before loadInitialData calls it, and loadHistory inside initAdapters needs
        // the binding and selectedAdapter.
        binding = HomeExerciseKnowledgeDialogBinding.inflate(inflater);
        initAdapters();
        initViewModel();
        loadInitialData();
        initListeners();
        return binding.getRoot();
    }

    public final void initRefreshListeners() {
        binding.layAll.refreshAll.setOnRefreshListener(this::onRefreshKnowledge);
        // The search pane has no pull-to-refresh. New searches only come from the keyboard search
        // action, and this pane only pages further.
        binding.laySearch.refreshSearch.setEnableRefresh(false);
        binding.layAll.refreshAll.setOnLoadMoreListener(this::onLoadMoreKnowledge);
        binding.laySearch.refreshSearch.setOnLoadMoreListener(this::onRefreshSearch);
    }

    /**
     * Pull-to-refresh on the full list reloads the first page with an empty keyword. It passes
     * false where the initial load and keyword search pass true.
     */
    public final void onRefreshKnowledge(RefreshLayout refreshLayout) {
        isSearchMode = true;
        isReload = true;
        viewModel.refreshKnowledge(false, "");
    }

    public final void onLoadMoreKnowledge(RefreshLayout refreshLayout) {
        isSearchMode = true;
        isReload = false;
        viewModel.loadNextPage("");
    }

    /**
     * Despite its name, this is the search pane's load-more: it appends the next page for the
     * current keyword.
     */
    public final void onRefreshSearch(RefreshLayout refreshLayout) {
        isSearchMode = false;
        isReload = false;
        viewModel.loadNextPage(keyword);
    }

    /**
     * 初始化
     */
    private void initAdapters() {
        binding.llSearch.etSearch.setHint(getString(R.string.home_exercise_search_hint));
        // Both grids use three columns and share one transparent spacing decoration, 8dp high and
        // 12dp wide.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        binding.layAll.rvAllKnowledge.setLayoutManager(layoutManager);
        GridLayoutManager layoutManager01 = new GridLayoutManager(getContext(), 3);
        binding.layAll.rvHistory.setLayoutManager(layoutManager01);
        GridItemDecoration gridSpace =
            new GridItemDecoration(new GridItemDecoration.Builder(getContext())
                .setColor(com.huawei.android.klt.core.R.color.host_transparent)
                .setHeight(dpToPx(8.0F))
                .setWidth(dpToPx(12.0F)));
        binding.layAll.rvAllKnowledge.addItemDecoration(gridSpace);
        binding.layAll.rvHistory.addItemDecoration(gridSpace);
        // Cancel stays hidden until showSearchResults switches to the search pane.
        binding.llSearch.llCancel.setVisibility(View.GONE);
        searchAdapter = new ExerciseKnowledgeSearchAdapter();
        knowledgeAdapter = new ExerciseKnowledgeAdapter();
        selectedAdapter = new ExerciseKnowledgeAdapter(true);
        binding.laySearch.rvSearchKnowledge.setAdapter(searchAdapter);
        binding.layAll.rvAllKnowledge.setAdapter(knowledgeAdapter);
        binding.layAll.rvHistory.setAdapter(selectedAdapter);

        initAdapterListeners();
        loadHistory();
    }

    /**
     * 监听
     */
    private void initListeners() {
        initRefreshListeners();
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.layAll.ivDelete.setOnClickListener(this::onClearHistory);
        binding.llSearch.etSearch.setOnEditorActionListener(this::onEditorAction);
        binding.llSearch.etSearch.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyword = s == null ? "" : s.toString();
                binding.llSearch.ivClean.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            }
        });
        binding.llSearch.llCancel.setOnClickListener(this::onSearchCancel);
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.layAll.tvReset.setOnClickListener(this::onClearSelection);
        binding.layAll.tvConfirm.setOnClickListener(this::onSaveClick);
        binding.tvOk.setOnClickListener(this::onConfirmClick);
        binding.llSearch.ivClean.setOnClickListener(this::onClearInput);
        // Every keyboard hide switches to the search pane and empties its previous results; the
        // show callback does nothing.
        SoftKeyBoardListener.register(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShown(int softKeyHeight) {

            }

            @Override
            public void onKeyboardHidden(int softKeyHeight) {
                showSearchResults();
            }
        });
    }

    /**
     * 初始化。LiveData，Stage，Refresh
     */
    private void initViewModel() {
        viewModel = new HomeExerciseKnowledgeViewModel();
        viewModel.listData.observe(this, this::onDataLoaded);
        viewModel.stateData.observe(this, state -> updateState((SimpleStateView.State) state));
        viewModel.hasMoreData.observe(this, this::onRefreshFinish);
    }

    /**
     * 初始化.刷新
     */
    private void loadInitialData() {
        // isReload is still its default false here, which works because knowledgeRecords starts
        // empty.
        isSearchMode = true;
        viewModel.refreshKnowledge(true, "");
    }

    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Only the search action is consumed. The keyword's first page replaces searchRecords, and
        // any other IME action returns false so the default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtil.hideKeyboard(binding.llSearch.etSearch);
            isSearchMode = false;
            isReload = true;
            viewModel.refreshKnowledge(true, keyword);
            return true;
        }
        return false;
    }

    /**
     * With three picks, the title reads the dialog title in grey, a dot, then 3 in blue. With
     * none, it shows the plain title without HTML.
     */
    public final void updateSelectedCount() {
        HashSet<ExerciseKnowledgeListBean.DataBean.RecordsBean> allSelected = getAllSelected();
        if (allSelected.size() != 0) {
            String titleHtml = "<font color='#999999'>"
                    + getString(R.string.home_exercise_knowledge_dialog_title) + "</font>"
                    + "·" + "<font color='#0D94FF'>" + allSelected.size() + "</font>";
            binding.tvKnowledgeTitle.setText(Html.fromHtml(titleHtml));
            return;
        }
        binding.tvKnowledgeTitle.setText(getString(R.string.home_exercise_knowledge_dialog_title));
    }

    /**
     * 加载数据
     */
    public final void onDataLoaded(ExerciseKnowledgeListBean result) {
        // Responses missing data or records are dropped without changing the lists.
        if (result == null || result.data == null || result.data.records == null) {
            return;
        }
        if (isSearchMode) {
            if (isReload) {
                knowledgeRecords.clear();
            }
            knowledgeRecords.addAll(result.data.records);
            // The same list object is handed to the adapter each time, and the starting selection
            // is applied again after the new rows arrive. Only the full list branch refreshes the
            // title count.
            knowledgeAdapter.setList(knowledgeRecords);
            knowledgeAdapter.setSelectedBeans(checkedKnowledge);
            updateSelectedCount();
        } else {
            if (isReload) {
                searchRecords.clear();
            }
            searchRecords.addAll(result.data.records);
            searchAdapter.setList(searchRecords);
            searchAdapter.setSelectedBeans(checkedKnowledge);
        }
    }

    private void updateState(SimpleStateView.State state) {
        // Both panes stop their refresh animation on any state change. Only the pane chosen by
        // isSearchMode changes its state view, and a null state is just logged.
        binding.laySearch.refreshSearch.finishRefresh();
        binding.layAll.refreshAll.finishRefresh();
        if (state == SimpleStateView.State.EMPTY) {
            showEmpty();
        } else if (state == SimpleStateView.State.NORMAL) {
            showContent();
        } else if (state == SimpleStateView.State.ERROR) {
            showError();
        } else if (state == SimpleStateView.State.LOADING) {
            showLoading();
        } else if (state != null) {
            showState(state);
        } else {
            LogTool.e("nothing");
        }
    }

    /**
     * Handles states without a dedicated method, such as SEARCH_RESULT.
     */
    private void showState(SimpleStateView.State state) {
        if (isSearchMode) {
            binding.layAll.loadingViewAll.setState(state);
            binding.layAll.refreshAll.setVisibility(View.VISIBLE);
        } else {
            binding.laySearch.loadingViewSearch.setState(state);
            binding.laySearch.refreshSearch.setVisibility(View.VISIBLE);
        }
    }

    private void showContent() {
        if (isSearchMode) {
            binding.layAll.loadingViewAll.showNormal();
            binding.layAll.refreshAll.setVisibility(View.VISIBLE);
        } else {
            binding.laySearch.loadingViewSearch.showNormal();
            binding.laySearch.refreshSearch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the other state methods, loading does not touch the refresh layout's visibility.
     */
    private void showLoading() {
        if (isSearchMode) {
            binding.layAll.loadingViewAll.showLoading();
        } else {
            binding.laySearch.loadingViewSearch.showLoading();
        }
    }

    private void showError() {
        if (isSearchMode) {
            binding.layAll.loadingViewAll.showError();
            binding.layAll.refreshAll.setVisibility(View.VISIBLE);
        } else {
            binding.laySearch.loadingViewSearch.showError();
            binding.laySearch.refreshSearch.setVisibility(View.VISIBLE);
        }
    }

    private void showEmpty() {
        if (isSearchMode) {
            binding.layAll.loadingViewAll.showEmptyMessage(getString(R.string.home_exercise_no_data_all));
        } else {
            // An empty search shows the SEARCH_RESULT state with its own message, while the full
            // list uses a plain empty message.
            binding.laySearch.loadingViewSearch.setStateWithMessage(SimpleStateView.State.SEARCH_RESULT,
                getString(R.string.home_exercise_no_data));
        }
    }

    private void onRefreshFinish(Boolean hasMoreData) {
        if (isSearchMode) {
            binding.layAll.refreshAll.finishRefresh();
            // Stops load-more with no delay and success; when no more data is available, load-more
            // is turned off for that pane.
            binding.layAll.refreshAll.finishLoadMore(0, true, !hasMoreData);
        } else {
            binding.laySearch.refreshSearch.finishRefresh();
            binding.laySearch.refreshSearch.finishLoadMore(0, true, !hasMoreData);
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        confirmSelection();
    }

    private void onClearInput(View v) {
        // Clearing the text fires the text watcher, which empties keyword and hides this clean
        // button.
        binding.llSearch.etSearch.setText("");
    }

    private void onSearchCancel(View v) {
        showSearchInput();
    }

    private void onBackClick(View v) {
        showSearchInput();
    }

    private void onSaveClick(View v) {
        confirmSelection();
    }

    /**
     * All three adapters are cleared, so getAllSelected returns an empty set afterward.
     */
    private void onClearSelection(View v) {
        knowledgeAdapter.clearSelection();
        searchAdapter.clearSelection();
        selectedAdapter.clearSelection();
        updateSelectedCount();
    }

    /**
     * An empty string is saved, and loadHistory treats it as no history on the next open.
     */
    private void onClearHistory(View v) {
        binding.layAll.rlHistory.setVisibility(View.GONE);
        historySet.clear();
        PreferenceUtils.saveStringCommit("preferences_klt", historyKey, "");
    }

    /**
     * getAllSelected builds a fresh union on each call. The history write uses commit before the
     * dialog dismisses.
     */
    public final void confirmSelection() {
        if (confirmListener != null) {
            confirmListener.onConfirm(getAllSelected());
        }
        historySet.addAll(getAllSelected());
        PreferenceUtils.saveStringCommit("preferences_klt", historyKey, new Gson().toJson(historySet));
        dismiss();
    }

    /**
     * Picks in the full list or search results are added to or removed from the history grid. Taps
     * in the history grid are mirrored only into the full list adapter, not the search adapter.
     */
    public final void initAdapterListeners() {
        knowledgeAdapter.setOnKnowledgeClickListener(new ExerciseKnowledgeAdapter.OnKnowledgeClickListener() {
            @Override
            public void onKnowledgeSelected(ExerciseKnowledgeListBean.DataBean.RecordsBean knowledge) {
                selectedAdapter.addSelected(knowledge);
                updateSelectedCount();
            }

            @Override
            public void onKnowledgeDeselected(ExerciseKnowledgeListBean.DataBean.RecordsBean knowledge) {
                selectedAdapter.removeSelected(knowledge);
                updateSelectedCount();
            }
        });

        searchAdapter.setOnKnowledgeClickListener(new ExerciseKnowledgeAdapter.OnKnowledgeClickListener() {
            @Override
            public void onKnowledgeSelected(ExerciseKnowledgeListBean.DataBean.RecordsBean knowledge) {
                selectedAdapter.addSelected(knowledge);
                updateSelectedCount();
            }

            @Override
            public void onKnowledgeDeselected(ExerciseKnowledgeListBean.DataBean.RecordsBean knowledge) {
                selectedAdapter.removeSelected(knowledge);
                updateSelectedCount();
            }
        });

        selectedAdapter.setOnKnowledgeClickListener(new ExerciseKnowledgeAdapter.OnKnowledgeClickListener() {
            @Override
            public void onKnowledgeSelected(ExerciseKnowledgeListBean.DataBean.RecordsBean knowledge) {
                knowledgeAdapter.addSelected(knowledge);
                updateSelectedCount();
            }

            @Override
            public void onKnowledgeDeselected(ExerciseKnowledgeListBean.DataBean.RecordsBean knowledge) {
                knowledgeAdapter.removeSelected(knowledge);
                updateSelectedCount();
            }
        });
    }

    public final void loadHistory() {
        String sign = LoginManager.getInstance().getUserId();
        String school = SchoolManager.getInstance().getSchoolId();
        // For example, school s1 and user u9 give the key s1_u9_key_exercise_knowledge_history.
        historyKey = school + "_" + sign + "_key_exercise_knowledge_history";
        String jsonString = PreferenceUtils.getStringValue("preferences_klt", historyKey, "");
        // With no stored JSON, the history row keeps the visibility set in the layout.
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        List<ExerciseKnowledgeListBean.DataBean.RecordsBean> list =
            new Gson().fromJson(jsonString, new TypeToken<List<ExerciseKnowledgeListBean.DataBean.RecordsBean>>() {}.getType());
        if (historySet != null) {
            historySet.clear();
            if (list != null) {
                historySet.addAll(list);
            }
            if (historySet.size() > 0) {
                binding.layAll.rlHistory.setVisibility(View.VISIBLE);
                // The selection is set before the list, so history items already in
                // checkedKnowledge appear selected.
                selectedAdapter.setSelectedBeans(checkedKnowledge);
                TreeSet<ExerciseKnowledgeListBean.DataBean.RecordsBean> treeSet = getSortedHistory();
                selectedAdapter.setList(treeSet);
            } else {
                binding.layAll.rlHistory.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Newest first. Because the comparator returns 0 for equal addTime, the TreeSet keeps only one
     * of any entries that share a timestamp.
     */
    public final TreeSet<ExerciseKnowledgeListBean.DataBean.RecordsBean> getSortedHistory() {
        TreeSet<ExerciseKnowledgeListBean.DataBean.RecordsBean> treeSet =
            new TreeSet<>((o1, o2) -> compareByTime(o1, o2));
        treeSet.addAll(historySet);
        return treeSet;
    }

    /**
     * Sorts by addTime in descending order, returning the sign of the difference rather than
     * casting the long. For example, 200 against 100 gives diff 100 and returns -1, so the item
     * with 200 comes first.
     */
    public static int compareByTime(ExerciseKnowledgeListBean.DataBean.RecordsBean o1,
        ExerciseKnowledgeListBean.DataBean.RecordsBean o2) {
        long diff = o1.addTime - o2.addTime;
        return diff > 0 ? -1 : (diff < 0) ? 1 : 0;
    }

    /**
     * Beans selected in more than one adapter count once, by the bean's equality.
     */
    public final HashSet<ExerciseKnowledgeListBean.DataBean.RecordsBean> getAllSelected() {
        HashSet<ExerciseKnowledgeListBean.DataBean.RecordsBean> knowledgeList = knowledgeAdapter.getSelectedBeans();
        HashSet<ExerciseKnowledgeListBean.DataBean.RecordsBean> searchList = searchAdapter.getSelectedBeans();
        HashSet<ExerciseKnowledgeListBean.DataBean.RecordsBean> selectedList = selectedAdapter.getSelectedBeans();
        HashSet<ExerciseKnowledgeListBean.DataBean.RecordsBean> allSelected = new HashSet<>();
        allSelected.addAll(knowledgeList);
        allSelected.addAll(searchList);
        allSelected.addAll(selectedList);
        return allSelected;
    }

    public final void showSearchResults() {
        binding.laySearch.getRoot().setVisibility(View.VISIBLE);
        binding.layAll.getRoot().setVisibility(View.GONE);
        binding.llSearch.llCancel.setVisibility(View.VISIBLE);
        binding.ivBack.setVisibility(View.VISIBLE);
        binding.tvOk.setVisibility(View.VISIBLE);
        binding.ivClose.setVisibility(View.GONE);
        // The previous search results are dropped each time this pane is shown, so the next search
        // starts from an empty list.
        searchRecords.clear();
        searchAdapter.setList(searchRecords);
        binding.laySearch.loadingViewSearch.showNormal();
    }

    public final void showSearchInput() {
        binding.llSearch.llCancel.setVisibility(View.GONE);
        binding.ivBack.setVisibility(View.GONE);
        binding.layAll.getRoot().setVisibility(View.VISIBLE);
        binding.ivClose.setVisibility(View.VISIBLE);
        binding.tvOk.setVisibility(View.GONE);
        binding.laySearch.getRoot().setVisibility(View.GONE);
        binding.layAll.rootLayout.setVisibility(View.VISIBLE);
        KeyboardUtil.hideKeyboard(binding.llSearch.etSearch);
        // Clearing the text also resets keyword through the text watcher.
        binding.llSearch.etSearch.setText("");
    }

    @Override
    public int getPanelHeight() {
        // Three quarters of the display height, using integer division before the multiply:
        // heights of 2340 and 2341 both give 585 times 3, which is 1755.
        return (((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight()
                / 4) * 3;
    }

    /**
     * A null listener is ignored, so any listener set earlier stays.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        if (listener != null) {
            this.confirmListener = listener;
        }
    }

    public void setCheckedKnowledge(HashSet<ExerciseKnowledgeListBean.DataBean.RecordsBean> checkedKnowledge) {
        if (checkedKnowledge != null) {
            // The entries are copied into the existing set, so adapters already holding this set
            // see the change. Adapters only get the set on the next data or history load, so call
            // this before showing the dialog.
            this.checkedKnowledge.clear();
            this.checkedKnowledge.addAll(checkedKnowledge);
        }
    }

    public interface OnConfirmListener {
        void onConfirm(HashSet<ExerciseKnowledgeListBean.DataBean.RecordsBean> knowledges);
    }
}
