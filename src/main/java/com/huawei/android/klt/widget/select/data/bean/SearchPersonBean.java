/*
 * Holds one page of a person search result (counts, paging fields and the member list) and the
 * record for each member. The member type resolves pairs of fields with a fallback: a display name
 * from last_name or full_name, a department from dept or name, and an account from w3Account or
 * w3account. getMembers creates the list on first access, so callers get an empty list instead of
 * null.
 */
package com.huawei.android.klt.widget.select.data.bean;

import android.text.TextUtils;

import com.huawei.android.klt.core.system.Environment;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class SearchPersonBean extends BaseBean {
    public int count;
    public int currentPage;
    public String description;
    public List<PersonInfoBean> members;
    public int pageSize;
    public int totalPage;

    public static class PersonInfoBean extends BaseBean {
        public String dept;
        public String employee_Number;
        public String english_name;
        public String full_name;
        public String language;
        public String last_name;
        public String name;
        public String person_mail;
        public String person_notes_cn;
        public String person_notes_eng_name;
        public String RR;
        public String searchValue;
        public String userId;
        public String uuid;
        public String w3Account;
        public String w3account;
        /**
         * Selection state read by the picker screens to decide whether a person is added to or
         * removed from the chosen list.
         */
        public boolean selected = false;

        public String getEmployeeName() {
            return TextUtils.isEmpty(this.last_name) ? this.full_name : this.last_name;
        }

        public String getDeptName() {
            return TextUtils.isEmpty(this.dept) ? this.name : this.dept;
        }

        public String getFaceUrl() {
            // The face image address is the environment base URL plus a fixed path with the
            // employee number and the size segment 120.
            return Environment.getBaseUrl() + "/mcloud/mag/ProxyForImage/w3labyellowpage/face/" + this.employee_Number + "/120";
        }

        public String getW3Account() {
            // w3Account wins whenever it is non-empty; otherwise w3account is returned as it is,
            // which may itself be null.
            return TextUtils.isEmpty(this.w3Account) ? this.w3account : this.w3Account;
        }
    }

    public List<PersonInfoBean> getMembers() {
        if (this.members == null) {
            this.members = new ArrayList();
        }
        return this.members;
    }
}
