/*
 * Holds the type and the three ids that identify a plate section when its subscription state is
 * queried.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Query of the subscription state of a plate section.
 */
public class TemplateSubscribeParamBean extends BaseBean {

    private static final long serialVersionUID = 3839256947319574179L;

    public String type;
    public String moduleId;
    public String templateId;
    public String sectionId;

    /**
     * Parameter order differs from TemplateSubscribeActParamBean, which takes sectionId first; all
     * are Strings, so a swap compiles but mixes up the ids.
     */
    public TemplateSubscribeParamBean(String type, String moduleId, String templateId, String sectionId) {
        this.type = type;
        this.moduleId = moduleId;
        this.templateId = templateId;
        this.sectionId = sectionId;
    }
}
