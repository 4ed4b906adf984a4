/*
 * Static helpers for the personal page: input checks for passwords, names and phone numbers, role
 * checks on server role beans, and a lookup from menu labels to grid icons. There are also a check
 * and a preference write about the current school, and a toast shortcut. The role and school
 * checks read only the beans passed in, plus the school SchoolManager currently holds.
 * buildGridIcons matches each label against localized strings resolved by the given context, so
 * menu names must be the same resource strings in the same language.
 */
package com.huawei.android.klt.me.utils;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.bean.MeGridIconBean;
import com.huawei.android.klt.me.bean.SubSchoolRoleBean;
import com.huawei.android.klt.widget.bean.UserRoleBean;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.Prompt;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description Tool utility class
 */
public class Utils {
    /**
     * Verify password
     *
     * @param password password
     * @return boolean
     */
    public static boolean isValidPassword(String password) {
        // Only the length is checked, so any text of six or more characters passes.
        return !TextUtils.isEmpty(password) && password.length() >= 6;
    }

    public static boolean isValidName(String name) {
        // Null or empty text fails before the email check runs.
        return !TextUtils.isEmpty(name) && com.huawei.android.klt.core.utility.StringUtils.isEmail(name);
    }

    public static boolean isLecturer(UserRoleBean roleData) {
        // Only the first entry of data is inspected; roles in later entries are ignored. Either
        // LECTURER or ICT_LECTURER in its role list gives true.
        if (null != roleData && null != roleData.data && !roleData.data.isEmpty()) {
            List<UserRoleBean.DataBean.RoleLisBean> roleList = roleData.data.get(0).roleLis;
            if (null == roleList || roleList.isEmpty()) {
                return false;
            }
            for (int i = 0; i < roleList.size(); i++) {
                if ("LECTURER".equals(roleList.get(i).role_code) || ("ICT_LECTURER".equals(roleList.get(i).role_code))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * verification mobile phone number
     *
     * @param phone phone
     * @return boolean
     */
    public static boolean isValidPhone(String phone) {
        // Only the length is checked, so any text of eleven or more characters passes, including
        // text that is not digits.
        return !TextUtils.isEmpty(phone) && phone.length() >= 11;
    }

    public static boolean isCurrentSchoolRole(SubSchoolRoleBean model) {
        if (null != model && null != model.data) {
            for (int i = 0; i < model.data.size(); i++) {
                // True as soon as any entry of model.data equals the current school id; a null
                // bean or a null list gives false.
                if (SchoolManager.getInstance().getSchoolId().equals(model.data.get(i))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True when the first data entry has a non-empty role list; like isLecturer, it looks at no
     * other entry.
     */
    public static boolean hasRoles(UserRoleBean roleModel) {
        if (null != roleModel && null != roleModel.data) {
            if (roleModel.data.isEmpty()) {
                return false;
            }
            List<UserRoleBean.DataBean.RoleLisBean> roleLis = roleModel.data.get(0).roleLis;
            return roleLis != null && !roleLis.isEmpty();
        }
        return false;
    }

    /**
     * building grid_icons
     *
     * @param menuLists names
     * @return data
     */
    public static List<MeGridIconBean> buildGridIcons(String[] menuLists, Context context) {
        // A null or empty array gives a new empty list. Otherwise the result has one icon per
        // name, in input order, duplicates included.
        if (null == menuLists || 0 == menuLists.length) {
            return new ArrayList<>();
        }
        MeGridIconBean icon;
        List<MeGridIconBean> dataList = new ArrayList<>();
        for (String name : menuLists) {
            // Both size arguments are 32 dp, converted to pixels with the application context.
            icon = new MeGridIconBean(DisplayUtils.dp2pxWithContext(SystemUtil.getAppContext(), 32.0F),
                DisplayUtils.dp2pxWithContext(SystemUtil.getAppContext(), 32.0F));
            icon.name = name;
            // Branches are tried in order and the first label equal to name wins. A name that
            // matches no label gets id 70001 and the default avatar drawable.
            if (TextUtils.equals(context.getString(R.string.me_label_college_manage), name)) {
                icon.id = 70002;
                icon.imgId = R.drawable.me_school_manager_icon;
            } else if (TextUtils.equals(context.getString(R.string.me_label_personal_study_file), name)) {
                icon.id = 70016;
                icon.imgId = R.drawable.me_personal_study_file;
            } else if (TextUtils.equals(context.getString(R.string.me_label_task_assignment), name)) {
                icon.id = 70017;
                icon.imgId = R.drawable.me_task_assignment;
            } else if (TextUtils.equals(context.getString(R.string.me_label_my_note), name)) {
                icon.id = 70004;
                icon.imgId = R.drawable.me_notes_icon;
            } else if (TextUtils.equals(context.getString(com.huawei.android.klt.widget.R.string.me_label_feedback), name)) {
                icon.id = 70005;
                icon.imgId = R.drawable.me_feedback_icon;
            } else if (TextUtils.equals(context.getString(R.string.me_label_share_app), name)) {
                icon.id = 70006;
                icon.imgId = R.drawable.me_share_icon;
            } else if (TextUtils.equals(context.getString(R.string.me_label_my_honor), name)) {
                icon.id = 70007;
                icon.imgId = R.drawable.me_cerificate_icon;
            } else if (TextUtils.equals(context.getString(R.string.me_label_msg), name)) {
                icon.id = 70008;
                icon.imgId = R.drawable.me_message_icon;
            } else if (TextUtils.equals(context.getString(com.huawei.android.klt.widget.R.string.exam_detail_my_team), name)) {
                icon.id = 70018;
                icon.imgId = R.drawable.me_group_icon;
            } else if (TextUtils.equals(context.getString(R.string.me_label_order), name)) {
                icon.id = 70009;
                icon.imgId = R.drawable.me_order_icon;
            } else if (TextUtils.equals(context.getString(R.string.me_label_my_clock), name)) {
                // The clock entry goes through setClockIcon, which sets id 70010 and the clock
                // drawable.
                setClockIcon(icon);
            } else if (TextUtils.equals(context.getString(R.string.me_coupon), name)) {
                icon.id = 70011;
                icon.imgId = R.drawable.me_coupon_icon;
            } else if (TextUtils.equals(context.getString(R.string.me_redeem), name)) {
                icon.id = 70012;
                icon.imgId = R.drawable.me_redeem_icon;
            } else if (TextUtils.equals(context.getString(R.string.me_label_collet), name)) {
                icon.id = 70013;
                icon.imgId = R.drawable.me_collet_icon;
            } else if (TextUtils.equals(context.getString(R.string.me_subscribed), name)) {
                icon.id = 70014;
                icon.imgId = R.drawable.me_subscribed_icon;
            } else if (TextUtils.equals(context.getString(R.string.me_label_homeworke), name)) {
                icon.id = 70015;
                icon.imgId = R.drawable.me_homework_check_icon;
            } else {
                icon.id = 70001;
                icon.imgId = com.huawei.android.klt.resource.R.drawable.common_default_avatar;
            }
            dataList.add(icon);
        }
        return dataList;
    }

    /**
     * true: default organization, false: school
     *
     * @return boolean
     */
    public static boolean isDefaultSchool() {
        // Compares the current school type id with one fixed id string; any other id, or null,
        // gives false.
        return "9223372036854775805".equals(SchoolManager.getInstance().getSchoolTypeId());
    }

    /**
     * Saves whether the current school is the main school.
     *
     * @param isMain isMain
     */
    public static void setMainSchoolType(boolean isMain) {
        // Stored in the preferences_klt store under the key main_school_type.
        PreferenceUtils.saveBooleanCommit("preferences_klt", "main_school_type", isMain);
    }

    public static void setClockIcon(MeGridIconBean icon) {
        icon.id = 70010;
        icon.imgId = R.drawable.me_clock_icon;
    }

    public static void showToast(Context context, String msg) {
        // Builds the toast with the NORMAL prompt style and shows it in one call.
        KltToast.makeTextWithPrompt(context, msg, Prompt.NORMAL).show();
    }
}
