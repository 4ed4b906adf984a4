/*
 * Declares an empty class with no fields or methods.
 */
package com.huawei.android.klt.center.task.widget;

public class ResourceEnum {
}
