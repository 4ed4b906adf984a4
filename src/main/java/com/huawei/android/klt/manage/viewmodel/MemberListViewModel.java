/*
 * Holds live data for a school's member list and its inactive members. A member list arrives as
 * JSON through MemberListCallback and the static bridges, is parsed by parseMemberList, and then
 * loadUserInfo fetches the users for all member ids in one request. fillUsers attaches each user
 * to its member before the list is posted as a refresh or load-more page. Inactive members are
 * fetched by page number and posted unchanged. The failure paths shown post null content rather
 * than skipping the update.
 */
package com.huawei.android.klt.manage.viewmodel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.android.klt.core.data.BaseListBean;
import com.huawei.android.klt.core.data.WrapListData;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.bean.UserBean;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.ListLiveData;
import com.huawei.android.klt.data.bean.member.MemberData;
import com.huawei.android.klt.data.bean.member.MemberListData;
import com.huawei.android.klt.data.bean.member.UserListData;
import com.huawei.android.klt.data.bean.school.InactiveMembersBean;
import com.huawei.android.klt.data.service.IMemberService;
import com.huawei.android.klt.data.service.IUserService;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberListViewModel extends BaseViewModel {
    /**
     * Raw-typed list that receives wrapped refresh or load-more pages, with null content when a
     * load fails.
     */
    public ListLiveData memberListLiveData;
    public ListLiveData<InactiveMembersBean> inactiveMembersLiveData;
    /**
     * The first page is 1; loadInactiveMembers sends it unchanged, and nothing in this class
     * advances it.
     */
    public int pageIndex;

    public MemberListViewModel() {
        memberListLiveData = new ListLiveData<>();
        inactiveMembersLiveData = new ListLiveData<>();
        pageIndex = 1;
    }

    // Static entry points used by MemberListCallback to reach the base-class helpers
    public static boolean isSuccessFor(MemberListViewModel model, Response response) {
        return model.isResponseSuccessful(response);
    }

    public static Throwable toThrowableFor(MemberListViewModel model, Response response) {
        return model.createResponseThrowable(response);
    }

    public static WrapListData wrapMemberListFailureAlt(MemberListViewModel model, BaseListBean bean) {
        // The failure path wraps a null bean as a refresh, matching the true refresh flag that
        // MemberListCallback passes to loadUserInfoFor.
        return model.wrapListAsRefresh(bean);
    }

    public static MemberListData parseMemberListFor(MemberListViewModel model, String json) {
        return model.parseMemberList(json);
    }

    public static void loadUserInfoFor(MemberListViewModel model, MemberListData memberListData, boolean refresh) {
        model.loadUserInfo(memberListData, refresh);
    }

    /**
     * Linear scan using TextUtils.equals, so two null ids count as a match; it returns the first
     * match, or null when there is none, which leaves that member's user empty.
     */
    private UserBean findUser(UserListData userListData, String userId) {
        for (UserBean userBean : userListData.getData()) {
            if (TextUtils.equals(userBean.id, userId)) {
                return userBean;
            }
        }
        return null;
    }

    private void loadUserInfo(MemberListData memberListData, boolean refresh) {
        // Ids are sent as a JSON array string: members with ids a and b give ["a","b"], and an
        // empty member list still sends [].
        JSONArray userIds = new JSONArray();
        for (MemberData memberData : memberListData.getData()) {
            userIds.put(memberData.member.userId);
        }
        RetrofitHelper.getDefault().createService(IUserService.class).getUsersByIds(userIds.toString()).enqueue(new Callback<UserListData>() {
            @Override
            public void onResponse(Call<UserListData> call, Response<UserListData> response) {
                // A non-success HTTP status is turned into a throwable and handled like a network
                // failure.
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                MemberListData data = fillUsers(memberListData, response.body());
                // refresh selects the refresh or load-more wrapper; MemberListCallback always
                // passes true.
                if (refresh) {
                    memberListLiveData.postValue(wrapListAsRefresh(data));
                } else {
                    memberListLiveData.postValue(wrapListAsLoadMore(data));
                }
            }

            @Override
            public void onFailure(Call<UserListData> call, Throwable t) {
                // A failure still posts, with null content, in the same mode as the request.
                if (refresh) {
                    memberListLiveData.postValue(wrapListAsRefresh(null));
                } else {
                    memberListLiveData.postValue(wrapListAsLoadMore(null));
                }
                LogTool.error("MemberListViewModel", t.getMessage());
            }
        });
    }

    // Attaches the matching user to every member entry
    private MemberListData fillUsers(MemberListData memberListData, UserListData userListData) {
        // Mutates the given list in place and returns the same object; members with no matching
        // user get null.
        for (int i = 0; i < memberListData.getData().size(); i++) {
            memberListData.getData().get(i).user = findUser(userListData, memberListData.getData().get(i).member.userId);
        }
        return memberListData;
    }

    public void loadInactiveMembers(String schoolId) {
        // pageSize is inherited rather than declared here, and pageIndex is read when the call is
        // made.
        RetrofitHelper.getDefault().createService(IMemberService.class).getUnactivatedMembers(pageIndex, pageSize, schoolId).enqueue(new Callback<InactiveMembersBean>() {
            @Override
            public void onResponse(Call<InactiveMembersBean> call, Response<InactiveMembersBean> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                // Unlike the member list, this result is posted directly, with no wrapping and no
                // user lookup.
                inactiveMembersLiveData.postValue(response.body());
            }

            @Override
            public void onFailure(Call<InactiveMembersBean> call, Throwable t) {
                // Null tells observers that the load failed.
                inactiveMembersLiveData.postValue(null);
                LogTool.error("MemberListViewModel", t.getMessage());
            }
        });
    }

    public final MemberListData parseMemberList(String json) {
        // Malformed JSON or a non-object root throws here; MemberListCallback catches this and
        // reports a failure.
        JsonObject root = new JsonParser().parse(json).getAsJsonObject();
        // The member list may be wrapped in a "data" object
        JsonObject dataObject = root.has("data") ? root.getAsJsonObject("data") : root;
        return new Gson().fromJson(dataObject, MemberListData.class);
    }
}
