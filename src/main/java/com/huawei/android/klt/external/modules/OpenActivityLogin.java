package com.huawei.android.klt.external.modules;

/**
 * Declares nothing beyond IOpenActivity.
 */
public abstract class OpenActivityLogin implements IOpenActivity {
}
