package com.huawei.android.klt.external.modules;

/**
 * Declares no members; IOpenModule extends it.
 */
public interface IOpenActivity {
}
