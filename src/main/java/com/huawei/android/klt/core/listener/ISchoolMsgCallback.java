/*
 * Declares one method, getSchoolMessage, that supplies a String.
 */
package com.huawei.android.klt.core.listener;

public interface ISchoolMsgCallback {
    String getSchoolMessage();
}
