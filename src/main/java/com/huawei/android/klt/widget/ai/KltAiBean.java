package com.huawei.android.klt.widget.ai;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Answer of ai-config/logo: the AI tutor's logo settings.
 */
public class KltAiBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String code;
    public String message;
    public KLTAiLogo data;
}
