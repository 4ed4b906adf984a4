/*
 * Declares a public core class that currently holds no members.
 */
package com.huawei.android.klt.core;

public class HostConstant {
}
