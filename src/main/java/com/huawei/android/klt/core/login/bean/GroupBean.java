/*
 * Department entity that adds locale-aware naming, null-safe crumb access and id-based equality to
 * the server fields.
 */
package com.huawei.android.klt.core.login.bean;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.utility.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门（学习域）实体类
 */
public class GroupBean extends BaseBean {
    public String id;
    public String name;
    public String nameEn;
    public String parentGroupId;
    public String tenantId;
    // 部门规则类型，1：可展开查看子部门
    public int ruleType;
    // 子部门数量
    public int subGroupCount;
    // 上级部门名称组成的层级导航，本地使用
    public List<String> kltCrumbData;

    /**
     * 非中文环境且有英文名时用英文名，否则用中文名，不返回null
     */
    public String getName() {
        // Example: in an English environment with an empty nameEn, the result falls back to name;
        // if name is also empty, the result is an empty string.
        if (!LanguageUtils.isChineseLanguage() && !TextUtils.isEmpty(nameEn)) {
            return nameEn;
        }
        return TextUtils.isEmpty(name) ? "" : name;
    }

    /**
     * Depends only on subGroupCount, not on ruleType.
     */
    public boolean hasChildren() {
        return subGroupCount > 0;
    }

    /**
     * 不返回null，没有层级导航时返回新的空列表
     */
    public List<String> getCrumbData() {
        // The new list is not stored in the bean, so items added to it are lost.
        return kltCrumbData != null ? kltCrumbData : new ArrayList<>();
    }

    /**
     * 两个部门id相同即为同一部门，任一为null时不相同
     */
    public static boolean isEqualGroup(GroupBean group1, GroupBean group2) {
        // Two groups that both have a null id count as equal, because TextUtils.equals treats two
        // nulls as equal.
        return group1 != null && group2 != null && TextUtils.equals(group1.id, group2.id);
    }

    /**
     * 部门详情中的部门信息
     */
    public static class DepartmentDTO extends GroupBean {
    }
}
