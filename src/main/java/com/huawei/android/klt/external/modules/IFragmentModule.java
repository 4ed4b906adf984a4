package com.huawei.android.klt.external.modules;

/**
 * Declares no members.
 */
public interface IFragmentModule {
}
