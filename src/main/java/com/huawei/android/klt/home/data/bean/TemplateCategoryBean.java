package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Category tree of a plate template: data.id is the template id and data.facets its top level.
 * Each level is a Category, so the tree can hold them together.
 */
public class TemplateCategoryBean extends BaseBean {

    private static final long serialVersionUID = -96309910833870862L;

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 4072159972989466225L;

        public String id;
        public List<TermCategory> facets;
    }

    public static class Category extends BaseBean {

        private static final long serialVersionUID = 4331126205207954029L;

        public String id;
        public String name;

        public String getTitle() {
            return name;
        }
    }

    public static class TermCategory extends Category {

        private static final long serialVersionUID = -1635196537408596925L;

        public List<ChildCategory> terms;
    }

    public static class ChildCategory extends Category {

        private static final long serialVersionUID = -4192142871711966526L;

        public List<ChildCategory> children;
    }
}
