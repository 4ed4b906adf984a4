/*
 * Holds a search or category query: a keyword, a category list, paging, sort and member filters,
 * and a tree of Node objects. Each Node nests through its own children list, so the tree can be
 * any depth, and a branch ends where children is null or empty.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Request body of the search and category query.
 */
public class SearchAndCategoryParamBean extends BaseBean {

    private static final long serialVersionUID = -3800262312483361434L;

    public String keyword;
    public List<String> category;
    /**
     * currPage, pageSize and sort are ints, so each is 0 until set.
     */
    public int currPage;
    public int pageSize;
    public String type;
    public int sort;
    public String member;
    public String packageId;
    public List<Node> nodes;
    public String tenantId;

    /**
     * A category node of the filter tree.
     */
    public static class Node extends BaseBean {

        private static final long serialVersionUID = 4232928585674508672L;

        public String id;
        public String title;
        public List<Node> children;
    }
}
