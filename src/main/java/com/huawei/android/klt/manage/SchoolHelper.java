/*
 * Static helpers for the school list and management screens. They flatten SchoolListData pages
 * into SchoolBean rows tagged with a kltViewStyle (section headers 4, "more" rows 5, and tree
 * parent 1, child 2 and footer 3 rows), merge later pages of child schools into their parent, map
 * member-limit sizes to levels, and answer questions about the current school. Two static fields
 * hold shared state: schoolList keeps the joined schools last placed by buildSchoolListItems, and
 * managedSchool, once set through setSchool, takes over from SchoolManager in the opened, name and
 * third-domain queries. switchSchool saves the chosen school and, when mobile mode is off, reloads
 * tabs and posts a switch event.
 */
package com.huawei.android.klt.manage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.klt.MainModel;
import com.huawei.android.klt.R;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.login.bean.SchoolListData;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.widget.school.KltSchoolHelper;
import com.huawei.android.klt.widget.takephoto.ImagePickerCrop;

import java.util.ArrayList;
import java.util.List;

public class SchoolHelper {
    /**
     * Joined schools shown by the last buildSchoolListItems call; when truncated this is a subList
     * view over the joined page's list.
     */
    public static List schoolList;

    public static boolean isNotUniversityOrCollege(String name) {
        // True only for a non-null name ending with neither suffix; a null name gives false.
        if (name != null && !name.endsWith("大学") && !name.endsWith("学院")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 创建名称 bean，用于列表展示
     */
    public static SchoolBean createNamedBean(int type, String name) {
        // Such rows carry only a style and a name, which suits section headers (style 4) and the
        // "more" marker (style 5).
        SchoolBean bean = new SchoolBean();
        bean.kltViewStyle = type;
        bean.name = name;
        return bean;
    }

    /**
     * 复制 id 与子分页信息，并使用指定的展示类型
     */
    public static SchoolBean copyBeanWithStyle(SchoolBean source, int type) {
        // Only id and childrenPage are carried over, so the copy refers back to its parent without
        // repeating its name.
        SchoolBean bean = new SchoolBean();
        bean.kltViewStyle = type;
        bean.id = source.id;
        bean.childrenPage = source.childrenPage;
        return bean;
    }

    public static String getJoinCollegeUrl(String serverUrl, String code) {
        // The host comes from Environment.getServerUrl(), and the path is the one
        // SchoolEntryActivity.openUrl recognises as a join link.
        return Environment.getServerUrl() + "/commonUsage/joinCollegePage.htm?code=" + code;
    }

    public static List getGroupCrumbs(GroupBean group) {
        return buildGroupCrumbs(group, false);
    }

    /**
     * With a group, the crumbs are its ancestor crumbs followed by its own name. With no group,
     * the list holds the current school name when allowEmptyCurrent is true and is otherwise
     * empty, as getGroupCrumbs gets.
     */
    public static List buildGroupCrumbs(GroupBean group, boolean allowEmptyCurrent) {
        List crumbs = new ArrayList();
        if (group != null) {
            crumbs.addAll(group.getCrumbData());
            crumbs.add(group.getName());
            return crumbs;
        }
        if (allowEmptyCurrent) {
            crumbs.add(KltSchoolHelper.getSchoolName());
        }
        return crumbs;
    }

    public static String getCurrentSchoolId() {
        return SchoolManager.getInstance().getSchoolId();
    }

    public static int getLimitLevel(long size) {
        // Only exact sizes match: 1000 gives level 2, while 2000 or 0 gives level 4.
        // getLimitFromLevel maps the levels back.
        if (size == Long.valueOf(500L)) {
            return 1;
        } else if (size == Long.valueOf(1000L)) {
            return 2;
        } else if (size == Long.valueOf(5000L)) {
            return 3;
        } else {
            return 4;
        }
    }

    public static String getKltSchoolKey() {
        // The key is the tenant id, not the school id that getCurrentSchoolId returns.
        return SchoolManager.getInstance().getTenantId();
    }

    public static int getLimitFromLevel(int level) {
        if (level == 1) {
            return 500;
        } else if (level == 2) {
            return 1000;
        } else if (level == 3) {
            return 5000;
        } else {
            // Level 4 and any unknown level map to 999999, so
            // getLimitFromLevel(getLimitLevel(2000)) gives 999999 rather than 2000.
            return 999999;
        }
    }

    /**
     * 构建加入学校及最近访问学校列表
     */
    public static List buildSchoolListItems(SchoolListData joined, SchoolListData visited) {
        List schoolBeans = new ArrayList<>();
        // Both pages are required; if either is null the list is empty, even when the other has
        // schools.
        if (null == joined || null == visited) {
            return schoolBeans;
        }

        boolean hasNextJoin = false;
        if (joined.total > 0) {
            schoolBeans.add(createNamedBean(4,
                SystemUtil.getAppContext().getResources().
                    getString(R.string.host_join_school_num, joined.total)));
            schoolList = joined.getSchoolList();
            // At most 6 joined rows are shown by default, or 4 on a small breakpoint.
            int defaultSchoolSize = 6;
            if (KltBreakpointSystem.isSmall()) {
                defaultSchoolSize = 4;
            }
            // Truncation happens only when the page asks to show defaults only, visited schools
            // exist, and the list is over the limit. For example, 9 joined schools on a small
            // screen give the first 4 plus a "more" row. Otherwise the "more" row follows the
            // server's hasNextPage.
            if (joined.kltOnlyShowDefault && visited.total > 0 && joined.getSchoolList().size() > defaultSchoolSize) {
                schoolList = joined.getSchoolList().subList(0, defaultSchoolSize);
                hasNextJoin = true;
            } else {
                hasNextJoin = joined.hasNextPage();
            }
            schoolBeans.addAll(schoolList);
            if (hasNextJoin) {
                schoolBeans.add(createNamedBean(5, ""));
            }
        }

        // The visited section is never truncated and gets no "more" row.
        if (visited.total > 0) {
            schoolBeans.add(createNamedBean(4,
                SystemUtil.getAppContext().getResources().
                    getString(R.string.host_visited_school_num, visited.total)));
            schoolBeans.addAll(visited.getSchoolList());
        }

        return schoolBeans;
    }

    /**
     * 构建树形学校列表
     */
    public static List buildTreeSchoolItems(SchoolListData data) {
        return flattenSchoolTree(data.getSchoolList());
    }

    /**
     * Each school yields its own row and then a style 3 footer copy. A school with children also
     * gets a style 1 copy after its row, followed by each child restyled to 2. A parent with two
     * children gives five rows, and a childless school gives two.
     */
    public static List flattenSchoolTree(List sources) {
        List items = new ArrayList();
        for (Object object : sources) {
            SchoolBean school = (SchoolBean) object;
            items.add(school);
            if (school.hasChildren()) {
                items.add(copyBeanWithStyle(school, 1));

                List childList = school.getChildrenList();
                for (Object childObject : childList) {
                    SchoolBean childSchool = (SchoolBean) childObject;
                    // Child beans are changed in place, so the style and inherited domain stay on
                    // the caller's objects.
                    childSchool.kltViewStyle = 2;
                    if (TextUtils.isEmpty(childSchool.domain)) {
                        // A child with no domain takes its parent's domain.
                        childSchool.domain = school.domain;
                    }
                    items.add(childSchool);
                }
            }

            items.add(copyBeanWithStyle(school, 3));
        }
        return items;
    }

    /**
     * Merges one page of child schools into the parent whose id equals kltParentSchoolId. Nothing
     * happens on null data, an empty page, or no matching parent.
     */
    public static void appendChildSchools(SchoolListData parentData, SchoolListData childData) {
        if (parentData == null || childData == null) {
            return;
        }

        if (childData.getSchoolList().isEmpty()) {
            return;
        }

        SchoolBean target = null;
        for (SchoolBean item : parentData.getSchoolList()) {
            if (TextUtils.equals(childData.kltParentSchoolId, item.id)) {
                target = item;
                break;
            }
        }

        if (target == null) {
            return;
        }

        // The page number is recorded first. Page 1 then replaces the old children, and later
        // pages append to them.
        target.childrenPage.current = childData.current;
        if (childData.current == 1) {
            // 第一页，清除旧数据
            target.getChildrenList().clear();
        }
        target.getChildrenList().addAll(childData.getSchoolList());
    }

    public static boolean openSchoolRoute(Context context, String route) {
        if (route == null) {
            return false;
        }

        // Only routes with this prefix are handed to the router; null, other prefixes and router
        // exceptions all return false.
        if (route.startsWith("ui://klt.school/open")) {
            try {
                Route.getApi().open(context, route);
            } catch (Exception ignored) {
                return false;
            }
            return true;
        }

        return false;
    }

    public static boolean isUnlimitedSchool() {
        // An exact string comparison on the type id, so a null id gives false; isSecondMaxLimit
        // checks the value one lower.
        return "9223372036854775807".equals(SchoolManager.getInstance().getSchoolTypeId());
    }

    public static boolean isKltSchoolEnabled() {
        return KltSchoolHelper.isSchoolValid();
    }

    /**
     * A school bound to a third-party organisation domain gets its members by synchronisation, so
     * members and join requests are not edited here.
     */
    public static boolean isSyncSchool() {
        return !TextUtils.isEmpty(SchoolManager.getInstance().getThirdDomain());
    }

    /**
     * A child school's members are managed from its parent school, so it is read-only here.
     */
    public static boolean isReadOnlySchool() {
        return !TextUtils.isEmpty(SchoolManager.getInstance().getParentSchoolId());
    }

    /**
     * The school last loaded by the management screen. The queries below read it, and fall back
     * to the stored current school while none has been set.
     */
    public static SchoolBean managedSchool;

    /**
     * Passing null makes the queries below fall back to the stored current school again.
     */
    public static void setSchool(SchoolBean school) {
        managedSchool = school;
    }

    public static boolean isSchoolOpened() {
        return managedSchool != null ? managedSchool.isOpenSchool() : KltSchoolHelper.isSchoolValid();
    }

    public static String getSchoolName() {
        return managedSchool != null ? managedSchool.getName() : KltSchoolHelper.getSchoolName();
    }

    /**
     * A school bound to a third-party organisation domain is managed there; its members arrive by
     * synchronisation.
     */
    public static boolean isManagedSchool() {
        String thirdDomain = managedSchool != null ? managedSchool.thirdDomain : SchoolManager.getInstance().getThirdDomain();
        return !TextUtils.isEmpty(thirdDomain);
    }

    /**
     * A school that has not been opened yet is still pending.
     */
    public static boolean isPendingSchool() {
        return !isSchoolOpened();
    }

    public static boolean isSecondMaxLimit() {
        return "9223372036854775806".equals(SchoolManager.getInstance().getSchoolTypeId());
    }

    public static void openImageCropPicker(Context context) {
        // The crop output is a square as wide as the screen, with a focus frame 2 pixels smaller.
        // One image is picked, and the result comes back to the Activity with request code 1001,
        // so the context must be an Activity or the cast fails.
        int cropSize = ScreenUtils.getScreenWidth(context);
        ImagePickerCrop
            .builder()
            .multiMode(false)
            .crop(true)
            .showCamera(true)
            .saveRectangle(false)
            .outputX(cropSize)
            .outputY(cropSize)
            .focusWidth(cropSize - 2)
            .focusHeight(cropSize - 2)
            .selectLimit(1)
            .startPicker((Activity) context, 1001);
    }

    public static void switchSchool(SchoolBean school) {
        // The school is saved even in mobile mode; the early return skips only the tab reload and
        // the event.
        KltSchoolHelper.saveSchool(school);
        if (Environment.isMobileEnabled()) {
            return;
        }

        // 切换学校
        new MainModel().loadTabs(school.id);
        // Subscribers get "switch_school_success" after loadTabs has been called for the new
        // school id.
        EventBusHelper.post(new EventBusData("switch_school_success"));
    }
}
