/*
 * Runs the requests and paging behind the department tree and the member and department search,
 * publishing results through LiveData the fragments observe. loadDepts fetches the whole tree and
 * reports it through deptsLiveData together with a state. searchDepts resets paging and begins a
 * new search generation, and loadNextPage continues it; both go through find. find sends first
 * pages to refreshDeptsLiveData and later ones to recordsLiveData, updates hasMoreLiveData from
 * the server's total and ignores callbacks from an older search. A failure on a first page becomes
 * a screen state; on a later page it becomes an errorLiveData value.
 */
package com.huawei.android.klt.widget.select.viewmodel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.select.data.ISelectService;
import com.huawei.android.klt.widget.select.data.bean.SchoolDeptBean;
import com.huawei.android.klt.widget.select.data.bean.SchoolDeptData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the school's department tree and searches its members and departments.
 */
public class SearchDeptViewModel extends BaseViewModel {
    private static final String TAG = "SearchDeptViewModel";

    /**
     * Carries LOADING, NORMAL, EMPTY or ERROR for the tree and for search first pages.
     */
    public KltLiveData<SimpleStateView.State> stateLiveData = new KltLiveData<>();
    /**
     * Top level of the department tree, departments first.
     */
    public KltLiveData<List<SchoolDeptBean>> deptsLiveData = new KltLiveData<>();
    /**
     * First page of a search.
     */
    public KltLiveData<List<SchoolDeptBean>> refreshDeptsLiveData = new KltLiveData<>();
    /**
     * Further pages of a search.
     */
    public KltLiveData<List<SchoolDeptBean>> recordsLiveData = new KltLiveData<>();
    /**
     * Set false when a page is empty or the server's total has been reached.
     */
    public KltLiveData<Boolean> hasMoreLiveData = new KltLiveData<>();
    /**
     * Set only by failed or empty later pages; observers treat any value as the end of a page
     * load.
     */
    public KltLiveData<Integer> errorLiveData = new KltLiveData<>();

    /**
     * Next page to request, starting at 1; searchDepts resets it, and it advances only after a
     * page with records, so a failed page is asked for again.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    /**
     * Bumped by each new search; a callback holding an older value belongs to a replaced search
     * and is ignored.
     */
    private int searchGeneration;

    public void loadDepts(String schoolId) {
        stateLiveData.setValue(SimpleStateView.State.LOADING);
        RetrofitHelper.getDefault().createService(ISelectService.class).listAllDepartments(schoolId)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        stateLiveData.setValue(SimpleStateView.State.ERROR);
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A failed status or empty body counts as an error; a body without "data",
                        // or with an empty list, counts as empty.
                        if (!response.isSuccessful() || TextUtils.isEmpty(response.body())) {
                            stateLiveData.setValue(SimpleStateView.State.ERROR);
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(response.body());
                            if (!json.has("data")) {
                                stateLiveData.setValue(SimpleStateView.State.EMPTY);
                                return;
                            }
                            List<SchoolDeptBean> depts = new Gson().fromJson(json.getString("data"),
                                    new TypeToken<ArrayList<SchoolDeptBean>>() {
                                    }.getType());
                            if (depts == null || depts.isEmpty()) {
                                stateLiveData.setValue(SimpleStateView.State.EMPTY);
                                return;
                            }
                            // Departments are moved ahead of members before the tree is published.
                            sortGroupsFirst(depts);
                            // NORMAL is set before the list, so the state view is already hidden
                            // when the rows arrive.
                            stateLiveData.setValue(SimpleStateView.State.NORMAL);
                            deptsLiveData.setValue(depts);
                        } catch (Exception e) {
                            // Any JSON or parse failure is logged and shown as an error.
                            LogTool.error(TAG, e.getMessage());
                            stateLiveData.setValue(SimpleStateView.State.ERROR);
                        }
                    }
                });
    }

    public void searchDepts(String keyword, String schoolId) {
        stateLiveData.setValue(SimpleStateView.State.LOADING);
        pageNum = 1;
        // Incremented before the request, so responses still arriving from the previous search are
        // discarded.
        searchGeneration++;
        find(keyword, schoolId, true);
    }

    public void loadNextPage(String keyword, String schoolId) {
        // The generation is not bumped, because the next page belongs to the current search; a
        // later searchDepts still makes it stale.
        find(keyword, schoolId, false);
    }

    public final void find(String keyword, String schoolId, boolean firstPage) {
        final int generation = searchGeneration;
        RetrofitHelper.getDefault().createService(ISelectService.class)
                .findMemberOrDept(schoolId, keyword, pageNum, pageSize)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (generation != searchGeneration) {
                            return;
                        }
                        fail(firstPage, SimpleStateView.State.ERROR);
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (generation != searchGeneration) {
                            return;
                        }
                        if (!response.isSuccessful() || TextUtils.isEmpty(response.body())) {
                            fail(firstPage, SimpleStateView.State.ERROR);
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(response.body());
                            SchoolDeptData info = json.has("data")
                                    ? new Gson().fromJson(json.getString("data"), SchoolDeptData.class) : null;
                            // An empty page ends paging: on a first page it shows the empty state,
                            // and on a later page it goes to errorLiveData so the fragment clears
                            // loadingMore.
                            if (info == null || info.getRecords() == null || info.getRecords().isEmpty()) {
                                hasMoreLiveData.setValue(false);
                                fail(firstPage, SimpleStateView.State.EMPTY);
                                return;
                            }
                            // The page number was checked by the caller's paging flags, so only
                            // the first request of a search replaces the rows.
                            if (firstPage) {
                                stateLiveData.setValue(SimpleStateView.State.NORMAL);
                                refreshDeptsLiveData.setValue(info.getRecords());
                            } else {
                                recordsLiveData.setValue(info.getRecords());
                            }
                            // More pages exist while fewer records than the total have been read.
                            hasMoreLiveData.setValue(pageNum * pageSize < info.total);
                            // Example with pageSize 20 and total 45: page 1 gives 20 < 45, page 2
                            // gives 40 < 45, and page 3 gives 60 < 45, which is false, so paging
                            // stops after three pages.
                            pageNum++;
                        } catch (Exception e) {
                            LogTool.error(TAG, e.getMessage());
                            fail(firstPage, SimpleStateView.State.ERROR);
                        }
                    }
                });
    }

    private void fail(boolean firstPage, SimpleStateView.State state) {
        // A first page has no rows to keep, so the state covers the screen; later pages leave the
        // list and only signal errorLiveData.
        if (firstPage) {
            stateLiveData.setValue(state);
        } else {
            errorLiveData.setValue(4);
        }
    }

    /**
     * Stable in-place order: departments first, then members.
     */
    public void sortGroupsFirst(List<SchoolDeptBean> list) {
        // Null or empty lists are left as they are.
        if (list == null || list.isEmpty()) {
            return;
        }
        List<SchoolDeptBean> groups = new ArrayList<>();
        List<SchoolDeptBean> others = new ArrayList<>();
        // Example: [m1, d1, m2, d2] becomes [d1, d2, m1, m2], and each group keeps its own order.
        for (SchoolDeptBean item : list) {
            if (item.isGroup()) {
                groups.add(item);
            } else {
                others.add(item);
            }
        }
        // The list is rewritten in place, so the caller sees the new order in the list it passed.
        list.clear();
        list.addAll(groups);
        list.addAll(others);
    }
}
