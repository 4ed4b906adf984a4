/*
 * Runs paged people searches by keyword and publishes the first page, later pages, page state and
 * whether more remain through KltLiveData fields. searchMembers resets pageNum to 1, bumps
 * searchId and calls fetchMembers. loadNextPage calls fetchMoreMembers with the current pageNum
 * and searchId, so responses from an older search are dropped. Both requests pass "zh" or "en"
 * according to the device language, pageNum advances only after a page with members, and hasMore
 * limits paging to two pages of pageSize5.
 */
package com.huawei.android.klt.compre.select.viewmodel;

import android.widget.EditText;

import com.huawei.android.klt.compre.select.data.ISelectService;
import com.huawei.android.klt.compre.select.data.bean.SearchPersonBean;
import com.huawei.android.klt.compre.select.data.bean.SearchPersonData;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPersonViewModel extends BaseViewModel {
    /**
     * Matches one or more ASCII letters or digits that end in at least one digit, so it needs two
     * or more characters: "ab12" matches, while "abc" and "7" do not.
     */
    public static final Pattern ACCOUNT_PATTERN = Pattern.compile("(^[a-zA-Z0-9]+[0-9]+$)");

    private static final String TAG = "SearchPersonViewModel";
    //页状态
    public KltLiveData<SimpleStateView.State> stateLiveData = new KltLiveData<>();

    public KltLiveData<Boolean> hasMoreLiveData = new KltLiveData<>();

    public KltLiveData<Integer> errorLiveData = new KltLiveData<>();

    //刷新数据结果
    public KltLiveData<List<SearchPersonBean.PersonInfoBean>> refreshMembersLiveData = new KltLiveData<>();

    //更多数据结果
    public KltLiveData<List<SearchPersonBean.PersonInfoBean>> moreMembersLiveData = new KltLiveData<>();

    public KltLiveData<List<?>> membersLiveData = new KltLiveData<>();

    public KltLiveData<String> searchLiveData = new KltLiveData<>();

    //当前的页码
    public int pageNum = 1;

    // 默认的一页的长度，统一使用该值
    public int pageSize5 = 20;

    // 最近一次搜索的序号，较早搜索的响应被忽略
    private int searchId;

    // 判断是否有更多数据
    public final boolean hasMore(SearchPersonBean bean) {
        // A count of 100 with currentPage 1 gives cursor 20, so the result is true; currentPage 2
        // gives 40, so it is false. A count of 20 or less returns false at once.
        if (bean == null) {
            return false;
        }
        // 总数不超过一页的长度，说明没有更多了
        if (bean.count <= pageSize5) {
            return false;
        }
        // 已经查看的数据长度
        int cursor = bean.currentPage * pageSize5;
        // 查看的数据长度不超过40条
        return cursor < 40;
    }

    /**
     * 加载更多
     *
     * @param keyword 搜索关键字
     */
    public void loadNextPage(String keyword) {
        // Reads pageNum, which fetchMembers has already moved to 2 after a first page with
        // members.
        fetchMoreMembers(keyword, pageNum);
    }

    /**
     * 获取更多人员
     *
     * @param keyword 查找关键事
     * @param page    页码
     */
    public final void fetchMoreMembers(String keyword, int page) {
        // Uses the current searchId without bumping it, which ties this page to the latest search.
        final int id = searchId;
        ISelectService call = RetrofitHelper.getDefault().createService(ISelectService.class);
        call.searchInnerPerson(keyword, page, pageSize5,
            LanguageUtils.isChineseLanguage() ? "zh" : "en")
            .enqueue(new Callback<SearchPersonData>() {
                @Override
                public void onFailure(Call<SearchPersonData> call, Throwable t) {
                    if (id != searchId) {
                        return;
                    }
                    // Transport failures change the page state, while HTTP errors, empty pages and
                    // parse errors only post 4 to errorLiveData.
                    stateLiveData.setValue(SimpleStateView.State.ERROR);
                }

                @Override
                public void onResponse(Call<SearchPersonData> call, Response<SearchPersonData> response) {
                    if (id != searchId) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        errorLiveData.postValue(4);
                        return;
                    }
                    try {
                        SearchPersonData body = response.body();
                        if (body == null) {
                            errorLiveData.postValue(4);
                            return;
                        }
                        SearchPersonBean info = body.data;
                        // A missing or empty members list is reported like an error and leaves
                        // pageNum unchanged, so the next call asks for the same page again.
                        if (info == null || info.members == null || info.getMembers().isEmpty()) {
                            errorLiveData.postValue(4);
                            return;
                        }
                        moreMembersLiveData.setValue(info.getMembers());
                        hasMoreLiveData.setValue(hasMore(info));
                        pageNum++;
                    } catch (Exception e) {
                        LogTool.error(TAG, e.getMessage());
                        errorLiveData.postValue(4);
                    }
                }
            });
    }

    /**
     * 隐藏键盘
     *
     * @param editText 输入框
     */
    public void hideKeyboard(EditText editText) {
        KeyboardUtil.hideKeyboard(editText);
    }

    /**
     * 搜索人员
     *
     * @param keyword 搜索关键字
     */
    public void searchMembers(String keyword) {
        stateLiveData.setValue(SimpleStateView.State.LOADING);
        //页码复原
        pageNum = 1;
        // Incrementing before fetching makes the callbacks of any earlier search or next-page
        // request return without effect.
        searchId++;
        fetchMembers(keyword, pageNum);
    }

    /***
     * 首次获取人员
     * @param keyword 查询关键字
     * @param page 页码
     */
    public final void fetchMembers(String keyword, int page) {
        // Reads searchId after searchMembers has bumped it; a direct call that skips searchMembers
        // shares the id of the last search.
        final int id = searchId;
        ISelectService call = RetrofitHelper.getDefault().createService(ISelectService.class);
        call.searchInnerPerson(keyword, page, pageSize5,
            LanguageUtils.isChineseLanguage() ? "zh" : "en")
            .enqueue(new Callback<SearchPersonData>() {
                @Override
                public void onFailure(Call<SearchPersonData> call, Throwable t) {
                    if (id != searchId) {
                        return;
                    }
                    stateLiveData.setValue(SimpleStateView.State.ERROR);
                }

                @Override
                public void onResponse(Call<SearchPersonData> call, Response<SearchPersonData> response) {
                    if (id != searchId) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        stateLiveData.setValue(SimpleStateView.State.ERROR);
                        return;
                    }
                    try {
                        SearchPersonData body = response.body();
                        if (body == null) {
                            stateLiveData.setValue(SimpleStateView.State.ERROR);
                            return;
                        }
                        SearchPersonBean info = body.data;
                        // No members means an empty result, and hasMore is cleared so no next page
                        // is offered.
                        if (info == null || info.members == null || info.getMembers().isEmpty()) {
                            //空数据
                            stateLiveData.setValue(SimpleStateView.State.EMPTY);
                            hasMoreLiveData.setValue(false);
                            return;
                        }
                        refreshMembersLiveData.setValue(info.getMembers());
                        hasMoreLiveData.setValue(hasMore(info));
                        // After the first page, pageNum becomes 2, ready for loadNextPage.
                        pageNum++;
                    } catch (Exception e) {
                        LogTool.error(TAG, e.getMessage());
                        stateLiveData.setValue(SimpleStateView.State.ERROR);
                    }
                }
            });
    }

    /**
     * 显示键盘
     *
     * @param editText 输入框
     */
    public void showKeyboard(EditText editText) {
        KeyboardUtil.showKeyboardImplicit(editText);
    }
}
