/*
 * Declares no methods, so implementing it requires nothing.
 */
package com.huawei.android.klt.sdk.interfaces;

public interface ITracker {

}
