/*
 * Holds a user's basic profile as ten public string fields, each with a plain getter and setter,
 * on top of AbstractDto. No field is checked or converted, so a value that was never set stays
 * null.
 */
package com.huawei.android.klt.video.http.dto;

public class UserBasicInfoEntity extends AbstractDto {
    /**
     * Fixes the version that Java serialization records for this class, so a changed class layout
     * does not by itself make older serialized instances fail to load.
     */
    private static final long serialVersionUID = 5846501872283622249L;
    /**
     * Fields are public, so they can be read and written directly as well as through the accessors
     * below.
     */
    public String address;
    public String avatarUrl;
    public String birthday;
    public String educationLevel;
    public String gender;
    public String id;
    public String mobile;
    public String nickName;
    public String realName;
    public String userName;

    public String getAddress() {
        return this.address;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public String getEducationLevel() {
        return this.educationLevel;
    }

    public String getGender() {
        return this.gender;
    }

    public String getId() {
        return this.id;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getRealName() {
        return this.realName;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEducationLevel(String educationLevel) {
        this.educationLevel = educationLevel;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Null fields print as the text null. Mobile and address are included as they are. The
        // last field is labeled user_name, not with its field name.
        return "UserBasicInfoEntity{address='" + this.address + "', avatarUrl='" + this.avatarUrl + "', birthday='" + this.birthday + "', educationLevel='" + this.educationLevel + "', gender='" + this.gender + "', id='" + this.id + "', mobile='" + this.mobile + "', nickName='" + this.nickName + "', realName='" + this.realName + "', user_name='" + this.userName + "'}";
    }
}
