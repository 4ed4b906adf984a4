/*
 * Keeps a per-user record in shared preferences of operational activities seen and clicked in each
 * school (tenant), and decides from it whether the activity page should show today. The record is
 * one ActivityOperateListBean stored as JSON: a userId plus entries that each tie a tenantId to an
 * activity, a check date and a click flag. Lookups match the current user, the current tenant and
 * an activity code. The static activityCode must be set before shouldShowOperate, getActivityBean
 * or getCurrentOperateBean, since they look up by it. Writes are read-modify-write:
 * createOperatePair loads the list and finds or appends the entry, then saveOperateList writes the
 * whole list back.
 */
package com.huawei.android.klt.core.activity;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.activity.bean.ActivityBean;
import com.huawei.android.klt.core.activity.bean.ActivityOperateBean;
import com.huawei.android.klt.core.activity.bean.ActivityOperateListBean;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 运营活动处理Helper类
 *
 */
public class ActivityOperateHelper {
    /**
     * Shared mutable state read by the lookups; when null, only an entry whose activity code is
     * also null matches.
     */
    public static String activityCode;

    /**
     * 是不是应该展示活动页面，依据是缓存的活动检查日期
     *
     * @return 是/否
     */
    public static boolean shouldShowOperate() {
        // 没有活动记录或者记录中没有活动数据
        ActivityOperateBean operateBean = getCurrentOperateBean();
        // With no matching entry for this user, tenant and activity, the page is shown.
        if (operateBean == null) {
            return true;
        }
        if (operateBean.activityBean == null) {
            return true;
        }

        // 检查日期无法解析
        Date parseDate = DateTimeUtils.parseDate(operateBean.checkDate, "yyyy-MM-dd");
        // When parseDate yields null for a missing or malformed checkDate, the page is shown.
        if (parseDate == null) {
            return true;
        }

        // 不是同一天才展示
        Date currentDate = new Date();
        // saveClickState stores today's date, so later calls on the same day return false and the
        // first call on the next day returns true.
        return !DateTimeUtils.isSameDay(parseDate.getTime(), currentDate.getTime());
    }

    /**
     * 清除活动操作记录
     */
    public static void clearOperateEvent() {
        // Drops the whole record, covering every tenant and activity.
        PreferenceUtils.removeKey("preferences_klt", "key_activity_operate_event");
    }

    /**
     * 获取当前用户在当前学校的活动记录
     *
     * @param operate    操作清单
     * @param activityId 活动id
     * @return 活动记录
     */
    public static ActivityOperateBean findOperateBean(ActivityOperateListBean operate, String activityId) {
        String currentUserId = LoginManager.getInstance().getUserId();
        String currentTenantId = SchoolManager.getInstance().getTenantId();
        // Only one user's list is stored, so a record belonging to another user yields no match at
        // all.
        if (operate != null && TextUtils.equals(currentUserId, operate.userId)) {
            List<ActivityOperateBean> list = operate.operateBeans;
            if (list != null) {
                for (ActivityOperateBean bean : list) {
                    // The first entry in list order that matches both tenant and code is returned.
                    if (TextUtils.equals(bean.tenantId, currentTenantId)) {
                        if (bean.activityBean != null &&
                            TextUtils.equals(bean.activityBean.code, activityId)) {
                            return bean;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取活动对象
     *
     * @return 活动
     */
    public static ActivityBean.Data getActivityBean() {
        ActivityOperateBean operateBean = getCurrentOperateBean();
        if (operateBean != null) {
            return operateBean.activityBean;
        }
        return null;
    }

    /**
     * 获取活动操作记录中，当前活动的数据
     *
     * @return 活动详情
     */
    public static ActivityOperateBean getCurrentOperateBean() {
        ActivityOperateListBean operateList = getOperateListBean();
        return findOperateBean(operateList, activityCode);
    }

    /**
     * 获取活动操作集合
     *
     * @return 集合
     */
    public static ActivityOperateListBean getOperateListBean() {
        // The "{}" default makes a missing key parse into an empty list bean; callers still check
        // the result for null.
        String content = PreferenceUtils.getStringValue("preferences_klt",
            "key_activity_operate_event",
            "{}");
        return (ActivityOperateListBean) ParserUtils.parseType(content,
            new TypeToken<ActivityOperateListBean>() {
            }.getType());
    }

    /**
     * 获取当前的活动记录
     *
     * @param activityBean 当前访问的活动
     * @return 活动记录
     */
    public static Pair createOperatePair(ActivityBean.Data activityBean) {
        ActivityOperateListBean activityOperateListBean = getOperateListBean();
        String currentUserId = LoginManager.getInstance().getUserId();
        // After a user switch, the other user's list is replaced by a fresh one, and their entries
        // are lost at the next save.
        if (activityOperateListBean == null || !TextUtils.equals(activityOperateListBean.userId, currentUserId)) {
            activityOperateListBean = new ActivityOperateListBean();
            activityOperateListBean.userId = currentUserId;
        }
        if (activityOperateListBean.operateBeans == null) {
            activityOperateListBean.operateBeans = new ArrayList<>();
        }
        // A null activity is looked up under a null code.
        String activityId = activityBean != null ? activityBean.code : null;
        ActivityOperateBean activityOperateBean = findOperateBean(activityOperateListBean, activityId);
        // A new entry is appended so that the returned pair's first element already contains it.
        if (activityOperateBean == null) {
            activityOperateBean = new ActivityOperateBean();
            activityOperateListBean.operateBeans.add(activityOperateBean);
        }
        // Tenant and activity are overwritten on every call, so the entry carries the latest
        // activity data; a new entry gets its tenant here.
        activityOperateBean.tenantId = SchoolManager.getInstance().getTenantId();
        activityOperateBean.activityBean = activityBean;
        return new Pair<>(activityOperateListBean, activityOperateBean);
    }

    /**
     * 保存活动操作记录
     *
     * @param data 新的活动数据
     */
    public static void saveOperateRecord(ActivityBean.Data data) {
        // An existing entry keeps its checkDate and clicked values; only its tenant and activity
        // data are refreshed.
        Pair operatePair = createOperatePair(data);
        ActivityOperateListBean operateList = (ActivityOperateListBean) operatePair.first;
        saveOperateList(operateList);
    }

    /**
     * 保存活动点击状态
     *
     * @param clicked 是否打开了活动页面
     */
    public static void saveClickState(boolean clicked, ActivityBean.Data data) {
        Pair operatePair = createOperatePair(data);
        ActivityOperateBean activityOperateBean = (ActivityOperateBean) operatePair.second;
        // shouldShowOperate compares this date with the current day.
        activityOperateBean.checkDate = DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd");
        activityOperateBean.clicked = clicked;
        ActivityOperateListBean operateList = (ActivityOperateListBean) operatePair.first;
        saveOperateList(operateList);
    }

    /**
     * 保存活动到记录中
     *
     * @param operateList 需要保存的活动
     */
    public static void saveOperateList(ActivityOperateListBean operateList) {
        // The whole list is serialized and replaces the stored value under the same key.
        PreferenceUtils.saveStringCommit("preferences_klt",
            "key_activity_operate_event",
            ParserUtils.toJson2(operateList));
    }
}
