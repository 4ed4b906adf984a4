package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Home navigation of the school: data.navigationPages, each with its own child pages.
 */
public class HomeTabBean extends BaseBean {

    private static final long serialVersionUID = -4520889108413879400L;

    public int resultCode;
    public String details;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = -1658088401178396884L;

        public List<NavigationPage> navigationPages;

        public List<NavigationPage> getNavigationPages() {
            return navigationPages;
        }
    }

    public static class NavigationPage extends BaseBean {

        private static final long serialVersionUID = -1562775062492830932L;

        public String pageId;
        public String name;
        public String nameEn;
        public String showName;
        public String diyUrl;
        // 0 disabled
        public int status;
        public int isView;
        // set by the client for the first tab
        public boolean isHomeOne;
        public List<NavigationPage> children;

        /**
         * Replaces a null list with a new mutable one and stores it in children.
         */
        public List<NavigationPage> getChildren() {
            if (children == null) {
                children = new ArrayList<>();
            }
            return children;
        }
    }
}
