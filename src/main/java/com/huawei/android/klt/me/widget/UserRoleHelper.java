/*
 * Answers a role query asynchronously: isManager asks IMeService for the user's roles in the
 * current school. Every outcome, a network failure included, ends in replyTo, so the asking module
 * gets true or false back on success and on failure alike.
 */
package com.huawei.android.klt.me.widget;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.me.service.IMeService;
import com.huawei.android.klt.me.utils.Utils;
import com.huawei.android.klt.widget.bean.UserRoleBean;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 路由导出的 method://klt.me/isManager：查询当前用户在当前学校是否有管理角色，
 * 再把结果交回请求的模块（method://klt.{moduleName}/isManager?isManager=true|false）
 */
public class UserRoleHelper implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final String TAG = "UserRoleHelper";

    public void isManager(final String moduleName) {
        RetrofitHelper.getDefault().createService(IMeService.class)
            .getUserRoles(SchoolManager.getInstance().getSchoolId()).enqueue(new Callback<UserRoleBean>() {
                @Override
                public void onResponse(Call<UserRoleBean> call, Response<UserRoleBean> response) {
                    // An unsuccessful response counts as "not a manager".
                    boolean manager = response.isSuccessful() && Utils.hasRoles(response.body());
                    replyTo(moduleName, manager);
                }

                @Override
                public void onFailure(Call<UserRoleBean> call, Throwable t) {
                    replyTo(moduleName, false);
                }
            });
    }

    private static void replyTo(String moduleName, boolean manager) {
        try {
            Route.getApi().callMethod(SystemUtil.getAppContext(),
                "method://klt." + moduleName + "/isManager?isManager=" + manager);
        } catch (Exception e) {
            LogTool.logError(TAG, e.getMessage());
        }
    }
}
