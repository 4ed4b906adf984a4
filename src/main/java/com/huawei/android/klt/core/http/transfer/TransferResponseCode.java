/*
 * Declares an empty interface with no methods or constants.
 */
package com.huawei.android.klt.core.http.transfer;

public interface TransferResponseCode {
}
