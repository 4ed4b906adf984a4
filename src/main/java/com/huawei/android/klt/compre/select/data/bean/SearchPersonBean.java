/*
 * Holds one page of person-search results: the members list plus paging numbers (currentPage,
 * totalPage, pageSize, count). Each PersonInfoBean carries overlapping name and account fields,
 * and its getters pick whichever one is filled, so callers get one value whichever spelling the
 * payload used. The selected flag is set by the UI and read by the select activity's
 * onPersonSelected to decide whether the person is added or removed.
 */
package com.huawei.android.klt.compre.select.data.bean;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.system.Environment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索人员信息
 *
 */
public class SearchPersonBean extends BaseBean {
    /**
     * 用户列表
     */
    public List<PersonInfoBean> members;

    public int currentPage;

    public int totalPage;

    public int pageSize;

    public int count;

    public String description;

    /**
     * Lazily replaces a null list with an empty one that is kept, so iteration is always safe.
     */
    public List<PersonInfoBean> getMembers() {
        if (members == null) {
            members = new ArrayList<>();
        }
        return members;
    }

    public static class PersonInfoBean extends BaseBean {

        public String last_name;

        public String english_name;

        public String full_name;

        public String uuid;

        public String dept;

        public String person_mail;

        public String w3account;

        public String employee_Number;

        public String person_notes_cn;

        public String person_notes_eng_name;

        public String userId;

        public String name;

        public String w3Account;

        public String language;

        public String RR;

        public String searchValue;

        // 是否选中
        public boolean selected = false;

        /**
         * 获取部门名称
         *
         * @return 部门名称
         */
        public String getDeptName() {
            // Uses name when dept is null or empty. For example, dept "" and name "HR" give "HR".
            if (TextUtils.isEmpty(dept)) {
                return name;
            }
            return dept;
        }

        /**
         * 获取人员名称
         *
         * @return 人员名称
         */
        public String getEmployeeName() {
            // Prefers last_name and falls back to full_name when last_name is empty.
            if (TextUtils.isEmpty(last_name)) {
                return full_name;
            }
            return last_name;
        }

        /**
         * 获取人员w3账号
         *
         * @return w3账号
         */
        public String getW3Account() {
            // The camel-case w3Account wins; the lower-case w3account is used only when it is null
            // or empty. The activity compares accounts through this getter, so both spellings
            // match.
            if (TextUtils.isEmpty(w3Account)) {
                return w3account;
            }
            return w3Account;
        }

        /**
         * 获取人员头像
         *
         * @return 人员头像
         */
        public String getFaceUrl() {
            // Builds the avatar URL from the environment base URL plus employee_Number and the
            // literal path segment 120.
            return Environment.getBaseUrl() + "/mcloud/mag/ProxyForImage/w3labyellowpage/face/" + employee_Number + "/120";
        }
    }
}
