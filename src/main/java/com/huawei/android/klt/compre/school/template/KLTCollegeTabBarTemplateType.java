/*
 * Names the two tab bar templates; each string is appended to a fixed prefix to form that
 * template's key in the stored settings map.
 */
package com.huawei.android.klt.compre.school.template;

/**
 * College TabBar 模板的类型枚举。
 */
public enum KLTCollegeTabBarTemplateType {
    LEARN("learn"),
    DISCOVER("discover");

    public final String type;

    KLTCollegeTabBarTemplateType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
