/*
 * Represents a school record with localized names, logos, domains, license and login-scenario
 * settings, child schools and the bound group. Its getters apply fallbacks and decode string or
 * int flags into booleans. Some getters consult outside state: the current language, the default
 * group name from the app API, and whether the mobile environment is enabled.
 */
package com.huawei.android.klt.core.login.bean;

import android.text.TextUtils;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校实体类
 */
public class SchoolBean extends BaseBean {
    public String id;
    public String name;
    public String nameEn;
    public String domain;
    public long coursesNumber;
    public String createdTime;
    public String schoolTypeId;
    public String schoolCode;
    public String isPermission;
    public String description;
    public String openSchool;
    public SchoolLogoBean logoInfoVo;
    // 学校对应的学习域id
    public String groupId;

    // 添加成员的方式
    public String addMemberManners = "";

    // 学校logo for mobile
    public String mobileLogoUrl;

    // 专有版本配置使用 1：专有 (!=1)：公有版
    public String version;

    public String configValue;

    // 第三方组织域名
    public String thirdDomain;

    public long scale;
    public long onLearnHeadcount;

    // 学校记录对应的父学校id
    public String parentSchoolId;

    public String loginScenarioType;

    // 子学校列表
    public SchoolListData childrenPage;

    // 当前学校绑定的学习域信息
    public GroupBean kltGroupInfo;

    // 是否售卖license 1:售卖 非1：不售卖
    public int licenseToSell;
    //最大可添加成员数量
    public long maxAddMemberCount;
    public int kltViewStyle;

    public String memberLicense;
    //登录方式
    public String loginMethod;

    //授权主体
    public String authSubject;
    //授权类型
    public String authType;


    /**
     * Uses nameEn only when the UI language is not Chinese and nameEn is non-empty; otherwise it
     * uses name, and falls back to "" when both are empty.
     */
    public String getName() {
        String name = "";
        if (!LanguageUtils.isChineseLanguage() && !TextUtils.isEmpty(this.nameEn)) {
            name = this.nameEn;
        } else if (!TextUtils.isEmpty(this.name)) {
            name = this.name;
        }
        return name;
    }

    /**
     * Returns a new mutable empty list when there is no children page, so callers never receive
     * null from this path.
     */
    public List<SchoolBean> getChildrenList() {
        if (childrenPage != null) {
            return childrenPage.getSchoolList();
        } else {
            return new ArrayList<>();
        }
    }

    public boolean hasChildren() {
        return childrenPage != null && childrenPage.getSchoolList().size() > 0;
    }

    /**
     * Falls back to the app-wide default group name when no group info is bound.
     */
    public String getGroupName() {
        if (kltGroupInfo != null) {
            return kltGroupInfo.getName();
        } else {
            return App.getApi().getDefaultGroupName();
        }
    }

    /**
     * Only the exact string "1" marks the exclusive version; any other value, including null,
     * counts as the public version.
     */
    public boolean isExclusive() {
        return !TextUtils.isEmpty(version) && "1".equals(version);
    }

    public String getDescription() {
        if (!TextUtils.isEmpty(description)) {
            return description;
        } else {
            return "";
        }
    }

    /**
     * Priority: mobileLogoUrl, then the logo from logoInfoVo, then "".
     */
    public String getLogo() {
        if (!TextUtils.isEmpty(mobileLogoUrl)) {
            return mobileLogoUrl;
        } else if (logoInfoVo != null) {
            return logoInfoVo.getLogo();
        } else {
            return "";
        }
    }

    /**
     * A record with no parent school id counts as a main school.
     */
    public boolean isMainSchool() {
        return TextUtils.isEmpty(parentSchoolId);
    }

    /**
     * loginScenarioType codes: "1" is the OS phone scenario, "2" local-limit phone and "3"
     * local-limit email; other values match none of these three checks.
     */
    public boolean isHandleLocalLimitPhone() {
        return TextUtils.equals(loginScenarioType, "2");
    }

    public boolean isHandleLocalLimitEmail() {
        return TextUtils.equals(loginScenarioType, "3");
    }

    public boolean isHandleOSPhone() {
        return TextUtils.equals(loginScenarioType, "1");
    }

    public boolean isOpenSchool() {
        return "1".equals(openSchool);
    }

    /**
     * Compares against the exact, case-sensitive string "true", so "TRUE" or null give false.
     */
    public boolean isPermission() {
        return "true".equals(isPermission);
    }

    public boolean hasSellLicense() {
        return this.licenseToSell == 1;
    }

    /**
     * The third-party domain is used only when the mobile environment is enabled and thirdDomain
     * is non-empty; otherwise domain is returned, even if it is null.
     */
    public String getRequestDomain() {
        if (Environment.isMobileEnabled() && !TextUtils.isEmpty(thirdDomain)) {
            return thirdDomain;
        }

        return domain;
    }
}
