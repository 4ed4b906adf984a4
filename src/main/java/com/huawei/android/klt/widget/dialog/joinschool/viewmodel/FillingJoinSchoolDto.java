package com.huawei.android.klt.widget.dialog.joinschool.viewmodel;

/**
 * Body of the request to join a school by filling in an application; Gson writes the fields under
 * their own names.
 */
public class FillingJoinSchoolDto {
    /**
     * 申请说明
     */
    private String remark;

    private String operationType;

    /**
     * 申请加入的学校名称
     */
    private String requestAccessResourceName;

    /**
     * 加入方式，如FILLING_JOIN
     */
    private String joiningMode;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setRequestAccessResourceName(String requestAccessResourceName) {
        this.requestAccessResourceName = requestAccessResourceName;
    }

    public void setJoiningMode(String joiningMode) {
        this.joiningMode = joiningMode;
    }
}
