/*
 * Holds the body that changes a plate section's subscription. The constructor fills all five
 * fields at once.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Body of subscribing ("1") or unsubscribing ("0") a plate section.
 */
public class TemplateSubscribeActParamBean extends BaseBean {

    private static final long serialVersionUID = -723262937753115497L;

    public String sectionId;
    public String status;
    public String type;
    public String moduleId;
    public String templateId;

    /**
     * Stores each argument as given, with no null or value check, so status must already be "1" or
     * "0" when passed in.
     */
    public TemplateSubscribeActParamBean(String sectionId, String status, String type, String moduleId,
        String templateId) {
        this.sectionId = sectionId;
        this.status = status;
        this.type = type;
        this.moduleId = moduleId;
        this.templateId = templateId;
    }
}
