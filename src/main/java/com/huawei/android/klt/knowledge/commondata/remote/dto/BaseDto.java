/*
 * Response status with a code and a message, both nullable. code is a boxed Integer, so a missing
 * code stays null rather than reading as 0.
 */
package com.huawei.android.klt.knowledge.commondata.remote.dto;

public class BaseDto extends AbstractDto {
    public Integer code;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String message;

}
