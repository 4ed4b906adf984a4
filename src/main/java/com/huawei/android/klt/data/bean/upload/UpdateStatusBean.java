/*
 * Carries the details text returned for an update.
 */
package com.huawei.android.klt.data.bean.upload;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 更新结果
 */
public class UpdateStatusBean extends BaseBean {
    public String details;
}
