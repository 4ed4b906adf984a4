/*
 * Backs a share dialog for videos by checking whether the current user may manage videos and by
 * sending delete, share, shelve, pin and unpin requests through a Retrofit service. Role checks
 * post nothing to live data; instead they end in routeManagerStatus, which navigates to a method
 * route carrying a true or false flag. Each operation creates a service, enqueues one call and, in
 * its callback, parses the string body with Gson into PostImageBean, treating code 200 as success.
 * Network failures, non-2xx replies, null bodies and parse errors are turned into failure results,
 * so observers of the four live data fields get an outcome on those paths too.
 */
package com.huawei.android.klt.video.home;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.http.VideoApiService;
import com.huawei.android.klt.video.http.VideoUrls;
import com.huawei.android.klt.video.http.dto.ShareDataDto;
import com.huawei.android.klt.video.http.dto.VideoSubSchoolRoleDto;
import com.huawei.android.klt.video.publish.bean.PostImageBean;
import com.huawei.android.klt.widget.bean.UserRoleBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Apart from the route fired by routeManagerStatus, the four public live data fields are the only
 * outputs; getAppResources from the base class supplies the toast strings for shelve and pin
 * results.
 */
public class ShareDialogViewModel extends BaseViewModel {
    // 删除视频结果
    public KltLiveData deletedVideoLiveData = new KltLiveData();

    // 设置置顶返回结果
    public KltLiveData topStatusLiveData = new KltLiveData();

    // 上下架返回结果
    public KltLiveData shelfStatusLiveData = new KltLiveData();

    // 分享操作返回结果
    public KltLiveData shareResultLiveData = new KltLiveData();

    /**
     * 查寻用户角色可删除置顶操作
     */
    public void checkRoles() {
        // Which check runs depends on the school SchoolManager holds at call time: a main school
        // uses the user's role list, anything else uses the sub-school admin list of the parent
        // school.
        if (App.getApi().isMainSchool()) {
            loadUserRoles();
        } else {
            loadSubSchoolRoles();
        }
    }

    /**
     * 根据用户角色获取是否是管理员身份
     */
    private void loadUserRoles() {
        // 请求数据
        VideoApiService apiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        // The role query is scoped to the current school id, and exactly one of onFailure or
        // onResponse runs for it.
        apiService.getUserRoles(SchoolManager.getInstance().getSchoolId())
            .enqueue(new Callback<UserRoleBean>() {
                @Override
                public void onFailure(Call<UserRoleBean> call, Throwable t) {
                    LogTool.e(t.getMessage());
                    // A network or conversion failure counts as not a manager, so the route still
                    // fires, with false.
                    routeManagerStatus(false);
                }

                @Override
                public void onResponse(Call<UserRoleBean> call, Response<UserRoleBean> response) {
                    // A non-2xx reply is treated as not a manager without reading the body.
                    if (!response.isSuccessful()) {
                        routeManagerStatus(false);
                        return;
                    }
                    UserRoleBean userRoleBean = response.body();
                    // Only the first entry of data is inspected, and its roleLis alone decides the
                    // answer; a null body, null data or empty data all give false.
                    if (userRoleBean != null && userRoleBean.data != null && !userRoleBean.data.isEmpty()) {
                        List<UserRoleBean.DataBean.RoleLisBean> roles = userRoleBean.data.get(0).roleLis;
                        if (roles == null) {
                            routeManagerStatus(false);
                            return;
                        }
                        boolean isCurUserType = false;
                        // The user counts as a manager if any role code equals SYSTEM, SCHOOL or
                        // VIDEO ignoring case, and the loop stops at the first match; for codes
                        // STUDENT then video the second item gives true.
                        for (int i = 0; i < roles.size(); i++) {
                            String role = roles.get(i).role_code;
                            if ("SYSTEM".equalsIgnoreCase(role)
                                || "SCHOOL".equalsIgnoreCase(role)
                                || "VIDEO".equalsIgnoreCase(role)) {
                                isCurUserType = true;
                                break;
                            }
                        }
                        routeManagerStatus(isCurUserType);
                    } else {
                        routeManagerStatus(false);
                    }
                }
            });
    }

    /**
     * 获取二级校角色
     */
    private void loadSubSchoolRoles() {
        // 请求数据
        VideoApiService apiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        // Asks for the schools whose SUB_SYSTEM admins include the user, passing the parent school
        // id, 0 and the current school id as arguments.
        apiService.getSubSchoolRoles(SchoolManager.getInstance().getParentSchoolId(), 0, SchoolManager.getInstance().getSchoolId(),
            "SUB_SYSTEM")
            .enqueue(new Callback<VideoSubSchoolRoleDto>() {
                @Override
                public void onFailure(Call<VideoSubSchoolRoleDto> call, Throwable t) {
                    LogTool.e("onFailure=" + t.getMessage());
                    routeManagerStatus(false);
                }

                @Override
                public void onResponse(Call<VideoSubSchoolRoleDto> call, Response<VideoSubSchoolRoleDto> response) {
                    if (!response.isSuccessful()) {
                        routeManagerStatus(false);
                        return;
                    }
                    VideoSubSchoolRoleDto roles = response.body();
                    if (roles != null && roles.data != null) {
                        boolean isCurUserType = false;
                        // The data list holds school ids, and the user manages here only if it
                        // contains the current id; TextUtils.equals tolerates null entries, so
                        // data holding A and B with current school B yields true.
                        for (int i = 0; i < roles.data.size(); i++) {
                            if (TextUtils.equals(SchoolManager.getInstance().getSchoolId(), roles.data.get(i))) {
                                isCurUserType = true;
                                break;
                            }
                        }
                        routeManagerStatus(isCurUserType);
                    } else {
                        // A null body or null data list is treated like a refusal.
                        routeManagerStatus(false);
                    }
                }
            });
    }

    /**
     * 删除视频
     */
    public void deleteVideos(ArrayList<String> videoIds) {
        // One result bean serves every path of this call; value 1 means deleted and 0 means
        // failed.
        ShareDeletedVideoBean deletedVideoBean = new ShareDeletedVideoBean();
        // The ids are sent as a JSON array string, so a list of a and b becomes ["a","b"].
        String idJsons = new Gson().toJson(videoIds);
        VideoUrls.getDeleteVideoUrl();
        VideoApiService apiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        apiService.deleteVideos(idJsons).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                deletedVideoBean.setValue(0);
                postDeletedVideoResult(deletedVideoBean);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String bodyStr = response.body();
                    try {
                        Gson gson = new Gson();
                        PostImageBean dateBean = gson.fromJson(bodyStr, PostImageBean.class);
                        // Success needs both a parsed body and code 200; on success only the first
                        // id is recorded, so get(0) needs a non-empty list and observers of a
                        // multi-id delete see just that first id.
                        if (dateBean != null && dateBean.code == 200) {
                            deletedVideoBean.setValue(1);
                            deletedVideoBean.setVideoId(videoIds.get(0));
                        } else {
                            deletedVideoBean.setValue(0);
                        }
                    } catch (JsonSyntaxException e) {
                        deletedVideoBean.setValue(0);
                    }
                    // Posting once after the try means both the success and the failure branch
                    // reach observers.
                    postDeletedVideoResult(deletedVideoBean);
                } else {
                    deletedVideoBean.setValue(0);
                    postDeletedVideoResult(deletedVideoBean);
                    // The status text and the numeric code are logged joined with no separator.
                    LogTool.logMessage(response.message() + response.code());
                }
            }
        });
    }

    /**
     * 分享视频
     *
     * @param dataDto 内容
     */
    public void shareVideo(ShareDataDto dataDto) {
        // The whole dto is serialized and sent as the request body string.
        String bodyJson = new Gson().toJson(dataDto);
        VideoApiService apiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        apiService.shareContent(bodyJson).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // This live data carries plain integers: 1 for success and 0 for any failure.
                shareResultLiveData.setValue(0);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String bodyStr = response.body();
                    Gson gson = new Gson();
                    PostImageBean dateBean = null;
                    try {
                        dateBean = gson.fromJson(bodyStr, PostImageBean.class);
                    } catch (JsonSyntaxException e) {
                        // A parse error is only logged; dateBean stays null, so the check below
                        // posts 0.
                        LogTool.logException(e);
                    }
                    if (dateBean != null && dateBean.code == 200) {
                        shareResultLiveData.setValue(1);
                    } else {
                        shareResultLiveData.setValue(0);
                    }
                } else {
                    shareResultLiveData.setValue(0);
                }
            }
        });
    }

    /**
     * 通过路由跳转返回管理者身份逻辑
     */
    public final void routeManagerStatus(boolean isManager) {
        // The boolean is appended as text, giving isManager=true or isManager=false for the route
        // handler to read.
        String jump = "method://klt.video/isManager?isManager=" + isManager;
        try {
            // Navigation errors are logged under a tag and swallowed, so callers of checkRoles
            // never see them.
            Route.getApi().navigate(SystemUtil.getAppContext(), jump);
        } catch (Exception e) {
            LogTool.logWithTag("isManager---", e.getMessage());
        }
    }

    /**
     * 上 下架视频
     */
    public void releaseVideo(final String id, final int status) {
        final VideoApiService apiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        // The body is a JSON object of id, status and the fixed type COMMON_USER; a JSONException
        // is only logged and the object built so far is still sent.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("status", status);
            jsonObject.put("type", "COMMON_USER");
        } catch (JSONException e) {
            LogTool.logException(e);
        }
        apiService.shelveVideo(jsonObject.toString()).enqueue(new Callback<String>() {
            // The bean lives in the anonymous callback, so each releaseVideo call fills and posts
            // its own instance.
            public ShareDialogVideoShelfStatusBean shelfStatus = new ShareDialogVideoShelfStatusBean();

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                shelfStatus.status = status;
                // Status 1 selects the release error string and any other value the other error
                // string; the status posted is the requested one, not one read from the server.
                shelfStatus.msg = status == 1 ? getAppResources().getString(R.string.video_released_successfully_err)
                        : getAppResources().getString(R.string.video_succeeded_err);
                shelfStatusLiveData.setValue(shelfStatus);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                shelfStatus.status = status;
                // The error message is set first as a default, so a non-2xx reply, a null body, a
                // null parse result or a parse error all post error text.
                shelfStatus.msg =
                    status == 1 ? getAppResources().getString(R.string.video_released_successfully_err)
                            : getAppResources().getString(R.string.video_succeeded_err);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        final String bodyStr = response.body();
                        try {
                            final Gson gson = new Gson();
                            final PostImageBean dateBean = gson.fromJson(bodyStr, PostImageBean.class);
                            if (dateBean != null) {
                                // code =200 成功
                                if (dateBean.code == 200) {
                                    // Code 200 replaces the default with the matching success
                                    // string, again chosen by whether status is 1.
                                    shelfStatus.msg = status == 1
                                            ? getAppResources().getString(R.string.video_released_successfully)
                                            : getAppResources().getString(R.string.video_succeeded);
                                } else {
                                    // Any other code shows the server's message as sent, which may
                                    // be null if the body has none.
                                    shelfStatus.msg = dateBean.message;
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            LogTool.logException(e);
                        }
                    }
                }
                // Placed after all branches so every response posts exactly one shelf result.
                shelfStatusLiveData.setValue(shelfStatus);
            }
        });
    }

    /**
     * 设置视频置顶
     *
     * @param videoId 视频Id
     */
    public void setTopVideo(String videoId) {
        VideoApiService apiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        // The pin request takes only the video id; its result goes to topStatusLiveData through
        // postTopStatusResult.
        apiService.setTopVideo(videoId).enqueue(new Callback<String>() {
            // 返回操作结果
            public ShareDialogVideoTopStatusBean topStatus = new ShareDialogVideoTopStatusBean();

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                topStatus.setValue(0);
                topStatus.setMsg(getAppResources().getString(R.string.video_home_toast_top_fail));
                postTopStatusResult(topStatus);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String bodyStr = response.body();
                    try {
                        Gson gson = new Gson();
                        PostImageBean dateBean = gson.fromJson(bodyStr, PostImageBean.class);
                        // Success needs a parsed body with code 200; it then marks the bean as
                        // pinned and sets the pinned toast text.
                        if (dateBean != null && dateBean.code == 200) {
                            topStatus.setValue(1);
                            topStatus.setTop(true);
                            topStatus.setMsg(getAppResources().getString(R.string.video_home_toast_top));
                        } else {
                            topStatus.setValue(0);
                            // On a non-200 code the server's message is shown when the body
                            // parsed, otherwise the generic pin failure text.
                            topStatus.setMsg(dateBean != null ? dateBean.message
                                    : getAppResources().getString(R.string.video_home_toast_top_fail));
                        }
                        // Posting inside the try and again in the catch still gives one post per
                        // response, since the catch only runs when parsing threw before this line.
                        postTopStatusResult(topStatus);
                    } catch (JsonSyntaxException e) {
                        topStatus.setValue(0);
                        topStatus.setMsg(getAppResources().getString(R.string.video_home_toast_top_fail));
                        postTopStatusResult(topStatus);
                    }
                } else {
                    topStatus.setValue(0);
                    topStatus.setMsg(getAppResources().getString(R.string.video_home_toast_top_fail));
                    postTopStatusResult(topStatus);
                    LogTool.logMessage(response.message() + response.code());
                }
            }
        });
    }

    /**
     * 删除置顶
     */
    public void cancelTop(String videoId) {
        VideoApiService apiService = RetrofitHelper.getDefault().createService(VideoApiService.class);
        // Unpinning follows the same flow as setTopVideo, but success sets the top flag to false
        // and every failure uses the fixed cancel-failure string rather than a server message.
        apiService.cancelTopVideo(videoId).enqueue(new Callback<String>() {
            // 点击操作返回状态
            public ShareDialogVideoTopStatusBean topStatus = new ShareDialogVideoTopStatusBean();

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                topStatus.setValue(0);
                topStatus.setMsg(getAppResources().getString(R.string.video_home_toast_top_cancel_fail));
                postTopStatusResult(topStatus);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String bodyStr = response.body();
                    try {
                        Gson gson = new Gson();
                        PostImageBean dateBean = gson.fromJson(bodyStr, PostImageBean.class);
                        if (dateBean != null && dateBean.code == 200) {
                            topStatus.setValue(1);
                            topStatus.setTop(false);
                            topStatus.setMsg(getAppResources().getString(R.string.video_home_toast_top_cancel));
                        } else {
                            topStatus.setValue(0);
                            topStatus.setMsg(getAppResources().getString(R.string.video_home_toast_top_cancel_fail));
                        }
                        // As in setTopVideo, the try and the catch each post once, so observers
                        // get one result per response.
                        postTopStatusResult(topStatus);
                    } catch (JsonSyntaxException e) {
                        topStatus.setValue(0);
                        topStatus.setMsg(getAppResources().getString(R.string.video_home_toast_top_cancel_fail));
                        postTopStatusResult(topStatus);
                    }
                } else {
                    topStatus.setValue(0);
                    topStatus.setMsg(getAppResources().getString(R.string.video_home_toast_top_cancel_fail));
                    postTopStatusResult(topStatus);
                    // A non-2xx or empty reply is logged as status text followed by the code after
                    // the failure result is posted.
                    LogTool.logMessage(response.message() + response.code());
                }
            }
        });
    }

    /**
     * 发送删除操作结果
     */
    public final void postDeletedVideoResult(ShareDeletedVideoBean result) {
        // The bean is logged through its string form before it is handed to observers.
        LogTool.e("result = " + result);
        deletedVideoLiveData.setValue(result);
    }

    /**
     * 发送置顶操作结果
     */
    public final void postTopStatusResult(ShareDialogVideoTopStatusBean result) {
        // Pin and unpin both post here; a success tells them apart by the top flag, while a
        // failure leaves that flag unset on the bean.
        topStatusLiveData.setValue(result);
    }
}
