package com.huawei.android.klt.core.chat;

/**
 * Declares a class with no fields or methods.
 */
public class Status {
}
