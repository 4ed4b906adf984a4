/*
 * An empty class that declares no constants or other members.
 */
package com.huawei.android.klt.core.system;

public class SystemConstant {

}
