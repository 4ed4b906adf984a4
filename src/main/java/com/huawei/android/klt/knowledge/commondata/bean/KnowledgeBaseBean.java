/*
 * Carries the results between the steps of the library home page load: the chosen library id, two
 * permission flags, and the library, article and catalogue responses.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

/**
 * 资源库首页一次加载链中的中间状态
 */
public class KnowledgeBaseBean {
    public String libId;
    /**
     * 是否有创建资源库的权限
     */
    public boolean isLibCreatingPerm;
    /**
     * 是否有可用的资源库
     */
    public boolean isAvailableLib;
    public ResourceLibDto resourceLibDto;
    public LibArticlesDto libArticlesDto;
    public CataLogDto cataLogDto;

    public String getLibId() {
        // Null becomes the empty string, so callers can pass the id on without a null check.
        return libId == null ? "" : libId;
    }
}
