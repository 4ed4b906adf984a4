package com.huawei.hae.mcloud.bundle.base.upgrade.callback;

import com.huawei.hae.mcloud.bundle.base.common.Callback;
import com.huawei.hae.mcloud.bundle.base.upgrade.bean.WeLinkAppVersion;

/**
 * Result of a version check against the store.
 */
public interface WeLinkAppCallback extends Callback<WeLinkAppVersion> {
}
