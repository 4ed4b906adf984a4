/*
 * Holds the feedback type and text together with the sender's user, tenant and school details and
 * the device's OS, maker, model and app version in one serializable bean.
 */
package com.huawei.android.klt.widget.suggestions.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Body of api/school/feedback/addFeedback, sent as JSON.
 */
public class SuggestionUploadBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int feedbackType;
    public String feedbackContent;
    public String userId;
    public String tenantId;
    public String schoolName;
    public String userName;
    public String osType;
    public String osVersion;
    public String phoneManufacturer;
    public String phoneType;
    public String appVersion;
}
