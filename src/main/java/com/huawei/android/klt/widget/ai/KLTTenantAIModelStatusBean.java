package com.huawei.android.klt.widget.ai;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Answer of micromodel/tenantAiModelStatus; data is null when the tenant has no status.
 */
public class KLTTenantAIModelStatusBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String code;
    public String message;
    public KLTTenantAIModelStatus data;
}
