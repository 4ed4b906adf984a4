/*
 * Empty class that declares no action type values yet.
 */
package com.huawei.android.klt.widget.mydownload.utils.rxjava;

public class KltCommonActionType {

}
