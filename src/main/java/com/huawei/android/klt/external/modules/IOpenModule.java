package com.huawei.android.klt.external.modules;

/**
 * Combines the activity and H5 contracts and adds nothing of its own.
 */
public interface IOpenModule extends IOpenActivity, IOpenH5 {
}
