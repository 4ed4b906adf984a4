/*
 * Gates an action behind school login and, when enabled, a membership check. checkSchoolAndRun
 * sends users who are not logged in to the login flow, runs the action directly when checking is
 * off, and otherwise shows loading and queries membership asynchronously. The callback goes to
 * handleSchoolCheckResult, which ignores the result if the fragment is unavailable, hides loading,
 * stores the membership flag in SchoolManager, and then either runs the action or shows the
 * join-school dialog. Loading is shown before the query and hidden only in the result handler, so
 * those two calls must stay paired.
 */
package com.huawei.android.klt.knowledge.business.home.helper;

import android.app.Activity;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.BaseFragment;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.joinschool.KltJoinSchoolDialog;
import com.huawei.android.klt.widget.userpermissions.PermissionHelper;

/**
 * 成员检查帮助类
 *
 */

public class MemberCheckHelper {

    /**
     * 检查用户是否已经加入学校，并在满足条件时执行后续操作。
     *
     * @param fragment             发起检查的 Fragment
     * @param notJoinSchoolActionTextRes 未加入学校时传给加入学校对话框的参数
     * @param afterJoinSchool      用户已加入学校后，要执行的操作
     */
    public static void checkSchoolAndRun(BaseFragment fragment, int notJoinSchoolActionTextRes, Runnable afterJoinSchool) {
        // Null inputs end the call silently, with no login prompt, toast or action.
        if (fragment == null || afterJoinSchool == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        // Login, toasts and the dialog all need an activity, so a fragment that returns no
        // activity makes the call do nothing.
        if (activity == null) {
            return;
        }

        // 若未登录，则跳转到登录页面
        if (!App.getApi().isSchoolLogin()) {
            // The action is not run here, so logging in does not by itself resume it.
            App.getApi().login(activity, null);
            return;
        }

        // 若需要检查学校成员身份
        if (App.getApi().isMemberCheckEnabled()) {

            // 检查网络连接
            if (!NetworkUtils.isNetworkConnected()) {
                // The offline check runs before showLoading, so no loading indicator is left on
                // screen when the query never starts.
                KltToast.makeText(activity, AppUtils.getStringById(R.string.host_no_net_work)).show();
                return;
            }

            // This is hidden again only inside handleSchoolCheckResult, after the callback
            // arrives.
            fragment.showLoading();

            // 检查用户是否是学校成员
            PermissionHelper.checkMemberStatus((isSuccessful, isMember) -> handleSchoolCheckResult(fragment, activity, afterJoinSchool,
                    notJoinSchoolActionTextRes, isSuccessful, isMember));
        } else {

            // 无需检查时，直接执行指定的 Runnable 任务
            afterJoinSchool.run();
        }
    }

    /**
     * 处理检查学校成员状态后的逻辑。
     *
     * @param fragment                     发起检查的 Fragment
     * @param activity                     当前活动
     * @param afterJoinSchool              用户已加入学校后，要执行的操作
     * @param notJoinSchoolActionTextRes   未加入学校时传给加入学校对话框的参数
     * @param isSuccessful                 检查是否成功
     * @param isMember                     用户是否是学校成员
     */
    public static void handleSchoolCheckResult(BaseFragment fragment, Activity activity, Runnable afterJoinSchool,
                                               int notJoinSchoolActionTextRes, boolean isSuccessful, boolean isMember) {
        // If the fragment became unavailable while the check ran, there is no hideLoading call,
        // toast or dialog, and the action is dropped.
        if (fragment.isUnavailable()) {
            return;
        }
        fragment.hideLoading();

        // 若检查失败，则显示提示信息
        if (!isSuccessful) {
            KltToast.makeText(activity, activity.getString(R.string.video_home_check_school_err_toast)).show();
            return;
        }

        // 更新用户成员状态
        SchoolManager.getInstance().setUserIsMember(isMember ? "1" : "2");

        // The stored flag is "1" for a member and "2" otherwise, and a failed check returns before
        // storing it, which leaves the previous value unchanged.
        if (isMember) {

            // 若用户是学校成员，则执行指定的 Runnable 任务
            afterJoinSchool.run();
        } else {

            // 若用户不是学校成员，显示加入学校对话框
            KltJoinSchoolDialog joinSchoolDialog = new KltJoinSchoolDialog(activity);
            // The caller's resource id only sets the dialog's action text, and this branch never
            // runs the action.
            joinSchoolDialog.setActionTextRes(notJoinSchoolActionTextRes);
            joinSchoolDialog.show();
        }
    }
}
