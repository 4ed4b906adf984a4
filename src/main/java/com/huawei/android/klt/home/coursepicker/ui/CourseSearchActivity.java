/*
 * Lets the user search courses by keyword, check results, and hand the checked set back to the
 * caller. onCreate reads the team-target flag, builds the views, then initData reads the caller's
 * selection from the intent and seeds the adapter. The IME search key calls search, which stores
 * the keyword and asks CourseSearchViewModel to refresh. Pages arrive through dataLiveData and
 * either replace the list or are appended to it, and load-more pages reuse the stored keyword.
 * Checked items can be reviewed in CourseCheckedActivity and come back through onActivityResult,
 * and finishWithResult returns them as a JSON string in team mode or as a serialized list
 * otherwise.
 */
package com.huawei.android.klt.home.coursepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.home.coursepicker.CoursePickerHelper;
import com.huawei.android.klt.home.coursepicker.adapter.CoursePickerAdapter;
import com.huawei.android.klt.home.coursepicker.adapter.CourseSearchAdapter;
import com.huawei.android.klt.home.coursepicker.viewmodel.CoursePickerViewModel;
import com.huawei.android.klt.home.coursepicker.viewmodel.CourseSearchViewModel;
import com.huawei.android.klt.home.data.bean.CoursePickerData;
import com.huawei.android.klt.resource.R;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.filter.EmojiFilter;
import com.huawei.android.klt.widget.filter.LengthFilter;
import com.huawei.android.klt.widget.filter.SpaceFilter;
import com.huawei.android.klt.widget.filter.WrapFilter;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseSearchActivity extends BaseMvvmActivity implements View.OnClickListener, CoursePickerAdapter.OnCoursePickerListener {
    /**
     * Default items passed to the adapter constructor; replaced by the
     * "extra_default_selected_data" extra only when that extra is an ArrayList.
     */
    public ArrayList defaultSelectedData = new ArrayList();
    public RelativeLayout bottomLayout;
    public TextView checkView;
    public CourseSearchAdapter adapter;
    public ImageView clearView;
    public TextView confirmView;
    public EditText searchEdit;
    public RelativeLayout searchBar;
    /**
     * Selection from the caller; it stays null when the extra is not an ArrayList, and initData
     * then finishes the activity.
     */
    public List selectedData;
    public SimpleStateView stateLayout;
    /**
     * Type taken from the intent and pushed to CourseSearchViewModel before each new search.
     */
    public int selectedType = 0;
    public TextView cancelView;
    /**
     * Read in onCreate before the views are built; it switches hint, input filters, colors, string
     * resources, the view-model type (2 or 1) and the result format.
     */
    public boolean teamTarget = false;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Keyword captured at the last search; load-more pages use it rather than the live text, so
     * editing the box without searching again keeps paging the earlier query.
     */
    private String searchedKeyword = "";

    /**
     * Page 1 replaces the list and sets the keyword the adapter highlights; any later page is
     * appended. A response without pageVO changes nothing.
     */
    private void handleSearchResult(CoursePickerData data) {
        if (data.pageVO == null) {
            return;
        }
        if (data.pageVO.curPage == 1) {
            adapter.setKeyword(getKeyword());
            adapter.setItems(data.getResourceData());
        } else {
            adapter.appendItems(data.getResourceData());
        }
        // Load-more stays on only when the page came back full: with pageSize 20, 20 items enables
        // it, while 13 items marks the last page and disables both manual and automatic loading.
        refreshLayout.setEnableLoadMore(data.getResourceData().size() == data.pageVO.pageSize);
        refreshLayout.setEnableAutoLoadMore(data.getResourceData().size() == data.pageVO.pageSize);
        // Team mode shows a no-result image with text; the other mode shows the generic empty
        // view.
        if (adapter.getItemCount() > 0) {
            stateLayout.showNormal();
        } else if (teamTarget) {
            stateLayout.showImageAndText(R.drawable.common_state_search_not_result,
                    getString(com.huawei.android.klt.widget.R.string.host_search_no_data));
        } else {
            stateLayout.showEmpty();
        }
    }

    /**
     * Empties the list but shows the normal state rather than the empty one, then recomputes the
     * checked counter and confirm button from the adapter.
     */
    private void clearResults() {
        if (adapter != null) {
            adapter.setItems(new ArrayList());
        }
        stateLayout.showNormal();
        onItemChecked(null);
    }

    /**
     * Sends the adapter's initial and checked items plus the team flag; request code 2001 is the
     * one onActivityResult accepts.
     */
    private void openCheckedPage() {
        if (adapter == null) return;
        ArrayList<CoursePickerData.CoursePickerBean> defaultData = (ArrayList<CoursePickerData.CoursePickerBean>) adapter.getInitialItems();
        ArrayList<CoursePickerData.CoursePickerBean> checkedItems = (ArrayList<CoursePickerData.CoursePickerBean>) adapter.getCheckedItems();
        Intent intent = new Intent(this, CourseCheckedActivity.class);
        intent.putExtra("extra_selected_data", checkedItems);
        intent.putExtra("team_target_state", teamTarget);
        intent.putExtra("extra_default_selected_data", defaultData);
        startActivityForResult(intent, 2001);
    }

    /**
     * initAdapter must run after selectedData and defaultSelectedData are read, because the
     * adapter is built from them. It also needs initViews to have assigned checkView, searchEdit
     * and recyclerView.
     */
    private void initData() {
        Serializable data = getIntent().getSerializableExtra("extra_selected_data");
        selectedType = getIntent().getIntExtra("extra_selected_type", 0);
        if (data instanceof ArrayList)
            selectedData = (ArrayList) data;
        if (selectedData == null) {
            // Finishes without calling setResult, so the caller gets the default canceled result
            // and no data.
            finish();
            return;
        }
        Serializable serializableExtra = getIntent().getSerializableExtra("extra_default_selected_data");
        if (serializableExtra instanceof ArrayList) {
            defaultSelectedData = (ArrayList) serializableExtra;
        }
        initAdapter();

        String selectedCountText;
        String selectedCountColor;
        // Builds the same counter text as onItemChecked, but counted from the incoming
        // selectedData.
        if (teamTarget) {
            getViewModel(CoursePickerViewModel.class).setType(2);
            selectedCountText = getString(com.huawei.android.klt.home.R.string.course_target_study_content_num, selectedData.size());
            selectedCountColor = "#FF0D94FF";
        } else {
            getViewModel(CoursePickerViewModel.class).setType(1);
            selectedCountText = getString(com.huawei.android.klt.home.R.string.course_study_content_num, selectedData.size());
            selectedCountColor = "#FF25A4C0";
        }
        checkView.setText(CoursePickerHelper.buildCheckedText(this, selectedCountText, selectedCountColor));
        // Opens the soft keyboard on the search box so the user can type at once.
        KeyboardUtil.showKeyboardWithContext(this, searchEdit);
    }

    @Override
    public void initView() {
        // Each emission first hides loading and stops the load-more animation, so both end even
        // when the page is then dropped.
        getViewModel(CourseSearchViewModel.class).dataLiveData.observe(this, new Observer<CoursePickerData>() {
            @Override
            public void onChanged(CoursePickerData data) {
                CourseSearchActivity.this.hideLoading();
                CourseSearchActivity.this.refreshLayout.finishLoadMore();
                // If the box was cleared while a request was in flight, the response is discarded
                // and the list cleared, so stale results don't reappear.
                if (CourseSearchActivity.this.getKeyword().length() == 0) {
                    CourseSearchActivity.this.clearResults();
                    return;
                }
                if (data != null) {
                    CourseSearchActivity.this.handleSearchResult(data);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the review page is used; its returned list replaces the adapter's
        // checked items, and the counter is recomputed.
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            ArrayList<CoursePickerData.CoursePickerBean> checkedData = (ArrayList<CoursePickerData.CoursePickerBean>) data.getSerializableExtra("extra_selected_data");
            adapter.setCheckedItems(checkedData);
            onItemChecked(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back still goes through finishWithResult, so the current checked items are attached even
        // though the code is RESULT_CANCELED.
        finishWithResult(RESULT_CANCELED);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == com.huawei.android.klt.home.R.id.tv_cancel) {
            onBackPressed();
        } else if (i == com.huawei.android.klt.home.R.id.iv_clear) {
            // Emptying the text fires the afterTextChanged watcher, which clears the results, so
            // no direct call is needed here.
            searchEdit.setText("");
        } else if (i == com.huawei.android.klt.home.R.id.tv_check) {
            openCheckedPage();
        } else if (i == com.huawei.android.klt.home.R.id.tv_confirm) {
            finishWithResult(RESULT_OK);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.huawei.android.klt.home.R.layout.course_search_activity);
        // Must be set before initViews, which branches on teamTarget.
        if (getIntent() != null)
            teamTarget = getIntent().getBooleanExtra("extra_is_team_target", false);
        initViews();
        initData();
    }

    public final String getKeyword() {
        // Trimmed text, used both for the emptiness checks and as the query.
        return searchEdit.getText().toString().trim();
    }

    /**
     * The adapter is created once; any later call reuses it but reapplies the selection limit and
     * the checked items. Load-more stays off until the first page arrives.
     */
    public final void initAdapter() {
        if (adapter == null) {
            adapter = new CourseSearchAdapter(this, new ArrayList(), defaultSelectedData);
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);
        }
        adapter.setSelectionLimited(teamTarget);
        adapter.setCheckedItems(this.selectedData);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        onItemChecked(null);
    }

    private void initViews() {
        searchBar = findViewById(com.huawei.android.klt.home.R.id.search_bar);
        searchEdit = findViewById(com.huawei.android.klt.home.R.id.et_search);
        // In team mode this array is replaced further down, so LengthFilter(20) does not apply
        // there.
        searchEdit.setFilters(new InputFilter[]{
                new SpaceFilter(),
                new LengthFilter(20)
        });
        searchEdit.setOnEditorActionListener(this::onEditorAction);
        searchEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Fires when the box becomes empty, whether by typing or by the clear icon.
                if (s.length() <= 0) {
                    clearResults();
                }
            }
        });
        cancelView = findViewById(com.huawei.android.klt.home.R.id.tv_cancel);
        cancelView.setOnClickListener(this);
        clearView = findViewById(com.huawei.android.klt.home.R.id.iv_clear);
        clearView.setOnClickListener(this);
        refreshLayout = findViewById(com.huawei.android.klt.home.R.id.refresh_layout);
        // Pull-to-refresh is never used; only load-more pages are.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        recyclerView = findViewById(com.huawei.android.klt.home.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bottomLayout = findViewById(com.huawei.android.klt.home.R.id.rl_bottom);
        checkView = findViewById(com.huawei.android.klt.home.R.id.tv_check);
        checkView.setOnClickListener(this);
        confirmView = findViewById(com.huawei.android.klt.home.R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        stateLayout = findViewById(com.huawei.android.klt.home.R.id.state_layout);

        if (teamTarget) {
            confirmView.setBackgroundResource(com.huawei.android.klt.widget.R.drawable.host_team_map_confirm_selector);
            searchEdit.setHint(com.huawei.android.klt.home.R.string.course_target_search_hint);
            // setFilters replaces the earlier array entirely, so team mode has no 20-character
            // cap.
            searchEdit.setFilters(new InputFilter[]{
                    new EmojiFilter(),
                    new SpaceFilter(),
                    new WrapFilter(),
            });
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page for the keyword of the last search.
        getViewModel(CourseSearchViewModel.class).loadMore(teamTarget, searchedKeyword);
    }

    /**
     * The item argument is ignored; the count is always taken from adapter.getCheckedItems.
     * Confirm is enabled only with at least one checked item: 0 disables it, 3 enables it.
     */
    @Override
    public void onItemChecked(CoursePickerData.CoursePickerBean item) {
        String selectedCountText;
        String selectedCountColor;
        List list = adapter.getCheckedItems();
        if (teamTarget) {
            getViewModel(CoursePickerViewModel.class).setType(2);
            selectedCountText = getString(com.huawei.android.klt.home.R.string.course_target_study_content_num, list.size());
            selectedCountColor = "#FF0D94FF";
        } else {
            getViewModel(CoursePickerViewModel.class).setType(1);
            selectedCountText = getString(com.huawei.android.klt.home.R.string.course_study_content_num, list.size());
            selectedCountColor = "#FF25A4C0";
        }
        checkView.setText(CoursePickerHelper.buildCheckedText(this, selectedCountText, selectedCountColor));
        confirmView.setEnabled(list.size() > 0);
    }

    /**
     * Searches only on the IME search action with non-blank text, so whitespace-only input does
     * nothing. Returning false leaves the event unconsumed.
     */
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchEdit.getText().toString().trim().length() > 0) {
                showLoading();
                search();
            }
        }
        return false;
    }

    /**
     * In team mode each checked item becomes an object with type, id, applicationType and
     * applicationId inside a JSON array string. If that throws, the error is logged and the intent
     * goes back without the extra, but the result is still set and the activity finishes.
     */
    public final void finishWithResult(int resultCode) {
        Intent intent = new Intent();
        if (teamTarget) {
            // Team targets are returned as a JSON array string
            try {
                JSONArray result = new JSONArray();
                ArrayList<CoursePickerData.CoursePickerBean> checkedItems = (ArrayList<CoursePickerData.CoursePickerBean>) adapter.getCheckedItems();
                for (CoursePickerData.CoursePickerBean item : checkedItems) {
                    JSONObject data = new JSONObject();
                    data.put("type", item.type);
                    data.put("id", item.id);
                    data.put("applicationType", item.applicationType);
                    data.put("applicationId", item.applicationId);
                    result.put(data);
                }
                intent.putExtra("extra_selected_data", result.toString());
            } catch (Exception e) {
                LogTool.error("CourseSearchActivity", e);
            }
        } else {
            intent.putExtra("extra_selected_data", (ArrayList) adapter.getCheckedItems());
        }
        setResult(resultCode, intent);
        finish();
    }

    public final void search() {
        // The type must reach the view model before refresh so the new query uses it; the keyword
        // is stored for later load-more calls.
        getViewModel(CourseSearchViewModel.class).setType(selectedType);
        searchedKeyword = this.getKeyword();
        getViewModel(CourseSearchViewModel.class).refresh(teamTarget, searchedKeyword);
    }
}
