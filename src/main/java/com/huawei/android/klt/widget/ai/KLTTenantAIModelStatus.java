package com.huawei.android.klt.widget.ai;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * The tenant's AI tutor status for the current user: whether the entrance is shown, and the logo
 * settings to show it with.
 */
public class KLTTenantAIModelStatus extends BaseBean {
    private static final long serialVersionUID = 1L;

    public boolean aiEntranceVisibleToCurUser;
    public KLTAiLogo aiLogoConfig;
}
