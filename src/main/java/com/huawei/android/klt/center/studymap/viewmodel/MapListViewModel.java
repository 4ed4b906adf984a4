/*
 * Backs the learning map list screens. It loads either the paged map list or the recommended list,
 * sends an in-app note to an administrator, and removes the current user from a map. Every outcome
 * is exposed through live-data fields. The refresh methods reset page to 1, and the next-page
 * methods advance it only while it is below pages, the count stored from the last successful
 * reply. Both paths go through loadList or loadDefaultList, which choose requestRecommend when
 * listType is 1 and requestListPage otherwise. Errors go through handleState, which shows the
 * state on page 1 but on a later page rolls the page back instead.
 */
package com.huawei.android.klt.center.studymap.viewmodel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.android.klt.center.bean.JoinMapResultBean;
import com.huawei.android.klt.center.bean.MapListBean;
import com.huawei.android.klt.center.entry.service.CenterApi;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.HttpUtil;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.CacheHelper;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapListViewModel extends BaseViewModel {
    public static final String TAG = "MapListViewModel";

    /**
     * Latest page of the regular list; like recommendData, it holds only the most recent page.
     */
    public KltLiveData<MapListBean> listData = new KltLiveData<>();
    public KltLiveData<MapListBean> recommendData = new KltLiveData<>();
    public KltLiveData<SimpleStateView.State> stateData = new KltLiveData<>();
    /**
     * Total record count reported by the server, or 0 when a reply has no records.
     */
    public KltLiveData<Integer> totalData = new KltLiveData<>();

    public KltLiveData<Boolean> hasMoreData = new KltLiveData<>();

    public KltLiveData<Boolean> pushResult = new KltLiveData<>();

    public KltLiveData<JoinMapResultBean> joinResult = new KltLiveData<>();
    /**
     * Outcome code of sendNote: 0 when the reply's data is 0, otherwise the reply's resultCode, or
     * 500 for transport, HTTP or parse failures.
     */
    public KltLiveData<Integer> noteResultData = new KltLiveData<>();
    /**
     * Page count from the last successful reply. It is 0 until then, so next-page calls request
     * nothing before a first load succeeds.
     */
    private int pages;
    /**
     * Current one-based page, shared by both list kinds; handleState lowers it when a later page
     * fails.
     */
    private int page = 1;

    /**
     * 上拉刷新 加载下一页
     */
    public void loadNextDefaultPage(int listType, int status, String keyword) {
        // Example: with page 2 and pages 3, page becomes 3 and is loaded; at page 3 nothing is
        // requested.
        if (page < pages) {
            page++;
            loadDefaultList(listType, status, keyword);
        }
    }

    /**
     * 上拉刷新 加载下一页
     */
    public void loadNextPage(int listType, int status, String keyword, String orderType) {
        // A null or empty orderType takes the default path, which passes an empty order type that
        // requestListPage sends as "0".
        if (TextUtils.isEmpty(orderType)) {
            loadNextDefaultPage(listType, status, keyword);
        } else {
            if (page < pages) {
                page++;
                loadList(listType, status, keyword, orderType);
            }
        }
    }

    public void refreshDefaultList(boolean isRefresh, int listType, int status, String keyword) {
        // Reset to true before reloading; the reply then sets the real value.
        hasMoreData.setValue(true);
        if (isRefresh) {
            // isRefresh controls only whether the loading state is shown; the page is reset either
            // way.
            stateData.setValue(SimpleStateView.State.LOADING);
        }
        page = 1;
        loadDefaultList(listType, status, keyword);
    }

    public void refreshList(boolean isRefresh, int listType, int status, String keyword, String orderType) {
        if (TextUtils.isEmpty(orderType)) {
            refreshDefaultList(isRefresh, listType, status, keyword);
        } else {
            hasMoreData.setValue(true);
            if (isRefresh) {
                stateData.setValue(SimpleStateView.State.LOADING);
            }
            page = 1;
            loadList(listType, status, keyword, orderType);
        }
    }

    public void loadDefaultList(int listType, int status, String keyword) {
        // listType 1 loads the recommended list, ignoring status and keyword and always searching
        // with an empty keyword.
        if (listType == 1) {
            // 推荐列表
            requestRecommend("");
            return;
        }
        requestListPage(status, keyword, "");
    }

    /**
     * Same as loadDefaultList except that orderType is passed on to requestListPage.
     */
    public void loadList(int listType, int status, String keyword, String orderType) {
        if (listType == 1) {
            // 推荐列表
            requestRecommend("");
            return;
        }
        requestListPage(status, keyword, orderType);
    }

    public final void requestListPage(int status, String keyword, String orderType) {
        CenterApi centerApi = RetrofitHelper.getDefault().createService(CenterApi.class);
        String filterOrderType = TextUtils.isEmpty(orderType) ? "0" : orderType;
        // Sends the school id, user id, current page, filters, a page size of 10 and the order
        // type.
        centerApi.getLearningMapCenter(SchoolManager.getInstance().getSchoolId(),
                LoginManager.getInstance().getUserId(), page,
                status, keyword,
                10, filterOrderType).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // 请求列表异常
                showError();
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    // 请求列表异常
                    showError();
                    return;
                }
                MapListBean data;
                try {
                    data = new Gson().fromJson(response.body(), MapListBean.class);
                } catch (JsonParseException e) {
                    LogTool.logError(TAG, e.getMessage());
                    showError();
                    return;
                }
                // Published before the result code is examined, so observers receive the parsed
                // body even when a coded state is shown below.
                listData.setValue(data);
                // A non-null state derived from the reply's result code takes priority over the
                // records: it is shown directly and paging stops.
                SimpleStateView.State resultState = SimpleStateView.stateForCode(HttpUtil.getResultCode(response.body()));
                if (resultState != null) {
                    stateData.setValue(resultState);
                    hasMoreData.setValue(false);
                } else {
                    if (listData == null || listData.getValue() == null || listData.getValue().data == null) {
                        stateData.setValue(SimpleStateView.State.ERROR);
                        hasMoreData.setValue(false);
                        return;
                    }

                    // An empty page sets total to 0 and stops paging without changing stateData.
                    // requestRecommend, by contrast, shows EMPTY in this case.
                    if (data.data.records != null && data.data.records.size() > 0) {
                        stateData.setValue(SimpleStateView.State.NORMAL);
                        totalData.setValue(listData.getValue().data.total);
                        // pages comes from the server. Example: if it reports 3 pages, hasMoreData
                        // is true on pages 1 and 2 and false on page 3.
                        pages = listData.getValue().data.pages;
                        hasMoreData.setValue(page < pages);
                    } else {
                        totalData.setValue(0);
                        hasMoreData.setValue(false);
                    }
                }
            }
        });
    }

    /**
     * Builds the addMessage body: the managerId argument is sent as the title, and the localized
     * text from buildNoteContent as the content.
     */
    public String buildNoteBody(String managerId) {
        JSONObject jsonObject = new JSONObject();
        JSONObject extraJson = new JSONObject();
        try {
            // 学校id
            jsonObject.put("tenantId", SchoolManager.getInstance().getSchoolId());
            // 站内信类型 为1
            jsonObject.put("noteType", 1);
            // 站内信图标
            jsonObject.put("icon", 22);
            // 站内信标题
            jsonObject.put("title", managerId);
            // 站内信内容
            jsonObject.put("content", buildNoteContent());
            // 是否链接
            jsonObject.put("isLink", 0);
            // 推送端
            jsonObject.put("pushClient", 1);
            // 链接类型
            jsonObject.put("linkType", 1);
            // extraJson is sent twice: Base64-encoded inside a route string for mobile, and as
            // plain JSON text for PC.
            extraJson.put("tenantId", SchoolManager.getInstance().getSchoolId());
            extraJson.put("type", "map");
            // h5路由
            String mobParam = "klt://push.example?module=center&page=manager&extra="
                    + extraJson.toString();
            jsonObject.put("mobileDefParam", StringUtils.base64Encode(mobParam));
            jsonObject.put("pcDefParam", extraJson.toString());
        } catch (JSONException e) {
            LogTool.logError(TAG, e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * 通过路由查询当前用户是否为管理员
     */
    public void checkManager() {
        // Only issues the route call and returns nothing; any exception is logged and dropped.
        try {
            Route.getApi().callMethod(SystemUtil.getAppContext(),
                    "method://klt.me/isManager?moduleName=center");
        } catch (Exception e) {
            LogTool.logError(TAG, e.getMessage());
        }
    }

    public final String buildNoteContent() {
        String content;
        // The language check picks the text. Both variants embed the school's Chinese name and the
        // user's display name.
        if (LanguageUtils.isChineseLanguage()) {
            content = "管理员您好！"
                    + SchoolManager.getInstance().getSchoolNameCn()
                    + "学堂的学员" + com.huawei.android.klt.center.entry.utils.StringUtils.getUserDisplayName()
                    + "反馈他/她当前还没有可选的学习地图，"
                    + "建议您尽快前往“PC-学堂管理-教学活动-学习地图”"
                    + "进行通用配置哦~";
        } else {
            content = "Hello, administrator. "
                    + com.huawei.android.klt.center.entry.utils.StringUtils.getUserDisplayName() + " from "
                    + SchoolManager.getInstance().getSchoolNameCn()
                    + " academy reports that he/she does not have any optional learning tasks."
                    + " You are advised to go to perform general configuration as soon as possible.";
        }
        return content;
    }

    private void showError() {
        handleState(SimpleStateView.State.ERROR);
    }

    /**
     * On page 1 the state is shown. On a later page the state is not shown; instead the page steps
     * back so the same page is requested again, and hasMoreData stays true. Example: page 3 fails,
     * so page becomes 2.
     */
    public final void handleState(SimpleStateView.State state) {
        if (page == 1) {
            stateData.setValue(state);
        } else {
            hasMoreData.setValue(true);
            page--;
        }
    }

    // 推荐列表
    public final void requestRecommend(String keyword) {
        CenterApi centerApi = RetrofitHelper.getDefault().createService(CenterApi.class);
        // The recommended list uses the shared page counter and a page size of 10.
        centerApi.getLearningMapAll(page, 10, keyword)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // 请求列表异常
                        showError();
                        // Every failure path also posts null, so observers of recommendData learn
                        // that the request ended.
                        recommendData.postValue(null);
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // An empty body is treated the same as an HTTP failure.
                        if (!response.isSuccessful() || TextUtils.isEmpty(response.body())) {
                            // 请求列表异常
                            showError();
                            recommendData.postValue(null);
                            return;
                        }
                        try {
                            SimpleStateView.State resultState =
                                    SimpleStateView.stateForCode(HttpUtil.getResultCode(response.body()));
                            // Coded states go through handleState, so on later pages they only
                            // step the page back.
                            if (resultState != null) {
                                handleState(resultState);
                                recommendData.postValue(null);
                                return;
                            }
                            MapListBean result = new Gson().fromJson(response.body(), MapListBean.class);
                            if (result == null || result.data == null) {
                                showError();
                                recommendData.postValue(null);
                                return;
                            }
                            recommendData.postValue(result);
                            if (result.data.records == null || result.data.records.isEmpty()) {
                                // An empty record list shows EMPTY, sets total to 0 and stops
                                // paging; the result itself has already been posted above.
                                stateData.setValue(SimpleStateView.State.EMPTY);
                                totalData.setValue(0);
                                hasMoreData.setValue(false);
                                return;
                            }
                            stateData.postValue(SimpleStateView.State.NORMAL);
                            totalData.setValue(result.data.total);

                            pages = result.data.pages;
                            // Only a reply with records reaches the cache write below, which
                            // stores the raw body under the recommend cache key.
                            hasMoreData.setValue(page < pages);
                            // 存储成功列表信息到缓存
                            CacheHelper.getInstance().put(
                                    com.huawei.android.klt.center.entry.utils.StringUtils.buildCacheKey(
                                            "center_main_map_recommend"),
                                    response.body());
                        } catch (Exception e) {
                            // Any exception, including one from the cache write after NORMAL was
                            // posted, reports an error and posts null.
                            showError();
                            recommendData.postValue(null);
                        }
                    }
                });
    }

    /**
     * Posts the note body built from managerId and reports the outcome code through
     * noteResultData.
     */
    public void sendNote(String managerId) {
        CenterApi centerApi = RetrofitHelper.getDefault().createService(CenterApi.class);
        String param = buildNoteBody(managerId);
        centerApi.addMessage(param).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                noteResultData.postValue(500);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    noteResultData.postValue(500);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Both resultCode and data must be present as integers; a missing field throws
                    // and posts 500.
                    int resultCode = jsonObject.getInt("resultCode"); // 接口请求状态
                    int data = jsonObject.getInt("data");
                    // Example: data 0 posts 0; data 1 with resultCode 200 posts 200.
                    if (data == 0) {
                        noteResultData.postValue(data);
                    } else {
                        noteResultData.postValue(resultCode);
                    }
                } catch (JSONException e) {
                    LogTool.logError(TAG, e.getMessage());
                    noteResultData.postValue(500);
                }
            }
        });
    }

    /**
     * Sends the current user's id in a userIds array to cancelMapMember for the given map id.
     * pushResult is true only when the reply's data field reads "200".
     */
    public void pushUsers(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            List<Long> userIds = new ArrayList<>();
            // Long.valueOf throws on a non-numeric user id. The catch only logs it, so the request
            // still goes out with the body {}.
            userIds.add(Long.valueOf(LoginManager.getInstance().getUserId()));
            jsonObject.put("userIds", new JSONArray(userIds));
        } catch (Exception e) {
            LogTool.logError(TAG, e.getMessage());
        }
        CenterApi centerApi = RetrofitHelper.getDefault().createService(CenterApi.class);
        centerApi.cancelMapMember(id, jsonObject.toString()).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                pushResult.postValue(false);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // HTTP failures, transport failures and parse failures all post false.
                if (!response.isSuccessful()) {
                    pushResult.postValue(false);
                    return;
                }
                try {
                    String data = new JSONObject(response.body()).getString("data");
                    pushResult.postValue(TextUtils.equals("200", data));
                } catch (JSONException e) {
                    LogTool.logError(TAG, e.getMessage());
                    pushResult.postValue(false);
                }
            }
        });
    }
}
