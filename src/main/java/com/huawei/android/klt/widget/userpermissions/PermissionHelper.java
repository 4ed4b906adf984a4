/*
 * Gathers the permission checks used by widgets. Server calls through IPermissionService cover
 * operation permissions, school details, certificate details and AI position tasks, and a routed
 * local query returns member status. A static permission cache is persisted as JSON in
 * preferences. Network methods create the service on each call and answer through the caller's
 * callback via Retrofit's enqueue. cachePermissionBean fills the in-memory cache that
 * getPermissionBean and hasPermission read first, and they fall back to the stored JSON while it
 * is empty.
 */
package com.huawei.android.klt.widget.userpermissions;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.widget.bean.PermissionBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 权限认证配置
 */
public class PermissionHelper {

    /**
     * Shared by every caller. Once it is set, getPermissionBean returns it without touching
     * preferences. saveToPreferences serializes whatever it holds at the moment the background
     * write runs.
     */
    public static PermissionBean cachedPermissionBean;

    /**
     * Only the host flag reaches the callback, because notifyResult drops the in-school flag. The
     * result is therefore true only for member status 1.
     */
    public static void checkMemberInSchool(IPermissionCallback callback) {
        checkMemberStatus((isMemberInSchool1, isMemberInSchool) -> PermissionHelper.notifyResult(callback,
            isMemberInSchool1, isMemberInSchool));
    }

    public static void checkMemberStatus(IPermissionResultCallback callback) {
        // The status lookup runs through KltAsyncTask.runCallable, and its Integer result is
        // mapped to the two flags by notifyMemberStatus.
        KltAsyncTask.getInstance().runCallable(PermissionHelper::queryMemberInSchool,
            memberStatus -> PermissionHelper.notifyMemberStatus(callback, memberStatus));
    }

    /**
     * resolve permission codes
     *
     * @param permissionBean permission data
     * @param operationCode permission code
     * @return View.VISIBLE if the operation code is found and permitted, otherwise View.GONE
     */
    public static int resolvePermission(PermissionBean permissionBean, String operationCode) {
        if (permissionBean == null || permissionBean.data == null) {
            return View.GONE;
        }
        // The first entry with a matching code decides, and later duplicates are ignored.
        // operationCode must be non-null whenever data has entries, since equals is called on it.
        for (PermissionBean.DataDTO item : permissionBean.data) {
            if (operationCode.equals(item.operationCode)) {
                return item.hasPermission ? View.VISIBLE : View.GONE;
            }
        }
        return View.GONE;
    }

    /**
     * 校验角色
     *
     * @param operationCode 权限编码
     * @return true 有操作权限，false 无权操作
     */
    public static boolean hasPermission(String operationCode) {
        PermissionBean permissionBean = getPermissionBean();
        if (permissionBean==null) {
            return false;
        }
        int hasPermission = resolvePermission(permissionBean, operationCode);
        // View.VISIBLE is 0, so this is true only for a matching entry whose hasPermission is set.
        return hasPermission == 0;
    }

    /**
     * 证书详情
     *
     * @param receiveId 证书id
     * @param callback 回调
     */
    public static void getCertificateDetail(String receiveId, Callback<String> callback) {
        // The caller's callback receives the raw response string; nothing is parsed here.
        RetrofitHelper.getDefault().createService(IPermissionService.class).getPersonalCertificateDetail(receiveId)
            .enqueue(callback);
    }

    /**
     * 返回缓存的权限数据，没有缓存时从本地存储读取
     */
    public static PermissionBean getPermissionBean() {
        // Preferences are read only while the cache is null. The parsed bean is not stored back
        // into the cache, so each such call parses again.
        if (cachedPermissionBean != null) {
            return cachedPermissionBean;
        }
        try {
            String homePermissionData = PreferenceUtils.getStringValue("preferences_klt",
                "home_permission_data", "");
            return new Gson().fromJson(homePermissionData, PermissionBean.class);
        } catch (Exception e) {
            // Stored JSON that cannot be read is logged and reported as null.
            LogTool.error(e.getMessage());
            return null;
        }
    }

    /**
     * 权限操作
     */
    public static String getOperationCodes() {
        // Builds a JSON array string such as ["INDEX","SCHOOL_INFO",...] in the order below, a
        // form suited to the JSON body of requestPermission.
        JSONArray operationList = new JSONArray();
        operationList.put("INDEX");
        operationList.put("SCHOOL_INFO");
        operationList.put("PRIVILEGE_CENTER");
        operationList.put("DATA_CENTRE");
        operationList.put("MEMBERS_MANAGEMENT_MEMBERS_LIST");
        operationList.put("MEMBERS_MANAGEMENT_MEMBERS_LIST_MEMBERS_ADD_MEMBERS");
        operationList.put("MEMBERS_MANAGEMENT_MEMBERS_LIST_MEMBERS_REVIEW_MEMBERS");
        operationList.put("MEMBERS_MANAGEMENT_MEMBERS_LIST_MEMBERS_VIEW_MEMBERS");
        operationList.put("MEMBERS_MANAGEMENT_MEMBERS_LIST_MEMBERS_ADD_DEPARTMENTS");
        operationList.put("MEMBERS_MANAGEMENT_MEMBERS_LIST_MEMBERS_DELETE_MEMBERS");
        operationList.put("MEMBERS_MANAGEMENT_MEMBERS_LIST_MEMBERS_EDIT_MEMBERS");
        return operationList.toString();
    }

    /**
     * @param tenantId tenant id
     * @param callback server callback
     */
    public static void fetchSchoolDetails(String tenantId, Callback<String> callback) {
        RetrofitHelper.getDefault().createService(IPermissionService.class).getSchoolDetails(tenantId).enqueue(callback);
    }

    /**
     * Load School operation permission of user
     */
    public static void requestPermission(String operationCodes, IPermissionCallback2 callback) {
        // operationCodes is sent unchanged with a JSON content type, so it must already be JSON
        // text.
        RequestBody body =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), operationCodes);
        RetrofitHelper.getDefault().createService(IPermissionService.class).hasPermission(body).enqueue(new Callback<PermissionBean>() {
            @Override
            public void onFailure(Call<PermissionBean> call, Throwable t) {
                // A transport failure and a non-2xx response both report null, so the callback
                // sees one failure outcome either way.
                callback.onPermissionBeanResult(null);
                LogTool.warn("PermissionHelper", t.getMessage());
            }

            @Override
            public void onResponse(Call<PermissionBean> call, Response<PermissionBean> response) {
                if (response.isSuccessful()) {
                    PermissionBean bean = response.body();
                    callback.onPermissionBeanResult(bean);
                } else {
                    callback.onPermissionBeanResult(null);
                }
            }
        });
    }

    /**
     * query AI 任务
     */
    public static void queryPositionTask(IAiPopCallback callback) {
        // No request is made when there is no callback to report to.
        if (callback == null) {
            return;
        }
        RetrofitHelper.getDefault().createService(IPermissionService.class).getCompulsoryPositionDegree()
            .enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    LogTool.errorWithThrowable("AIPop", "request server fail: " + t.getMessage(), t);
                    callback.onAiPopResult(false);
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.isSuccessful()) {
                        callback.onAiPopResult(false);
                        return;
                    }
                    // Starts false, so a parse failure, a missing data object or a missing flag
                    // all report false. The finally block reports once after parsing.
                    boolean havePositionTask = false;
                    try {
                        JSONObject result = new JSONObject(response.body());
                        JSONObject jsonObject = result.optJSONObject("data");
                        if (jsonObject != null) {
                            havePositionTask = jsonObject.optBoolean("havePositionTask", false);
                        }
                    } catch (JSONException e) {
                        LogTool.errorWithThrowable("AIPop", "parse json fail: " + e.getMessage(), e);
                    } finally {
                        callback.onAiPopResult(havePositionTask);
                    }
                }
            });
    }

    /**
     * Check Permission
     *
     * @param operationCodeList permission code
     * @param callback Data returned
     */
    public static void checkPermissions(String operationCodeList, IPermissionCallback callback) {
        // An empty or null list returns without a request and without calling back.
        if (TextUtils.isEmpty(operationCodeList)) {
            return;
        }
        RetrofitHelper.getDefault().createService(IPermissionService.class).checkOperationPermissions(operationCodeList)
            .enqueue(new Callback<String>() {
                // Transport failures produce no callback.
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // ignore
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        try {
                            JSONObject result = new JSONObject(response.body());
                            LogTool.info("hasPermissions", "hasPermissions " + result.toString());
                            // data is read as a string and reparsed as an array, so it must hold a
                            // JSON array. Otherwise the exception is swallowed and no callback is
                            // made.
                            String data = result.optString("data");
                            JSONArray array = new JSONArray(data);
                            boolean hasPermission = false;
                            // The result becomes true as soon as any entry grants permission. For
                            // example, [{hasPermission:false},{hasPermission:true}] gives true,
                            // while an empty array gives false.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.optJSONObject(i);
                                if (jsonObject != null) {
                                    hasPermission = jsonObject.optBoolean("hasPermission");
                                    if (hasPermission) {
                                        break;
                                    }
                                }
                            }
                            if (callback != null) {
                                callback.onPermissionResult(hasPermission);
                            }
                        } catch (Exception ignore) {
                        }
                    }
                }
            });
    }

    /**
     * Notification results
     */
    public static void notifyResult(IPermissionCallback callback, boolean isInTheSchool, boolean isHost) {
        if (callback != null) {
            // Forwards only isHost; isInTheSchool is not passed on.
            callback.onPermissionResult(isHost);
        }
    }

    /**
     * Specify member status
     */
    public static Integer queryMemberInSchool() {
        // Any exception leaves the status at 0. This includes a non-Integer result or a null that
        // fails unboxing.
        int memberStatus = 0;
        try {
            memberStatus = (Integer) Route.getApi()
                .openUrl(SystemUtil.getAppContext(), "method://klt.school/checkMemberInSchool");
        } catch (Exception e) {
            // falls back to 0
        }
        return memberStatus;
    }

    /**
     * Notification results
     */
    public static void notifyMemberStatus(IPermissionResultCallback callback, Integer memberStatus) {
        if (callback != null) {
            // Status 0 gives (false, false) and 1 gives (true, true). Any other value is in the
            // school but not host; for example, 2 gives (true, false).
            callback.onPermissionResultPair(memberStatus != 0, memberStatus == 1);
        }
    }

    /**
     * Stores the cached permission data in the preferences
     */
    public static String saveToPreferences() {
        // Runs on KltAsyncTask when started from cachePermissionBean. The returned string goes to
        // onSaved, which does nothing with it.
        PreferenceUtils.saveStringCommit("preferences_klt", "home_permission_data",
            new Gson().toJson(cachedPermissionBean));
        return "";
    }

    public static void onSaved(String s) {

    }

    /**
     * The cache is updated at once, so readers see the new bean before the preference write
     * completes.
     */
    public static void cachePermissionBean(PermissionBean bean) {
        cachedPermissionBean = bean;
        // Asynchronous writes
        KltAsyncTask.getInstance().runCallable(PermissionHelper::saveToPreferences, PermissionHelper::onSaved);
    }
}
