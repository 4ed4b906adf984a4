/*
 * Loads an organisation's department tree and runs paged searches for departments and people,
 * publishing results and page state through KltLiveData fields. loadDepts fetches the whole tree,
 * puts group entries first and marks entries whose id or user id is in a given set as selected. It
 * then publishes both the groups and the selected list. searchDepts starts a new search at page 1
 * and bumps searchId, while loadNextPage reuses the current searchId and pageNum, so responses
 * from an older search are dropped. pageNum names the next page to request and advances only after
 * a page that has records.
 */
package com.huawei.android.klt.compre.select.viewmodel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.compre.select.data.ISelectService;
import com.huawei.android.klt.compre.select.data.bean.SchoolDeptBean;
import com.huawei.android.klt.compre.select.data.bean.SchoolDeptData;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchDeptViewModel extends BaseViewModel {
    private static final String TAG = "SearchDeptViewModel";

    //页状态
    public KltLiveData<SimpleStateView.State> stateLiveData = new KltLiveData<>();

    /**
     * Set after each search or next page to whether more records remain beyond those already
     * loaded.
     */
    public KltLiveData<Boolean> hasMoreLiveData = new KltLiveData<>();

    /**
     * Only loadNextPage posts here, always the value 4, when the server answers with an error or
     * the page is missing, empty or fails to parse; transport failures go to stateLiveData
     * instead.
     */
    public KltLiveData<Integer> errorLiveData = new KltLiveData<>();

    //刷新数据结果
    public KltLiveData<List<SchoolDeptBean>> refreshDeptsLiveData = new KltLiveData<>();

    //更多数据结果
    public KltLiveData<List<SchoolDeptBean>> recordsLiveData = new KltLiveData<>();

    //部门组，部门组下面的人员
    public KltLiveData<List<SchoolDeptBean>> groupsLiveData = new KltLiveData<>();

    //已选中的部门、人员
    public KltLiveData<List<SchoolDeptBean>> selectedLiveData = new KltLiveData<>();

    //当前的页码
    public int pageNum;

    // 默认的一页的长度，统一使用该值
    public int pageSize4 = 20;

    // 最近一次搜索的序号，较早搜索的响应被忽略
    private int searchId;

    //回显选中的部门、人员
    public List<SchoolDeptBean> selectedDepts = new ArrayList<>();

    /**
     * 把部门树转换为部门组列表
     *
     * @param list 部门树
     * @return 部门组
     */
    public List<SchoolDeptBean> getGroups(List<SchoolDeptBean> list) {
        // Keeps only entries whose isGroup is true and searches only their children, so a group
        // nested under a non-group entry is never reached; for example, [A(group, child B group),
        // C(person), D(group)] gives [A, B, D]. Each group entry's child list must be non-null.
        List<SchoolDeptBean> groups = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return groups;
        }
        // 深度优先遍历把部门组挑选出来
        for (SchoolDeptBean item : list) {
            if (!item.isGroup()) {
                continue;
            }
            groups.add(item);
            if (!item.getChildList().isEmpty()) {
                // 递归获取子部门，父部门要展现在前面
                groups.addAll(getGroups(item.getChildList()));
            }
        }
        return groups;
    }

    /**
     * 加载更多，部门、人员
     *
     * @param keyword 搜索key
     */
    public void loadNextPage(String keyword, String groupId) {
        // Captures the current search id without incrementing it, so this page belongs to the
        // search that searchDepts started last.
        final int id = searchId;
        ISelectService call = RetrofitHelper.getDefault().createService(ISelectService.class);
        // Uses pageNum as it stands: searchDepts sets it to 1, and each page with records advances
        // it.
        call.findMemberOrDept(groupId, keyword, pageNum, pageSize4).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A different id means searchDepts started a newer search after this request was
                // made, so this result is discarded.
                if (id != searchId) {
                    return;
                }
                // A transport failure changes the page state, while server and parse failures
                // below report only through errorLiveData.
                stateLiveData.setValue(SimpleStateView.State.ERROR);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (id != searchId) {
                    return;
                }
                if (!response.isSuccessful()) {
                    errorLiveData.postValue(4);
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body());
                    if (!json.has("data")) {
                        errorLiveData.postValue(4);
                        return;
                    }
                    //data内容
                    String body = json.getString("data");
                    Gson g = new Gson();
                    SchoolDeptData info = g.fromJson(body, SchoolDeptData.class);
                    if (info == null) {
                        errorLiveData.postValue(4);
                        return;
                    }
                    // An empty page is reported as an error and pageNum is not advanced, so the
                    // next call asks for the same page again.
                    if (info.getRecords() == null || info.getRecords().isEmpty()) {
                        //没有更多数据
                        errorLiveData.postValue(4);
                        return;
                    }

                    recordsLiveData.setValue(info.getRecords());
                    // Compares the records loaded so far with the total, for example page 2 with
                    // 20 records and total 45 gives true.
                    hasMoreLiveData.setValue((pageNum - 1) * pageSize4 + info.getRecords().size() < info.total);
                    // Advanced only after a non-empty page, so pageNum stays the next page to
                    // fetch.
                    pageNum++;
                } catch (Exception e) {
                    LogTool.error(TAG, e.getMessage());
                    errorLiveData.postValue(4);
                }
            }
        });
    }

    /**
     * 首次初始化部门和人员列表
     *
     * @param orgId 部门id
     */
    public void loadDepts(String orgId, HashSet<String> selectedIds) {
        // Does not touch searchId, so a tree response is applied even if a search starts in the
        // meantime.
        stateLiveData.setValue(SimpleStateView.State.LOADING);
        ISelectService call = RetrofitHelper.getDefault().createService(ISelectService.class);
        call.listAllDepartments(orgId).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                stateLiveData.setValue(SimpleStateView.State.ERROR);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    stateLiveData.setValue(SimpleStateView.State.ERROR);
                    return;
                }

                try {
                    JSONObject json = new JSONObject(response.body());
                    if (!json.has("data")) {
                        stateLiveData.setValue(SimpleStateView.State.EMPTY);
                        return;
                    }
                    //data内容
                    String body = json.getString("data");
                    //获取数据
                    JSONArray jsonObj = new JSONArray(body);
                    // The "data" value is parsed as a JSON array, then serialised again and mapped
                    // by Gson to a list of SchoolDeptBean through the TypeToken.
                    Type type = new TypeToken<ArrayList<SchoolDeptBean>>() {
                    }.getType();
                    Gson g = new Gson();
                    List<SchoolDeptBean> schools = g.fromJson(jsonObj.toString(), type);
                    // sortGroupsFirst clears and refills the list it is given, so it works on this
                    // copy and schools keeps its parsed order.
                    List<SchoolDeptBean> groups = new ArrayList<>(schools);
                    sortGroupsFirst(groups);
                    if (groups.isEmpty()) {
                        //空数据
                        stateLiveData.setValue(SimpleStateView.State.EMPTY);
                        return;
                    }
                    // Cleared first because selectMatched only appends; without this, a second
                    // load would repeat the earlier selections.
                    selectedDepts.clear();
                    //选择同步处理
                    selectMatched(groups, selectedIds);
                    //空闲状态
                    stateLiveData.setValue(SimpleStateView.State.NORMAL);
                    //部门组数据刷新
                    groupsLiveData.postValue(groups);
                    // selectedDepts holds exactly the entries marked in this pass, in tree-walk
                    // order.
                    selectedLiveData.postValue(selectedDepts);
                } catch (Exception e) {
                    LogTool.error(TAG, e.getMessage());
                    stateLiveData.setValue(SimpleStateView.State.ERROR);
                }
            }
        });
    }

    /**
     * 搜索部门、人员
     *
     * @param keyword 搜索关键字
     */
    public void searchDepts(String keyword, String orgId) {
        stateLiveData.setValue(SimpleStateView.State.LOADING);
        //页码复原
        pageNum = 1;
        // Incrementing before the request makes the callbacks of any pending earlier search or
        // loadNextPage return without effect.
        final int id = ++searchId;
        ISelectService call = RetrofitHelper.getDefault().createService(ISelectService.class);
        call.findMemberOrDept(orgId, keyword, pageNum, pageSize4).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (id != searchId) {
                    return;
                }
                stateLiveData.setValue(SimpleStateView.State.ERROR);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (id != searchId) {
                    return;
                }
                // An empty body counts as an error here, not as an empty result.
                if (!response.isSuccessful() || TextUtils.isEmpty(response.body())) {
                    stateLiveData.setValue(SimpleStateView.State.ERROR);
                    return;
                }

                try {
                    JSONObject json = new JSONObject(response.body());
                    if (!json.has("data")) {
                        //无数据
                        stateLiveData.setValue(SimpleStateView.State.EMPTY);
                        return;
                    }
                    //data内容
                    String body = json.getString("data");
                    Gson g = new Gson();
                    SchoolDeptData info = g.fromJson(body, SchoolDeptData.class);
                    // A null data object means an empty result with no more pages.
                    if (info == null) {
                        stateLiveData.setValue(SimpleStateView.State.EMPTY);
                        hasMoreLiveData.setValue(false);
                        return;
                    }
                    refreshDeptsLiveData.postValue(info.getRecords());
                    // On the first page this is records.size() < total; for example, 20 of 45
                    // gives true and 5 of 5 gives false.
                    hasMoreLiveData.setValue(info.getRecords().size() < info.total);
                    if (info.getRecords().isEmpty()) {
                        stateLiveData.setValue(SimpleStateView.State.EMPTY);
                    } else {
                        stateLiveData.setValue(SimpleStateView.State.NORMAL);
                        // pageNum moves to 2 only when the first page had records, so loadNextPage
                        // then asks for page 2.
                        pageNum++;
                    }
                } catch (Exception e) {
                    LogTool.error(TAG, e.getMessage());
                    stateLiveData.setValue(SimpleStateView.State.ERROR);
                }
            }
        });
    }

    /***
     * 回显选中
     * @param groups
     */
    public final void selectMatched(List<SchoolDeptBean> groups, HashSet<String> ids) {
        // Returns at once when the id set or the list is null or empty, so nothing is selected.
        if (ids == null || ids.isEmpty() || groups == null || groups.isEmpty()) {
            return;
        }
        // 深度的方式遍历，所以这里可以采用递归
        for (SchoolDeptBean item : groups) {
            // Department entries are never selected themselves, only searched through their
            // children; the children of non-department entries are not searched.
            if (item.isDepartment) {
                selectMatched(item.getChildList(), ids);
                continue;
            }
            // An entry matches by either id or userId; for example, the ids {"u7"} select a person
            // whose userId is "u7" even if its id differs.
            if (ids.contains(item.id) || ids.contains(item.userId)) {
                item.selected = true;
                selectedDepts.add(item);
            }
        }
    }

    /**
     * 对List中的数据进行排序，部门组在前，其余在后
     *
     * @param list
     */
    public void sortGroupsFirst(List<SchoolDeptBean> list) {
        // A stable partition of the top level only: order within each part is kept and children
        // are not sorted, so [p1, g1, p2, g2] becomes [g1, g2, p1, p2].
        if (list == null || list.isEmpty()) {
            return;
        }
        List<SchoolDeptBean> groups = new ArrayList<>();
        List<SchoolDeptBean> others = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isGroup()) {
                groups.add(list.get(i));
            } else {
                others.add(list.get(i));
            }
        }
        // The list is refilled in place, so the caller's own list object ends up in the new order.
        list.clear();
        list.addAll(groups);
        list.addAll(others);
    }
}
