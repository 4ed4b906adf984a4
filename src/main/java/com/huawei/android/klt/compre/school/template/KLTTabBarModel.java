package com.huawei.android.klt.compre.school.template;

/**
 * One choice of the bottom tab bar template as offered on the navigation setting screen: the
 * template type with its title and explanation.
 */
public class KLTTabBarModel {
    private final KLTCollegeTabBarTemplateType type;
    private final String title;
    private final String tip;

    public KLTTabBarModel(KLTCollegeTabBarTemplateType type, String title, String tip) {
        this.type = type;
        this.title = title;
        this.tip = tip;
    }

    public KLTCollegeTabBarTemplateType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }
}
