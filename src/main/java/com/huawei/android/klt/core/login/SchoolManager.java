/*
 * Keeps the selected school (tenant) in one shared instance. Its identity, domains, names, logo,
 * flags and user group are stored in the "preferences_klt" shared preferences. Course, type and
 * module lists, the domain-to-module map, bulletin config, card config and language settings live
 * only in fields of the instance. selectSchool writes the bean through saveSchoolInfo, then asks
 * ConfigHelper to sync four config keys and resets LoginInitHelper. clearSchoolInfo removes the
 * stored school, membership, group, anti-screen and request-limit entries. saveFlag caches the
 * selection state, so hasSelectedSchool reads preferences at most once until a save or clear sets
 * it.
 */
package com.huawei.android.klt.core.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.huawei.android.klt.core.listener.ISchoolMsgCallback;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.bean.KLTBulletinConfig;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.login.bean.SchoolLangSettingBean;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.EmptyUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.core.utility.configproperty.ConfigHelper;
import com.huawei.android.klt.core.utility.configproperty.bean.CustomCardShowConfigBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 学校管理类，包括学校的切换，学校的配置，学校的动态配置信息保存，学校的配置信息获取等等。
 */
public class SchoolManager {

    /**
     * Three-state cache of whether a school is stored: UNKNOWN until hasSelectedSchool first
     * resolves it, SELECTED after saveSchoolInfo, UNSELECTED after clearSchoolInfo.
     */
    public SchoolSaveFlag saveFlag = SchoolSaveFlag.UNKNOWN;
    /**
     * Raw-typed lists kept only in memory, so they are empty or null after a process restart until
     * their setters run again.
     */
    public List typeList;
    public List courseList;
    public List moduleList;
    /**
     * Maps a domain or URI to a module string; putSpecialDomain fills it and getModuleFor reads it
     * for any URI other than the server URL.
     */
    public final Map<String, String> domainMap = new HashMap<>();
    public KLTBulletinConfig bulletinConfig;
    public CustomCardShowConfigBean customCardConfig;
    /**
     * Starts as an empty list so isInDomainList returns false before setDomainList runs;
     * setDomainList must not be given null, or contains will throw.
     */
    public List<String> domainList = Collections.emptyList();

    /**
     * When null, getNameAndCode falls back to the system language check instead of the school's
     * default and non-default language fields.
     */
    public SchoolLangSettingBean.SchoolLangSettingData langSettingData;
    public static SchoolManager instance;

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls still share one
     * object.
     */
    public static synchronized SchoolManager getInstance() {
        if (instance == null) {
            instance = new SchoolManager();
        }
        return instance;
    }
    /**
     * Returns an empty string when no module has been saved or after clearAntiScreenSwitchModule.
     */
    public String getAntiScreenSwitchModule() {
        return PreferenceUtils.getStringValue("preferences_klt",
                "school_anti_screen_switch_module", "");
    }

    /**
     * An empty URI or the exact server URL maps to the persisted module; any other URI uses
     * domainMap. For example, an unregistered third-party host returns null, not the persisted
     * value.
     */
    public String getModuleFor(String uri) {
        String module;
        if (TextUtils.isEmpty(uri) || TextUtils.equals(uri, Environment.getServerUrl())) {
            module = getAntiScreenSwitchModule();
        } else {
            module = domainMap.get(uri);
        }
        return module;
    }

    public void setAntiScreenSwitchModule(String module) {
        PreferenceUtils.saveStringCommit("preferences_klt",
                "school_anti_screen_switch_module", module);
    }

    /**
     * 记录指定域名对应的配置
     *
     * @param key 域名
     * @param map 配置值
     */
    public void putSpecialDomain(String key, String map) {
        domainMap.put(key, map);
    }

    /**
     * -1 marks "not configured"; callers must treat it as the absence of a limit value, not as a
     * count.
     */
    public int getMaxRequestsPerHost() {
        return PreferenceUtils.getIntValue("preferences_klt",
                "school_max_requests_per_host", -1);
    }

    public void setMaxRequestsPerHost(int maxRequestsPerHost) {
        PreferenceUtils.saveIntCommit("preferences_klt",
                "school_max_requests_per_host", maxRequestsPerHost);
    }

    public void clearAntiScreenSwitchModule() {
        PreferenceUtils.removeKey("preferences_klt",
                "school_anti_screen_switch_module");
    }

    public void clearMaxRequestsPerHost() {
        PreferenceUtils.removeKey("preferences_klt",
                "school_max_requests_per_host");
    }

    /**
     * 选择学校并且同步学校相关配置信息
     *
     * @param schoolBean 学校信息
     */
    public void selectSchool(SchoolBean schoolBean) {
        // 保存数据
        saveSchoolInfo(schoolBean);

        // 同步初始化学校信息配置项
        ConfigHelper.syncConfigsByKeys(Arrays.asList("schoolConfigForDeveloper",
            "klt.internalDomain.list", "app.webview.hideNativeNavigationBar", "app.webview.intercept"), null);

        // 同步底座配置信息
        LoginInitHelper.getInstance().resetLoginInit(null);
    }

    public CustomCardShowConfigBean getCustomCardConfig() {
        return customCardConfig;
    }

    public void setCustomCardConfig(CustomCardShowConfigBean mCustomCardConfig) {
        this.customCardConfig = mCustomCardConfig;
    }

    /**
     * 设置导航模式
     */
    public void setNavigationMode(String mode) {
        // Committed right away, so getNavigationMode sees the new value on its next read.
        PreferenceUtils.saveStringCommit("preferences_klt",
                "key_navigation_mode", mode);
    }

    /**
     * 获取导航模式
     *
     * @return String navigation mode
     */
    public String getNavigationMode() {
        // Defaults to "1" when no mode has been saved.
        return PreferenceUtils.getStringValue("preferences_klt",
                "key_navigation_mode", "1");
    }

    /**
     * 判断是否打开知识导航
     */
    public boolean isKnowledgeNavigationOn() {
        return PreferenceUtils.getBooleanValue("preferences_klt",
                "navigation_key_knowledge", false);
    }

    /**
     * 判断是否打开视频导航
     */
    public boolean isVideoNavigationOn() {
        return PreferenceUtils.getBooleanValue("preferences_klt",
                "navigation_key_video", false);
    }

    /**
     * Uses the hosting activity's school message when that activity implements ISchoolMsgCallback;
     * a non-activity context or any other activity falls back to the server URL.
     */
    public String getSchoolCode(Context context) {
        String code;
        Activity ac = ViewUtils.getActivityFromContext(context);
        if (ac instanceof ISchoolMsgCallback) {
            code = ((ISchoolMsgCallback) ac).getSchoolMessage();
        } else {
            code = Environment.getServerUrl();
        }
        return code;
    }

    /**
     * @return 学校配置的本地语言对应的名称和名称接口字段
     */
    public Pair<String, String> getNameAndCode(String name, String enName, boolean absence) {
        // Without language settings, a Chinese UI always gets name. Otherwise enName is used,
        // unless enName is empty and absence is true, which falls back to name. The second value
        // is the saved locale code.
        SchoolLangSettingBean.SchoolLangSettingData data = this.langSettingData;
        if (data == null) {
            String newName = LanguageUtils.isChineseLanguage() || (TextUtils.isEmpty(enName) && absence) ? name
                : enName;
            return new Pair<>(newName, LanguageUtils.getSavedLocaleCode());
        }

        // Starts from the school's default language and switches only if the saved locale matches
        // nonDefaultCode. The comparison ignores case, so "EN-US" matches "en-us".
        String retCode = data.defaultCode;
        String retField = data.defaultField;
        String savedCode = LanguageUtils.getSavedLocaleCode();
        // 当前语言为非默认语言时，使用非默认语言对应的字段
        if (savedCode.equalsIgnoreCase(this.langSettingData.nonDefaultCode)) {
            retCode = this.langSettingData.nonDefaultCode;
            retField = this.langSettingData.nonDefaultField;
        }
        // The field "name" selects name. Any other field selects enName, falling back to name only
        // when enName is empty and absence is true. With absence false, an empty enName is
        // returned as is.
        String newName = TextUtils.equals(retField, "name") ? name
            : (TextUtils.isEmpty(enName) && absence) ? name : enName;
        return new Pair<>(newName, retCode);
    }

    public void setLangSettingData(SchoolLangSettingBean.SchoolLangSettingData bean) {
        this.langSettingData = bean;
    }
    /**
     * 将学校信息保存下来
     *
     * @param schoolBean 学校信息
     */
    public void saveSchoolInfo(SchoolBean schoolBean) {
        // 将租户相关的编码存入SharedPreferences
        PreferenceUtils.saveStringCommit("preferences_klt",
                "school_code", schoolBean.schoolCode);
        // Each key is committed separately. A failure partway through can leave a mix of old and
        // new school fields.
        PreferenceUtils.saveStringCommit("preferences_klt",
                "school_id", schoolBean.id);
        // Set as soon as the id is written, so hasSelectedSchool returns true without rereading
        // preferences.
        saveFlag = SchoolSaveFlag.SELECTED;
        LogTool.info("SchoolManager", "保存的域名 thirdDomain: " + schoolBean.thirdDomain + " ; domain: " + schoolBean.domain);
        // school_domain stores the request domain, which getDomain and buildSchoolBean read back.
        // The raw domain and third domain are kept under separate keys for isSourceOrThirdDomain.
        PreferenceUtils.saveStringCommit("preferences_klt",
                "school_domain", schoolBean.getRequestDomain());
        PreferenceUtils.saveStringCommit("preferences_klt",
                "school_source_domain", schoolBean.domain);
        PreferenceUtils.saveStringCommit("preferences_klt",
                "school_third_domain", schoolBean.thirdDomain);
        PreferenceUtils.saveStringCommit("preferences_klt",
                "school_name_cn", schoolBean.name);
        PreferenceUtils.saveStringCommit("preferences_klt",
                "school_name_en", schoolBean.nameEn);
        PreferenceUtils.saveStringCommit("preferences_klt",
                "school_description", schoolBean.description);
        PreferenceUtils.saveStringCommit("preferences_klt",
                "school_parent_id", schoolBean.parentSchoolId);
        PreferenceUtils.saveStringCommit("preferences_klt",
                "school_group_id", schoolBean.groupId);
        PreferenceUtils.saveStringCommit("preferences_klt",
                "school_type_id", schoolBean.schoolTypeId);
        PreferenceUtils.saveStringCommit("preferences_klt", "school_logo",
                schoolBean.getLogo());
        PreferenceUtils.saveStringCommit("preferences_klt", "school_is_open",
                schoolBean.openSchool);
        PreferenceUtils.saveStringCommit("preferences_klt", "school_memberLicense",
                schoolBean.memberLicense);
    }

    /**
     * Exact, case-sensitive match against the list given to setDomainList.
     */
    public boolean isInDomainList(String domain) {
        return domainList.contains(domain);
    }

    public void setLogo(String logoImg) {
        PreferenceUtils.saveStringCommit("preferences_klt",
                "school_logo", logoImg);
    }

    public String getLogo() {
        return PreferenceUtils.getStringValue("preferences_klt",
                "school_logo", "");
    }

    /**
     * 判断本地保存的租户信息是否保存返回
     *
     * @return boolean false-未保存，true-已保存
     */
    public boolean hasSelectedSchool() {
        // Resolves the cache on the first call from the stored school id: an empty id gives
        // UNSELECTED, anything else gives SELECTED. Later calls only read the flag.
        if (saveFlag == SchoolSaveFlag.UNKNOWN) {
            String schoolId = getSchoolId();
            saveFlag = TextUtils.isEmpty(schoolId) ? SchoolSaveFlag.UNSELECTED : SchoolSaveFlag.SELECTED;
            return !TextUtils.isEmpty(schoolId);
        }
        return saveFlag == SchoolSaveFlag.SELECTED;
    }

    /**
     * @return 是否开通积分任务
     */
    public boolean isPointsSwitchOn() {
        // Only the exact string "1" counts as on; an unset value or any other string gives false.
        return "1".equals(PreferenceUtils.getStringValue("preferences_klt",
                "school_points_switch", ""));
    }

    public void setPointsSwitch(String pointSwitch) {
        PreferenceUtils.saveStringCommit("preferences_klt",
                "school_points_switch", pointSwitch);
    }

    /**
     * 保存用户组
     *
     * @param userGroupId     组ID
     * @param userGroupName   组名
     * @param userGroupNameEn 组Name English
     */
    public void saveUserGroup(String userGroupId, String userGroupName, String userGroupNameEn) {
        // Saves all three values as one group; clearUserGroup removes the same three keys.
        PreferenceUtils.saveStringCommit("preferences_klt",
                "user_group_id", userGroupId);
        PreferenceUtils.saveStringCommit("preferences_klt",
                "user_group_name", userGroupName);
        PreferenceUtils.saveStringCommit("preferences_klt",
                "user_group_name_en", userGroupNameEn);
    }

    public void clearSchoolInfo() {
        // 清除学校id
        PreferenceUtils.removeKey("preferences_klt",
                "school_id");
        // Set directly so that hasSelectedSchool reports false at once without rereading the
        // removed id.
        saveFlag = SchoolSaveFlag.UNSELECTED;
        PreferenceUtils.removeKey("preferences_klt",
                "school_domain");
        PreferenceUtils.removeKey("preferences_klt",
                "school_source_domain");
        PreferenceUtils.removeKey("preferences_klt",
                "school_third_domain");
        PreferenceUtils.removeKey("preferences_klt",
                "school_name_cn");
        PreferenceUtils.removeKey("preferences_klt",
                "school_name_en");
        PreferenceUtils.removeKey("preferences_klt",
                "school_description");
        PreferenceUtils.removeKey("preferences_klt",
                "school_parent_id");
        PreferenceUtils.removeKey("preferences_klt",
                "school_group_id");
        PreferenceUtils.removeKey("preferences_klt",
                "school_type_id");
        PreferenceUtils.removeKey("preferences_klt", "school_logo");
        PreferenceUtils.removeKey("preferences_klt", "school_is_open");
        PreferenceUtils.removeKey("preferences_klt", "school_memberLicense");
        // Also clears the user group, because clearUserMembership calls clearUserGroup.
        clearUserMembership();
        // The anti-screen module and request limit are per school, so they are dropped together
        // with it.
        clearAntiScreenSwitchModule();
        clearMaxRequestsPerHost();
        // An empty list rather than null, so callers iterating getCourseList after a clear see no
        // entries.
        setCourseList(Collections.emptyList());
    }

    public void setDomainList(List<String> domainList) {
        this.domainList = domainList;
    }

    public void setModuleList(List moduleList) {
        this.moduleList = moduleList;
    }

    public List getModuleList() {
        return moduleList;
    }

    public void setCourseList(List courseList) {
        this.courseList = courseList;
    }

    public List getCourseList() {
        return courseList;
    }

    public void setTypeList(List typeList) {
        this.typeList = typeList;
    }

    public List getTypeList() {
        return typeList;
    }

    public String getUserGroupId() {
        return PreferenceUtils.getStringValue("preferences_klt",
                "user_group_id", "");
    }

    public String getUserGroupName() {
        return PreferenceUtils.getStringValue("preferences_klt",
                "user_group_name", "");
    }

    public String getUserIsMember() {
        return PreferenceUtils.getStringValue("preferences_klt",
                "user_is_member", "");
    }

    public void setUserIsMember(String member) {
        PreferenceUtils.saveStringCommit("preferences_klt",
                "user_is_member", member);
    }

    public void clearUserMembership() {
        PreferenceUtils.removeKey("preferences_klt",
                "user_is_member");
        clearUserGroup();
    }

    public void clearUserGroup() {
        PreferenceUtils.removeKey("preferences_klt",
                "user_group_id");
        PreferenceUtils.removeKey("preferences_klt",
                "user_group_name");
        PreferenceUtils.removeKey("preferences_klt",
                "user_group_name_en");
    }

    /**
     * 获取租户与切换学校相关信息
     *
     * @return schoolBean
     */
    public SchoolBean buildSchoolBean() {
        // Rebuilds the bean from preferences. domain comes from getDomain, so it is the stored
        // request domain, possibly rewritten for the China environment. schoolCode, thirdDomain
        // and memberLicense are not filled.
        SchoolBean schoolBean = new SchoolBean();
        schoolBean.id = getSchoolId();
        schoolBean.domain = getDomain();
        schoolBean.name = getSchoolNameCn();
        schoolBean.nameEn = getSchoolNameEn();
        schoolBean.description = getDescription();
        schoolBean.parentSchoolId = getParentSchoolId();
        schoolBean.groupId = getGroupId();
        schoolBean.schoolTypeId = getSchoolTypeId();
        // The saved logo goes into mobileLogoUrl, the field saveSchoolInfo reads indirectly
        // through getLogo.
        schoolBean.mobileLogoUrl = getLogo();
        schoolBean.openSchool = getSchoolIsOpen();
        return schoolBean;
    }

    /**
     * 获取保存租户的信息类型ID
     *
     * @return String id
     */
    public String getSchoolTypeId() {
        return PreferenceUtils.getStringValue("preferences_klt",
                "school_type_id", "");
    }

    public String getSchoolId() {
        return PreferenceUtils.getStringValue("preferences_klt",
                "school_id", "");
    }

    /**
     * 整个学校作为组织架构的根节点（选择“整个学校”时返回）
     */
    public com.huawei.android.klt.core.login.bean.GroupBean getSchoolGroupData() {
        // Presents the whole school as the root group. tenantId equals id because getTenantId
        // returns the school id.
        com.huawei.android.klt.core.login.bean.GroupBean groupBean = new com.huawei.android.klt.core.login.bean.GroupBean();
        groupBean.id = getSchoolId();
        groupBean.name = getSchoolNameCn();
        groupBean.nameEn = getSchoolNameEn();
        groupBean.tenantId = getTenantId();
        return groupBean;
    }

    /**
     * 租户id即当前学校id
     */
    public String getTenantId() {
        // Reads the same preference key as getSchoolId, so both return "" when no school is
        // stored.
        return getSchoolId();
    }

    public String getSchoolIsOpen() {
        return PreferenceUtils.getStringValue("preferences_klt",
                "school_is_open", "");
    }

    public String getGroupId() {
        return PreferenceUtils.getStringValue("preferences_klt",
                "school_group_id", "");
    }

    public String getParentSchoolId() {
        return PreferenceUtils.getStringValue("preferences_klt",
                "school_parent_id", "");
    }

    public String getDescription() {
        return PreferenceUtils.getStringValue("preferences_klt",
                "school_description", "");
    }

    public String getSchoolNameEn() {
        return PreferenceUtils.getStringValue("preferences_klt", "school_name_en", "");
    }

    public String getSchoolNameCn() {
        return PreferenceUtils.getStringValue("preferences_klt", "school_name_cn", "");
    }

    public String getSourceDomain() {
        return PreferenceUtils.getStringValue("preferences_klt", "school_source_domain", "");
    }

    public String getThirdDomain() {
        return PreferenceUtils.getStringValue("preferences_klt", "school_third_domain", "");
    }

    public boolean isSourceOrThirdDomain(String domain) {
        // Objects.equals tolerates a null argument; a null domain matches only if a stored value
        // is also null.
        return Objects.equals(domain, getSourceDomain()) || Objects.equals(domain, getThirdDomain());
    }

    /**
     * 获取当前使用中的域名
     *
     * @return 域名
     */
    public String getDomain() {
        String domain = PreferenceUtils.getStringValue(
                "preferences_klt", "school_domain", "");
        // In the China environment, a stored domain containing "school-global.example" has every
        // occurrence replaced by "school-cn.example". The stored value itself is not changed.
        if (Environment.isChinaEnvironment() && !TextUtils.isEmpty(domain) && domain.contains("school-global.example")) {
            domain = domain.replace("school-global.example", "school-cn.example");
        }
        return domain;
    }

    /**
     * return the display screen name according the system language.
     * 36 为英文字符限制(不包含...)
     * 18 为中文字符限制(不包含...)
     *
     * @return the school name to display, or an empty string
     */
    public String getDisplayName() {
        String nameCN = getSchoolNameCn();
        String nameEn = getSchoolNameEn();
        // Show the English name if the language is not Chinese and an English name exists.
        String schoolName;
        // Uses the Chinese name when the UI is Chinese or there is no English name. A Chinese name
        // over 18 chars is cut to 18 plus "...": a 20-char name gives 21 chars. An English name
        // over 36 chars is cut to 36 plus "...". Lengths count UTF-16 units.
        if (LanguageUtils.isChineseLanguage() || TextUtils.isEmpty(nameEn)) {
            schoolName = TextUtils.isEmpty(nameCN) ? "" : (nameCN.length() <= 18) ? nameCN : nameCN.substring(0, 18) + "...";
        } else {
            schoolName = nameEn.length() <= 36 ? nameEn : nameEn.substring(0, 36) + "...";
        }
        return schoolName;
    }

    public String getMemberLicense() {
        return PreferenceUtils.getStringValue("preferences_klt",
                "school_memberLicense", "");
    }

    /**
     * 校验是否显示公告，若校验通过则返回公告信息详细，没通过则返回空
     *
     * @param departmentId 部门信息
     * @return 当前展示的公告详细内容，用「KLTBulletinConfigDetail」bean接收
     */
    public KLTBulletinConfig.KLTBulletinConfigDetail getBulletinDetail(String departmentId) {
        // 先判断配置是否为空
        if (bulletinConfig == null) {
            // No config loaded yet means no bulletin.
            return null;
        }
        // 再判断总开关
        if (!bulletinConfig.switchConfig) {
            // The global switch overrides every entry's own status.
            return null;
        }

        List<KLTBulletinConfig.KLTBulletinConfigDetail> configDetail = bulletinConfig.configDetail;
        if (configDetail == null) {
            return null;
        }
        // Entries are checked in list order, and the first one that passes is returned.
        for (KLTBulletinConfig.KLTBulletinConfigDetail configDetailItem : configDetail) {
            // 对时间做校验，对单个开关做校验
            if (!isWithinTimeWindow(configDetailItem)) {
                continue;
            }
            // With a department, the white and black lists decide. Without one, the entry shows
            // only if isShowWhenNoCollegeSelected is set.
            if (!TextUtils.isEmpty(departmentId)) {
                // 部门id不为空，判断白名单和黑名单
                if (matchesWhiteBlackList(configDetailItem, departmentId)) {
                    // 部门id通过白名单校验或者没有白名单有黑名单且没有被禁用
                    return configDetailItem;
                }
                // 若没有命中则继续往后找
            } else if (configDetailItem.isShowWhenNoCollegeSelected) {
                // 若当前没有选择部门，则需要判断是否需要展示
                return configDetailItem;
            }
        }
        // Reached when the list is empty or no entry passes.
        return null;
    }

    public void setBulletinConfig(KLTBulletinConfig bulletinConfig) {
        // Replaces the whole config; passing null makes getBulletinDetail return null and
        // isBulletinConfigNull true.
        this.bulletinConfig = bulletinConfig;
    }

    /**
     * 是否是空
     *
     * @return true or false
     */
    public boolean isBulletinConfigNull() {
        return bulletinConfig == null;
    }

    /**
     * 判断单个开关已开启且当前时间在配置的时间范围内
     *
     * @param configDetailItem bean
     * @return true or false
     */
    public final boolean isWithinTimeWindow(KLTBulletinConfig.KLTBulletinConfigDetail configDetailItem) {
        // A disabled entry fails before its times are parsed.
        if (!configDetailItem.status) {
            return false;
        }

        // An unparseable start or end time fails the check.
        Long startTime = NumUtils.safeParseLong(configDetailItem.startTime);
        Long endTime = NumUtils.safeParseLong(configDetailItem.endTime);
        if (startTime == null || endTime == null) {
            return false;
        }

        // Both bounds are inclusive and compared to currentTimeMillis, so they must be epoch
        // milliseconds. With start 1000 and end 2000, a current time of 2000 passes.
        long currentTime = System.currentTimeMillis();
        return currentTime >= startTime && currentTime <= endTime;
    }

    /**
     * 判断相关详情，需要哪种模式开启
     * 当白名单列表和黑名单列表都为空时，默认为全部启用
     * 若白名单不为空，白名单中包含departmentId则启用
     * 若白名单为空，黑名单中包含departmentId则禁用
     *
     * @param configDetailItem bean
     * @param departmentId     分部id
     * @return true or false
     */
    public final boolean matchesWhiteBlackList(KLTBulletinConfig.KLTBulletinConfigDetail configDetailItem,
                                          String departmentId) {
        // A non-empty whitelist takes precedence and the blacklist is then ignored. With white [A]
        // and black [B], "A" passes and "C" fails.
        if (!EmptyUtils.isEmpty(configDetailItem.whiteList)) {
            return configDetailItem.whiteList.contains(departmentId);
        }

        // Consulted only when the whitelist is empty: listed departments fail and all others pass.
        if (!EmptyUtils.isEmpty(configDetailItem.blackList)) {
            return !configDetailItem.blackList.contains(departmentId);
        }

        // With neither list set, every department passes.
        return true;
    }

    public enum SchoolSaveFlag {
        UNKNOWN,
        SELECTED,
        UNSELECTED;

        /**
         * Returns a new array on each call, in declaration order, so callers may modify it.
         */
        public static SchoolSaveFlag[] allValues() {
            return new SchoolSaveFlag[]{UNKNOWN, SELECTED, UNSELECTED};
        }
    }

    public enum SchoolScreenAntiFlag {
        UNKNOWN,
        ANTI,
        ALLOW;

        /**
         * Returns a new array on each call, in declaration order.
         */
        public static SchoolScreenAntiFlag[] allValues() {
            return new SchoolScreenAntiFlag[]{UNKNOWN, ANTI, ALLOW};
        }
    }

}
