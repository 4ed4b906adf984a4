/*
 * Enumerates where a saved tab bar template applies; the ALL string also serves as the marker
 * stored inside a template's school list.
 */
package com.huawei.android.klt.compre.school.template;

/**
 * College TabBar 模板的适用范围。
 */
public enum KLTCollegeTabBarTemplateApplyRange {
    ALL("all"), // 所有学校生效
    CURRENT("current"); // 仅当前学校生效

    public final String type;

    KLTCollegeTabBarTemplateApplyRange(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
