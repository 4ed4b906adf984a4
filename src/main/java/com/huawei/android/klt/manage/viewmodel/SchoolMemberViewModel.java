/*
 * Builds pages of school members in two requests. getSchoolMembers returns member records as a raw
 * JSON string, then getUsersByIds fetches the user records for those members. Each user is
 * attached to its member before the page is posted to memberList. fetchMembers asks for the next
 * page and fetchInvitedMembers for the reset page, and that choice travels as the refresh flag
 * through loadUsers, so the final post, or a null page on failure in either request, is wrapped as
 * a refresh or a load-more to match.
 */
package com.huawei.android.klt.manage.viewmodel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.data.WrapListData;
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

public class SchoolMemberViewModel extends BaseViewModel {
    /**
     * Paging state lives here: getNextPage and resetPage supply the page number sent with each
     * member request.
     */
    public ListLiveData<WrapListData> memberList = new ListLiveData<>();

    public void fetchMembers(String tenantId) {
        // Uses getNextPage and the inherited pageSize. The body is parsed by hand, and the try
        // below also covers loadUsers building its id list, so an exception there becomes a
        // load-more failure.
        RetrofitHelper.getDefault().createService(IMemberService.class).getSchoolMembers(tenantId, this.memberList.getNextPage(), this.pageSize).enqueue(new Callback<String>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<String> call, Throwable th) {
                SchoolMemberViewModel.this.memberList.postValue(SchoolMemberViewModel.this.wrapListAsLoadMore(null));
                LogTool.error("SchoolMemberViewModel", th.getMessage());
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<String> call, Response<String> response) {
                if (!SchoolMemberViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, SchoolMemberViewModel.this.createResponseThrowable(response));
                    return;
                }
                try {
                    MemberListData parseMemberListData = SchoolMemberViewModel.this.parseMemberListData(response.body());
                    SchoolMemberViewModel.this.loadUsers(parseMemberListData, false);
                } catch (Exception e) {
                    onFailure(call, e);
                }
            }
        });
    }

    public void fetchInvitedMembers(String tenantId) {
        // Same endpoint and parameters as fetchMembers, except that the page comes from resetPage
        // and every outcome is wrapped with wrapListAsRefresh.
        RetrofitHelper.getDefault().createService(IMemberService.class).getSchoolMembers(tenantId, this.memberList.resetPage(), this.pageSize).enqueue(new Callback<String>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<String> call, Throwable th) {
                SchoolMemberViewModel.this.memberList.postValue(SchoolMemberViewModel.this.wrapListAsRefresh(null));
                LogTool.error("SchoolMemberViewModel", th.getMessage());
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<String> call, Response<String> response) {
                if (!SchoolMemberViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, SchoolMemberViewModel.this.createResponseThrowable(response));
                    return;
                }
                // A parse error ends in wrapListAsRefresh(null), the same result as a network
                // failure.
                try {
                    MemberListData parseMemberListData = SchoolMemberViewModel.this.parseMemberListData(response.body());
                    SchoolMemberViewModel.this.loadUsers(parseMemberListData, true);
                } catch (Exception e) {
                    onFailure(call, e);
                }
            }
        });
    }

    /**
     * Scans the returned users linearly by id and returns null when the id is absent; if ids
     * repeat, the first match wins.
     */
    private UserBean findUser(UserListData userListData, String userId) {
        for (UserBean userBean : userListData.getData()) {
            if (TextUtils.equals(userBean.id, userId)) {
                return userBean;
            }
        }
        return null;
    }

    private void loadUsers(MemberListData memberListData, boolean refresh) {
        // Member user ids are collected in page order into a JSON array string, so ids u1 and u2
        // give ["u1","u2"]; repeated ids are kept.
        JSONArray userIds = new JSONArray();
        for (MemberData memberData : memberListData.getData()) {
            userIds.put(memberData.member.userId);
        }
        RetrofitHelper.getDefault().createService(IUserService.class).getUsersByIds(userIds.toString()).enqueue(new Callback<UserListData>() {
            @Override // retrofit2.Callback
            public void onResponse(Call<UserListData> call, Response<UserListData> response) {
                if (!SchoolMemberViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, SchoolMemberViewModel.this.createResponseThrowable(response));
                    return;
                }
                MemberListData attachUsersToMembers = SchoolMemberViewModel.this.attachUsersToMembers(memberListData, response.body());
                // The refresh flag selects the same wrapping the caller used for its own failures,
                // so a page started by fetchInvitedMembers is also posted as a refresh here.
                if (refresh) {
                    SchoolMemberViewModel.this.memberList.postValue(SchoolMemberViewModel.this.wrapListAsRefresh(attachUsersToMembers));
                } else {
                    SchoolMemberViewModel.this.memberList.postValue(SchoolMemberViewModel.this.wrapListAsLoadMore(attachUsersToMembers));
                }
            }

            @Override // retrofit2.Callback
            public void onFailure(Call<UserListData> call, Throwable th) {
                if (refresh) {
                    SchoolMemberViewModel.this.memberList.postValue(SchoolMemberViewModel.this.wrapListAsRefresh(null));
                } else {
                    SchoolMemberViewModel.this.memberList.postValue(SchoolMemberViewModel.this.wrapListAsLoadMore(null));
                }
                LogTool.error("SchoolMemberViewModel", th.getMessage());
            }
        });
    }

    private MemberListData attachUsersToMembers(MemberListData memberListData, UserListData userListData) {
        for (int i = 0; i < memberListData.getData().size(); i++) {
            MemberData memberData = memberListData.getData().get(i);
            // Each member gets its matching user, or null when the user list lacks that id; the
            // list is changed in place and the same object is returned, at a cost of members times
            // users comparisons.
            memberData.user = findUser(userListData, memberData.member.userId);
        }
        return memberListData;
    }

    // The member list may be wrapped in a "data" object or sent bare.
    private MemberListData parseMemberListData(String json) {
        // getAsJsonObject throws if the body is not a JSON object, and getAsJsonObject("data")
        // throws if data is present but not an object; both exceptions reach the callers' catch
        // and become failures.
        JsonObject asJsonObject = new JsonParser().parse(json).getAsJsonObject();
        JsonObject object = asJsonObject.has("data") ? asJsonObject.getAsJsonObject("data") : asJsonObject;
        return new Gson().fromJson(object, MemberListData.class);
    }
}
