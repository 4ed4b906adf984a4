/*
 * Maps a coursebook block as a tree node whose children are blocks of the same type, for use with
 * the expandable tree adapter. Every node reports itself as collapsed at first, and a block's
 * attachment details sit in the nested Definitions object.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

import com.huawei.android.klt.widget.expandadapter.TreeNode;

public class GetCoursebookBean extends BaseBean implements TreeNode<GetCoursebookBean> {
    public String blockId;
    public String definition;
    public Definitions definitions;
    public String parentBlockId;
    public String blockType;
    public List<GetCoursebookBean> children;

    @Override
    public List<GetCoursebookBean> getChildList() {
        // May be null when the block has no nested blocks; isLeaf treats that the same as an empty
        // list.
        return children;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    /**
     * True for both a null and an empty children list, so callers need not check for null
     * separately.
     */
    public boolean isLeaf() {
        return children == null || children.size() == 0;
    }

    public static class Definitions extends BaseBean {
        public String blockId;
        public String attachName;
        public String fileId;
        public String title;
        public long size;
        public String fileSize;
        public String displayName;
        public String extension;
        public String type;
        public String blockType;
        public boolean isShow;
        public int progress;
    }

}
