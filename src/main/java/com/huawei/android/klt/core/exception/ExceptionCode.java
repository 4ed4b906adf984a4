/*
 * Declares an empty class with no members or behaviour.
 */
package com.huawei.android.klt.core.exception;

public class ExceptionCode {
}
