/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.huawei.android.klt.center.task.widget;

public class AssignTaskType {
}
