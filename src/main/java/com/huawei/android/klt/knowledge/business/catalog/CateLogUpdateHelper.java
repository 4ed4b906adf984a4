/*
 * Copies the resource count and child list from a newer catalog entity onto a level's own entity
 * when both have the same id. This lets a stacked CataLogFrg show refreshed data before it is
 * displayed again.
 */
package com.huawei.android.klt.knowledge.business.catalog;

import com.huawei.android.klt.knowledge.commondata.entity.CataLogEntity;

/**
 * 更新目录辅助类
 *
 */
public class CateLogUpdateHelper {

    /**
     * 更新新目录
     *
     * @param fragment 片段
     * @param entity   实体
     */
    public static void updateCatalog(CataLogFrg fragment, CataLogEntity entity) {
        // Only entities with matching ids are merged. The title and all other fields keep their
        // old values.
        if (fragment.catalogEntity.id.equals(entity.id)) {
            fragment.catalogEntity.resourceCount = entity.resourceCount;
            fragment.catalogEntity.childLibCatalogList = entity.childLibCatalogList;
        }
    }

    /**
     * 如果改变，更新目录
     *
     * @param fragment 片段
     * @param entity   实体
     */
    public static void updateCatalogIfChanged(CataLogFrg fragment, CataLogEntity entity) {
        // Skips the merge when either entity is null or both are the same object, since copying
        // onto itself would change nothing.
        if (fragment.catalogEntity == null) {
            return;
        }
        if (entity == null) {
            return;
        }
        if (fragment.catalogEntity == entity) {
            return;
        }
        updateCatalog(fragment, entity);
    }
}
