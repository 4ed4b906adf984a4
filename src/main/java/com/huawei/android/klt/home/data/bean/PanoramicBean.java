/*
 * Holds one panoramic content card and decides whether it is drawn as a card and where a tap goes.
 * The card's data is a list of first-level items. Each item holds content items, and content items
 * can nest further. The list getters replace a null list with an empty one, so callers can iterate
 * without null checks. isShowCard combines the card's appShow flag, the number of items and the
 * first item's children to choose between drawing a card and treating a lone entry as a direct
 * jump. Content items filter out hidden children once and cache the result.
 */
package com.huawei.android.klt.home.data.bean;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.ui.home.widget.PanoramicLevel3CardView;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PanoramicBean extends BaseBean {

    private static final long serialVersionUID = 6127517511266773252L;
    public String name;
    public String displayLayout;
    public boolean enableCatalogue;
    public String link;
    public List<PanoramicItemLevelBean> data;
    public boolean appShow;

    /**
     * A null data gives the shared immutable empty list, so callers must not add to the result in
     * that case.
     */
    public List<PanoramicItemLevelBean> getData() {
        if (data == null) {
            return Collections.emptyList();
        }
        return data;
    }

    /**
     * Compares against the layout code "1"; a null displayLayout gives false.
     */
    public boolean isDisplayLayoutOne() {
        return Objects.equals(displayLayout, DISPLAY_LAYOUT.ONE.getLayout());
    }

    public boolean isHasLink() {
        return !TextUtils.isEmpty(link);
    }

    /**
     * Example: two first-level items give true. One item with no children gives false. One item
     * with enableCatalogue set and children gives true. One item without a menu whose first
     * content item has no visible children gives false.
     */
    public boolean isShowCard() {
        if (!appShow || getData().isEmpty()) {
            return false;
        }
        // 若存在2级菜单，则需显示卡片
        if (getData().size() > 1) {
            return true;
        }
        // 若第1级菜单存在子项，说明存在二级菜单，需显示卡片
        PanoramicItemBean levelBean = getData().get(0);
        if (levelBean.getChildren().isEmpty()) {
            return false;
        }
        if (levelBean.showMenu()) {
            return true;
        }
        // 若不显示菜单，且第1个内容没有子项，则不显示卡片，直接当作单项处理并跳转
        PanoramicItemContentBean onlyOne = levelBean.getChildren().get(0);
        return !onlyOne.getChildren().isEmpty();
    }

    /**
     * Does nothing when link is null or empty.
     */
    public void openLink(Context context) {
        if (isHasLink()) {
            KltRouteUtils.routeTo(context, link, null);
        }
    }

    /**
     * The menu needs both the flag and at least two first-level items; one item with
     * enableCatalogue set gives false.
     */
    public boolean showMenu() {
        if (enableCatalogue && getData().size() > 1) {
            return true;
        }
        return false;
    }

    //排版样式
    public enum DISPLAY_LAYOUT {
        /**
         * These codes are compared as strings with displayLayout and isWithMore's argument.
         */
        ONE("1"),
        TWO_TO_THREE("2"),
        THREE_TO_FOUR("3");
        public final String layout;

        DISPLAY_LAYOUT(String layout) {
            this.layout = layout;
        }


        public String getLayout() {
            return layout;
        }

        /**
         * Builds a new array on each call, in declaration order.
         */
        public static DISPLAY_LAYOUT[] getAll() {
            return new DISPLAY_LAYOUT[] {
                ONE, TWO_TO_THREE, THREE_TO_FOUR
            };
        }
    }

    /**
     * 一级展示的内容Bean
     */
    public static class PanoramicItemLevelBean extends PanoramicItemBean {

        private static final long serialVersionUID = -6373726157599213347L;

        /**
         * Raw list as parsed; unlike the content bean, the level bean does not drop children whose
         * appShow is false.
         */
        public List<PanoramicItemContentBean> children;

        @Override
        public List<PanoramicItemContentBean> getChildren() {
            return children == null ? Collections.emptyList() : children;
        }
    }

    /**
     * 共用解析类，可展示多级展示项的Bean
     */
    public static class PanoramicItemContentBean extends PanoramicItemBean {

        private static final long serialVersionUID = 3328854215153041966L;

        public List<PanoramicItemContentBean> children;
        // 筛选后的数据
        public List<PanoramicItemContentBean> filteredChildren;
        // 用于卡片2级展示信息
        public List<PanoramicLevel3CardView.ItemLevel2Entity> level2Entities;

        @Override
        public List<PanoramicItemContentBean> getChildren() {
            // The first call replaces null children with an empty list and copies only appShow
            // children into filteredChildren. Later calls return that cached list, so changes made
            // to children afterwards are not seen. Example: children [A shown, B hidden, C shown]
            // gives [A, C].
            if (children == null) {
                children = Collections.emptyList();
            }
            if (filteredChildren == null) {
                filteredChildren = new ArrayList<>();
                for (PanoramicItemContentBean child : children) {
                    if (child.appShow) {
                        filteredChildren.add(child);
                    }
                }
            }
            return filteredChildren;
        }

        public List<PanoramicLevel3CardView.ItemLevel2Entity> getLevel2Entities() {
            // Built once from the filtered children, with each child wrapped together with the
            // value 1, and then cached like filteredChildren.
            if (level2Entities == null) {
                level2Entities = new ArrayList<>();
                for (PanoramicItemBean child : getChildren()) {
                    level2Entities.add(new PanoramicLevel3CardView.ItemLevel2Entity(1, child));
                }
            }
            return level2Entities;
        }
    }

    /**
     * Shared fields of level and content items; each subclass decides how getChildren filters.
     */
    public abstract static class PanoramicItemBean extends BaseBean {

        private static final long serialVersionUID = -2753551154268305502L;
        public String name;
        public int contentType;
        public ResourceBean resource;
        public String link;
        public boolean enableCatalogue;
        public boolean appShow;
        public String tag;
        public String tagExpire;

        public abstract List<PanoramicItemContentBean> getChildren();

        public boolean isHasLink() {
            // Needs contentType 2 (LINK) and a non-empty link.
            return contentType == CONTENT_TYPE.LINK.getType() && !TextUtils.isEmpty(link);
        }

        public boolean showMenu() {
            return enableCatalogue;
        }

        // 是否有相关联的内容
        public boolean isHasRelateLink() {
            return isHasLink() || isHasResource();
        }

        public boolean isHasResource() {
            // Needs contentType 1 (RESOURCE) and a resource with a non-empty id.
            return contentType == CONTENT_TYPE.RESOURCE.getType() && (resource != null && !TextUtils.isEmpty(resource.id));
        }

        public boolean isWithMore(String displayLayout) {
            // True for any layout other than "1" when the item has children, as counted by the
            // subclass's getChildren.
            return !Objects.equals(displayLayout, DISPLAY_LAYOUT.ONE.getLayout()) && !getChildren().isEmpty();
        }

        /**
         * 打开资源跳转
         */
        public void openRelateResource(Context context) {
            // The two checks exclude each other because they need different contentType values;
            // with neither set, nothing happens.
            if (isHasResource()) {
                resource.goToDetails(context);
            } else if (isHasLink()) {
                // 跳转
                KltRouteUtils.routeTo(context, link, null);
            }
        }

        /**
         * tag 过期时不展示 tag
         */
        public TAG_MSG findTag() {
            // Expiry is checked before the lookup; a tag that is unexpired but unknown also gives
            // null through TAG_MSG.findTag.
            if (DateTimeUtils.isBeforeToday(tagExpire)) {
                return null;
            }
            return TAG_MSG.findTag(tag);
        }
    }

    /**
     * Target of a resource-type item; type is matched against fixed lists that mix numeric codes
     * and names.
     */
    public static class ResourceBean extends BaseBean {

        private static final long serialVersionUID = 1627502071079762658L;
        public String id;
        public String type;
        public String name;
        public String mapId;
        public String courseResourceId;
        public String sessionsId;
        public String courseStatus;
        public int applicationType;

        /**
         * 是否是课程
         */
        private boolean isCourse() {
            // Exact, case-sensitive match; a null type gives false.
            return Arrays.asList(new String[] {"1", "课程", "course", "订购课程", "10", "共享课程", "11"}).contains(type);
        }

        /**
         * 是否是考试
         */
        private boolean isExam() {
            return Arrays.asList(new String[] {"2", "考试", "exam", "共享考试", "12"}).contains(type);
        }

        /**
         * 跳转资源页面详情
         */
        public void goToDetails(Context context) {
            // Course is checked before exam; a type found in neither list opens nothing.
            if (isCourse()) {
                KltRouteUtils.openCourseDetail(context, id, applicationType, courseResourceId, courseStatus, sessionsId,
                    mapId);

            } else if (isExam()) {
                KltRouteUtils.openExamInfo(context, id);
            }
        }
    }

    /**
     * The numbers are compared with PanoramicItemBean.contentType.
     */
    public enum CONTENT_TYPE {
        RESOURCE(1), // 资源
        LINK(2); // 链接

        public final int type;

        CONTENT_TYPE(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public static CONTENT_TYPE[] getAll(){
            return new CONTENT_TYPE[]{RESOURCE, LINK};
        }
    }

    /**
     * Maps a tag string from the data to a text resource and a display color.
     */
    public enum TAG_MSG {
        //最新 最热 必学 必考 外包课程 核心
        LATEST("latest", R.string.home_panoramic_latest, 0xFFFF763A),
        HOTTEST("hottest", R.string.home_panoramic_hot_test, 0xFFFF4C4C),
        MUST_LEARN("mustLearn", R.string.home_panoramic_must_learn, 0xFF8B5AFF),
        MUST_TEST("mustTest", R.string.home_panoramic_must_test, 0xFF8B5AFF),
        OUTSOURCING("outsourcing", R.string.home_panoramic_outsourcing, 0xFFFF8E4C),
        CORE("core", R.string.home_panoramic_core, 0xFFFF8E4C);

        public final String tag;
        public final int textResId;
        public final int color;

        TAG_MSG(String tag, int textResId, int color) {
            this.tag = tag;
            this.textResId = textResId;
            this.color = color;
        }

        public int getColor() {
            return color;
        }

        public int getTextResId() {
            return textResId;
        }

        public static TAG_MSG[] getAll() {
            return new TAG_MSG[]{
                    LATEST,
                    HOTTEST,
                    MUST_LEARN,
                    MUST_TEST,
                    OUTSOURCING,
                    CORE};
        }

        /**
         * Filled on the first findTag call from getAll and keyed by tag string.
         */
        private static Map<String, TAG_MSG> cacheMap;

        /**
         * Example: "mustLearn" gives MUST_LEARN, while "MustLearn", null or any unlisted string
         * gives null.
         */
        public static TAG_MSG findTag(String tag) {
            if (cacheMap == null) {
                cacheMap = new HashMap<>();
                for (TAG_MSG tagMsg : TAG_MSG.getAll()) {
                    cacheMap.put(tagMsg.tag, tagMsg);
                }
            }
            return cacheMap.get(tag);
        }
    }
}
