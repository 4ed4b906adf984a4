/*
 * Response model for a user lookup: data is a list of DataBean profiles, and code is a String here
 * where the other list responses use an int.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OtherUserInfoBean extends BaseBean {

    private static final long serialVersionUID = 5824365849962645780L;
    public List<DataBean> data;
    public String time;
    public String message;
    public String code;

    /**
     * DataBean implements Serializable directly rather than extending BaseBean. It has no methods,
     * only public fields filled by whatever builds it.
     */
    public static class DataBean implements Serializable {


        private static final long serialVersionUID = 3445429992280101071L;

        public String id;
        public String user_name;
        public String password;
        public String mobile;
        public String email;
        public String realName;
        public String nickName;
        public String birthday;
        public String avatarUrl;
        public String gender;
        public String county_code;
        public String address;
        public int educationLevel;
        public String created_by;
        public String createdTime;
        public String modified_by;
        public String modifiedTime;
        public int enable;
        public String deptName;

    }
}
