/*
 * Models the server response that lists activity categories as a tree. Each item names its parent
 * by pid and can also hold a parent reference and a list of child items.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * klt 知识中心获取活动分类的返回实体bean对象
 */
public class KLTO3ActivityCategoryListData extends BaseBean {

    private static final long serialVersionUID = 3849475849613954023L;

    public List<KLTO3ActivityCategoryItemModel> data;

    /**
     * 单个分类选项对象定义
     */
    public static class KLTO3ActivityCategoryItemModel extends BaseBean {
        private static final long serialVersionUID = -8491531574289077122L;
        public String categoryId;

        // 分类名称
        public String categoryName;

        // 当前分类父节点id
        public int pid;
        public String createTime;
        public String updateTime;
        public String createUser;
        public String updateUser;
        public String displayOrder;

        public String level;
        public int categoryOrder;
        public int status;

        public KLTO3ActivityCategoryItemModel parent;

        /**
         * Starts as an empty list, so a newly constructed item can take children without a null
         * check.
         */
        public List<KLTO3ActivityCategoryItemModel> children = new ArrayList<>();
    }
}
