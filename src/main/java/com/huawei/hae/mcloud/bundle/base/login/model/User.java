/*
 * Serializable bean for one user's login state: identity and name fields, login and verification
 * values, second-factor flags, error results and an optional nested warning. The instance fields
 * are public Strings apart from the int errorCode and the Warning, and plain getters and setters
 * mirror them, so callers may use either. StorageManager's group storage writes and reads it as
 * Gson JSON, and LogUpload reads its login name for request headers. Gson keys the JSON by field
 * name, so renaming a field changes the stored format.
 */
package com.huawei.hae.mcloud.bundle.base.login.model;

import java.io.Serializable;

/**
 * Fillin the User's fields
 */
public class User  implements Serializable{


    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after the class changes,
     * as long as the fields stay compatible. Change it only to make older serialized data
     * unreadable on purpose.
     */
    public static final long serialVersionUID = -6114275051983099672L;
    public String uid;

    public String userCN;       //(Common Name)


    public String MagUserType;


    public String userId;

    public String userNameEN;

    public String userNameZH;

    public String employeeNumber;



    public String userType;
    public String loginName;
    public String verifyCode;
    public String dynamicPublicRsaKey;
    //AuthType
    public String auType;
    //是否需要双因素认证
    public String needSFReg;

    //mail address
    public String mailAddr;

    //phoneNumber
    public String phoneNumber;

    public String isSFReg;
    public String sferrorCode;

    /**
     * This is a primitive int, so it reads 0 when no setter ran or the parsed JSON lacks it. The
     * String fields read null in the same case.
     */
    public int  errorCode;
    public String errorMessage;
    /**
     * Held apart from mailAddr; nothing in this class derives one from the other.
     */
    public String email;
    public String login;
    public String logoutResult;
    public String pubKeyFlag;

    /**
     * Returns true only when isSFReg equals "false", ignoring case. Null, "true" or any other
     * value gives false. The literal is the receiver, so a null isSFReg gives false instead of
     * throwing.
     */
    public boolean needTwoFactor(){
        return "false".equalsIgnoreCase(this.isSFReg);
    }

    public String getAuType() {
        return auType;
    }


    public String getDynamicPublicRsaKey() {
        return dynamicPublicRsaKey;
    }

    public String getEmail() {
        return email;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getIsSFReg() {
        return isSFReg;
    }

    public String getLogin() {
        return login;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getLogoutResult() {
        return logoutResult;
    }

    public String getMagUserType() {
        return MagUserType;
    }

    public String getMailAddr() {
        return mailAddr;
    }

    public String getMtoken() {
        return mtoken;
    }

    public String getNeedSFReg() {
        return needSFReg;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPubKeyFlag() {
        return pubKeyFlag;
    }

    public String getSferrorCode() {
        return sferrorCode;
    }

    public String getUid() {
        return uid;
    }

    public String getUserCN() {
        return userCN;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNameEN() {
        return userNameEN;
    }

    public String getUserNameZH() {
        return userNameZH;
    }

    public String getUserType() {
        return userType;
    }


    public String getVerifyCode() {
        return verifyCode;
    }



    public void setAuType(String auType) {
        this.auType = auType;
    }

    public void setDynamicPublicRsaKey(String dynamicPublicRsaKey) {
        this.dynamicPublicRsaKey = dynamicPublicRsaKey;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setIsSFReg(String isSFReg) {
        this.isSFReg = isSFReg;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setLogoutResult(String logoutResult) {
        this.logoutResult = logoutResult;
    }

    /**
     * The parameter is spelled differently from the capitalised field, so the bare field name
     * assigns it without this.
     */
    public void setMagUserType(String magUserType) {
        MagUserType = magUserType;
    }

    public void setMailAddr(String mailAddr) {
        this.mailAddr = mailAddr;
    }

    public void setMtoken(String mtoken) {
        this.mtoken = mtoken;
    }

    public void setNeedSFReg(String needSFReg) {
        this.needSFReg = needSFReg;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPubKeyFlag(String pubKeyFlag) {
        this.pubKeyFlag = pubKeyFlag;
    }

    public void setSferrorCode(String sferrorCode) {
        this.sferrorCode = sferrorCode;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserCN(String userCN) {
        this.userCN = userCN;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNameEN(String userNameEN) {
        this.userNameEN = userNameEN;
    }

    public void setUserNameZH(String userNameZH) {
        this.userNameZH = userNameZH;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setWarning(Warning warning) {
        this.warning = warning;
    }

    /**
     * Declared after the methods, but Java field order does not affect the getter and setter above
     * that use it.
     */
    public String mtoken;

    /**
     * Stays null unless setWarning or deserialization fills it; toString then prints warning=null.
     */
    public Warning warning;

    /**
     * This is an inner class, not a static one, so every Warning holds a reference to the User
     * that created it. Code outside User needs an existing instance, as in user.new Warning(), to
     * build one. Java serialization of a Warning also writes that enclosing User.
     */
    public class Warning implements Serializable{
        public static final long serialVersionUID = -9024962496286818787L;
        public String code;
        public String message;

        public String getCode() {
            return code;
        }
        public String getMessage() {
            return message;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            // User.toString uses this for its warning entry, for example code=W1, message=retry.
            return "code=" + this.code + ", message=" + this.message;
        }
    }

    public Warning getWarning() {
        return warning;
    }

    @Override
    public String toString() {
        // Joins the fields in a fixed order that differs from declaration order. Null fields print
        // as the text null, and Warning.toString runs only for a non-null warning.
        return "User{" +
                "uid=" + uid  +
                ", userCN=" + userCN  +
                ", MagUserType=" + MagUserType  +
                ", userId=" + userId  +
                ", userNameEN=" + userNameEN  +
                ", userNameZH=" + userNameZH  +
                ", userType=" + userType  +
                ", loginName=" + loginName  +
                ", verifyCode=" + verifyCode  +
                ", dynamicPublicRsaKey=" + dynamicPublicRsaKey  +
                ", needSFReg=" + needSFReg  +
                ", mailAddr=" + mailAddr  +
                ", phoneNumber=" + phoneNumber  +
                ", sferrorCode=" + sferrorCode  +
                ", isSFReg=" + isSFReg  +
                ", auType=" + auType  +
                ", errorCode=" + errorCode  +
                ", errorMessage=" + errorMessage  +
                ", employeeNumber=" + employeeNumber  +
                ", email=" + email  +
                ", login=" + login  +
                ", logoutResult=" + logoutResult  +
                ", pubKeyFlag=" + pubKeyFlag +
                ", warning=" + warning  +
                ", mtoken=" + mtoken +
                "}";
    }
}
