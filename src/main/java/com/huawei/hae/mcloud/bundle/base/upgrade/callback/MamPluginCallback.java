package com.huawei.hae.mcloud.bundle.base.upgrade.callback;

import com.huawei.hae.mcloud.bundle.base.common.Callback;
import com.huawei.hae.mcloud.bundle.base.upgrade.bean.MamPluginVersion;

/**
 * Result of a version check against the store.
 */
public interface MamPluginCallback extends Callback<java.util.List<MamPluginVersion>> {
}
