/*
 * Loads a group's members page by page and fills in each member's user details before publishing.
 * Each page request is followed by a batch request for the users whose ids appear on that page.
 * The list is posted only after both succeed, wrapped as either a refresh or a load-more result. A
 * failure in either request posts null with the same wrapping.
 */
package com.huawei.android.klt.manage.viewmodel;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.WrapListData;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.bean.UserBean;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.ListLiveData;
import com.huawei.android.klt.data.bean.member.MemberData;
import com.huawei.android.klt.data.bean.member.MemberListData;
import com.huawei.android.klt.data.bean.member.UserListData;
import com.huawei.android.klt.data.service.IMemberService;
import com.huawei.android.klt.data.service.IUserService;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupMemberViewModel extends BaseViewModel {
    private final String TAG = "GroupMemberViewModel";

    /**
     * A single output serves both refreshes and load-more pages, and the wrapper tells observers
     * which one a value is.
     */
    public ListLiveData<WrapListData> memberListLiveData = new ListLiveData<>();

    /**
     * Linear search that returns the first user whose id equals the given id, or null if none
     * match. TextUtils.equals treats two nulls as equal.
     */
    public final UserBean findUserById(UserListData userListData, String id) {
        UserBean result = null;
        for (UserBean bean : userListData.getData()) {
            if (TextUtils.equals(bean.id, id)) {
                result = bean;
                break;
            }
        }
        return result;
    }

    public void refreshMembers(String groupId) {
        // The page number comes from memberListLiveData.resetPage(), so the paging counter lives
        // in the LiveData, not in this class.
        RetrofitHelper.getDefault().createService(IMemberService.class).getGroupMembers(groupId, memberListLiveData.resetPage(), pageSize).enqueue(new Callback<MemberListData>() {
            @Override
            public void onFailure(Call<MemberListData> call, Throwable t) {
                memberListLiveData.postValue(wrapListAsRefresh(null));
                LogTool.error(TAG, t.getMessage());
            }

            @Override
            public void onResponse(Call<MemberListData> call, Response<MemberListData> response) {
                if (isResponseSuccessful(response)) {
                    // Passing true marks the eventual list as a refresh. The member page itself is
                    // not posted until the user lookup finishes.
                    fetchUsersForMembers(response.body(), true);
                } else {
                    onFailure(call, createResponseThrowable(response));
                }
            }
        });
    }

    public void loadMoreMembers(String groupId) {
        // getNextPage() on the same LiveData supplies the page number, so load-more relies on the
        // paging state that the refresh left there.
        RetrofitHelper.getDefault().createService(IMemberService.class).getGroupMembers(groupId, memberListLiveData.getNextPage(), pageSize).enqueue(new Callback<MemberListData>() {
            @Override
            public void onFailure(Call<MemberListData> call, Throwable t) {
                memberListLiveData.postValue(wrapListAsLoadMore(null));
                LogTool.error(TAG, t.getMessage());
            }

            @Override
            public void onResponse(Call<MemberListData> call, Response<MemberListData> response) {
                if (isResponseSuccessful(response)) {
                    fetchUsersForMembers(response.body(), false);
                } else {
                    onFailure(call, createResponseThrowable(response));
                }
            }
        });
    }

    /**
     * 按成员的 userId 批量查询用户信息，并填充到成员列表
     */
    public final void fetchUsersForMembers(MemberListData memberListData, boolean isRefresh) {
        // Every member's userId goes into a JSON array in list order. Duplicate ids are kept and
        // sent as they are.
        JSONArray jsonArray = new JSONArray();
        for (MemberData data : memberListData.getData()) {
            jsonArray.put(data.member.userId);
        }
        RetrofitHelper.getDefault().createService(IUserService.class).getUsersByIds(jsonArray.toString()).enqueue(new Callback<UserListData>() {
            @Override
            public void onResponse(Call<UserListData> call, Response<UserListData> response) {
                if (isResponseSuccessful(response)) {
                    MemberListData validData = attachUsersToMembers(memberListData, response.body());
                    // isRefresh, captured from the caller, picks the wrapper so the view can tell
                    // whether to replace its list or append to it.
                    memberListLiveData.postValue(isRefresh ? wrapListAsRefresh(validData) : wrapListAsLoadMore(validData));
                } else {
                    onFailure(call, createResponseThrowable(response));
                }
            }

            @Override
            public void onFailure(Call<UserListData> call, Throwable t) {
                // If the user lookup fails, the already-fetched member page is discarded and null
                // is posted with the same wrapper.
                memberListLiveData.postValue(isRefresh ? wrapListAsRefresh(null) : wrapListAsLoadMore(null));
                LogTool.error(TAG, t.getMessage());
            }
        });
    }

    /**
     * Sets each member's user field in place and returns the same object. Example: with member
     * userIds u1 and u2 and users [u2], u1's user stays null and u2 gets its bean. The cost is
     * members times users comparisons.
     */
    public final MemberListData attachUsersToMembers(MemberListData memberListData, UserListData userListData) {
        for (int i = 0; i < memberListData.getData().size(); i++) {
            memberListData.getData().get(i).user = findUserById(userListData, memberListData.getData().get(i).member.userId);
        }
        return memberListData;
    }
}
