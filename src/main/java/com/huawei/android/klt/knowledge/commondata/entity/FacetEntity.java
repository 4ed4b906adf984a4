/*
 * Describes one node in a tree of search facets whose child nodes may arrive in either terms or
 * children, and getChildren picks whichever list is filled. Equality and hashCode depend only on
 * the inherited id together with type, so the selection and expansion flags do not affect them.
 */
package com.huawei.android.klt.knowledge.commondata.entity;

import com.huawei.android.klt.knowledge.commondata.bean.base.KEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧面数据实体
 */
public class FacetEntity extends KEntity {
    public static final String TAG = "FacetEntity";
    public static final int NORMAL = 0;
    public static final int ALL = 1;
    public static final int PARENT = 2;

    /**
     * 孩子结点
     */
    public List<FacetEntity> terms;
    public List<FacetEntity> children;

    /**
     * 孩子结点名称
     */
    public String title;

    /**
     * 父结点的路径
     */
    public String path;

    /**
     * 领域名称
     */
    public String domaonName;

    /**
     * 是否选中标识
     */
    public boolean isChoosed;

    /**
     * 标记是不是最外层的facet，默认为内层facet
     */
    public int type = NORMAL;

    /**
     * 展开标记
     */
    public boolean isopen = false;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FacetEntity)) {
            return false;
        }
        FacetEntity facet = (FacetEntity) o;
        // Two facets with the same id but different type, for example NORMAL and ALL, are not
        // equal.
        return (id == null ? facet.id == null : id.equals(facet.id)) && facet.type == type;
    }

    @Override
    public int hashCode() {
        // Example: a null id with type ALL gives 31 * 17 + 1 = 528. The id term is skipped when
        // null, and the hash uses the same two values as equals, so equal facets hash alike.
        int result = 17;
        if (id != null) {
            result = 31 * result + id.hashCode();
        }
        return 31 * result + type;
    }

    /**
     * 提取facet 子项
     *
     * @return 子项数据
     */
    public List<FacetEntity> getChildren() {
        // terms wins when it is non-empty; when both lists are null or empty, a new empty list is
        // returned and not stored.
        if (terms != null && !terms.isEmpty()) {
            return terms;
        }
        if (children != null && !children.isEmpty()) {
            return children;
        }
        return new ArrayList<>();
    }

    @Override
    public String toString() {
        return "FacetEntity{" + "terms=" + terms + ", children=" + children + ", title='" + title + '\'' + ", path='"
            + path + '\'' + ", domaonName='" + domaonName + '\'' + ", isChoosed=" + isChoosed + ", type=" + type + '}';
    }
}
