/*
 * Holds the display data for one bottom-navigation tab (names, icons, an optional lottie,
 * AI-variant icon strings and H5 flags) and derives behaviour from relateType. It provides a
 * null-safe module key, an audio flag and a floating-button lock flag. NavigationManager uses
 * getTabModule to key tab fragments and passes the two flags to the floating manager when a tab is
 * selected.
 */
package com.huawei.android.klt.view.navigation;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.widget.custom.KltKnowledgeSpHelper;

/**
 * 底导中每一项对象，包含中文和英文名称、图标、关联类型等
 *
 */
public class NavBean extends BaseBean {

    /**
     * 名字：中文
     */
    public String cnName;

    /**
     * 名字：英文
     */
    public String enName;

    /**
     * 普通状态下图标Icon地址
     */
    public Object defaultIcon;

    /**
     * 选中状态下图标Icon地址
     */
    public Object checkedIcon;

    /**
     * 关联类型
     */
    public String relateType;

    /**
     * tab关联的地址
     */
    public String relateUrl;

    /**
     * 普通状态下图标Icon地址(使用Ai高级)
     */
    public String defaultUseAiIcon;

    /**
     * 选中状态下图标Icon地址(使用Ai高级)
     */
    public String checkedUseAiIcon;

    /**
     * 选中的lottie动图
     */
    public String checkedLottie;

    /**
     * 是否显示h5标题，默认显示
     */
    public boolean showH5Title = true;

    /**
     * 是否移除底部圆角，默认不移除
     */
    public boolean removeBottomCorner = false;

    public NavBean() {
    }

    /**
     * Returns relateType, or an empty string when it is null, so callers can compare and build
     * keys without null checks. NavigationManager ignores tabs whose module is empty.
     */
    public String getTabModule() {
        String module = relateType;
        if (module == null) {
            module = "";
        }
        return module;
    }

    public boolean hasAudioTab() {
        return "video".equals(relateType);
    }

    /**
     * For "knowledge" the result depends on the stored sub-tab index and is true only at index 0.
     * "video" and "custom" always give true, and every other type gives false.
     */
    public boolean isHideFloatTab() {
        if ("knowledge".equals(relateType)) {
            return KltKnowledgeSpHelper.getTabIndex() == 0;
        }
        return "video".equals(relateType) || "custom".equals(relateType);
    }

    /**
     * Uses the one name for both languages and stores icon as the checked lottie, so defaultIcon
     * and checkedIcon stay null.
     */
    public NavBean(String name, String icon, String relateType) {
        this.cnName = name;
        this.enName = name;
        this.checkedLottie = icon;
        this.relateType = relateType;
    }

    /**
     * 构造方法
     *
     * @param cnName 中文名
     * @param enName 英文名
     * @param defaultIcon 默认图片
     * @param checkedIcon 选中图片
     * @param relateType 关联类型
     * @param relateUrl 关联地址
     */
    public NavBean(String cnName, String enName, String defaultIcon, String checkedIcon, String relateType, String relateUrl) {
        this.cnName = cnName;
        this.enName = enName;
        this.defaultIcon = defaultIcon;
        this.checkedIcon = checkedIcon;
        this.relateType = relateType;
        this.relateUrl = relateUrl;
    }
}
