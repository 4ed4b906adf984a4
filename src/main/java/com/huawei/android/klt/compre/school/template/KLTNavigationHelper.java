/*
 * Decides and saves which tab bar template the current school uses, and keeps the flags for the
 * navigation switch guide. Template choices are stored as one JSON map in the "preferences_klt"
 * store. Each key is a prefix plus a template type, and each value is a list of school IDs or the
 * ALL marker. saveTabBarTemplate rewrites that map and getTabBarTemplate reads it back; the school
 * ID from SchoolManager links the two. The enabled flag lives only in memory on the singleton, and
 * shouldShowTabBarGuide combines it with the stored guide-shown flag.
 */
package com.huawei.android.klt.compre.school.template;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * College Tab 模板切换的工具类。
 */
public class KLTNavigationHelper {
    public static KLTNavigationHelper instance = null;

    /**
     * Held only in memory: it starts false on each new instance and is never written to
     * preferences, so setEnabled(true) must run before shouldShowTabBarGuide can return true.
     */
    public boolean enabled = false;

    public static synchronized KLTNavigationHelper getInstance() {
        if (instance == null) {
            instance = new KLTNavigationHelper();
        }
        return instance;
    }

    /**
     * Beyond the stored lists, the last fallbacks are LEARN when SchoolManager's module list holds
     * the school, and otherwise DISCOVER. Example: with learn = ["all"] and discover = ["s1"],
     * school s1 gets DISCOVER and school s2 gets LEARN.
     */
    public KLTCollegeTabBarTemplateType getTabBarTemplate() {
        // An unset key yields "{}", which parses to an empty map, so both lists are empty and the
        // result depends only on the module-list check.
        String jsonStr = PreferenceUtils.getStringValue("preferences_klt",
                "collegeTabBarTemplateSettingKey", "{}");

        Map<String, List<String>> templateMap = parseTemplateMap(jsonStr);
        List<String> learnSchoolList = getTemplateList(templateMap, "collegeTabBarTemplatePre" + KLTCollegeTabBarTemplateType.LEARN.getType());
        List<String> discoverSchoolList = getTemplateList(templateMap, "collegeTabBarTemplatePre" + KLTCollegeTabBarTemplateType.DISCOVER.getType());

        // 校级优先于全局配置， learn 优先于 discover
        String schoolId = SchoolManager.getInstance().getSchoolId();
        if (learnSchoolList.contains(schoolId)) {
            return KLTCollegeTabBarTemplateType.LEARN;
        }
        if (discoverSchoolList.contains(schoolId)) {
            return KLTCollegeTabBarTemplateType.DISCOVER;
        }

        if (learnSchoolList.contains(KLTCollegeTabBarTemplateApplyRange.ALL.getType())) {
            return KLTCollegeTabBarTemplateType.LEARN;
        } else if (discoverSchoolList.contains(KLTCollegeTabBarTemplateApplyRange.ALL.getType())) {
            return KLTCollegeTabBarTemplateType.DISCOVER;
        }

        // 当前学校在列表中，优先级最低，使用 LEARN 模板
        if (isCurrentSchoolListed()) {
            return KLTCollegeTabBarTemplateType.LEARN;
        }

        return KLTCollegeTabBarTemplateType.DISCOVER;
    }

    /**
     * Returns the stored list itself when the key exists, so edits to it change the map; a missing
     * key yields a new list that is not in the map until it is put back.
     */
    public final List<String> getTemplateList(Map<String, List<String>> templateMap, String key) {
        List<String> list = templateMap.get(key);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * A null parse result becomes an empty HashMap, so callers can read from it and put into it
     * without null checks.
     */
    public final Map<String, List<String>> parseTemplateMap(String jsonStr) {
        Map<String, List<String>> templateMap = (Map<String, List<String>>) ParserUtils.parseType(jsonStr, new TypeToken<Map<String, List<String>>>(){}.getType());
        return templateMap == null ? new HashMap<>() : templateMap;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isCurrentSchoolListed() {
        List<String> list = SchoolManager.getInstance().getModuleList();
        return list != null && list.contains(SchoolManager.getInstance().getSchoolId());
    }

    /**
     * 查询是否需要展示导航切换引导。
     */
    public boolean isNavSwitchGuideEnabled() {
        // Defaults to true when nothing has been saved, so the guide stays on until
        // setNavSwitchGuideEnabled(false) is stored.
        return PreferenceUtils.getBooleanValue("preferences_klt", "productShowNavSwitchGuideKey", true);
    }

    public boolean isTabBarGuideShown() {
        return PreferenceUtils.getBooleanValue("preferences_klt",
                "collegeSwitchTabBarGuideShowStateKey",
                false);
    }

    /**
     * ALL discards every per-school entry and leaves only the ALL marker in the chosen template's
     * list, with the other list empty. CURRENT removes the school from both lists. It then appends
     * the school to the chosen list unless that list starts with the ALL marker, in which case the
     * ALL entry supplies the template. Example: after LEARN is saved with ALL, saving LEARN for s1
     * stores nothing for s1, while saving DISCOVER for s1 stores discover = ["s1"].
     */
    public void saveTabBarTemplate(KLTCollegeTabBarTemplateType type, KLTCollegeTabBarTemplateApplyRange range) {
        // 全局生效，重新初始化 Map，全局的优先级最低
        if (range == KLTCollegeTabBarTemplateApplyRange.ALL) {
            Map<String, List<String>> map = new HashMap<>();
            map.put("collegeTabBarTemplatePre" + KLTCollegeTabBarTemplateType.LEARN.getType(),
                    type == KLTCollegeTabBarTemplateType.LEARN ? Collections.singletonList(range.getType()) : Collections.emptyList());
            map.put("collegeTabBarTemplatePre" + KLTCollegeTabBarTemplateType.DISCOVER.getType(),
                    type == KLTCollegeTabBarTemplateType.DISCOVER ? Collections.singletonList(range.getType()) : Collections.emptyList());
            PreferenceUtils.saveStringCommit("preferences_klt", "collegeTabBarTemplateSettingKey", ParserUtils.toJson2(map));
            return;
        }

        // 先获取当前 SP 中的配置
        Map<String, List<String>> map = parseTemplateMap(PreferenceUtils.getStringValue("preferences_klt",
                "collegeTabBarTemplateSettingKey", "{}"));
        List<String> learnSchoolList = getTemplateList(map, "collegeTabBarTemplatePre" + KLTCollegeTabBarTemplateType.LEARN.getType());
        List<String> discoverSchoolList = getTemplateList(map, "collegeTabBarTemplatePre" + KLTCollegeTabBarTemplateType.DISCOVER.getType());

        // 先从所有学校列表中移除当前学校
        String schoolId = SchoolManager.getInstance().getSchoolId();
        // Removing before the add below keeps the ID in at most one list after this call;
        // List.remove drops only the first occurrence.
        learnSchoolList.remove(schoolId);
        discoverSchoolList.remove(schoolId);

        // 列表首项不是 ALL 时，才把当前学校加入该模板的列表
        if (type == KLTCollegeTabBarTemplateType.LEARN && (learnSchoolList.isEmpty() || !TextUtils.equals(learnSchoolList.get(0), KLTCollegeTabBarTemplateApplyRange.ALL.getType()))) {
            learnSchoolList.add(schoolId);
        }
        if (type == KLTCollegeTabBarTemplateType.DISCOVER && (discoverSchoolList.isEmpty() || !TextUtils.equals(discoverSchoolList.get(0), KLTCollegeTabBarTemplateApplyRange.ALL.getType()))) {
            discoverSchoolList.add(schoolId);
        }

        // Both lists are put back because getTemplateList may have returned new lists that the map
        // does not yet hold.
        map.put("collegeTabBarTemplatePre" + KLTCollegeTabBarTemplateType.LEARN.getType(), learnSchoolList);
        map.put("collegeTabBarTemplatePre" + KLTCollegeTabBarTemplateType.DISCOVER.getType(), discoverSchoolList);

        // 保存到 SP 中
        PreferenceUtils.saveStringCommit("preferences_klt", "collegeTabBarTemplateSettingKey", ParserUtils.toJson2(map));
    }

    public void setNavSwitchGuideEnabled(boolean enabled) {
        PreferenceUtils.saveBooleanCommit("preferences_klt",
                "productShowNavSwitchGuideKey",
                enabled);
    }

    public void setTabBarGuideShown(boolean isShown) {
        PreferenceUtils.saveBooleanCommit("preferences_klt",
                "collegeSwitchTabBarGuideShowStateKey",
                isShown);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 判断是否需要显示 导航栏切换 的引导浮窗。
     *
     * @return true 则表示满足了显示条件，需要显示；false 表示不需要显示
     */
    public boolean shouldShowTabBarGuide() {
        // True only when setEnabled(true) has run on the singleton and setTabBarGuideShown(true)
        // has not been stored.
        if (!KLTNavigationHelper.getInstance().isEnabled()) {
            // 功能未开启，不展示浮窗
            return false;
        }

        // 引导已展示过，不再展示
        if (KLTNavigationHelper.getInstance().isTabBarGuideShown()) {
            return false;
        }

        return true;
    }

}
