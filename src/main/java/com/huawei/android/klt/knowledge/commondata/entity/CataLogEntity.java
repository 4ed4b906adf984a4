/*
 * A catalogue node in a library: its name, its module and library ids, its resource count, and a
 * list of child catalogues that can nest further.
 */
package com.huawei.android.klt.knowledge.commondata.entity;

import android.text.TextUtils;

import com.huawei.android.klt.knowledge.commondata.bean.base.KEntity;

import java.util.ArrayList;

/**
 * 资源库目录实体
 */
public class CataLogEntity extends KEntity {
    public String catalogName;
    public String moduleId;
    public String libId;
    public String libName;
    /**
     * 目录下的资源数量
     */
    public int resourceCount;
    public boolean hasSubCatalog;
    /**
     * The children are CataLogEntity objects too, so catalogues form a tree. hasSubCatalog is a
     * separate field and is not derived from this list.
     */
    public ArrayList<CataLogEntity> childLibCatalogList;

    public String getTitle() {
        // A null name and an empty name both give the empty string.
        return TextUtils.isEmpty(catalogName) ? "" : catalogName;
    }

    public int getDocumentCount() {
        return resourceCount;
    }

    public String getLibId() {
        return libId;
    }

    public String getLibName() {
        return libName;
    }
}
